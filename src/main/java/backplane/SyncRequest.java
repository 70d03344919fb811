/*
 * Runs the backplane sync call and acts on the server's reply. executeRequest sets requestFlags
 * and then defers to the BackplaneClient implementation, and handleResponse acts on the parsed
 * JSON reply. If the reply carries a remote wipe flag, the events are uploaded and a device
 * registration request is made. Otherwise a successful reply drives asset deletion, push token
 * reconciliation, event pruning and upload, and license storage and validation, while a failed
 * reply may trigger re-registration. applySettings separately copies numeric values from a reply
 * into the shared settings.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.download.api.EventSource;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncRequest extends BackplaneClient {

	/**
	 * Instantiate a new SyncRequest
	 *
	 * @param eventStore used for sending event logs and removing delivered events
	 */
	public SyncRequest(EventSource eventStore) {
		super();
		// handleResponse hands this store to each LogEventsRequest it starts and prunes it by
		// last_event_timestamp.
		this.eventStore = eventStore;
	}

	@Override
	public String getRequestName() {
		return "client/sync";
	}
	
	@Override
	public String getResourcePath() {
		return "Analytics";
	};

	@Override
	public Response executeRequest(Context c, Bundle parameters) {
		this.requestFlags = 25;
		return super.executeRequest(c, parameters);
	}
	
	/**
	 * Each key is applied only when present, so a missing key leaves its setting unchanged.
	 * optLong yields 0 for a present but non-numeric value.
	 */
	public void applySettings(JSONObject response){

		// These only set preference values if they are in the response
		if(response.has("ead"))
			settings.setSyncInterval(response.optLong("ead"));

		if(response.has("eap"))
			settings.setLastSync(response.optLong("eap"));

		if(response.has("mdd"))
			settings.setCacheExpiry(response.optLong("mdd"));

		if(response.has("moff"))
			settings.setTimeoutMillis(response.optLong("moff"));

		if(response.has("usedMddQuota"))
			settings.setConnectTimeout(response.optLong("usedMddQuota"));

		if(response.has("mpd"))
			settings.setCacheSize(response.optLong("mpd"));

		if(response.has("mda"))
			settings.setReadTimeout(response.optLong("mda"));

		if(response.has("mad"))
			settings.setPollInterval(response.optLong("mad"));

		if(response.has("mca"))
			settings.setWriteTimeout(response.optLong("mca"));
			
		// Unlike the keys above, this value is always written: when "rpq" is missing or not a
		// boolean, the current isDebugEnabled value is written back.
		settings.setLoggingEnabled(response.optBoolean("rpq", settings.isDebugEnabled()));

		settings.disableBackplane();


	}
	
	@Override
	public boolean handleResponse(Context c, JSONObject response) {
		
		// The clock window is updated only after a successful exchange and when a trusted clock
		// exists. The last argument is the header timestamp times 1000, so 42 becomes 42000, and
		// it is 0 when the reply or its response_header is missing.
		if (succeeded && trustedClock != null) {
			trustedClock.setWindow(requestStartWallClock, roundTripMillis, responseElapsed, (response != null ? response.optJSONObject("response_header"):null) != null ? response.optJSONObject("response_header").optLong("timestamp", 0)*1000:0);
		}
		
    	// b starts with the failure fields taken from the reply, and license validation below may
    	// overwrite them.
    	Bundle b = new Bundle();
		b.putInt("backplane_callback_type", 1);
		b.putBoolean("did_fail", !isSuccessful(response));
		b.putInt("failure_reason_code", getResponseCode(response));
		b.putString("failure_reason", getResponseString(response));
		
		// check the response for remote wipe commands
		boolean remoteWipeCommand = false;
		
		// optInt and optBoolean return their fallback when the type does not match, so the value 1
		// and the value true are both recognised without an exception.
		if(response != null && response.has("remote_wipe")) {
			// the wipe flag can be an int or a boolean, at the top level or in the device info section
			remoteWipeCommand = (response.optInt("remote_wipe", 0) == 1) || response.optBoolean("remote_wipe", false);
		}
		
		if(response != null && response.has("device_information")) {
			JSONObject deviceInfo = response.optJSONObject("device_information");
			if(deviceInfo!=null && deviceInfo.has("remote_wipe")) {
				// The flag is OR-assigned, so a flag at either level is enough, and a false nested
				// flag cannot cancel a true top-level one.
				remoteWipeCommand |= (deviceInfo.optInt("remote_wipe") == 1) ||  deviceInfo.optBoolean("remote_wipe");
			}
		}
		
		// The wipe branch processes nothing else in the reply and sends no sync-complete
		// broadcast, because that broadcast sits in the else branch. Its two requests run in order
		// on the inherited context field, not on c.
		if (remoteWipeCommand) {
			
			// send remaining logs
			BackplaneClient req = new LogEventsRequest(eventStore);
			req.performRequest(context, new Bundle());
			
			req = new RegisterDeviceRequest(false, true);
			req.performRequest(context, new Bundle());

		} else {
			if (isSuccessful(response)) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
					try {
						CnCLogger.Log.d("backplane Sync Response: " + response.toString(1));
					} catch (JSONException e) {
						CnCLogger.Log.e("json issue in request response", e);
					}
				}
				
				// clean up any assets that need deleting
				JSONArray deleteList = response.optJSONArray("delete_asset");
				// Each entry is used as a group id, and every asset registered under that group is
				// removed. A missing or empty array skips the loop.
				if(null != deleteList && deleteList.length() > 0){
					for(int i=0; i<deleteList.length(); i++){
						String gid = deleteList.optString(i);
						List<IIdentifier> assets = assetRegistry.findByGroup(gid);
						for(IIdentifier id : assets){
							assetRegistry.removeAsset((IAsset) id);
						}
					}
				}

				// see if our push registration needs updating
				try{
					// Any exception here, including getJSONObject failing when device_information
					// is not an object, is only logged, so pruning, upload and the license steps
					// still run.
					if(response.has("device_information")){
						JSONObject deviceInfo = response.getJSONObject("device_information");
						String remotePushToken = deviceInfo.optString("push_token", "");
						String localPushToken = pushRegistrar.fetchToken(context);
						// A missing server token reads as "". A non-empty local token that differs
						// from it is registered. A token only on the server is unregistered. Equal
						// tokens, or two empty ones, cause no request.
						if(!TextUtils.isEmpty(localPushToken) && !remotePushToken.equals(localPushToken)){
							// push token changed locally or not registered - send our current token
							RegisterPushRequest req = new RegisterPushRequest();
							boolean success = BackplaneClient.isSuccessful(req.performRequest(context, new Bundle()));
							if(success){
								if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
									CnCLogger.Log.i("registration ID successfully delivered to server");
							}else{
								CnCLogger.Log.w("registration ID cannot be delivered to server -- retry later");
							}
						}else if(TextUtils.isEmpty(localPushToken) && !TextUtils.isEmpty(remotePushToken)){
							// server has a token but there is none locally - delete it on the server
							UnregisterPushRequest req = new UnregisterPushRequest();
							boolean success = BackplaneClient.isSuccessful(req.performRequest(context, new Bundle()));
							if(success){
								if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
									CnCLogger.Log.i("token unregistration successfully delivered to server");
							}else{
								CnCLogger.Log.w("token unregistration cannot be delivered to server -- retry later");
							}
						}
					}
				}catch(Exception e){
					CnCLogger.Log.w("Caught Exception " + e.getClass().getSimpleName() + "handled but logged for tracking.", e);
				}

				// delete up to the last_event_timestamp
				if(response.has("last_event_timestamp")){
					try{
						// Pruning happens before the upload below, so events that
						// removeEventsBefore drops are not part of that upload. A failure is
						// logged and the upload still runs.
						long lastTimestamp = response.optLong("last_event_timestamp");
						eventStore.removeEventsBefore(lastTimestamp);
					}catch(Exception e){
						CnCLogger.Log.w("Caught exception on event instance deleteToTimestamp. Handled. " ,e);
					}
				}

				// send logged events
				LogEventsRequest req = new LogEventsRequest(eventStore);
				req.performRequest(context, new Bundle());
				
				// store the license returned by the server
				settings.setAuthToken(response.optString("license_key"));
				// Both keys are written even when absent, and optString then stores an empty
				// string in place of the earlier value.
				settings.setRegion(response.optString("license_signature"));
				settings.disableBackplane();
				
				// now make sure the license check is still ok 
				CommonUtil.LicenseValidator validator = new CommonUtil.LicenseValidator();
				// Validation runs after the new values are set. A nonzero code rewrites b as
				// failure reason 5 with the validator's code and flushes the settings instead of
				// saving them.
				Common.LicenseError result = validator.validateLicense().license;
				if(result.code != 0){
					// license invalid - signal a failure
					b.putBoolean("did_fail", true);
					b.putInt("failure_reason_code", 5);
					b.putInt("license_failure_reason", result.code);
					b.putString("failure_reason", "invalid license");
					CnCLogger.Log.e("INVALIDATING LICENSE WITH " + result);
					settings.flushSettings();
				}else{
					// license is valid
					settings.save();
				}
			} else {
				logResult(response, true);
				// look for special error response -5 where the server indicates an unregistered device in the header
				try{
					// Re-registration happens only when the header's response_code is -5, and a
					// missing code reads as -1. Exceptions are swallowed, so the broadcast below
					// still goes out.
					if(response != null && response.has("response_header") && response.getJSONObject("response_header").optInt("response_code", -1) == -5){
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
							CnCLogger.Log.i("Sync failed as unregistered. Attempting re-registration");
						// our device has become unregistered on the remote end - attempt re-registration
						RegisterDeviceRequest req = new RegisterDeviceRequest(true, false);
						JSONObject response2 = req.performRequest(context, new Bundle());
						if(BackplaneClient.isSuccessful(response2)){
							// registered successfully
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
								CnCLogger.Log.i("re-registration complete");
						}else{
							CnCLogger.Log.w("re-registration failure: " + getResponseString(response2));
						}
					}
				}catch(Exception e){
					CnCLogger.Log.w("Issue handling unregistered device response in sync");
				}
			}
			
			// This broadcast is sent after both successful and failed syncs, but never after a
			// wipe. The same Bundle goes to the service receiver and to the client receiver.
			broadcastIntent(c, "virtuoso.intent.action.BACKPLANE_SYNC_COMPLETE", b, VirtuosoService.ServiceMessageReceiver.class, VirtuosoContentBox.ClientMessageReceiver.class);
		}
				
		// The method always returns true, and the outcome travels in b instead.
		return true;
	}

	public final EventSource eventStore;
}
