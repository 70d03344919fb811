/*
 * Asks the backplane whether one asset may start downloading, sending the asset id, an optional
 * uuid and an optional asset_mad value. handleResponse stores the response code in failureCode.
 * For code 0, a positive code or a code from -61 to -64, it builds assetPermission from the JSON.
 * For any other code it uses a fixed AssetPermissionResponse and passes the result to logResult.
 */
package backplane;

import android.content.Context;
import android.os.Bundle;

import com.briridor.virtuososdk.backplane.AssetPermissionResponse;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionPreDownloadRequest extends BackplaneClient
{

    public final String assetId;
    public final Integer assetMad;
    public final String uuid;
    /**
     * This is null until handleResponse runs, and it stays unchanged if parsing the JSON throws.
     */
    public IAssetPermission assetPermission;
    public int failureCode;

    public PermissionPreDownloadRequest(final String assetId, final String uuid, final Integer mad)
    {
        this.assetId = assetId;
        this.uuid = uuid;
        this.assetMad = mad;
    }


    @Override
    public Response executeRequest(Context context, final Bundle extras) {
        requestFlags = 1;
        return super.executeRequest(context, extras);
    }

    @Override
    public JSONObject  buildRequestBody(final Context context, final Bundle extras) {
        final JSONObject body = super.buildRequestBody(context, extras);
        try
        {
            body.put("asset", assetId);
            if (uuid != null)
                body.put("uuid", uuid);
            // Only a non-null, non-negative value is sent: -1 is left out, while 0 is included.
            if (assetMad != null && assetMad >= 0)
                body.put("asset_mad", assetMad);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public boolean handleResponse(final Context context, final JSONObject json) {
        // failureCode is stored before the branch, so callers can read it for both accepted and
        // rejected codes.
        failureCode = BackplaneClient.getResponseCode(json);
        // zero, positive codes and codes -61 to -64 are parsed as a permission response
        if(failureCode == 0 ||
                failureCode == -61 ||
                failureCode == -62 ||
                failureCode == -63 ||
                failureCode == -64 ||
                failureCode > 0) {
            try {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    CnCLogger.Log.debug("backplane permission start Response: "+json.toString(1));
                }
                // If fromJson throws, the error is logged and assetPermission keeps its earlier
                // value.
                assetPermission = AssetPermissionResponse.fromJson(json, failureCode);
            } catch (JSONException e) {
                CnCLogger.Log.error("json issue in request response", e);
            }
        }
        else {
            // A code such as -5 lands here and gets a fixed response built from -2 and two
            // Integer.MAX_VALUE limits.
            assetPermission = new AssetPermissionResponse(-2, Integer.MAX_VALUE, Integer.MAX_VALUE);
            logResult(json, true);
        }
        return true;
    }

    @Override
    public String getRequestName() {
        return "client/checkPermissionPreDownloadStart";
    }

    @Override
    public String getResourcePath() {
        return "Subscriptions";
    }
}
