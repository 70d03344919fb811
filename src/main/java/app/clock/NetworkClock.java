/*
 * Keeps a network-derived wall-clock time that later readings extrapolate with elapsed realtime,
 * so changes to the device clock do not move it. A handler thread runs a connectivity check
 * (ConnectivityTask), which feeds setPaused; when connected and the time is stale, that schedules
 * a TimeSyncTask. The TimeSyncTask tries NTP first, then the Date header of an HTTP HEAD request,
 * then the Date header of a backplane heartbeat POST. Each time pair it gets goes through
 * storeTimes into the lock-guarded fields and into the registry under "stime" with a SHA-256
 * signature, which loadFromRegistry checks when it reads the value back. onResume and onPause
 * reference-count the thread; tasks are only posted while a handler exists.
 */
package app.clock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import backplane.BackplaneState;
import app.download.api.PlaybackCursor;
import app.download.api.SettingsRegistry;

/**
 * Clock that keeps a trusted time taken from an NTP server, from the date header
 * of an HTTP response or from the backplane heartbeat.
 * <p>
 * The times are persisted in the settings registry together with a hash so that
 * tampered values are rejected when they are loaded again.
 */
public final class NetworkClock implements PlaybackCursor {

    /**
     * Reads the active network state and hands the result to setPaused, which stores it in the
     * connected flag and decides whether to start a time sync or check again later.
     */
    public class ConnectivityTask implements Runnable{

        @Override
        public void run() {
            boolean connected = false;
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A missing ConnectivityManager or no active network both count as disconnected.
            if(cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()) {
                    connected = true;
                }
            }

