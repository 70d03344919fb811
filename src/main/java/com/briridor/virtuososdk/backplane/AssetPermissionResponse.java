/*
 * Holds a server's answer to a download permission check: a permission code derived from the
 * response code, account and asset download totals, and per-device breakdowns parsed from JSON.
 * fromJson is the main entry point. It first maps the response code to a permission code. When a
 * JSON body is present, it then fills the totals and the two per-device lists, and for permission
 * 16 it keeps the server's response string. getMessage prefers that string over the converter's
 * message, and toString builds a JSON-like dump by joining the nested entries' own toString
 * output.
 */
package com.briridor.virtuososdk.backplane;

import com.briridor.virtuososdk.client.IAssetPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.vending.AssetConverter;

public final class AssetPermissionResponse implements IAssetPermission {
	
	/**
	 * Each of these ints starts at Integer.MIN_VALUE in the no-argument constructor, marking a
	 * value the response did not supply.
	 */
	public int permission;
	public int accountTotal;
	public int assetTotal;
	
	public int responseCode;
	
	/**
	 * Both lists are final and start empty; only fromJson adds to them.
	 */
	public final List<DeviceDownloadCount> accountDownloadsPerDevice = new ArrayList<DeviceDownloadCount>();
	public final List<DeviceDownloadDetail> assetDownloadsPerDevice = new ArrayList<DeviceDownloadDetail>();
	public String responseString;
	
	/**
	 * Inner (non-static) class, so instances need an enclosing response, which is why fromJson
	 * creates them with newResponse.new.
	 */
	public class DeviceDownloadCount implements Serializable{
		public String deviceId;
		public int totalDownloads;
		public DeviceDownloadCount(String deviceId, int totalDownloads) {
			this.deviceId = deviceId;
			this.totalDownloads = totalDownloads;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{ ").append("\"mDeviceId\":").append("\"" + deviceId+"\"").append(", \"mTotalDownloads\":").append(totalDownloads).append("}");
			return sb.toString();
		}
	}
	public class DeviceDownloadDetail extends DeviceDownloadCount implements Serializable{
		public int currentDownloads;
		public int pendingDownloads;
		public DeviceDownloadDetail(String deviceId, int total, int current, int pending) {
			super(deviceId, total);
			currentDownloads = current;
			pendingDownloads = pending;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{ ").append("\"mDeviceId\":").append("\"" + deviceId+"\"").append(", \"mTotalDownloads\":").append(totalDownloads);
			sb.append(", \"mCurrentDownloads\":").append(currentDownloads);
			sb.append(", \"mPendingDownloads\":").append(pendingDownloads).append("}");
			return sb.toString();
		}
	}
	
	@Override
	public int getResponseCode() {
		return responseCode;
	}
	
	public AssetPermissionResponse() {
		this.permission = Integer.MIN_VALUE;
		this.accountTotal = Integer.MIN_VALUE;
		this.assetTotal = Integer.MIN_VALUE;
		this.responseCode = Integer.MIN_VALUE;
		this.responseString = null;
	}	
	
