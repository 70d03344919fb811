/*
 * Sends the locally recorded asset-viewed rows to the backplane and removes them once the server
 * accepts them. buildRequestBody reads every row, records the highest row id in lastViewedId, and
 * cancels when there is nothing to send. handleResponse then deletes only rows up to that id.
 */
package backplane;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;

import app.vending.AssetConverter;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogAssetsViewedRequest extends BackplaneClient {

	/**
	 * -1 means no row has been read; the value only ever rises, since nothing here resets it.
	 */
	public int lastViewedId = -1;

	/**
	 * Sends the viewed assets to the backplane.
	 */
	@Override
	public Response executeRequest (Context context, final Bundle extras) {
		requestFlags = 1;
		return super.executeRequest(context, extras);
	}

	@Override
	public JSONObject buildRequestBody(Context context, Bundle extras) {
		JSONObject body = super.buildRequestBody(context, extras);

		JSONArray downloads = new JSONArray();
		Cursor assets = null;
		// Any failure inside the read, including a null cursor, is caught and logged, so rows
		// already added are still sent.
		try {
			assets = context.getContentResolver().query(AssetConverter.assetsViewedUri(packageName), null, null, null, null);
			int idIndex = assets.getColumnIndex(BaseColumns._ID);
			int assetIndex = assets.getColumnIndex("assetId");
			int uuidIndex = assets.getColumnIndex("uuid");

			while (assets.moveToNext()) {
				int id = assets.getInt(idIndex);
				String assetId = assets.getString(assetIndex) ;
				String uuid = assets.getString(uuidIndex) ;
				// Rows are not assumed to be sorted, so the maximum id is kept: for ids 3, 9, 7
				// the result is 9.
				if(id > lastViewedId)
					lastViewedId = id;
				JSONObject o = new JSONObject();
				o.put("asset", assetId);
				o.put("uuid", uuid);
				downloads.put(o);
			}
		} catch (Exception e1) {
			CnCLogger.Log.e(LogAssetsViewedRequest.class.getName(), "Could not process outstanding assets viewed.", e1);
		} finally {
			if (assets != null && !assets.isClosed()) {
				assets.close();
			}
		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
			CnCLogger.Log.d(LogAssetsViewedRequest.class.getName(), "Retrieved " + downloads.length() + " outstanding assets viewed");

		// An empty list, or one that cannot be attached to the body, cancels the request instead
		// of sending an empty completion list.
		if(downloads.length() == 0){
			cancelled = true;
		}else{
			try {
				body.put("completion_list", downloads);
			} catch (JSONException e) {
				CnCLogger.Log.e("could not add assets", e);
				cancelled = true;
			}
		}

		return body;
	}

	@Override
	public boolean handleResponse(Context context, JSONObject jsonObject) {
		if (BackplaneClient.isSuccessful(jsonObject)) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
				try {
					CnCLogger.Log.d("backplane assets viewed Response: " + jsonObject.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
			if(lastViewedId > -1) {
				try {
					// Deleting by _id <= lastViewedId keeps rows inserted after the read, which
					// get higher ids, for the next send: with ids 3, 7 and 9 sent, a new row 10
					// survives.
					int deleted = context.getContentResolver().delete(AssetConverter.assetsViewedUri(packageName), "_id<= ?", new String[]{lastViewedId + ""});
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						CnCLogger.Log.d(LogAssetsViewedRequest.class.getName(), "Removed " + deleted + " outstanding assets viewed");

				} catch (Exception e) {
					CnCLogger.Log.e(LogAssetsViewedRequest.class.getName(), "Could not remove assets viewed", e);
				}
			}
		} else {
			logResult(jsonObject, true);
		}
		return true;
	}

	@Override
	public String getRequestName() {
		return "client/logAssetsViewed";
	}

	@Override
	public String getResourcePath() {
		return "Subscriptions";
	}
}
