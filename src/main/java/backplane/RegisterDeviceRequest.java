package backplane;

import android.content.Context;
import android.os.Bundle;

import app.download.api.EventSource;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages device registration/removal.
 */
public class RegisterDeviceRequest extends BackplaneClient
{
    public boolean register = true;
    public boolean remoteWipe = true;
    public final EventSource eventStore;

    /**
     * Constructor
     * 
     * @param reg if true it will process a register device request otherwise deregister
     * @param wipe if true it will send a remote wipe broadcast on a successful deregister
     */
    public RegisterDeviceRequest(boolean reg, boolean wipe) {
        register = reg;
        remoteWipe = wipe;
        // checkClock is cleared for both registration and deregistration requests.
        checkClock = false;
        eventStore = CommonUtil.getSettings().eventSource;
    }

    /**
     * Executes the request.
     * 
     */
    @Override
    public Response executeRequest(Context context, final Bundle extras) {
        requestFlags = 23;
        return super.executeRequest(context, extras);
    }

    /**
     * Posts required data to backplane.
     * 
     */
    @Override
    public JSONObject  buildRequestBody(final Context context, final Bundle extras) {
        // add data to query
        JSONObject    data;
        data = super.buildRequestBody(context, extras);
        
        try 
        {
            if(register){
                data.put("action", "register");
            }
            else {
                data.put("action", "deregister");
            }
        } 
        catch (JSONException e) 
        {
            e.printStackTrace();
        }
        
        return data;
    }

    /**
     * On success a registration broadcasts its completion, while a deregistration clears the local data and notifies the client.
     * A failed deregistration that is not a remote wipe also notifies the client.
     * 
     */
    @Override
    public boolean handleResponse(final Context context, final JSONObject json) {
        Bundle b = new Bundle();
        b.putBoolean("did_fail",!isSuccessful(json));
        b.putInt("failure_reason_code", getResponseCode(json));
        b.putBoolean("virtuoso.intent.action.BACKPLANE_REMOTE_WIPE.remote", remoteWipe);
        // The callback type is 2 for registration and 4 for deregistration.
        b.putInt("backplane_callback_type", register ? 2 : 4);
        if(isSuccessful(json)) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                try { CnCLogger.Log.debug("backplane reg Response: "+json.toString(1)); } catch (JSONException e) {
                    CnCLogger.Log.error("json issue in request response", e); }
            }
            if(register){
                broadcastIntent(context, "virtuoso.intent.action.BACKPLANE_REGISTRATION_COMPLETE", b, VirtuosoService.ServiceMessageReceiver.class);
            }
            else {
                // A successful deregistration clears local state in this order: the download
                // queue, the assets, the events, and the settings. It then resets the cell quota
                // counter.
                assetRegistry.getDownloadQueue().clearAll();
                assetRegistry.deleteAll();
                eventStore.clearEvents();
                // The retry count becomes -1 after a remote wipe and -2 otherwise. The backplane
                // is disabled after the reset.
                settings.reset().setRetryCount(remoteWipe ? -1 : -2).disableBackplane();
                downloadManager.setValue("cell_quota_used", "0");
                // The remote kill broadcast carries no extras. The unregistration broadcast
                // carries b with the failure details.
                if(remoteWipe){
                    // send out remote wipe broadcast to app so it can do what it needs
                    CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(packageName + "." + "virtuoso.intent.action.REMOTE_KILL",null,null,null,VirtuosoContentBox.ClientMessageReceiver.class);
                }
                else {
                    CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(packageName + "." + "virtuoso.intent.action.DEVICE_UNREGISTRATION",b,null,null,VirtuosoContentBox.ClientMessageReceiver.class);
                }
            }
        }
        else {
            // If this is not a remote wipe and this device could not be unregistered, inform the caller.
            if(!register && !remoteWipe){
                // A failed remote-wipe deregistration sends no broadcast and is only logged.
                CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(packageName + "." + "virtuoso.intent.action.DEVICE_UNREGISTRATION",b,null,null,VirtuosoContentBox.ClientMessageReceiver.class);
            }
            logResult(json, true);
        }
        return true;
    }

    @Override
    public String getRequestName() {
        return "client/register";
    }

    @Override
    public String getResourcePath() {
        return "Analytics";
    }
}
