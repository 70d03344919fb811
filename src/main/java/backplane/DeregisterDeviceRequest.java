/*
 * Backplane request that deregisters one device by id and reports the outcome to the client
 * receiver. The body adds device_id to the base body. The response handler packs the result and
 * any returned device list into extras, and the broadcast is sent on success and failure alike.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.backplane.Device;
import com.briridor.virtuososdk.client.IBackplaneDevice;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeregisterDeviceRequest extends BackplaneClient {

	public final String deviceId;
	
	public DeregisterDeviceRequest(String id) {
		deviceId = id;
	}
	@Override
	public Response executeRequest(Context context, final Bundle extras) {
		// Set just before delegating, so the base request sees this value on every execution.
		requestFlags = 1;
		return super.executeRequest(context, extras);
	}

	@Override
	public JSONObject buildRequestBody(Context context, Bundle extras) {
		JSONObject o = super.buildRequestBody(context, extras);
		// A null or empty id cancels the request; the body is still returned, just without
		// device_id.
		if(TextUtils.isEmpty(deviceId)){
			cancelled = true;
		}else{
			try {
				o.put("device_id", deviceId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return o;
	}
	
	@Override
	public boolean handleResponse(Context context, JSONObject jsonObject) {
		Bundle extras = new Bundle();
		// Failure fields are filled on both paths, so the receiver can read them whatever the
		// outcome.
		extras.putBoolean("did_fail", !isSuccessful(jsonObject));
		extras.putInt("failure_reason_code", BackplaneClient.getResponseCode(jsonObject));
		extras.putString("failure_reason", BackplaneClient.getResponseString(jsonObject));
		extras.putInt("backplane_callback_type", 7);
		if (isSuccessful(jsonObject)) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane deregdevice Response: " + jsonObject.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
			IBackplaneDevice[] deviceDetails;
			JSONArray deviceArray = null;
			if((jsonObject != null) && jsonObject.has("devices"))
				deviceArray = jsonObject.optJSONArray("devices");
			// A missing devices key gives an empty array rather than null; an element that is not
			// a JSON object leaves a null slot at its index.
			if (deviceArray != null) {
				int len = deviceArray.length();
				deviceDetails = new IBackplaneDevice[len];
				JSONObject o;
				for (int i = 0; i < len; i++) {
					o = deviceArray.optJSONObject(i);
					IBackplaneDevice d = null;
					if (o != null) {
						d = new Device(o);
						// The entry whose id matches this device's stored id is flagged as the
						// current device.
						if(((Device) d).deviceId.equals(settings.getDeviceId())) {
							((Device) d).isCurrentDevice = true;
						}
					}
					deviceDetails[i] = d;
				}
			} else {
				deviceDetails = new IBackplaneDevice[0];
			}
			extras.putParcelableArray("backplane_device_array", deviceDetails);
		} else {
			logResult(jsonObject, true);
		}
		broadcastIntent(context, "virtuoso.intent.action.ACTION_BACKPLANE_DEVICE_UNREGISTERED", extras, VirtuosoContentBox.ClientMessageReceiver.class);
		return true;
	}
	
	@Override
	public String getRequestName() {
		return "client/deregisterDevice";
	}

	@Override
	public String getResourcePath() {
		return "Analytics";
	}

}