            setPaused(connected);
        }
    }

    public class TimeSyncTask implements Runnable{

        @Override
        public void run() {
            // Runs a sync only when connected and isStale reports the time as over 24 hours old or
            // untrusted. When disconnected it restarts the failure count and falls back to the
            // connectivity polling loop.
            if (!connected.get() || !isStale()) {
                final CnCLogger Log = CnCLogger.Log;
                Log.w("Not connected or sync not needed");
                if(!connected.get()){
                    if(Log.shouldLog(CommonUtil.CnCLogLevel.debug)){
                        Log.d("Not connected scheduling connection check");
                    }
                    failureCount.set(0);
                    scheduleSync(5);
                }
            } else {
                final CnCLogger Log = CnCLogger.Log;
                // Query the NTP server first
                boolean success;
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setSoTimeout(30000);
                    // Host and port can be overridden through system properties; the socket times
                    // out after 30 seconds, so a lost reply ends up in the catch and leads to the
                    // HTTP fallback.
                    InetAddress address = InetAddress.getByName(System.getProperty("virtuoso.ntp.host", "pool.ntp.org"));
                    byte[] buffer = new byte[48];
                    DatagramPacket packet = new DatagramPacket(buffer, 48, address, Integer.getInteger("virtuoso.ntp.port", 123));
                    // version 3, client mode
                    buffer[0] = 27;
                    long requestTime = System.currentTimeMillis();
                    long requestElapsed = SystemClock.elapsedRealtime();
                    ntpState.writeTimestamp(buffer, 40, requestTime);
                    socket.send(packet);
                    socket.receive(new DatagramPacket(buffer, 48));
                    long responseElapsed = SystemClock.elapsedRealtime();
                    long responseTime = responseElapsed - requestElapsed + requestTime;
                    long originateTime = ntpState.readTimestamp(buffer, 24);
                    long receiveTime = ntpState.readTimestamp(buffer, 32);
                    ntpState.seconds = responseTime + (ntpState.readTimestamp(buffer, 40) - responseTime + (receiveTime - originateTime)) / 2;
                    ntpState.fraction = responseElapsed;
                    success = true;
                } catch (Exception e) {
                    success = false;
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
                if(success) {
                    final long now = System.currentTimeMillis();
                    final long elapsed = SystemClock.elapsedRealtime();
                    // Extrapolates the NTP result to now by adding the elapsed time since the
                    // reply, giving the value compared against the system clock.
                    long internal = ntpState.seconds + (elapsed - ntpState.fraction);

                    // Only a system clock ahead of the network time by over ten minutes is logged;
                    // a clock that is behind produces no warning.
                    if(now - internal > 10 * 60 * 1000) {
                        Log.w("system time is out by more than 10 min: " + ((now - internal) / (60* 1000)) + ", system: " + new Date(now)
                                + ", internal: " + new Date(internal));
                    }

                    Log.dev("requestComplete s: " + now + " n: " + internal + " r: " + ntpState.fraction + " e: " + elapsed + " diff sn: " + (now - internal) + " diff er: "
                            + (elapsed - ntpState.fraction) + " adjusted s: " + (now - elapsed + ntpState.fraction));
                    // Persists a freshly extrapolated network time with the reply's elapsed
                    // reference, and passes the server time pair through unchanged, so that
                    // storing does not discard it.
                    persistTimes(System.currentTimeMillis(), ntpState.seconds + (SystemClock.elapsedRealtime() - ntpState.fraction),ntpState.fraction,serverTime, serverElapsed);
                } else {
                    // NTP failed, so a HEAD request is sent and the server's Date header is used.
                    // sentTime and rt bracket the request in wall-clock terms and r2 is its
                    // elapsed reference.
                    boolean success2 = false;
                    long rt = 0;
                    Response response = null;
                    long r2 = 0;
                    long sentTime = 0;
                    try {
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                                .readTimeout(20000, TimeUnit.MILLISECONDS)
                                .sslSocketFactory(CommonUtil.getSslSocketFactory(), CommonUtil.getTrustManager());
                        CommonUtil.enableTls12OnPreLollipop(clientBuilder);
                        OkHttpClient client = clientBuilder.build();
                        Request.Builder builder = new Request.Builder();
                        builder.url(System.getProperty("virtuoso.time.url", "https://www.google.com")).head();
                        Request request = builder.build();
                        sentTime = System.currentTimeMillis();
                        long sr = SystemClock.elapsedRealtime();
                        response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        r2 = SystemClock.elapsedRealtime();
                        rt = (r2 - sr) + sentTime;
                        // A non-200 status is only logged; its Date header is still parsed below.
                        if (response.code() != 200) {
                            Log.w("Alternative time FAILURE: " + response.code());
                        }
                    } catch (Exception e) {
                        if(Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                            Log.d("Could not complete heartbeat api request: " + e);
                    }


                    
                    final String dt;
                    // The response is null when the request threw, and then the heartbeat fallback
                    // runs.
                    if (null != response) {
                        dt =  response.header("date");
                        if(null != dt)
                            success2 = updateTimeFromAlternativeDate(sentTime,rt,r2,dt);
                        response.close();
                    }
                    
                    if(success2){
                        if(Log.shouldLog(CommonUtil.CnCLogLevel.info))
                            Log.i("Fetched clock time succesfully from alternate time server");
                    } else {
                        // Last resort: POSTs a heartbeat to the backplane base URL and uses its
                        // Date header. The request and response times are recorded on the
                        // BackplaneState in the same way as for NTP.
                        BackplaneState state = new BackplaneState();
                        URL url = state.settings.getBaseUrl();
                        String base;
                        String heartbeatUrl;
                        if (url != null && !TextUtils.isEmpty(base = url.toString())) {
                            heartbeatUrl = (!base.endsWith("/") ? base + "/" : base) + "Subscriptions/client/heartbeat";
                        } else {
                            heartbeatUrl = null;
                        }

                        Response heartbeat = null;
                        if (heartbeatUrl != null && heartbeatUrl.length() != 0) {
                            CommonUtil.CnCLogLevel debug = CommonUtil.CnCLogLevel.debug;
                            if (Log.shouldLog(debug)) {
                                Log.d(">>>>>>> ==================================");
                                Log.d("url: " + heartbeatUrl);
                                Log.d(">>>>>>> ==================================");
                            }
                            Headers.Builder headersBuilder = new Headers.Builder();
                            headersBuilder.add("User-Agent", "VirtuosoBackplane client/foo/bar");
                            Headers headers = headersBuilder.build();
                            try {
                                OkHttpClient.Builder heartbeatClientBuilder = new OkHttpClient.Builder()
                                        .connectTimeout(30000, TimeUnit.MILLISECONDS)
                                        .readTimeout(30000, TimeUnit.MILLISECONDS)
                                        .sslSocketFactory(CommonUtil.getSslSocketFactory(), CommonUtil.getTrustManager());
                                CommonUtil.enableTls12OnPreLollipop(heartbeatClientBuilder);
                                OkHttpClient heartbeatClient = heartbeatClientBuilder.build();
                                if (Log.shouldLog(debug))
                                    Log.d(">>>>>>> ==================================");
                                Request.Builder requestBuilder = new Request.Builder();
                                if (headers != null)
                                    requestBuilder.headers(headers);
                                requestBuilder.addHeader("Content-Type", "application/json");
                                requestBuilder.url(heartbeatUrl);
                                requestBuilder.post(RequestBody.create(MediaType.parse("application/json"), "{\"delay\": 0}"));
                                Request heartbeatRequest = requestBuilder.build();
                                if (Log.shouldLog(debug)) {
                                    Log.d(">>>>>>> ==================================");
                                    Headers requestHeaders = heartbeatRequest.headers();
                                    if (requestHeaders != null)
                                        Log.d(requestHeaders.toString());
                                    Log.d(">>>>>>> ==================================");
                                }
                                // Request time, request elapsed and response elapsed are taken
                                // right around the call; responseTime is derived from elapsed
                                // realtime as in the NTP path.
                                state.requestTime = System.currentTimeMillis();
                                state.requestElapsed = SystemClock.elapsedRealtime();
                                heartbeat = FirebasePerfOkHttpClient.execute(heartbeatClient.newCall(heartbeatRequest));
                                state.responseElapsed = SystemClock.elapsedRealtime();
                                state.responseTime = state.responseElapsed - state.requestElapsed + state.requestTime;
                                int code = heartbeat.code();
                                if (code != 200)
                                    Log.w("Heartbeat FAILURE: " + code);
                            } catch (Exception e) {
                                if (Log.shouldLog(debug))
                                    Log.d("Could not complete heartbeat api request: " + e);
                            }
                        } else {
                            if (Log.shouldLog(CommonUtil.CnCLogLevel.info))
                                Log.i("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.");
                        }

                        // Unlike the HEAD fallback, only a 200 heartbeat response is used for
                        // time.
                        if (heartbeat != null && heartbeat.code() == 200) {
                            String serverDate = heartbeat.header("date");
                            if (serverDate != null) {
                                long time;
                                // Parsing goes through the shared static SimpleDateFormat inside a
                                // synchronized block; a parse failure yields 0, which the check
                                // below treats as no result.
                                synchronized (state) {
                                    try {
                                        time = BackplaneState.httpDateFormat.parse(serverDate).getTime();
                                    } catch (ParseException pe) {
                                        if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                                            Log.d("Invalid date parsed in heartbeat header: " + serverDate + " : " + pe.getMessage());
                                        time = 0;
                                    }
                                }
                                if (time > 0) {
                                    if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                                        Log.d("Updating virtuoso clock from server time");
                                    updateNetworkTime(state.requestTime, state.responseTime, state.responseElapsed, time);
                                    success2 = true;
                                }
                            }
                        }
                        if (heartbeat != null) {
                            heartbeat.close();
                        }
                        // All three sources failed. Clearing the reference first lets
                        // scheduleNtpSync see no pending task, so it posts a retry in four
                        // seconds.
                        if(!success2) {
                            Log.w("Could not update Network time reschedule to try in 4 seconds");
                            syncTaskRef.compareAndSet(TimeSyncTask.this, null);
                            scheduleNtpSync(4);
                        }
                    }
                }


            }

            // compareAndSet rather than set: if a retry task was scheduled above, the reference
            // now points to that new task and must not be cleared.
            syncTaskRef.compareAndSet(TimeSyncTask.this, null);
        }
    }

    /**
     * Reference count of resume calls that have not been paused yet.
     */
    public AtomicInteger pauseCount = new AtomicInteger(0);

    /**
     * Handler on the clock update thread.
     *
     */
    public Handler handler;
    /**
     * Created in onResume and quit in onPause once the count returns to zero.
     */
    public HandlerThread timeThread;

    public ConnectivityTask connectivityTask;

    public TimeSyncTask syncTask;

    /**
     * Holds the pending connectivity check. scheduleSync posts a new one only while this is null,
     * so at most one is queued at a time.
     */
    public final AtomicReference<ConnectivityTask> connectivityTaskRef;

    /**
     * Holds the pending TimeSyncTask. It is cleared by the task itself, or by the stale-request
     * checks when it has been set for over two minutes.
     */
    public final AtomicReference<TimeSyncTask> syncTaskRef;

    /**
     * Receives the NTP result: seconds is the computed time in milliseconds and fraction is the
     * elapsed realtime it refers to.
     */
    public final NtpTimestamp ntpState;
    public final SettingsRegistry registry;
    public final Context context;

    /**
     * networkTime is the network wall-clock time in milliseconds at elapsed realtime
     * networkElapsed. Zero means unknown. These fields are written under lock through storeTimes.
     */
    public long networkTime = 0;
    public long networkElapsed = 0;
    /**
     * Wall-clock time at the last store; isStale and scheduleSync treat a system clock earlier
     * than this as a clock change.
     */
    public long systemTime = 0;
    public long serverTime = 0; // server time in ms at the serverElapsed reference
    public long serverElapsed = 0; // elapsed realtime reference for serverTime
    /**
     * Elapsed realtime when the last TimeSyncTask was posted; isSyncRequestStale measures against
     * it.
     */
    public long lastSyncRequest = 0;
    /**
     * Set when the stored time cannot be relied on, such as after a reboot adjustment or a copy
     * call. Any persisting store clears it.
     */
    public boolean untrusted = false;
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public final Object lock = new Object();
    /**
     * Counts connectivity checks made without starting a sync; setPaused stops rescheduling after
     * the third.
     */
    public AtomicInteger failureCount = new AtomicInteger(0);


    @Override
    public void reset() {
        final CnCLogger Log = CnCLogger.Log;
        if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
            Log.d("timeChanged");

        synchronized (lock) {
            //make sure that we have something to restore, no point receiving a callback to store 0s
            if(networkTime > 0 || serverTime > 0) {
                if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                    Log.d("timeChanged - storing new system time");
                persistTimes(System.currentTimeMillis(), networkTime, networkElapsed,serverTime,serverElapsed);
            }
        }
    }

    // PlaybackCursor
    @Override
    public PlaybackCursor copy() {
        // Marks the time untrusted, so the next isStale or scheduleSync check forces a resync,
        // then refreshes.
        this.untrusted = true;
        return refresh();
    }

    // PlaybackCursor
    @Override
    public long getPosition() {
        // Prefers network time, then server time, each extrapolated by the elapsed realtime since
        // its reference, and only then the device clock. Example: networkTime 1,000,000 stored at
        // elapsed 50,000 and read at elapsed 80,000 gives 1,030,000.
        synchronized (lock) {
            if (networkTime > 0) {
                return networkTime + SystemClock.elapsedRealtime() - networkElapsed;
            } else if (serverTime > 0) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                    CnCLogger.Log.d("Using server time");
                return serverTime + SystemClock.elapsedRealtime() - serverElapsed;
            }
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
            CnCLogger.Log.d("Using System time");

        return System.currentTimeMillis();
    }

    @Override
    public void setWindow(long transmit, long nativeTransmit, long nativeReceive, long receive) {
        // Combines the two one-way differences into a midpoint correction. Example: transmit 1000,
        // nativeTransmit 5000, receive 1200 gives (−3800 + 200) / 2 = −1800, so the server time
        // becomes 3200 before adding the elapsed time since nativeReceive.
        long latency = (receive - nativeTransmit + (receive - transmit)) / 2;

        long serverTime = nativeTransmit + latency;

        serverTime = SystemClock.elapsedRealtime() + serverTime - nativeReceive;

        // Only the server pair changes; the network pair is written back as it is.
        persistTimes(System.currentTimeMillis(),networkTime,networkElapsed,serverTime,nativeReceive);
    }

    // PlaybackCursor
    @Override
    public long getLength() {
        // Whole seconds of getPosition, e.g. 1,030,999 ms gives 1030.
        return getPosition() / 1000;
    }

    // PlaybackCursor
    @Override
    public void setPaused(boolean value) {
        // The value is the connectivity result from ConnectivityTask. Clearing the reference only
        // if it still holds the last posted task allows the next check to be scheduled.
        connected.set(value);
        connectivityTaskRef.compareAndSet(connectivityTask, null);
        if(value) {
            failureCount.set(0);
        }
        // When connected with a stale time, an NTP sync is queued after one second. Otherwise the
        // check repeats every five seconds until failureCount reaches four; a connected call
        // restarts the count, so it keeps polling while connected.
        if(value && isStale()) {
            scheduleNtpSync(1);
        } else {
            if(failureCount.incrementAndGet() < 4) {
                scheduleSync(5);
            }
        }
    }

    // PlaybackCursor
    @Override
    public boolean isPaused() {
        // Reports true when a network time exists, or when a server time exists and has not been
        // marked untrusted. Any call without a network time also triggers a connectivity check.
        boolean paused = networkTime > 0 || (serverTime > 0 && !untrusted);
        if(networkTime <= 0)
            scheduleSync(5);
        return paused; // also kicks off a sync while no network time is known
    }

    @Override
    public PlaybackCursor next() {
        return refresh();
    }

    private static final long HOUR_IN_MILLIS = 60 * 60 * 1000;

    /**
     * Posts a connectivity check only when none is pending and the time looks stale by a
     * five-minute rule, which is stricter than the 24-hour rule in isStale. The delay is raised to
     * at least two seconds. Nothing is posted while the handler is null, for example before
     * onResume.
     */
    public final synchronized void scheduleSync(long seconds) {
        if(connectivityTaskRef.get() == null) {
            long cSys = System.currentTimeMillis();
            final long sys = this.systemTime;
            final long network = this.networkTime;
            final long ref = SystemClock.elapsedRealtime();
            final long refr = this.networkElapsed;
            boolean stale = false;

            synchronized (lock) {
            	// A system clock earlier than the last stored system time, or elapsed realtime
            	// below the stored reference, means the clock changed or the device rebooted.
            	stale = untrusted || network == 0 || sys == 0 || refr == 0 || cSys < sys || ref < refr || ((ref - refr) > 5 * 60 * 1000);
            }
            if (stale) {
                if(handler != null) {
                	ConnectivityTask ct = new ConnectivityTask();
                	if(connectivityTaskRef.compareAndSet(null,ct)) {
		                connectivityTask = ct;
		                if (seconds  < 2) seconds = 2;
		                long serviceTickTimer = seconds * 1000;
		                handler.postDelayed(ct, serviceTickTimer);
		            }
                }
            }
        }

    }

    /**
     * Base64-encodes the string's bytes in the default charset, hashes that with SHA-256 and
     * renders the digest as unsigned hex. BigInteger drops leading zeros, so the result can be
     * shorter than 64 characters. Returns "0" if SHA-256 is unavailable.
     */
    public final String computeIdsHash(String value) {
        String ret;
        try {
            String enc = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            byte[] digest = md.digest(enc.getBytes());
            ret = new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException nsa) {
            CnCLogger.Log.e("Caught NoSuchAlgorithmException during ids validation");
            ret = "0";
        }
        return ret;
    }

    /**
     * Stores the values and writes them to the registry, which also clears the untrusted flag.
     */
    public void persistTimes(long system, long network, long ref,long serverCursor,long serverReference)
    {
        this.storeTimes(system,network,ref,serverCursor,serverReference,true);
    }

    /**
     * Updates all five fields atomically under lock. With persist true it clears untrusted and
     * writes "system:network:ref:server:serverRef:signature". With persist false, as used when
     * loading, the untrusted flag is left as it is.
     */
    public final void storeTimes(long system, long network, long ref,long serverCursor,long serverReference, boolean persist)
    {
        synchronized (lock) {
            if(persist)
                this.untrusted = false;
            this.networkElapsed = ref;
            this.networkTime = network;
            this.systemTime = system;
            this.serverTime = serverCursor;
            this.serverElapsed = serverReference;
        }
        if(persist) {
            final CnCLogger Log = CnCLogger.Log;
            if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                Log.d("Storing s:" + system + " n:" + network + " r:" + ref + "svr:" + serverCursor + " sref::" + serverReference);
            StringBuilder sb = new StringBuilder();
            sb.append(system).append(":");
            sb.append(network).append(":");
            sb.append(ref).append(":");
            sb.append(serverCursor).append(":");
            sb.append(serverReference);
            String val = sb.toString();
            StringBuilder vsb = new StringBuilder();
            // The signature covers exactly the text before the last colon; loadFromRegistry
            // recomputes it over the same text.
            String sig = computeIdsHash(val);
            vsb.append(val).append(":");
            vsb.append(sig);
            registry.put("stime", vsb.toString());
        }
    }


    public static SimpleDateFormat httpDateFormat;

    static {
        // Matches the HTTP Date header form, for example "Sun, 06 Nov 1994 08:49:37 GMT". A US
        // locale is needed for English day and month names.
        httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    }

    /**
     * Posts at most one TimeSyncTask. A reference that has been set for over two minutes is
     * treated as abandoned and dropped first, so a task that never cleared it cannot block syncing
     * forever.
     */
    public final synchronized void scheduleNtpSync(long seconds) {
        
        if(syncTaskRef.get() != null && isSyncRequestStale()){
            final CnCLogger Log = CnCLogger.Log;
            if(Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                Log.d("time sync stale - reseting");
            // a task that never cleared its reference would block all further syncs
            syncTaskRef.set(null);
        }
        if(syncTaskRef.get() == null) {
            if(handler != null ) {
            	TimeSyncTask st = new TimeSyncTask();
            	if(syncTaskRef.compareAndSet(null,st)) {
	                syncTask = st;
	                long delay = seconds * 1000;
	                handler.postDelayed(st, delay);
	                // Recorded only when a task is actually posted, so the two-minute stale test
	                // measures from the last real request.
	                lastSyncRequest = SystemClock.elapsedRealtime();
	            }
            }
        }

    }
    
    public boolean isSyncRequestStale(){
        // True once over two minutes of elapsed realtime have passed since the last posted sync.
        return SystemClock.elapsedRealtime() - lastSyncRequest > 2 * 60 * 1000;
    }

    public boolean isStale() {
        synchronized (lock) {
        	long cSys = System.currentTimeMillis();
            final long sys = this.systemTime;
            final long ref = SystemClock.elapsedRealtime();
            final long refr = this.networkElapsed;
            final long network = this.networkTime;
            // Stale when there is no time, the flag is set, the system clock went backwards or
            // moved forward over 24 hours since the last store, or elapsed realtime went backwards
            // or advanced over 24 hours.
            return (untrusted || network == 0||sys==0||refr==0 ||
             cSys < sys || (cSys - sys > HOUR_IN_MILLIS * 24) || ref < refr || (ref - refr > HOUR_IN_MILLIS * 24));
        }
    }

    /**
     * Restores the persisted times, accepting four fields (older format without a server pair) or
     * six. Nothing is loaded when the signature does not match, a number fails to parse or the
     * registry is not loaded.
     */
    public final void loadFromRegistry() {
        if(!registry.isLoaded()) {
            final CnCLogger Log = CnCLogger.Log;
            if(Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                Log.d("Cannot set time, registry unavailable");
            return;
        }
        String stored = registry.get("stime");
        if (!TextUtils.isEmpty(stored)) {
            String[] vals = stored.split(":");
            if ((vals.length == 4)||(vals.length == 6)) {
                try {
                    final CnCLogger Log = CnCLogger.Log;
                    final String recvSig = vals[vals.length-1];
                    String dv = stored.substring(0, stored.lastIndexOf(":"));
                    String sig = computeIdsHash(dv);
                    if (!sig.equals(recvSig)) {
                        Log.e("Invalid Signature - cannot trust");
                    } else {
                        long system = Long.parseLong(vals[0]);
                        long ts = Long.parseLong(vals[1]);
                        long ref = Long.parseLong(vals[2]);
                        long serverTs = 0;
                        long serverRef = 0;
                        if(vals.length == 6) {
	                        serverTs = Long.parseLong(vals[3]);
	                        serverRef = Long.parseLong(vals[4]);
                        }
                        final long now = SystemClock.elapsedRealtime();
                        final long cSys = System.currentTimeMillis();
                        // A system clock earlier than when the values were stored means the clock
                        // was moved back; the values are discarded and the time is marked
                        // untrusted.
                        if (cSys < system) {
                            Log.e("Invalid system time {system:" + system + ",now:" + cSys + "}");
                            if (cSys < ts) {
                                Log.e("Invalid now time {network:" + ts + ",now:" + cSys + "}");
                            }

                            if (cSys < serverTs) {
                                Log.e("Invalid now time {server:" + serverTs + ",now:" + cSys + "}");
                            }

                            Log.e("Not init");
                            untrusted = true;
                            return;
                        } else if (now < ref) {
                            if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                                Log.d("Adjusting Time on Reboot.");

                            untrusted = true;

                            // adjust time for how long the clock has been "off"
                            final long diff = cSys - system;

                            ts = ts + diff;
                            system = system + diff;

                            if(serverTs > 0) {
                                serverTs = serverTs + diff;
                                serverRef = now;
                            }

                            ref = now;
                        }

                        // Loaded values are not written back, so the untrusted flag set above
                        // remains until a real sync persists.
                        storeTimes(system, ts, ref,serverTs,serverRef,false);
                    }
                } catch(NumberFormatException nfe) {
                    final CnCLogger Log = CnCLogger.Log;
                    Log.e("cannot init time NumberFormatException:  " + stored);
                }
            }else{
                CnCLogger.Log.w("cannot set time insufficient values " + vals.length);
            }
        }
    }

    /**
    * Stops the clock update thread once every resume has been paused.
    */
    @Override
	synchronized public void onPause() {
		CnCLogger.Log.d("Pausing clock");
        // A negative count means more pauses than resumes; it is reset to zero, and the thread is
        // not stopped again, since only an exact zero does that.
        int current = pauseCount.decrementAndGet();
        if (current < 0) {
            CnCLogger.Log.e("Clock reference count out of sync at value " + current);
            // drop count back to 0
            pauseCount.compareAndSet(current, 0);
        }
        
        if ( current == 0 ) {
        	// Clears pending tasks before the handler is dropped, so no queued check runs after
        	// the thread quits.
        	handler.removeCallbacksAndMessages(null);
            handler = null;
        	timeThread.quit();
        }
	}
	
    /**
    * Starts the clock update thread on the first resume.
    */
    @Override
	synchronized public void onResume(){        
		CnCLogger.Log.d("Resuming clock");
        // Only the first resume creates the thread and handler; later resumes just increase the
        // count.
        int current = pauseCount.incrementAndGet();
		if(current == 1){
	        timeThread = new HandlerThread("VirtuosoClockUpdates");
	        try {
	        	timeThread.start();           
	        } catch (IllegalStateException e) {
	        	CnCLogger.Log.a("Failed to start message handler thread on downloader. Nothing will download");
	        }
	        // & create a new handler linked to that thread's loop
	        handler = new Handler(timeThread.getLooper());
	        // and start the syncs going again
	        scheduleSync(2);
		}
	}
	

    /**
     * Loads any persisted time right away. The scheduleSync call posts nothing until onResume has
     * created a handler.
     */
    public NetworkClock(Context context, SettingsRegistry registry) {
        this.context = context;
        this.registry = registry;

        connectivityTaskRef = new AtomicReference<>(null);
        syncTaskRef = new AtomicReference<>(null);

        this.ntpState = new NtpTimestamp();

        loadFromRegistry();

        scheduleSync(2);
    }

    public NetworkClock refresh() {
        // Unlike scheduleNtpSync, this restarts an abandoned sync at once with a one-second delay.
        if(syncTaskRef.get() != null && isSyncRequestStale()){
            final CnCLogger Log = CnCLogger.Log;
            if(Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                Log.d("time sync stale - reseting in reload");
            syncTaskRef.set(null);
            scheduleNtpSync(1);
        }
        // Reloads from the registry when either time is missing. If no network time results, it
        // resets the failure count and starts the connectivity polling again.
        if(networkTime <= 0 || serverTime <= 0){
            loadFromRegistry();
            if(networkTime <= 0) {
                failureCount.set(0);
                scheduleSync(4);
            }
        }
        return NetworkClock.this;
    }

    public void updateNetworkTime(long sentTime, long receiveTime, long responseElapsed, long serverDate) {
        // Same midpoint correction as setWindow. Example: sent 1000, received 1200 and server date
        // 5000 give offset (3800 + 4000) / 2 = 3900 and estimate 5100. That estimate is then moved
        // forward by the elapsed time since responseElapsed, which becomes its stored reference.
        long offset = (serverDate - receiveTime + (serverDate - sentTime)) / 2;

        long estimate = receiveTime + offset;

        estimate = SystemClock.elapsedRealtime() + estimate - responseElapsed;

        persistTimes(System.currentTimeMillis(), estimate, responseElapsed, serverTime, serverElapsed);
    }

    /**
     * Parses the Date header and applies it through updateNetworkTime. Returns false when parsing
     * fails, which makes TimeSyncTask fall through to the heartbeat.
     */
    private boolean updateTimeFromAlternativeDate(long sentTime, long receiveTime,long responseTime,String dt) {
        long time;
        synchronized (NetworkClock.this) {
            try {
                time = httpDateFormat.parse(dt).getTime();
            } catch (ParseException pe) {
                final CnCLogger Log = CnCLogger.Log;
                if(Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                    Log.d("Invalid date parsed in heartbeat header: " + dt + " : " + pe.getMessage());
                time = 0;
            }
        }

        if (time > 0) {
            final CnCLogger Log = CnCLogger.Log;
            if (Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                Log.d("Updating virtuoso clock from external server time");

            updateNetworkTime(sentTime,receiveTime,responseTime,time);
            return true;
        }

        return false;
    }
}
