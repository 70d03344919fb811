// Stand-in for the download engine's backplane, its trusted time sources and a media origin: a loopback HTTP server (port 0) that checks each request's signature, keeps its own device, event and asset records, holds no license for the app (sync hands out none), answers SNTP on a loopback UDP port, and serves a small DASH and HLS title built from its own data.
package backplanestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs a loopback HTTP server on a free port and an SNTP responder on a loopback UDP port. Calling
 * start first stops any running instance, so only one exists at a time, and then publishes the two
 * addresses and the one known key pair as system properties for the program under test to read.
 * Each backplane post is checked against the HMAC-SHA256 signature that sign computes, then
 * answered from in-memory device, event and asset maps, and each outcome is appended to calls.
 * Unlike a real backplane, sync never hands out a license and the pre-download check always
 * refuses, so no download is ever permitted. Media paths are answered with generated manifests and
 * filler segments.
 */
public class BackplaneServer {

    /** The settings the program reads its backplane URL and trusted time sources from. */
    public static final String URL_PROPERTY = "virtuoso.backplane.url";
    public static final String NTP_HOST_PROPERTY = "virtuoso.ntp.host";
    public static final String NTP_PORT_PROPERTY = "virtuoso.ntp.port";
    public static final String TIME_URL_PROPERTY = "virtuoso.time.url";
    /** The settings the program reads its application keys from (the pair this stand-in knows). */
    public static final String PUBLIC_KEY_PROPERTY = "virtuoso.backplane.public.key";
    public static final String PRIVATE_KEY_PROPERTY = "virtuoso.backplane.private.key";

    /** The application keys the stand-in knows: public key to private (signing) key. */
    public static final String PUBLIC_KEY = "quarerio-d2g-public";
    public static final String PRIVATE_KEY = "quarerio-d2g-private";

    private static BackplaneServer running;

    public final Map<String, String> appKeys = new ConcurrentHashMap<>();
    /** Registered devices by device id. */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** Events logged per device. */
    public final Map<String, List<JSONObject>> events = new ConcurrentHashMap<>();
    /** Assets each device reported as downloaded, removed or viewed. */
    public final Map<String, List<String>> assets = new ConcurrentHashMap<>();
    /** Every request as "path status" in the order it came. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    private HttpServer server;
    private DatagramSocket ntp;
    private Thread ntpThread;

    public static synchronized BackplaneServer start() {
        stop();
        BackplaneServer s = new BackplaneServer();
        s.appKeys.put(PUBLIC_KEY, PRIVATE_KEY);
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.server.createContext("/", s::handle);
            s.server.start();
            s.ntp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            s.ntpThread = new Thread(s::serveNtp, "backplane-sntp");
            s.ntpThread.setDaemon(true);
            s.ntpThread.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(URL_PROPERTY, s.baseUrl());
        System.setProperty(PUBLIC_KEY_PROPERTY, PUBLIC_KEY);
        System.setProperty(PRIVATE_KEY_PROPERTY, PRIVATE_KEY);
        System.setProperty(NTP_HOST_PROPERTY, "127.0.0.1");
        System.setProperty(NTP_PORT_PROPERTY, String.valueOf(s.ntp.getLocalPort()));
        System.setProperty(TIME_URL_PROPERTY, s.baseUrl() + "time");
        running = s;
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.ntp.close();
            running = null;
        }
    }

    public static BackplaneServer running() {
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** URL of a title's DASH manifest. */
    public String dashUrl(String title) {
        return baseUrl() + "media/" + title + "/manifest.mpd";
    }

