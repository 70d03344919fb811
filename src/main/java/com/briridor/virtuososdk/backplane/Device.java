/*
 * Represents one backplane device record, built either from a JSON object or from a Parcel.
 * writeToParcel writes the fields in exactly the order the Parcel constructor reads them. Strings
 * pass through writeNullableString and readNullableString, which encode null as the text "null".
 * The JSON constructor never sets enabled or isCurrentDevice, and the Parcel form does not carry
 * isCurrentDevice, so it is false after unparcelling. The interface getters each return a single
 * field, and several of those fields have a different name from the getter.
 */
package com.briridor.virtuososdk.backplane;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IBackplaneDevice;

import org.json.JSONObject;

/**
 * Implementation of IBackplaneDevice.
 */
public class Device implements IBackplaneDevice {
	public String deviceId = null;
	public String externalDeviceId = null;
	public String nickName = null;
	public String deviceModel = null;
	public String protocolVersion = null;
	public String clientVersion = null;
	public String deviceVersion = null;
	
	public boolean downloadEnabled = false;
	public boolean enabled = false;
	
	public long lastSyncDate = 0;
	public long lastModified = 0;
	/** Set on the device entry that is this device, in a backplane device list. */
	public boolean isCurrentDevice = false;
	/**
	 * Extracts device information from the passed in JSONObject
	 * @param obj The JSONObject that is converted into a device object. This is retrieved
	 * from a JSON response
	 */
	public Device (JSONObject obj)
	{
		// optString returns an empty string for a missing key, so JSON-built devices have non-null
		// strings; optLong likewise gives 0 for missing dates.
		deviceId = obj.optString("device_id");
		externalDeviceId = obj.optString("external_device_id");
		nickName = obj.optString("nick_name");
		downloadEnabled = obj.optBoolean("download_enabled",false);
		
		deviceModel = obj.optString("device_model");
		protocolVersion = obj.optString("protocol_version");
		clientVersion = obj.optString("client_version");
		deviceVersion = obj.optString("device_version");
		
		lastSyncDate = obj.optLong("last_sync_date");
		lastModified = obj.optLong("last_modified");

	}
	
	// parcelable
	
	public String readNullableString(Parcel in) {
		String s = in.readString();
		// The match ignores case, so a stored value of "NULL" or "Null" also comes back as null.
		if ("null".equalsIgnoreCase(s))
			return null;
		return s;
	}
	
	public void writeNullableString(Parcel out, String s) {
		// null is written as the string "null"
		String outStr = s == null ? "null" : s;
		out.writeString(outStr);
	}
	
	/**
	 * The read order must match writeToParcel field for field; swapping any two reads shifts every
	 * later value.
	 */
	public Device(Parcel in) {
		deviceId = readNullableString(in);
		nickName = readNullableString(in);
		// Any non-zero int reads as true here, while enabled below requires exactly 1;
		// writeToParcel only writes 1 or 0, so both agree for its output.
		downloadEnabled = in.readInt() != 0;
		externalDeviceId = readNullableString(in);
		enabled = (in.readInt() == 1);
		deviceModel = readNullableString(in);
		protocolVersion = readNullableString(in);
		clientVersion = readNullableString(in);
		deviceVersion = readNullableString(in);
		
		lastSyncDate = in.readLong();
		lastModified = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeNullableString(dest, deviceId);
		writeNullableString(dest, nickName);
		dest.writeInt(downloadEnabled ? 1 : 0);
		writeNullableString(dest, externalDeviceId);
		dest.writeInt(enabled ? 1 : 0);
		writeNullableString(dest, deviceModel);
		writeNullableString(dest, protocolVersion);
		writeNullableString(dest, clientVersion);
		writeNullableString(dest, deviceVersion);
		
		dest.writeLong(lastSyncDate);
		dest.writeLong(lastModified);
	}

	/**
	 * The creator is typed to the interface but always builds Device instances and Device arrays.
	 */
	public static final Parcelable.Creator<IBackplaneDevice> CREATOR = new Parcelable.Creator<IBackplaneDevice>() {
		@Override
		public IBackplaneDevice createFromParcel(Parcel in) {
			return new Device(in);
		}

		@Override
		public IBackplaneDevice[] newArray(int size) {
			return new Device[size];
		}
	};
	
	// IBackplaneDevice implementation
	
	@Override
	public String id() {
		return deviceId;
	}

	/**
	 * Returns deviceVersion, which the JSON constructor fills from "device_version".
	 */
	@Override
	public String getDeviceName() {
		return deviceVersion;
	}

	/**
	 * Returns deviceModel, filled from "device_model".
	 */
	@Override
	public String getPlatform() {
		return deviceModel;
	}

	/**
	 * Returns protocolVersion, filled from "protocol_version".
	 */
	@Override
	public String getAppVersion() {
		return protocolVersion;
	}
	
	/**
	 * Returns clientVersion, filled from "client_version".
	 */
	@Override
	public String getDeviceModel() {
		return clientVersion;
	}
	
	/**
	 * Returns externalDeviceId, filled from "external_device_id".
	 */
	@Override
	public String getSerialNumber() {
		return externalDeviceId;
	}
}
