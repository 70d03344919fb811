/*
 * Sends signed JSON POST requests to a backplane server and turns each reply into a JSON result
 * for a subclass to handle. A subclass supplies the resource path, the request name and
 * handleResponse, and sets requestFlags to choose which sections buildRequestBody adds.
 * performRequest is the entry point. It calls executeRequest, which builds the URL from the stored
 * base URL, checks registration and the trusted clock, signs the body with an HMAC over
 * buildSigningString, and posts it with OkHttp. It then parses or synthesizes a result, passes it
 * to handleResponse, and on an unhandled failure logs it and broadcasts a failure intent. Status
 * fields such as cancelled, notRegistered, clockUntrusted and succeeded are set during
 * executeRequest and read afterwards by performRequest and logResult.
 */
package backplane;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import sdk.core.BuildInfo;
import app.download.api.SegmentedAssetManager;
import app.download.api.SettingsRegistry;
import app.download.api.PlaybackCursor;
import app.push.registration.PushRegistrar;
import inject.BackplaneContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BackplaneClient {

    /**
     * Checked just before the HTTP client is built. Once it is true, executeRequest returns null
     * and performRequest reports a null-response result for the cancelled request.
     */
    public Boolean cancelled = false;
    // bit flags selecting which sections go into the request body
    public int requestFlags;
    /**
     * When true, which is the default, executeRequest refuses to send unless trustedClock exists
     * and reports itself trusted; a subclass can clear it to skip that gate.
     */
    public boolean checkClock = true;

    /**
     * Set when the clock gate blocks a request; performRequest then returns a header with response
     * code -10001 instead of the generic -10000.
     */
    public boolean clockUntrusted = false;
    /**
     * Set when there is no base URL or no private key; performRequest only logs the skip and keeps
     * the generic null-response result.
     */
    public boolean notRegistered = false;

    /**
     * Both elapsed values come from SystemClock.elapsedRealtime, which keeps counting even when
     * the wall clock is changed.
     */
    public long requestStartElapsed = 0;
    public long responseElapsed = 0;
    public long requestStartWallClock = 0;
    /**
     * Computed as wall-clock start plus elapsed duration, so it holds the wall-clock time at which
     * the response arrived. For example, a start of 1,000,000 and 250 ms in flight gives
     * 1,000,250.
     */
    public long roundTripMillis = 0;

    /**
     * Set to true only when executeRequest receives an HTTP 200.
     */
    public boolean succeeded = false;
    public IInternalBackplaneSettings settings;
    public SettingsRegistry downloadManager;
    public SegmentedAssetManager assetRegistry;
    public final PushRegistrar pushRegistrar;
    public final Context context;
    public final String intentPrefix;
    public final PlaybackCursor trustedClock;
    public final String packageName;

    /**
     * Every collaborator is read once from the shared BackplaneContext returned by
     * CommonUtil.getSettings(). intentPrefix, the package name plus a dot, is later used by
     * broadcastIntent to put actions in this package's namespace.
     */
    public BackplaneClient() {
        final BackplaneContext backplaneContext = CommonUtil.getSettings();
        this.context = backplaneContext.context;
        this.packageName = backplaneContext.packageName;
        this.intentPrefix = packageName + ".";
        this.settings = backplaneContext.backplaneSettings;
        this.assetRegistry = backplaneContext.settingsHolder;
        this.downloadManager = backplaneContext.settingsRegistry;
        this.pushRegistrar = backplaneContext.pushRegistrar;
        this.trustedClock = backplaneContext.settingsDelegate;
    }

    /**
     * Called by performRequest when a reply carries device_information. It updates the stored
     * download flag and nickname only for this device's own entry.
     */
    public void applyDeviceInfo(JSONObject deviceInfo) {
        if (deviceInfo == null) {
            CnCLogger.Log.w("device info null");
            return;
        }

        if (deviceInfo.has("device_id")) {
            // The device ids are compared ignoring case, so "ABC" matches "abc". A missing
            // download_enabled is saved as false, and a missing nick_name is saved as the empty
            // string that optString returns.
            if (!deviceInfo.has("device_id") || settings.getDeviceId().equalsIgnoreCase(deviceInfo.optString("device_id"))) {
                settings.setDownloadEnabled(deviceInfo.optBoolean("download_enabled", false))
                        .setNickname(deviceInfo.optString("nick_name"))
                        .save();

            }
        }
    }

    /**
     * Together with getResourcePath, this forms the last part of the URL. The request name also
     * labels log lines and the synthetic error strings.
     */
    public abstract String getResourcePath();
    public abstract String getRequestName();

    /**
     * Returns null when there is no URL, the clock is untrusted, the request is cancelled or there
     * is no private key, and sets the matching flag in each case. Otherwise it returns the real
     * response, or a synthetic 401 or 598 response. The bundle must not be null, because it is
     * read unconditionally below.
     */
    public Response executeRequest(Context context, Bundle bundle) {
        String url = null;

        URL baseUrl = settings.getBaseUrl();
        if (baseUrl != null) {

            String urlString = baseUrl.toString();
            if (!TextUtils.isEmpty(urlString)) {

                if (!urlString.endsWith("/"))
                    urlString = urlString + "/";

                String path = getResourcePath();
                if (path == null)
                    path = "";

                // replaceFirst treats "/" as a pattern and removes only the first slash, so "//v1"
                // becomes "/v1".
                if (path.startsWith("/"))
                    path = path.replaceFirst("/", "");

                if (!path.endsWith("/"))
                    path = path + "/";

                urlString = urlString + path;

                String urlPart = getRequestName();

                if (urlPart != null && urlPart.startsWith("/"))
                    urlPart = urlPart.replaceFirst("/", "");

                url = urlString + urlPart;
            }
        }

        if (url == null || url.length() == 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.");
            notRegistered = true;
            return null;
        }

        // The gate runs before any body is built. requestUpdate asks the clock to refresh, so that
        // a later request can pass the gate.
        if (checkClock && (trustedClock == null || !trustedClock.isTrusted())) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("Attempted to post Backplane request, but trusted clock null or untrusted.");
            if (trustedClock != null)
                trustedClock.requestUpdate();
            clockUntrusted = true;
            return null;
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i(">>>>>>> ==================================");
            CnCLogger.Log.i("url: " + url);
            CnCLogger.Log.i(">>>>>>> ==================================");
        }

        // The body is built before signing. Both the signature and the posted body come from
        // jobject.toString() on this unchanged object, so the server receives the text that was
        // signed.
        JSONObject jobject = buildRequestBody(context, bundle);

        // Optional extra headers come from a nested bundle. Headers.Builder.add appends rather
        // than replaces, so a caller-supplied User-Agent would sit beside the default one.
        Bundle bundleHTTP = bundle.getBundle("extra_http_header_bundle");
        Headers headers = null;

        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("User-Agent", "VirtuosoBackplane client/foo/bar");

        if (null != bundleHTTP) {
            for (String key : bundleHTTP.keySet()) {
                headerBuilder.add(key, bundleHTTP.get(key).toString());
            }
        }

        headers = headerBuilder.build();

        OkHttpClient client = null;
        Request request = null;
        Response response = null;

        // This is the last point at which cancellation stops the request: after the body is built
        // but before any network work.
        if (cancelled)
            return null;

        try {
            // Connect and read timeouts are 30 s each. TLS uses the socket factory and trust
            // manager from CommonUtil, and the pre-Lollipop TLS 1.2 step must run on the builder
            // before build().
            OkHttpClient.Builder cBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(CommonUtil.getSslSocketFactory(),CommonUtil.getTrustManager());
            CommonUtil.enableTls12OnPreLollipop(cBuilder);
            client = cBuilder.build();

            String privateKey = settings.getPrivateKey();
            // getHost throws MalformedURLException for a bad URL; the catch below turns it into
            // the synthetic 598 response.
            String host = getHost(url);

            if (TextUtils.isEmpty(privateKey)) {
                CnCLogger.Log.w("cannot sign request: no private key supplied: Must call startup(): url " + url);
                notRegistered = true;
                return null;
            }

            // The signature is the hex HMAC-SHA256 of the signing string, keyed with the private
            // key. It is appended as the sig query parameter after signing, so the signed URL does
            // not include it.
            String signingString = buildSigningString(url, jobject.toString(), host);

            String sig = signingString;
            if (null != privateKey)
                sig = CommonUtil.hmacSha256Hex(privateKey, sig);

            url += ("?sig=" + sig);

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i(">>>>>>> ==================================");

            Request.Builder builder = new Request.Builder();
            if (headers != null)
                builder.headers(headers);

            // The explicit Host value is the same host[:port] string that went into the signing
            // string.
            builder.addHeader("Host", host);
            builder.addHeader("Content-Type", "application/json");
            builder.url(url);

            String json = jobject.toString();
            builder.post(RequestBody.create(MediaType.parse("application/json"), json));

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i("sending [" + url + "]: " + json);

            request = builder.build();

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i(">>>>>>> ==================================");
                Headers hdrs = request.headers();
                if (null != hdrs)
                    CnCLogger.Log.i(hdrs.toString());
                CnCLogger.Log.i(">>>>>>> ==================================");
            }

            // Both clocks are sampled right before the call, so that only the network round trip
            // is counted.
            requestStartWallClock = System.currentTimeMillis();
            requestStartElapsed = android.os.SystemClock.elapsedRealtime();

            Call okHttpCall = client.newCall(request);
            // This is a synchronous call that blocks the calling thread. On Android, running it on
            // the main thread throws, and the catch below would turn that into the 598 response.
            response= FirebasePerfOkHttpClient.execute(okHttpCall);

            responseElapsed = android.os.SystemClock.elapsedRealtime();
            roundTripMillis = responseElapsed-requestStartElapsed+requestStartWallClock;

            int statusCode = response.code();
            // Non-200 statuses other than 401 are returned unchanged; performRequest later gives
            // them its own -10000 header. Only 401 is replaced here.
            if (statusCode != 200) {
                CnCLogger.Log.w("", "FAILURE: " + statusCode);
                // generate a response for error cases.
                if (statusCode == 401) {
                    // The real 401 response is closed so its connection is released before the
                    // synthetic response replaces it. The synthetic body carries response_code -3,
                    // and the trusted clock is invalidated.
                    response.close();
                    response = new Response.Builder()
                            .protocol(Protocol.HTTP_1_1)
                            .request(request)
                            .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                            .message("Unauthorized")
                            .body(ResponseBody.create(MediaType.parse("application/json"),
                                    "{\"response_header\":{\"response_code\":-3,\"status_code\":" + HttpURLConnection.HTTP_UNAUTHORIZED + ",\"response_string\":" + "\"failure for " + getRequestName() + " [ unauthorised. Correct Keys for signing?]\"}}"))
                            .build();
                    if (trustedClock != null) trustedClock.invalidate();
                }
            } else {
                // all good
                succeeded = true;
            }
        } catch (Exception e) {
            // Builds a text trace of the exception name, its message and one
            // "class.method(file:line)" entry per frame, separated by CRLF, for the error body.
            StringBuilder errBuilder = new StringBuilder();
            errBuilder.append(e.getClass().getName()).append("\r\n");
            errBuilder.append(e.getMessage()).append("\r\n");
            for (StackTraceElement el : e.getStackTrace()) {
                errBuilder.append(el.getClassName() + "." + el.getMethodName() + "(" + el.getFileName() + ":" + el.getLineNumber() + ")").append("\r\n");
            }

            // Status 598 with response_code -10000 marks a failure inside this client rather than
            // a server reply. performRequest gives it the generic unknown-failure header.
            response = new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .request(request)
                    .code(598)
                    .message("Internal SDK Error")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"response_header\":{\"response_code\":-10000" + ",\"status_code\":" + 598 + ",\"response_string\":\"internal failure for " + getRequestName() + " details [" + errBuilder.toString() + "]\"}}"))
                    .build();


        }

        return response;
    }

    /**
     * Sends the request and always returns a JSON result, or null if a reply could not be parsed.
     * Synthetic headers are built for null responses and bad statuses, so handleResponse usually
     * sees a response_header.
     */
    public JSONObject performRequest(Context context, Bundle bundle) {
        JSONObject result = null;

        int statusCode = -1;
        Response response = executeRequest(context, bundle);

        if (null != response) {
            statusCode = response.code();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                CnCLogger.Log.i(response.headers().toString());
        } else {
            // response is actually null
            try {
                // The default result for a null response is -10000. Cancellation is checked first,
                // so a cancelled request keeps -10000 even if the clock was also untrusted. Only
                // an untrusted clock switches the result to -10001.
                result = new JSONObject("{\"response_header\":{\"response_code\":-10000" + ",\"response_string\":\"null response for " + getRequestName() + "\"}}");
                if (cancelled) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        CnCLogger.Log.d("request for " + getRequestName() + " cancelled.");
                } else if (clockUntrusted) {
                    result = new JSONObject("{\"response_header\":{\"response_code\":-10001" + ",\"response_string\":\"untrusted clock prevented " + getRequestName() + "\"}}");
                    CnCLogger.Log.d("request for " + getRequestName() + " skipped due to untrusted clock.");
                } else if (notRegistered)
                    CnCLogger.Log.d("Request for " + getRequestName() + " skipped as not yet registered");
                else
                    CnCLogger.Log.w("FAILURE: null response");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (response != null) {
            // deal with HTTP codes here
            if (statusCode != 200 && statusCode != 401) {
                try {
                    result = new JSONObject("{\"response_header\":{\"response_code\":-10000" + ",\"status_code\":" + statusCode + ",\"response_string\":\"unknown api failure for " + getRequestName() + "\"}}");
                    String res = response.body().string();
                    CnCLogger.Log.e("FAILURE: " + res);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CnCLogger.Log.w("", "FAILURE: " + statusCode);
            } else {
                // A 200 body is parsed as is. For a 401, the synthetic body from executeRequest is
                // read and then replaced by a shorter -3 header, and the clock is invalidated
                // again.
                String jsonStr = null;
                try {
                    jsonStr = response.body().string();
                    if (statusCode == 401){
                        if (trustedClock != null) trustedClock.invalidate();
                        jsonStr = "{\"response_header\":{\"response_code\":-3,\"response_string\":\"unauthorized\"}}";
                    }
                    result = new JSONObject(jsonStr);

                    // Device information in any parsed reply is applied before the subclass sees
                    // the result.
                    if (result.has("device_information"))
                        applyDeviceInfo(result.getJSONObject("device_information"));

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Closing the response releases its connection; the body has already been read above
            // where needed.
            if (response.body() != null) {
                response.close();
            }
        }

        // The subclass decides first. If handleResponse returns true, the result is logged as
        // handled. If it returns false, failure logging and the broadcast happen only when
        // isSuccessful is also false.
        if (!handleResponse(context, result)) {
            if (!isSuccessful(result)) {
                try {
                    if (null != result) {
                        // Codes are logged by kind: -10001 for the clock gate at info level,
                        // -10000 for the null-response and unknown-failure cases, and any other
                        // code with the full indented JSON.
                        int responseCode = getResponseCode(result);
                        if (responseCode == -10001) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                                CnCLogger.Log.i("trusted clock failure on backplane request");
                        } else if (responseCode != -10000) {
                            CnCLogger.Log.w("backplane comms failure [" + getRequestName() + "] " + result.toString(1));
                        } else {
                            CnCLogger.Log.w("onComplete: response null: " + getRequestName());
                        }
                    } else {
                        CnCLogger.Log.w("backplane comms failure [" + getRequestName() + "] obj is null");
                    }
                } catch (JSONException e) {
                    CnCLogger.Log.e("json issue in request response", e);
                }

                logResult(result, false);

                // broadcastIntent adds the package prefix to this action and sends it explicitly
                // to ServiceMessageReceiver.
                broadcastIntent(context, "virtuoso.intent.action.BACKPLANE_REQUEST_FAILURE", null, VirtuosoService.ServiceMessageReceiver.class);

            }
        } else
            logResult(result, true);

        return result;
    }

    /**
     * Log informational messages about the outcome of a request.
     *
     * @param obj the JSON object response from the backplane
     * @param success true to log the request as handled, false to log it as failed
     */
    public void logResult(JSONObject obj, boolean success) {

        // Failures are always logged at warning level. When the header is missing, the code falls
        // back to -10000 and the text to "".
        if (!success) {
            CnCLogger.Log.w(new StringBuilder().append("Request FAILED for [")
                    .append(getRequestName()).append("] code:")
                    .append(getResponseCode(obj)).append(" ")
                    .append(getResponseString(obj)).toString());
            return;
        }

        // Details of handled results appear only when debug logging is enabled; otherwise the
        // method returns without dumping the JSON.
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            if (cancelled) {
                CnCLogger.Log.d(new StringBuilder()
                        .append("Request handled cancellation for [")
                        .append(getRequestName()).append("] ").toString());
            }
            else {
                CnCLogger.Log.d(new StringBuilder()
                        .append("Request handled error for [")
                        .append(getRequestName()).append("] code:")
                        .append(getResponseCode(obj)).append(" ")
                        .append(getResponseString(obj)).toString());
            }
        } else {
            return;
        }

        try {
            // The full reply is printed with an indent of 1, except for cancelled requests.
            if (!cancelled) {
                CnCLogger.Log.d(new StringBuilder().append("backplane Response: ").append((obj != null) ? obj.toString(1) : "Null object").toString());
            }
        } catch (JSONException e) {
            CnCLogger.Log.e("json issue in request response", e);
        }
    }

    // A response is successful when its header has no response code or a code of 0.
    public static boolean isSuccessful(JSONObject response) {

        // A null response, a missing response_header, or a code that cannot be read as an int all
        // raise or skip to false. Examples: {"response_header":{}} gives true, code 0 gives true
        // and code -3 gives false.
        boolean success = false;

        try {
            if (response != null) {
                JSONObject rh = response.getJSONObject("response_header");
                if (rh.has("response_code")) {
                    success = rh.getInt("response_code") == 0;
                } else {
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    public static String getResponseString(JSONObject r) {
        // Returns "" when the response is null or the header or its response_string is missing;
        // the exception is only printed.
        String message = "";

        try {
            if (r != null) {
                JSONObject rh = r.getJSONObject("response_header");
                message = rh.getString("response_string");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return message;
    }

    // Returns -10000 when the response header or its code is missing.
    public static int getResponseCode(JSONObject r) {
        // A code that getInt cannot read as an int also leaves -10000.
        int code = -10000;

        if (r != null) {
            JSONObject rh = r.optJSONObject("response_header");
            if (rh != null) {
                try {
                    code = rh.getInt("response_code");
                } catch (JSONException e) {
                }
            }
        }

        return code;
    }

    /**
     * The bit values are 1 for request_header, 2 for nick_name, 4 for download_settings, 8 for the
     * asset lists and 0x10 for push registration. For example, requestFlags 0x13 adds the header,
     * the nickname and the push section. Each section catches its own JSONException, so one
     * failing section does not drop the others.
     */
    public JSONObject buildRequestBody(Context context, Bundle bundle) {
        JSONObject object = new JSONObject();
        if ((requestFlags & 1) == 1) {
            try {
                object.put("request_header", buildRequestHeader(bundle));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ((requestFlags & 2) == 2) {
            try {
                String nickName = null;
                // The nickname comes from the bundle first, then from settings. If both are empty,
                // the device id is used and also saved as the stored nickname.
                if (bundle.containsKey("nick_name")) {
                    nickName = bundle.getString("nick_name");
                } else {
                    nickName = settings.getNickname();
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = settings.getDeviceId();

                        settings.setNickname(nickName)
                                .save();
                    }
                }
                object.put("nick_name", nickName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // download_settings is added whenever this bit is set, even as an empty object when the
        // bundle carries neither device list.
        if ((requestFlags & 4) == 4) {
            try {
                JSONObject download = new JSONObject();
                List<String> data;

                // devices_enabled
                data = bundle.getStringArrayList("devices_enabled");
                if (null != data) {

                    JSONArray devices_enabled = new JSONArray();
                    for (String d : data) {
                        devices_enabled.put(d);
                    }

                    download.put("devices_enabled", devices_enabled);
                }

                // devices_disabled
                data = bundle.getStringArrayList("devices_disabled");
                if (null != data) {

                    JSONArray devices_disabled = new JSONArray();
                    for (String d : data) {
                        devices_disabled.put(d);
                    }

                    download.put("devices_disabled", devices_disabled);
                }

                object.put("download_settings", download);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ((requestFlags & 8) == 8) {
            try {
                JSONArray currents = new JSONArray();
                // Both lists come from the asset registry with the same true argument: current ids
                // go to current_assets and pending ids go to permitted_assets.
                for (String id : assetRegistry.getAssetIds(true)) {
                    currents.put(id);
                }

                object.put("current_assets", currents);

                JSONArray permitteds = new JSONArray();
                for (String id : assetRegistry.getPendingAssetIds(true)) {
                    permitteds.put(id);
                }

                object.put("permitted_assets", permitteds);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ((requestFlags & 0x10) == 16) {
            try {
               JSONObject push = new JSONObject();

                // The token is fetched on every request that sets this bit. An empty token omits
                // the push section and logs a warning.
                final String token = pushRegistrar.fetchToken(context);

                if (!TextUtils.isEmpty(token)) {
                    push.put("service", pushRegistrar.getServiceName());
                    push.put("token", token);

                    object.put("push_registration", push);
                } else {
                    CnCLogger.Log.w("cannot supply GCM/ADM token to backplane request: Attempting to acquire on each request");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return object;
    }

    /**
     * Each field uses the bundle's value when the key is present, even a null value, and otherwise
     * falls back to the clock, settings or defaults. client_version cannot be overridden from the
     * bundle.
     */
    public JSONObject buildRequestHeader(Bundle bundle) {
        JSONObject header = new JSONObject();
        try {
            if (bundle.containsKey("timestamp"))
                header.put("timestamp", bundle.get("timestamp"));
            else
                header.put("timestamp", trustedClock.getTime());

            if (bundle.containsKey("device_id"))
                header.put("device_id", bundle.get("device_id"));
            else
                header.put("device_id", settings.getDeviceId());

            if (bundle.containsKey("user_id"))
                header.put("user_id", bundle.get("user_id"));
            else {
                String userId = settings.getUserId();
                // user_id is left out entirely when there is no stored value.
                if (!TextUtils.isEmpty(userId))
                    header.put("user_id", userId);
            }

            if (bundle.containsKey("external_device_id"))
                header.put("external_device_id", bundle.get("external_device_id"));
            else
                header.put("external_device_id", settings.getExternalDeviceId());

            if (bundle.containsKey("key"))
                header.put("key", bundle.get("key"));
            else {
                // The public key is sent Base64-encoded without line breaks; it is left out when
                // settings has none.
                String publicKey = settings.getPublicKey();
                if (null != publicKey)
                    header.put("key", Base64.encodeToString(new String(publicKey).getBytes(), Base64.NO_WRAP));
            }

            header.put("client_version", BuildInfo.CLIENT_VERSION);

            if (bundle.containsKey("protocol_version"))
                header.put("protocol_version", bundle.get("protocol_version"));
            else
                header.put("protocol_version", com.briridor.virtuososdk.backplane.Request$BackplaneHeader$RequestHeader$Defaults.PROTOCOL_VERSION);

            if (bundle.containsKey("device_model"))
                header.put("device_model", bundle.get("device_model"));
            else
                header.put("device_model", com.briridor.virtuososdk.backplane.Request$BackplaneHeader$RequestHeader$Defaults.DEVICE_MODEL);

            if (bundle.containsKey("device_version"))
                header.put("device_version", bundle.get("device_version"));
            else
                header.put("device_version", com.briridor.virtuososdk.backplane.Request$BackplaneHeader$RequestHeader$Defaults.DEVICE_VERSION);

            if (bundle.containsKey("magic_number"))
                header.put("magic_number", bundle.get("magic_number"));
            else
                header.put("magic_number", com.briridor.virtuososdk.backplane.Request$BackplaneHeader$RequestHeader$Defaults.MAGIC_NUMBER);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return header;
    }

    public abstract boolean handleResponse(Context context, JSONObject response);

    public boolean isCancelled() {
        return cancelled;
    }

    public final String getHost(String urlString) throws MalformedURLException {
        String host = null;

        URL url = new URL(urlString);
        host = url.getHost();

        int port = url.getPort();
        if (port > -1)
            host = host + ":" + port;

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) CnCLogger.Log.i(">>>>>>> ================================== getHost: " + host);

        return host;
    }

    // Text that gets signed: verb, host, url, body and the encoded key, one per line.
    public final String buildSigningString(String url, String body, String host) {

        // The layout is "POST", host, URL, body and the Base64 private key, each ending in a
        // newline except the key. The URL passed in does not yet include the sig parameter.
        StringBuilder signingBuilder = new StringBuilder();

        signingBuilder.append("POST").append("\n");
        signingBuilder.append(host).append("\n");
        signingBuilder.append(url);
        signingBuilder.append("\n").append(body).append("\n");

        String secretKey = settings.getPrivateKey();

        // Without a private key, the string ends just after the body's newline.
        if (null != secretKey)
            signingBuilder.append(Base64.encodeToString(new String(secretKey).getBytes(), Base64.NO_WRAP));

        return signingBuilder.toString();
    }

    public void broadcastIntent(Context context, String intentStr, Bundle b, Class<? extends BroadcastReceiver>... classes) {

        // The action gets the package prefix unless it is empty or already prefixed; for example,
        // "x.y" becomes packageName + ".x.y".
        if (!TextUtils.isEmpty(intentStr) && !intentStr.startsWith(intentPrefix)) {
            StringBuilder sb = new StringBuilder();
            intentStr = sb.append(intentPrefix).append(intentStr).toString();
        }

        // One explicit broadcast is sent per receiver class, and none if no classes are given. The
        // same bundle is reused for every intent and gains the package-name extra, so a bundle
        // passed in by the caller is modified.
        for (int i = 0; i < classes.length; i++) {
            Intent intent = new Intent(intentStr);
            ComponentName c = new ComponentName(context, classes[i]);
            intent.setComponent(c);
            if (b == null)
                b = new Bundle();
            b.putString("com.briridor.virtuososdk.client.pckg", packageName);
            intent.putExtras(b);
            context.sendBroadcast(intent);
        }
    }
}
