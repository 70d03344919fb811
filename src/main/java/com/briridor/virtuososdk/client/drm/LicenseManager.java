/*
 * Stores, loads and deletes DRM license keys through the client app's content provider, whose
 * authority is the app's package name. It also sends provisioning and key requests to license
 * servers as HTTP POSTs. getLicenseManager picks the implementation class once, from a name in the
 * manifest config, and caches the outcome in atomics held by CommonUtil; it falls back to this
 * class. withAsset binds an asset whose id selects the rows that getKeys, saveKey and per-asset
 * deleteKeys touch, while loadKey looks a key up by cache id alone. Keys are stored Base64-encoded
 * (NO_WRAP) in a "key" column beside "uuid" and "cache_id".
 */
package com.briridor.virtuososdk.client.drm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaDrm;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.base.Charsets;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAsset;

@SuppressWarnings("WeakerAccess")
public class LicenseManager implements ILicenseManager {

    /**
     * Set by withAsset; when non-null, its id string takes precedence over assetId in getAssetId.
     */
    public IAsset asset = null;
    /**
     * Set by withAsset from the asset's source; used as the row id only when asset is null.
     */
    public String assetId = null;

    /**
     * Returns null when neither field is set, and every caller treats null as "no asset bound".
     */
    private String getAssetId()
    {
        String id = null;
        if (asset != null){
            id = asset.getIdString();
        } else if (assetId != null) {
            id = assetId;
        }

        return id;
    }

    public static ILicenseManager getLicenseManagerFor(final Context context, IAsset asset)
    {
        // Binds the asset on the instance just created, so each call gets its own binding.
        return getLicenseManager(context).withAsset(asset);
    }

