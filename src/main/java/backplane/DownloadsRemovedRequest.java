/*
 * Reads every row behind the AssetConverter content URI for the package and reports those removed
 * downloads to the backplane. Each row adds its asset id to "assets" and an asset/uuid pair to
 * "assets_detailed". While building the body, the request records the highest row id it read in
 * lastDownloadId. After a successful response it deletes only the rows up to that id.
 * buildRequestBody must therefore run before handleResponse. When there are no rows, or the rows
 * cannot be read, the request is cancelled instead of sent.
 */
package backplane;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import app.vending.AssetConverter;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports removed downloads to the backplane.
 */
public class DownloadsRemovedRequest extends BackplaneClient
{
    /**
     * The value -1 means no row has been read, and handleResponse skips the delete while it stays
     * -1. It is never reset here, so it keeps the highest id seen across every build on the same
     * instance.
     */
    public int lastDownloadId = -1;

    /**
     * Executes the request.
     *
     */
    @Override
    public Response executeRequest(Context context, final Bundle extras) {
        requestFlags = 1;
        return super.executeRequest(context, extras);
    }

    /**
     * Reads the removed downloads and adds them to the request body, keeping track of the highest row id.
     */
    @Override
    public JSONObject  buildRequestBody(final Context context, final Bundle extras) {

        // add data to query
        JSONObject    data;
        // The base body comes first, and the asset arrays are added on top of it.
        data = super.buildRequestBody(context, extras);

        // use the removed downloads to populate this request
        JSONObject     assetsJSON = new JSONObject();
        JSONArray      datas = new JSONArray();
        JSONArray      datas_detailed = new JSONArray();
        Cursor         cursor = null;
        try
        {
            // The query has no selection, so every stored row is read. Any exception while
            // reading, for example from a null cursor, is logged by the catch below.
            cursor = context.getContentResolver().query(AssetConverter.contentUri(packageName), null, null, null, null);
            final int idIdx = cursor.getColumnIndex("_id");
            final int refIdIdx = cursor.getColumnIndex("assetId");
            final int uuidIdx = cursor.getColumnIndex("uuid");
            while(cursor.moveToNext()) {
                final int dlId = cursor.getInt(idIdx);
                final String assetId = cursor.getString(refIdIdx);
                final String uuid = cursor.getString(uuidIdx);
                // Rows may arrive in any order, so the code keeps the maximum. For ids 3, 7 and 5,
                // lastDownloadId ends at 7.
                if(dlId > lastDownloadId) {
                    lastDownloadId = dlId;
                }
                // Both arrays are filled in the same order, with one entry per row.
                datas.put(assetId);
                //Assets detailed includes uuid and asset id
                JSONObject detailedObj = new JSONObject();
                detailedObj.put("asset", assetId);
                detailedObj.put("uuid", uuid);
                datas_detailed.put(detailedObj);
            }
            // If reading threw earlier, these puts are skipped and assetsJSON stays empty.
            assetsJSON.put("assets",datas);
            assetsJSON.put("assets_detailed",datas_detailed);
        }
        catch (Exception e)
        {
            CnCLogger.Log.error(DownloadsRemovedRequest.class.getName(), "Could not process outstanding downloads removed.", e);
        }
        finally {

            // This runs on both the success and the failure path, so the cursor is closed either
            // way.
            if(cursor != null  && !cursor.isClosed())
                cursor.close();
        }
        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.debug(DownloadsRemovedRequest.class.getName(), new StringBuilder().append("Retrieved ").append(datas.length()).append(" outstanding assets").toString());
        }

        try
        {
            // get throws JSONException when "assets" is absent after a failed read. The catch
            // below then cancels the request.
            final JSONArray assets = (JSONArray)assetsJSON.get("assets");
            final JSONArray assetsDetailed = (JSONArray)assetsJSON.get("assets_detailed");
            // An empty list cancels the call. The base body is still returned, without asset keys.
            if(assets.length() == 0) {
                // cancel backplane call if there are no assets to report
                cancelled = true;
            }
            else {
                data.put("assets",assets);
                data.put("assets_detailed",assetsDetailed);
            }
        }
        catch (JSONException e)
        {
            CnCLogger.Log.error(DownloadsRemovedRequest.class.getName(), "could not add assets", e);
            cancelled = true;
        }

        return data;
    }

    /**
     * Handle response. If the backplane accepted the list, the records up to the highest id that was sent
     * are deleted, so records added since then are kept.
     */
    @Override
    public boolean handleResponse(final Context context, final JSONObject json) {
        if(BackplaneClient.isSuccessful(json)) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                try { CnCLogger.Log.debug("backplane downloads removed Response: "+json.toString(1)); } catch (JSONException e) {
                    CnCLogger.Log.error("json issue in request response", e); }
            }

            if(lastDownloadId > -1) {
                // delete the reported records
                try {
                    // The delete covers only ids up to the last one sent. With lastDownloadId at
                    // 7, rows 3, 5 and 7 are deleted, while a row 8 added after the build is kept
                    // for the next report.
                    int deleted = context.getContentResolver().delete(AssetConverter.contentUri(packageName),
                            "_id<= ?", new String[] {
                                    "" + lastDownloadId
                            });
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.debug(DownloadsRemovedRequest.class.getName(),
                            new StringBuilder().append("Removed ").append(deleted).append(" outstanding assets").toString());
                    }
                } catch (Exception e) {
                    CnCLogger.Log.error(DownloadsRemovedRequest.class.getName(), "Could not remove assets", e);
                }
            }
        }
        else {
            // On failure nothing is deleted, so the same rows are read again on the next request.
            logResult(json, true);
        }
        // The method returns true whether the backplane accepted the list or not.
        return true;
    }

    @Override
    public String getRequestName() {
        return "client/downloadsRemoved";
    }

    @Override
    public String getResourcePath() {
        return "Subscriptions";
    }

}
