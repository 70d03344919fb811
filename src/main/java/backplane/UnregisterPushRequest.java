/*
 * Sends the push unregistration call and only logs the result: the full reply at debug level on
 * success, or through logResult on failure. handleResponse returns true in both cases and sends no
 * broadcast.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UnregisterPushRequest extends BackplaneClient {

	@Override
	public String getRequestName() {
		return "client/unregisterPush";
	}
	@Override
	public String getResourcePath() {
		return "Subscriptions";
	};
	
	@Override
    public Response executeRequest(Context c, Bundle parameters) {
		this.requestFlags = 1;
		return super.executeRequest(c, parameters);
	}
	
	@Override
	public boolean handleResponse(Context c, JSONObject response) {
    	Bundle b = new Bundle();
		b.putBoolean("did_fail", !isSuccessful(response));
		// This is the same static check that SyncRequest applies to this request's reply when it
		// decides which message to log.
		if(BackplaneClient.isSuccessful(response)){
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane unregisterPush Response: " + response.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
		}else{
			logResult(response, true);
		}
		
		return true;
	}
}
