// Stand-in for the media-service's playback back end (the SMIL media selector, the DASH manifests, the concurrency lock service and the Widevine licence server), part of the axis media-service stand-in.
package axismediaservice;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Playback under "/api/media/" and "/api/concurrency/":
 * - GET media/{id}.smil?token=…&clientid=…: the SMIL for a playback token. A free item (a trailer)
 *   plays without a token, a lock or DRM; any other item names its licence ids (DRM). Each account holds at most
 *   {@link #MAX_STREAMS} concurrency locks: past that the SMIL carries the violation and no lock.
 * - GET media/{id}.mpd: the item's DASH manifest (duration, Portuguese and English audio, subtitles).
 * - GET concurrency/web/Concurrency/update|unlock: renews or releases a lock, answering the next
 *   sequence token and encrypted lock.
 * - POST widevine: the licence server, which always refuses: no key is handed out.
 */
final class Playback {
    static final int MAX_STREAMS = 2;

    private final AxisMediaService service;
    /** Lock id to its state: account, sequence number and current encrypted lock. */
    private final Map<String, String[]> locks = new LinkedHashMap<>();

    Playback(AxisMediaService service) {
        this.service = service;
    }

    synchronized void handle(HttpExchange exchange, String path, Map<String, String> q) throws IOException {
        String route = path.substring("/api/".length());
        if (route.startsWith("media/") && route.endsWith(".smil")) {
            String id = route.substring(6, route.length() - 5);
            String accountId = service.accounts.mpxTokens.get(q.get("token"));
            boolean free = service.catalogue.items.containsKey(id) && "trailer".equals(service.catalogue.items.get(id).get("type"));
            if ((accountId == null && !free) || !service.catalogue.items.containsKey(id)) {
                send(exchange, 403, "text/plain", "Invalid token or media");
                return;
            }
            send(exchange, 200, "application/smil+xml", smil(id, accountId));
        } else if (route.startsWith("media/") && route.endsWith(".mpd")) {
            String id = route.substring(6, route.length() - 4);
            if (!service.catalogue.items.containsKey(id)) {
                send(exchange, 404, "text/plain", "No such media");
                return;
            }
            send(exchange, 200, "application/dash+xml", manifest(!"trailer".equals(service.catalogue.items.get(id).get("type"))));
        } else if (route.startsWith("concurrency/web/Concurrency/")) {
            String action = route.substring("concurrency/web/Concurrency/".length());
            String[] lock = locks.get(q.get("_id"));
            if (lock == null || !lock[2].equals(q.get("_encryptedLock")) || !lock[1].equals(q.get("_sequenceToken"))) {
                send(exchange, 409, "application/json", "{\"isException\":true,\"title\":\"InvalidLock\"}");
                return;
            }
            if ("unlock".equals(action)) {
                locks.remove(q.get("_id"));
            } else if (!"update".equals(action)) {
                send(exchange, 404, "text/plain", "No such action");
                return;
            }
            lock[1] = "seq-" + UUID.randomUUID();
            lock[2] = "enc-" + UUID.randomUUID();
            send(exchange, 200, "application/json", "{\"updateResponse\":{\"id\":\"" + q.get("_id") + "\",\"sequenceToken\":\""
                    + lock[1] + "\",\"encryptedLock\":\"" + lock[2] + "\"}}");
        } else if (route.equals("widevine")) {
            send(exchange, 403, "application/json", "{\"isException\":true,\"title\":\"LicenseNotGranted\",\"description\":\"No licence for this device\"}");
        } else {
            send(exchange, 404, "text/plain", "No such endpoint");
        }
    }

    /** The active locks of an account. */
    synchronized int locks(String accountId) {
        int n = 0;
        for (String[] lock : locks.values()) {
            if (lock[0].equals(accountId)) {
                n++;
            }
        }
        return n;
    }

    private String smil(String id, String accountId) {
        String base = service.baseUrl();
        StringBuilder smil = new StringBuilder("<smil xmlns=\"http://www.w3.org/2005/SMIL21/Language\">\n<head>\n");
        boolean violation = accountId != null && locks(accountId) >= MAX_STREAMS;
        if (accountId != null && !violation) {
            String lockId = "lock-" + UUID.randomUUID();
            String[] lock = {accountId, "seq-" + UUID.randomUUID(), "enc-" + UUID.randomUUID()};
            locks.put(lockId, lock);
            meta(smil, "concurrencyInstance", "stand-in");
            meta(smil, "updateLockInterval", "30");
            meta(smil, "concurrencyServiceUrl", base + "/concurrency");
            meta(smil, "lockId", lockId);
            meta(smil, "lockSequenceToken", lock[1]);
            meta(smil, "lock", lock[2]);
        }
        smil.append("</head>\n<body>\n<seq>\n");
        smil.append("<video src=\"").append(base).append("/media/").append(id).append(".mpd\" title=\"")
                .append(service.catalogue.items.get(id).get("title")).append("\"/>\n");
        smil.append("<param name=\"isLive\" value=\"false\"/>\n");
        if (violation) {
            smil.append("<param name=\"exception\" value=\"ConcurrencyLimitViolation\"/>\n");
            smil.append("<param name=\"responseCode\" value=\"403\"/>\n");
        } else if (!"trailer".equals(service.catalogue.items.get(id).get("type"))) {
            smil.append("<param name=\"trackingData\" value=\"aid=").append(accountId).append("|pid=").append(id).append("\"/>\n");
            smil.append("<imagestream src=\"").append(base).append("/media/").append(id).append(".fs\"/>\n");
        }
        smil.append("</seq>\n</body>\n</smil>\n");
        return smil.toString();
    }

    private static void meta(StringBuilder smil, String name, String content) {
        smil.append("<meta name=\"").append(name).append("\" content=\"").append(content).append("\"/>\n");
    }

    /** A protected item's video is encrypted for Widevine (its ContentProtection); a trailer's is clear. */
    private static String manifest(boolean protectedContent) {
        return "<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT2M0S\">\n"
                + "<Period>\n"
                + (protectedContent ? "<AdaptationSet id=\"1\" mimeType=\"video/mp4\">\n"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"/>\n</AdaptationSet>\n"
                : "<AdaptationSet id=\"1\" mimeType=\"video/mp4\"/>\n")
                + "<AdaptationSet id=\"2\" mimeType=\"audio/mp4\" lang=\"pt\"/>\n"
                + "<AdaptationSet id=\"3\" mimeType=\"audio/mp4\" lang=\"en\"/>\n"
                + "<AdaptationSet id=\"4\" mimeType=\"text/vtt\" lang=\"pt\"/>\n"
                + "</Period>\n</MPD>\n";
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