    /**
     * Resolves the implementation class once per process and then creates a fresh instance on
     * every call. If no class name is configured, or the class cannot be loaded or instantiated,
     * it returns a plain LicenseManager, so the result is never null.
     */
    public static ILicenseManager getLicenseManager(final Context context)
    {
        Class<? extends ILicenseManager> lmClass = null;

        ILicenseManager licClass = null;

        // Once resolution is marked done, the manifest is not read again; lmClass may be null
        // here, which leads to the default.
        if (CommonUtil.licenseManagerResolved.get()) {
            lmClass = CommonUtil.licenseManagerClass.get();
        }
        else {
            String className = CommonUtil.licenseManagerNameCache.get();
            if (TextUtils.isEmpty(className)) {
                // The name cache is filled only while it still holds the empty string; if it holds
                // null, compareAndSet leaves it unchanged.
                className = CommonUtil.getManifestConfig().licenseManagerMetaName;
                if (className != null) {
                    CommonUtil.licenseManagerNameCache.compareAndSet("", className);
                } else {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                        CnCLogger.Log.debug("getLicenseManager was null. Handled gracefully.  It is logged here for tracking purposes.");
                    // Marking resolution done with no name means later calls skip straight to the
                    // default class.
                    CommonUtil.licenseManagerResolved.compareAndSet(false, true);
                }
            }
            if (!TextUtils.isEmpty(className)) {
                try {
                    Class<?> c = CommonUtil.loadClassByName(context, className);
                    // asSubclass throws when the loaded class does not implement ILicenseManager;
                    // that exception is caught below, leaving lmClass null.
                    lmClass = c.asSubclass(ILicenseManager.class);
                    CommonUtil.licenseManagerClass.compareAndSet(null, lmClass);
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                        CnCLogger.Log.debug("getLicenseManager exception was handled gracefully and is reported for tracking.", e);
                }
                // Set even after a failed load, so a bad class name is tried only once per
                // process.
                CommonUtil.licenseManagerResolved.compareAndSet(false, true);

            }
        }
        if (lmClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is logged
                // and replaced by the default below.
                licClass = lmClass.newInstance();
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                    CnCLogger.Log.debug("getLicenseManager exception was handled. Logged here for tracking purposes.", e);
            }
        }
        if (licClass == null) {
            licClass = new LicenseManager();
        }
        return licClass;
    }

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two uppercase hex digits per byte, high nibble first. Example: byte -89 masks to 167, so 167
     * >>> 4 = 10 gives 'A' and 167 & 0x0F = 7 gives '7', producing "A7". An empty array gives "".
     */
    public static String toHex (byte[] data) {
        char[] hexChars = new char[data.length * 2];
        for (int j = 0; j < data.length; j++) {
            int v = data[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Returns the whole response body. An IOException from the connection or from opening the
     * response propagates to the caller, and the connection is disconnected in every case.
     */
    public static byte[] postRequest (String url, byte[] requestData,
                               Map<String, String> requestProperties) throws IOException {
        HttpURLConnection urlConnection = null;
        try {
            // The connection is wrapped for network performance monitoring before any request
            // setup.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            urlConnection.setRequestMethod("POST");
            // With a null body no output stream is opened; an empty array still opens one and
            // writes zero bytes.
            urlConnection.setDoOutput(requestData != null);
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("User-Agent", "virtuoso-sdk");
            if (requestProperties != null) {
                for (Map.Entry<String, String> requestProperty : requestProperties.entrySet()) {
                    urlConnection.setRequestProperty(requestProperty.getKey(), requestProperty.getValue());
                }
            }
            // Write the request body, if there is one.
            if (requestData != null) {
                OutputStream out = urlConnection.getOutputStream();
                try {
                    out.write(requestData);
                } finally {
                    out.close();
                }
            }
            InputStream is;

            try {
                // Read and return the response body.
                is = urlConnection.getInputStream();
            } catch (Exception we) {
                // Header fields can often still be read after an error status, so they are logged
                // to help diagnose the failed request before rethrowing.
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    logHeaders("Response Fields", urlConnection.getHeaderFields().entrySet());
                }
                CnCLogger.Log.error("caught on get input", we);
                throw we;
            }
            try {
                // Reads in 4 KB chunks until end of stream, so the response size is limited only
                // by memory.
                byte[] buffer = new byte[4096];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int n;
                while ((n = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return bos.toByteArray();
            } finally {
                is.close();
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Writes one debug entry: the message, then each header name with its values indented on
     * separate lines inside brackets.
     */
    public static void logHeaders(String msg, Set<Map.Entry<String, List<String>>> headers) {
        StringBuffer bldr = new StringBuffer();
        bldr.append(msg);
        bldr.append(":\r\n");

        for (Map.Entry<String, List<String>> header : headers) {
            bldr.append('\t');
            bldr.append(header.getKey());
            bldr.append(":[\r\n");
            for (String v : header.getValue()) {
                bldr.append("\t\t");
                bldr.append(v);
                bldr.append("\r\n");
            }
            bldr.append("]\r\n");
        }
        CnCLogger.Log.debug(bldr.toString());
    }

    @Override
    public byte[] loadKey(Context context, final String cacheId) {
        // An empty or null cacheId returns null without touching the provider.
        if (TextUtils.isEmpty(cacheId))
        {
            CnCLogger.Log.error("Cannot retrieve without cacheId");
            return null;
        }
        byte[] result = null;
        Cursor cursor = null;
        // The provider authority is the client package name; when it is empty, the method logs and
        // returns null.
        final String authority = CommonUtil.getClientPackageName(context);
        if (TextUtils.isEmpty(authority)) {
            CnCLogger.Log.error("Cannot retrieve without authority");
        } else {
            try {
                ContentResolver cr = context.getContentResolver();
                final Uri uri = getLicenseUri(authority);
                // Only the first matching row is used, so if several rows share a cache id, the
                // key returned is whichever the provider lists first.
                cursor = cr.query(uri, new String[]{"key"}, "cache_id=?", new String[]{cacheId}, null);
                String key = null;
                if ((cursor != null) && cursor.moveToFirst()) {
                    key = cursor.getString(cursor.getColumnIndex("key"));
                    // A stored value that is not valid Base64 makes decode throw; loadKey has no
                    // catch, so that exception reaches the caller.
                    result = Base64.decode(key, Base64.NO_WRAP);
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                        CnCLogger.Log.debug("fetchd " + toHex(result) + " as " + key + " for " + cacheId);
                    }
                } else {
                    // On a miss at debug level, every row in the table is dumped, and a row whose
                    // cache id matches case-insensitively is flagged, since the query itself
                    // matched exactly.
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug) && CnCLogger.Log.isLevel(CommonUtil.CnCLogLevel.debug)) {
                        CnCLogger.Log.debug("fetch failed for " + getAssetId() + " with cacheID " + cacheId + " db content:");
                        // The first cursor is closed here because the variable is about to be
                        // reassigned and the finally block closes only the last cursor.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                        // Dump every stored row to help diagnose the missing key.
                        cursor = cr.query(uri, null, null, null, null);
                        while (cursor != null && cursor.moveToNext()) {
                            int kci = cursor.getColumnIndex("key");
                            int cic = cursor.getColumnIndex("cache_id");
                            int uci = cursor.getColumnIndex("uuid");
                            key = cursor.getString(kci);
                            byte[] rowKey = Base64.decode(key, Base64.NO_WRAP);
                            String cid = cursor.getString(cic);
                            CnCLogger.Log.debug(cursor.getString(uci) + " , " + key + " , " + toHex(rowKey) + " , " + cid);
                            if (cid != null && cid.equalsIgnoreCase(cacheId)) {
                                CnCLogger.Log.debug("FOUND CACHE ID !!");
                            }
                        }
                    } else {
                        CnCLogger.Log.warning("fetch failed for " + getAssetId() + " with cacheID " + cacheId);
                    }
                }
            } finally  {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
           }
        }
        return result;
    }

    @Override
    public List<byte[]> getKeys(Context context) {
        List<byte[]> result = new ArrayList<>();
        Cursor cursor = null;
        final String authority = CommonUtil.getClientPackageName(context);
        if (TextUtils.isEmpty(authority)) {
            CnCLogger.Log.error("Cannot retrieve without authority");
        } else {
            final String id = getAssetId();
            if (id != null) {
                try {
                    ContentResolver cr = context.getContentResolver();
                    // Filters by uuid both through the per-asset URI and through the selection, so
                    // the provider may honour either.
                    cursor = cr.query(getLicenseUriForUuid(authority, id), new String[]{"key"}, "uuid=?", new String[]{id}, null);
                    int kci;
                    byte[] def;
                    String key;
                    if (cursor != null) {
                        kci = cursor.getColumnIndex("key");
                        while (cursor.moveToNext()){
                            key = cursor.getString(kci);
                            def = Base64.decode(key, Base64.NO_WRAP);
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                                CnCLogger.Log.debug("fetchd " + toHex(def) + " as " + key + " for " + id);
                            }
                            result.add(def);
                        }
                    }
                } catch (Exception e) {
                    CnCLogger.Log.error("problem retrieving keys.", e);
                } finally  {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            } else {
                CnCLogger.Log.warning("getKeys asset or assetId not set");
            }
        }
        return result;
    }

    @Override
    public String getLicenseAcquisitionUrl() {
        // In this class this throws, so subclasses must override d to supply a server URL.
        return d();
    }

    /**
     * The licensing server URL for the bound asset; the application's license manager supplies it.
     */
    public String d() {
        throw new NotImplementedException("getLicenseAcquistionUrl must return the licensing server url.");
    }

    /** The bound asset with its stored values (the asset bound by withAsset). */
    public VirtuosoAsset getMAsset() {
        // Throws ClassCastException when the bound asset is not a VirtuosoAsset, and returns null
        // when no asset is bound.
        return (VirtuosoAsset) asset;
    }
    @Override
    public boolean saveKey(Context context, String cacheId, byte[] key) {
        final String authority = CommonUtil.getClientPackageName(context);
        if (TextUtils.isEmpty(authority)) {
            CnCLogger.Log.error("Cannot save without authority");
            return false;
        }

        if (TextUtils.isEmpty(cacheId)) {
            CnCLogger.Log.error("Cannot save without cacheId");
            return false;
        }
        final String id = getAssetId();
        if(id != null){
            try {
                // A null key makes encoding throw; the catch below turns that into a false result.
                String key64 = Base64.encodeToString(key, Base64.NO_WRAP);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    CnCLogger.Log.debug("Saving " + toHex(key) + " as " + key64 + " for " + id + " : " + cacheId);
                }
                ContentResolver cr = context.getContentResolver();
                //Build the entry.
                ContentValues values = new ContentValues();
                values.put("uuid", id);
                values.put("key", key64);
                values.put("cache_id", cacheId);

                // Inserts without checking for an existing row, so whether an earlier row with the
                // same cache id is replaced depends on the provider.
                Uri inserted = cr.insert(getLicenseUri(authority), values);
                if(inserted == null){
                    CnCLogger.Log.error("save failed for " + id + " with " + key64);
                } else {
                    return true;
                }
            } catch(Throwable t) {
                // Ignore the exception and return false
            }
        } else {
            CnCLogger.Log.warning("asset or assetId not set");
        }
        return false;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException {
        // The request data is decoded as UTF-8 and appended without URL encoding, after a '&', so
        // the default URL must already carry a query string.
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData(), Charsets.UTF_8);
        byte[] response;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
            CnCLogger.Log.debug("executeProvisionRequest " + url + " , uuid:" + uuid.toString());
        }
        try {
            response = postRequest(url, new byte[]{}, null);
        } catch (IOException e) {
            throw e;
        }
        return response;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
        // A key request's own default URL is preferred; only when it is empty is the manager's
        // acquisition URL used, which throws unless d is overridden.
        String url = request.getDefaultUrl();
        if (TextUtils.isEmpty(url)) {
            url = getLicenseAcquisitionUrl();
        }
        byte[] response;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
            CnCLogger.Log.debug("executeKeyRequest " + url + " , uuid:" + uuid.toString());
        }
        try {
            // The request data is sent as the body with the headers from getRequestHeaders, which
            // subclasses can override.
            response = postRequest(url, request.getData(), getRequestHeaders());
        } catch (IOException e) {
            throw e;
        }
        return response;
    }

    @Override
    public void removeKeys(Context context) {
        // Deletes every stored key for every asset, not only the bound asset's keys.
        deleteKeys(context, true);
    }

    @Override
    public ILicenseManager withAsset(IAsset asset) {
        // The asset must be non-null, since getSource is called on it; assetId is overwritten even
        // if the asset's id string differs.
        this.asset = asset;
        this.assetId = asset.getSource();
        return this;
    }

    public final Uri getLicenseUri(String authority) {
        return Uri.parse("content://" + authority + "/license");
    }

    public final Uri getLicenseUriForUuid(String authority, String assetUuid) {
        return Uri.parse("content://" + authority + "/license/uuid/"+assetUuid);
    }

    /**
     * With all set, the whole license table is cleared; otherwise only rows under the bound
     * asset's uuid URI are removed, and nothing is deleted when no asset id is set.
     */
    public final void deleteKeys(Context context, boolean all) {
        String authority = CommonUtil.getClientPackageName(context);
        if (TextUtils.isEmpty(authority)) {
            CnCLogger.Log.error("Cannot remove without authority");
        } else {
            ContentResolver cr = context.getContentResolver();
            int result = 0;
            if (all) {
                result = cr.delete(getLicenseUri(authority), null, null);
                // Only a positive count is logged, so deleting from an empty table logs nothing.
                if (result > 0) {
                    CnCLogger.Log.warning("deleted keys "+result);
                }
            } else {
                final String id = getAssetId();
                if(id != null){
                    result = cr.delete(getLicenseUriForUuid(authority, id), null, null);
                }
                if (result > 0) {
                    CnCLogger.Log.warning("deleted " + result + " keys for " + id);
                }
            }
        }
    }

    public Map<String, String> getRequestHeaders(){
        // Returns a fixed one-entry map marking the key request body as raw binary.
        return Collections.singletonMap("Content-Type", "application/octet-stream");
    }

    @Override
    public int getVersion() {
        // Bit 0 set; the interface's getLicenseFlags and getSupportedDrmFlags return this same
        // value.
        return 1;
    }


    /** The license manager bound to an asset, under the name the segmented file calls it by. */
    public static ILicenseManager forAsset(final Context context, IAsset asset) {
        return getLicenseManagerFor(context, asset);
    }

    /** The license manager, under the name the cleanup calls it by. */
    public static ILicenseManager r(final Context context) {
        // The same resolution as getLicenseManager, with no asset bound.
        return getLicenseManager(context);
    }

    /** Deletes the keys of the bound asset (all keys when all is set). */
    public final void n(Context context, boolean all) {
        // Passing false removes only the bound asset's keys, unlike removeKeys, which always
        // removes all.
        deleteKeys(context, all);
    }
}