    /** URL of a title's HLS master playlist. */
    public String hlsUrl(String title) {
        return baseUrl() + "media/" + title + "/master.m3u8";
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        try {
            if (path.startsWith("/media/")) {
                media(exchange, path);
            } else if (path.equals("/time")) {
                exchange.getResponseHeaders().add("Date", httpDate());
                send(exchange, 200, new byte[0], "text/plain");
            } else if (path.equals("/Subscriptions/client/heartbeat")) {
                exchange.getResponseHeaders().add("Date", httpDate());
                send(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                backplane(exchange, path, new String(body, StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            calls.add(path + " 400");
            send(exchange, 400, ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /**
     * A backplane request: the signature must be the HMAC-SHA256 (hex) keyed with the app's
     * private key over "POST\nhost\nurl\nbody\nBase64(private key)", as the engine signs it.
     */
    private void backplane(HttpExchange exchange, String path, String body) throws IOException, JSONException {
        JSONObject request = new JSONObject(body.isEmpty() ? "{}" : body);
        JSONObject header = request.optJSONObject("request_header");
        String publicKey = header != null && header.has("key")
                ? new String(Base64.getDecoder().decode(header.getString("key")), StandardCharsets.UTF_8) : null;
        String privateKey = publicKey != null ? appKeys.get(publicKey) : null;
        String query = exchange.getRequestURI().getQuery();
        String sig = query != null && query.startsWith("sig=") ? query.substring(4) : null;
        String host = exchange.getRequestHeaders().getFirst("Host");
        String url = "http://" + host + path;
        if (privateKey == null || sig == null || !sig.equals(sign(privateKey, url, body, host))) {
            calls.add(path + " 401");
            send(exchange, 401, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String deviceId = header.optString("device_id");
        JSONObject reply = new JSONObject();
        JSONObject responseHeader = new JSONObject();
        responseHeader.put("response_code", 0);
        responseHeader.put("timestamp", System.currentTimeMillis() / 1000);
        reply.put("response_header", responseHeader);
        JSONObject device = devices.get(deviceId);
        switch (path) {
            case "/Analytics/client/register":
                if ("deregister".equals(request.optString("action"))) {
                    devices.remove(deviceId);
                    device = null;
                } else {
                    device = new JSONObject();
                    device.put("device_id", deviceId);
                    device.put("user_id", header.optString("user_id"));
                    device.put("external_device_id", header.optString("external_device_id"));
                    device.put("device_model", header.optString("device_model"));
                    device.put("nick_name", request.optString("nick_name", deviceId));
                    device.put("download_enabled", true);
                    device.put("push_token", "");
                    devices.put(deviceId, device);
                }
                break;
            case "/Analytics/client/sync":
                if (device == null) {
                    responseHeader.put("response_code", -5);
                    responseHeader.put("response_string", "device not registered");
                    break;
                }
                // the backplane holds no license for this app, so none is handed out
                reply.put("license_key", "");
                reply.put("license_signature", "");
                reply.put("last_event_timestamp", lastEventTime(deviceId));
                break;
            case "/Analytics/client/logevents":
                JSONArray list = request.optJSONArray("events");
                List<JSONObject> stored = events.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>());
                for (int i = 0; list != null && i < list.length(); i++) {
                    stored.add(list.getJSONObject(i));
                }
                reply.put("last_event_timestamp", lastEventTime(deviceId));
                break;
            case "/Analytics/client/deregisterDevice":
                devices.remove(header.optString("device_id"));
                device = null;
                break;
            case "/Analytics/client/device":
                JSONArray all = new JSONArray();
                for (JSONObject d : devices.values()) {
                    if (d.optString("user_id").equals(header.optString("user_id"))) {
                        all.put(d);
                    }
                }
                reply.put("devices", all);
                break;
            case "/Subscriptions/client/registerPush":
                if (device != null && request.has("push_registration")) {
                    device.put("push_token", request.getJSONObject("push_registration").optString("token"));
                }
                break;
            case "/Subscriptions/client/unregisterPush":
                if (device != null) {
                    device.put("push_token", "");
                }
                break;
            case "/Subscriptions/client/checkPermissionPreDownloadStart":
                // without a license the app may not download
                reply.put("download_allowed", false);
                reply.put("account_max", 0);
                reply.put("asset_max", 0);
                reply.put("copies_max", 0);
                responseHeader.put("response_code", -11);
                responseHeader.put("response_string", "no license for this application");
                break;
            case "/Subscriptions/client/checkPermissionOnDownloadComplete":
            case "/Subscriptions/client/downloadsRemoved":
            case "/Subscriptions/client/logAssetsViewed":
                assets.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>()).add(path + " " + body);
                break;
            case "/Subscriptions/client/validate":
                if (device == null) {
                    responseHeader.put("response_code", -5);
                    responseHeader.put("response_string", "device not registered");
                }
                break;
            default:
                calls.add(path + " 404");
                send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
        }
        if (device != null) {
            reply.put("device_information", device);
        }
        calls.add(path + " " + responseHeader.getInt("response_code"));
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private long lastEventTime(String deviceId) {
        long last = 0;
        for (JSONObject e : events.getOrDefault(deviceId, new ArrayList<>())) {
            last = Math.max(last, e.optLong("timestamp"));
        }
        return last;
    }

    public static String sign(String privateKey, String url, String body, String host) {
        String signing = "POST\n" + host + "\n" + url + "\n" + body + "\n"
                + Base64.getEncoder().encodeToString(privateKey.getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(signing.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ media origin

    /** Each title has one video representation of three two-second segments. */
    public static final int SEGMENTS = 3;

    private void media(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length < 4) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        String title = parts[2];
        String file = parts[parts.length - 1];
        calls.add(path + " 200");
        if (file.equals("manifest.mpd")) {
            send(exchange, 200, mpd(title).getBytes(StandardCharsets.UTF_8), "application/dash+xml");
        } else if (file.equals("master.m3u8")) {
            send(exchange, 200, ("#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000,RESOLUTION=640x360,CODECS=\"avc1.4d401e\"\nvideo.m3u8\n")
                    .getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
        } else if (file.equals("video.m3u8")) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 1; i <= SEGMENTS; i++) {
                m3u8.append("#EXTINF:2.0,\nseg-").append(i).append(".ts\n");
            }
            m3u8.append("#EXT-X-ENDLIST\n");
            send(exchange, 200, m3u8.toString().getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
        } else if (file.startsWith("seg-") || file.startsWith("init")) {
            send(exchange, 200, segment(title, file), "video/mp4");
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    public String mpd(String title) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT"
                + (2 * SEGMENTS) + "S\" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\" segmentAlignment=\"true\">\n"
                + "   <Representation id=\"v1\" bandwidth=\"500000\" width=\"640\" height=\"360\" codecs=\"avc1.4d401e\">\n"
                + "    <SegmentTemplate timescale=\"1000\" duration=\"2000\" startNumber=\"1\" initialization=\"init-$RepresentationID$.mp4\" media=\"seg-$RepresentationID$-$Number$.m4s\"/>\n"
                + "   </Representation>\n"
                + "  </AdaptationSet>\n"
                + "  <AdaptationSet id=\"2\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"pt\" segmentAlignment=\"true\">\n"
                + "   <Representation id=\"a1\" bandwidth=\"64000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\">\n"
                + "    <SegmentTemplate timescale=\"1000\" duration=\"2000\" startNumber=\"1\" initialization=\"init-$RepresentationID$.mp4\" media=\"seg-$RepresentationID$-$Number$.m4s\"/>\n"
                + "   </Representation>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n";
    }

    /** The bytes of a segment: its name repeated, so each segment differs and has a known size. */
    public static byte[] segment(String title, String file) {
        // Segment bodies are this text repeated up to 4096 bytes, not the decodable MP4 or MPEG-TS
        // data a real origin serves, so a client can check their size and contents but cannot play
        // them.
        byte[] unit = (title + "/" + file + ";").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[4096];
        for (int i = 0; i < out.length; i++) {
            out[i] = unit[i % unit.length];
        }
        return out;
    }

    // ------------------------------------------------------------------ SNTP

    /** Answers each client request with the current time as its receive and transmit time. */
    private void serveNtp() {
        byte[] buffer = new byte[48];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                ntp.receive(request);
                byte[] reply = new byte[48];
                // The reply leaves the reference identifier, reference timestamp, root delay and
                // root dispersion at zero, which a real SNTP server fills in. It also writes the
                // same instant as both receive and transmit time, so the client sees no server
                // processing time.
                reply[0] = 0x1c; // no warning, version 3, server mode
                reply[1] = 1;    // stratum 1
                System.arraycopy(buffer, 40, reply, 24, 8); // originate = client's transmit
                long now = System.currentTimeMillis();
                writeTimestamp(reply, 32, now);
                writeTimestamp(reply, 40, now);
                ntp.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + 2208988800L;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
