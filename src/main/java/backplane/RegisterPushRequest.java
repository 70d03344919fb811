/*
 * Registers the device's push token with the backplane. The body is the one built by the base
 * class, and the request is cancelled when PushIdentity has no token for the context. A success is
 * logged at debug level. A failure goes to logResult unless notRegistered is set.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages push notification registration with the backplane.
 */
public class RegisterPushRequest extends BackplaneClient
{
    public RegisterPushRequest() {

    }

    /**
     * Executes the request.
     * 
     */
    @Override
    public Response executeRequest(Context context, final Bundle extras) {
        requestFlags = 17;
        return super.executeRequest(context, extras);
    }

    /**
     * Builds the request body. The request is cancelled when no push token is known.
     * 
     */
    @Override
    public JSONObject  buildRequestBody(final Context context, final Bundle extras) {
        // add data to query
        JSONObject    data;
        data = super.buildRequestBody(context, extras);
        
        // cancel the request when there is no push token
        String regId = PushIdentity.getPushToken(context);
        // TextUtils.isEmpty is true for both a null and a zero-length token, and either one
        // cancels the call.
        if(TextUtils.isEmpty(regId))
            cancelled = true;
        
        return data;
    }

    @Override
    public boolean handleResponse(final Context context, final JSONObject json) {
        Bundle b = new Bundle();
        b.putBoolean("did_fail",!isSuccessful(json));
        if(isSuccessful(json)) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                try { CnCLogger.Log.debug("backplane regpush Response: "+json.toString(1));
                } catch (JSONException e) {
                    CnCLogger.Log.error("json issue in request response", e); }
            }
        }
        else if ( !notRegistered )
            logResult(json, true);

       // The method returns true for every response, successful or not.
       return true;
    }

    @Override
    public String getRequestName() {
        return "client/registerPush";
    }

    @Override
    public String getResourcePath() {
        return "Subscriptions";
    }

}
