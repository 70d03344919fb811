/*
 * Sends the validation call and reports the outcome through broadcasts. The Bundle b, tagged with
 * callback type 3, always goes to the client receiver as a validation-complete broadcast. On
 * failure, a second Bundle first reports a failed registration to the service receiver, with
 * reason code 5 and callback type 2.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateRequest extends BackplaneClient {

	public ValidateRequest(){
		// checkClock is cleared for every instance, whereas SyncRequest leaves it untouched.
		this.checkClock = false;
	}

	@Override
	public String getRequestName() {
		return "client/validate";
	}
	@Override
	public String getResourcePath() {
		return "Subscriptions";
	};
	
	@Override
    public Response executeRequest(Context c, Bundle parameters) {
		this.requestFlags = 17;
		return super.executeRequest(c, parameters);
	}
	
	@Override
	public boolean handleResponse(Context c, JSONObject response) {
    	Bundle b = new Bundle();
		b.putBoolean("did_fail", !isSuccessful(response));
		b.putInt("failure_reason_code", getResponseCode(response));
		b.putString("failure_reason", getResponseString(response));
		b.putInt("backplane_callback_type", 3);

		if(BackplaneClient.isSuccessful(response)){
			
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
				try {
					CnCLogger.Log.d("backplane validate Response: " + response.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
									
		}else{
			// validation failed - handle appropriately.
			logResult(response, true);
			
			// notify other managers in the system that we have just un-registered.
			Bundle b2 = new Bundle();
			b2.putBoolean("did_fail", true);
			b2.putInt("failure_reason_code", 5);
			b2.putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", false);
			b2.putInt("backplane_callback_type", 2);
			// This broadcast goes only to the service receiver, and it goes out before the
			// validation broadcast below.
			broadcastIntent(c, "virtuoso.intent.action.BACKPLANE_REGISTRATION_COMPLETE", b2, VirtuosoService.ServiceMessageReceiver.class);

		}
		
		broadcastIntent(c, "virtuoso.intent.action.BACKPLANE_VALIDATION_COMPLETE", b, VirtuosoContentBox.ClientMessageReceiver.class);
		
		return true;
	}
}