	/**
	 * this() runs first, so responseCode stays Integer.MIN_VALUE and responseString stays null.
	 */
	public AssetPermissionResponse(int permission, int accountTotal, int assetTotal) {
		this();
		this.permission = permission;
		this.accountTotal = accountTotal;
		this.assetTotal = assetTotal;
	}
	
	
	public static AssetPermissionResponse fromJson(JSONObject response, int responseCode) {
		AssetPermissionResponse newResponse = new AssetPermissionResponse();
		newResponse.responseCode = responseCode;
		// Known codes map to fixed permissions (0 to 0, -64 to 17, -63 to -2, -62 to 14, -61 to
		// 13); any other positive code gives 16 and any other negative code gives -2. For example,
		// 500 becomes 16 and -10 becomes -2.
		switch (responseCode) {
		case 0:
			newResponse.permission = 0;
			break;
		case -64:
			newResponse.permission = 17;
			break;
		case -63:
			newResponse.permission = -2;
			break;
		case -62:
			newResponse.permission = 14;
			break;
		case -61:
			newResponse.permission = 13;
			break;
		default:
			if (responseCode > 0) {
				newResponse.permission = 16;
			} else {
				newResponse.permission = -2;
			}
		}
			
		if (response != null) {
			boolean downloadsAllowed =  response.optBoolean("download_allowed", false);
			int accountMax = response.optInt("account_max", -1);
			int assetMax = response.optInt("asset_max", -1);
			int copiesMax = response.optInt("copies_max", -1);
			
			JSONObject account = response.optJSONObject("account");
			JSONObject asset = response.optJSONObject("asset");
			if (account != null) {
				// optInt defaults to 0, so an "account" object without "total_downloads" gives 0
				// rather than the Integer.MIN_VALUE sentinel.
				newResponse.accountTotal = account.optInt("total_downloads");
				JSONArray downloads = account.optJSONArray("downloads");
				if (downloads != null) {
					int count = downloads.length();
					for (int i=0; i<count; i++) {
						// Array entries that are not JSON objects are skipped, so the list can be
						// shorter than the array.
						JSONObject download = downloads.optJSONObject(i);
						if (download != null) {
							// A missing per-device count becomes Integer.MIN_VALUE, and a missing
							// device id becomes an empty string from optString.
							DeviceDownloadCount deviceDownloadCount = newResponse.new DeviceDownloadCount(
									download.optString("device"),
									download.optInt("total_downloads", Integer.MIN_VALUE)
									);
							newResponse.accountDownloadsPerDevice.add(deviceDownloadCount);
						}
					}
				}
			}
			if (asset != null) {
				// As with the account block, a missing total here becomes 0.
				newResponse.assetTotal = asset.optInt("total_downloads");
				JSONArray downloads = asset.optJSONArray("downloads");
				if (downloads != null) {
					int count = downloads.length();
					for (int i=0; i<count; i++) {
						JSONObject download = downloads.optJSONObject(i);
						if (download != null) {
							DeviceDownloadDetail deviceDownloadDetail = newResponse.new DeviceDownloadDetail(
									download.optString("device"),
									download.optInt("total_downloads", Integer.MIN_VALUE),
									download.optInt("current_downloads", Integer.MIN_VALUE),
									download.optInt("pending_downloads", Integer.MIN_VALUE)
									);
							newResponse.assetDownloadsPerDevice.add(deviceDownloadDetail);
						}
					}
				}
			} 
			// Permission 16 comes only from an unlisted positive response code, so the server text
			// is kept only in that case.
			if (newResponse.permission == 16) {
				// reads the error string from the response header

				JSONObject responseObj = response.optJSONObject("response_header");
                if(responseObj != null) {
                    String responseStr = responseObj.optString("response_string");
                    newResponse.responseString = responseStr;
                }
			}
		}
		return newResponse;
	}
	
	@Override
	public int getPermission() {
		return permission;
	}
	

	@Override
	public String getMessage() {
		// A stored server string always wins over the message looked up from the permission code.
		if (responseString!= null) {
			return responseString;
		}
		return AssetConverter.getPermissionMessage(permission);
	}

	/**
	 * Returns true exactly when permission is neither -1 nor 0.
	 */
	@Override
	public boolean isAllowed() {
		return !isExpired();
	}
	
	@Override
	public int getRetryAfter() {
		int retryAfter;
		// Derived from responseCode, not from permission, with its own table: 0 gives 1, -63 and
		// any unlisted negative code give 15, and an unlisted positive code gives 16. For example,
		// -63 gives 15 here while fromJson maps it to permission -2.
		switch (responseCode) {
		case 0:
			retryAfter = 1;
			break;
		case -64:
			retryAfter = 17;
			break;
		case -63:
			retryAfter = 15;
			break;
		case -62:
			retryAfter = 14;
			break;
		case -61:
			retryAfter = 13;
			break;
		default:
			if (responseCode > 0) {
				retryAfter = 16;
			} else {
				retryAfter = 15;
			}
		}
		return retryAfter;
	}
	
	@Override
	public boolean isExpired() {
		return permission == -1 ||
				permission == 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Key names carry the "m" prefix and a leading space inside some quotes, so the output is
		// only JSON-like and should not be parsed as strict JSON.
		sb.append("{AssetPermission:{")
			.append("\"mAccountDownloadsPerDevice\":[").append(joinList(accountDownloadsPerDevice)).append("]")
			.append(",\" mAssetDownloadsPerDevice\":[").append(joinList(assetDownloadsPerDevice)).append("]")
			.append(",\" mPermissionCode\":").append(permission)
			.append(",\" mAccountTotal\":").append(accountTotal)
			.append(",\" mAssetTotal\":").append(assetTotal)
			.append("}");
		return sb.toString();
	}
	
	/**
	 * Joins the elements' toString output with commas and no trailing comma; an empty list gives
	 * an empty string.
	 */
	public <T> String joinList(List<T> list) {
		StringBuffer sb = new StringBuffer();
		
		final int count = list.size();
		for (int i=0; i<count; i++) {
			sb.append(list.get(i));
			if (i<count-1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

}
