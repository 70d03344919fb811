/*
 * Reports finished downloads to the backplane for a permission check. buildRequestBody collects
 * outstanding download-end rows as asset, uuid and reason entries and remembers the highest row
 * id. handleResponse stores the response code for isRetryableFailure and, on success, deletes rows
 * up to that id.
 */
package backplane;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import app.vending.AssetConverter;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionEndRequest extends BackplaneClient {

	/**
	 * -1 means no row was read, and the success path then deletes nothing.
	 */
	public int lastEntryId = -1;
	/**
	 * Defaults to 0, which isRetryableFailure counts as retryable, until handleResponse stores a
	 * response code.
	 */
	public int failureCode;
	
	public final String assetId = null;
	public final String uuid = null;
	public final String reason = null;
	
	/**
	 * Sends the finished downloads to the backplane for the permission check.
	 */
	@Override
	public Response executeRequest(Context context, Bundle extras) {
		requestFlags = 1;
		return super.executeRequest(context, extras);
	}

	@Override
	public JSONObject buildRequestBody(Context context, Bundle extras) {
		JSONObject body = super.buildRequestBody(context, extras);

		JSONArray assetsRequestJSON = new JSONArray();
		if (assetId != null) {
			try {
				JSONObject item = new JSONObject();
				item.put("asset", assetId);
				if (uuid != null) {
					item.put("uuid", uuid);
				}
				item.put("reason", reason);
				assetsRequestJSON.put(item);
			} catch (Exception e2) {
				CnCLogger.Log.e(PermissionEndRequest.class.getName(), "Could not process outstanding downloads end.", e2);
			}

		} else {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(AssetConverter.downloadsEndUri(packageName), null, null, null, null);
				// A null cursor skips the loop and leaves the list empty, which cancels the
				// request below.
				if (cursor != null) {
					int assetIndex = cursor.getColumnIndex("assetId");
					int uuidIndex = cursor.getColumnIndex("uuid");
					int reasonIndex = cursor.getColumnIndex("reason");

					int idIndex = cursor.getColumnIndex(BaseColumns._ID);
					// Each row becomes one entry; a failure mid-loop is caught below, so entries
					// built before it are still sent.
					while (cursor.moveToNext()) {
						JSONObject o = new JSONObject();
						o.put("asset", cursor.getString(assetIndex));
						o.put("uuid", cursor.getString(uuidIndex));
						o.put("reason", cursor.getString(reasonIndex));
						// track the highest id so we can eliminate up to it
						// only when done
						int i = cursor.getInt(idIndex);
						if (i > lastEntryId) {
							lastEntryId = i;
						}
						assetsRequestJSON.put(o);
					}
				}
			} catch (Exception e1) {
				CnCLogger.Log.e(PermissionEndRequest.class.getName(), "Could not process outstanding downloads end.", e1);
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}

		}

		if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.g))
			CnCLogger.Log.d(PermissionEndRequest.class.getName(), "Retrieved " + assetsRequestJSON.length() + " outstanding assets");

		// An empty list cancels rather than sending a request with no completion_list.
		if (assetsRequestJSON.length() == 0) {
			// no downloads
			cancelled = true;
		} else {
			try {
				body.put("completion_list", assetsRequestJSON);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return body;
	}

	@Override
	public boolean handleResponse(Context context, JSONObject jsonObject) {
		failureCode = BackplaneClient.getResponseCode(jsonObject);
		if (BackplaneClient.isSuccessful(jsonObject)) {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.g)) {
				try {
					CnCLogger.Log.d("backplane permission end Response: " + jsonObject.toString(1));
				} catch (JSONException e) {
					CnCLogger.Log.e("json issue in request response", e);
				}
			}
			if (lastEntryId > -1) {
				try {
					Uri uri = AssetConverter.downloadsEndUri(packageName);
					// Only rows up to the highest id that was sent are removed, so rows added
					// after the query stay queued.
					int deleted = context.getContentResolver().delete(uri, "_id<= ?", new String[] { lastEntryId + "" });
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.g))
						CnCLogger.Log.d(PermissionEndRequest.class.getName(), "Removed " + deleted + " outstanding assets");

				} catch (Exception e) {
					CnCLogger.Log.e(PermissionEndRequest.class.getName(), "Could not remove assets", e);
				}
			}
		} else {
			logResult(jsonObject, true);
		}
		return true;
	}

	public boolean isRetryableFailure() {
		// Codes 0, -61, -62 and -64 count as retryable; every other code, such as -63, does not.
		switch (failureCode) {
		case 0:
		case -61:
		case -62:
		case -64:
			return true;
		}
		return false;
	}
	
	@Override
	public String getRequestName() {
		return "client/checkPermissionOnDownloadComplete";
	}

	@Override
	public String getResourcePath() {
		return "Subscriptions";
	}

}
