/*
 * Backplane device request whose mode sets both the flags sent and how the response is reported:
 * mode 0 returns one device's information as a nickname result, and mode 1 returns every device as
 * an array. Each of these modes broadcasts its own action and callback type to the client
 * receiver; other modes send with flags 1 and broadcast nothing.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.backplane.Device;
import com.briridor.virtuososdk.client.IBackplaneDevice;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRequest extends BackplaneClient {
	// modes
	public int mode = 0;
	
	public DeviceRequest(int m) {
		super();
		mode = m;
	}

	@Override
	public Response executeRequest(Context context, final Bundle extras) {
		// Flags start at 1; mode 0 replaces them with 3, and mode 1 ORs in 4, giving 1 | 4 = 5.
		// Any other mode keeps 1.
		requestFlags = 1;
		// modes 
		// == 0: Return nickname
		// == 1: Return get all devices (as array)
		if (mode == 0) {
			requestFlags = 3;
		}
		if (mode == 1) {
			requestFlags |= 4;
		}

		return super.executeRequest(context, extras);
	}

	@Override
	public boolean handleResponse(Context context, JSONObject jsonObject) {
		Bundle extras = new Bundle();
		// Failure details go into extras before the mode switch, so both modes report them.
		extras.putBoolean("did_fail", !isSuccessful(jsonObject));
		extras.putInt("failure_reason_code", BackplaneClient.getResponseCode(jsonObject));
		extras.putString("failure_reason", BackplaneClient.getResponseString(jsonObject));

		if (isSuccessful(jsonObject)) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane Device Response: " + jsonObject.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
		}
		
		String action;
		switch (mode) {
			// Return nickname
		    case 0:
		    	extras.putInt("backplane_callback_type", 5);
				action = "virtuoso.intent.action.BACKPLANE_DEVICE_NICKNAME_COMPLETE";

				// A null response or a missing object leaves device null, and createDevice then
				// puts null under backplane_device.
				JSONObject device = null;
				if (jsonObject != null) {
					device = jsonObject.optJSONObject("device_information");
				}
				IBackplaneDevice iDevice = this.createDevice(context, device);
				extras.putParcelable("backplane_device", iDevice);
				
		    	break;
		    // Return all devices
		    case 1: {
		    	extras.putInt("backplane_callback_type", 6);
				action = "virtuoso.intent.action.BACKPLANE_DEVICE_ENABLE_DOWNLOAD_COMPLETE";

				IBackplaneDevice[] deviceDetails;
				JSONArray deviceArray = null;
				if((jsonObject != null) && jsonObject.has("devices"))
					deviceArray = jsonObject.optJSONArray("devices");
				// Without a devices array the receiver still gets an empty array; elements that
				// are not objects become null entries.
				if (deviceArray != null) {
					int len = deviceArray.length();
					deviceDetails = new IBackplaneDevice[len];
					JSONObject o;
					for (int i = 0; i < len; i++) {
						o = deviceArray.optJSONObject(i);
						deviceDetails[i] = this.createDevice(context, o);
					}
				} else {
					deviceDetails = new IBackplaneDevice[0];
				}
				extras.putParcelableArray("backplane_device_array", deviceDetails);

		    	break;
		    }
		    default:
		    	// Returns before the broadcast, so unknown modes produce no callback.
		    	return true;
		}

		broadcastIntent(context, action, extras, VirtuosoContentBox.ClientMessageReceiver.class);
		return true;
	}

	/**
	 * Returns null for null input; otherwise builds a Device and flags it when its id equals this
	 * device's stored id.
	 */
	public final IBackplaneDevice createDevice(Context context, JSONObject o) {
		IBackplaneDevice d = null;
		if (o != null) {
			d = new Device(o);
			if(((Device) d).deviceId.equals(settings.getDeviceId())) {
				((Device) d).isCurrentDevice = true;
			}
		} 
		return d;
	}
	
	@Override
	public String getRequestName() {
		return "client/device";
	}

	@Override
	public String getResourcePath() {
		return "Analytics";
	}

}
