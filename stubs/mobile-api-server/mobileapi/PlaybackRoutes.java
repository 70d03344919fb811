// Stand-in routes of the mobile API for playback: the video data of a title (videos/), its SMIL document
// (stream, tracking data, concurrency lock in the head meta, or the refusal: geo-block, concurrency limit),
// the DASH manifests it points at, the watched position, and the concurrency service (update, unlock) that
// keeps at most a set number of streams an account, kept in the server's data store.
package mobileapi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaybackRoutes {

    /** The setting the DRM licence stand-in publishes its URL under (drmlicense.DrmLicenseServer). */
    public static final String LICENSE_URL_PROPERTY = "drm.license.url";
    /** Seconds between the player's lock renewals (the SMIL's updateLockInterval; the data entry "lockInterval" changes it). */
    public static final int LOCK_INTERVAL = 30;

    /** The catalogue movie that is not played in the viewer's region. */
    public static final String GEO_BLOCKED = "111";
    static final int MOVIE_SECONDS = 6000;
    static final int TRAILER_SECONDS = 150;

    private static final Pattern MEDIA_ID = Pattern.compile("\\d+");

    private PlaybackRoutes() {
    }

    /** One playable title: its media id (the digits of its path), the kind, its stream and rights. */
    public static final class Title {
        public final String id;
        public final String title;
        public final boolean movie;
        public final int durationSeconds;
        public boolean geoBlocked;

        public Title(String id, String title, boolean movie, int durationSeconds) {
            this.id = id;
            this.title = title;
            this.movie = movie;
            this.durationSeconds = durationSeconds;
        }
    }

    /** A concurrency lock: one stream of an account. */
    public static final class Lock {
        public final String account;
        public final String id = UUID.randomUUID().toString();
        public String sequenceToken = UUID.randomUUID().toString();
        public String encryptedLock = UUID.randomUUID().toString();
        public long expiresAt;

        Lock(String account) {
            this.account = account;
            renew();
        }

        void renew() {
            expiresAt = System.currentTimeMillis() + 2000L * LOCK_INTERVAL;
        }
    }

    static void register(MobileApiServer s) {
        // the catalogue's movies (ContentRoutes) and their trailers, each found by the digits of its path
        Map<String, Title> titles = titles(s);
        for (Map<String, Object> m : ContentRoutes.movies(s)) {
            add(titles, new Title(mediaId((String) m.get("moviePath")), (String) m.get("title"), true, MOVIE_SECONDS));
            add(titles, new Title(mediaId((String) m.get("trailerPath")), "Trailer: " + m.get("title"), false, TRAILER_SECONDS));
        }
        titles.get(GEO_BLOCKED).geoBlocked = true;
        s.data.put("maxStreams", 2);
        s.data.put("locks", new ArrayList<Lock>());
        s.data.put("watched", new LinkedHashMap<String, Map<String, Object>>());

        s.route("GET", "videos", r -> videoData(s, r));
        s.route("GET", "videos/smil/{id}", r -> smil(s, r));
        s.route("GET", "media/{id}/manifest.mpd", r -> manifest(s, r.params.get("id")));
        s.route("PUT", "account/profile/watched/{itemId}", r -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            int position = Integer.parseInt(r.query.get("position"));
            int duration = Integer.parseInt(r.query.get("duration"));
            entry.put("itemId", r.params.get("itemId"));
            entry.put("position", (double) position);
            entry.put("isFullyWatched", duration > 0 && position >= duration * 0.95);
            watched(s).put(account(r) + "/" + r.params.get("itemId"), entry);
            // a catalogue movie's position is the profile's keep-watching entry
            Title title = titles(s).get(r.params.get("itemId"));
            if (title != null && title.movie) {
                ContentRoutes.watch(s, Integer.parseInt(title.id), position, duration);
            }
            return entry;
        });
        s.route("GET", "concurrency/web/Concurrency/update", r -> {
            Lock lock = lock(s, r);
            if (lock == null) {
                return new MobileApiServer.Reply(409, "{\"message\":\"lock not held\"}", "application/json");
            }
            lock.sequenceToken = UUID.randomUUID().toString();
            lock.encryptedLock = UUID.randomUUID().toString();
            lock.renew();
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("id", lock.id);
            update.put("sequenceToken", lock.sequenceToken);
            update.put("encryptedLock", lock.encryptedLock);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("updateResponse", update);
            return body;
        });
        s.route("GET", "concurrency/web/Concurrency/unlock", r -> {
            Lock lock = lock(s, r);
            if (lock == null) {
                return new MobileApiServer.Reply(409, "{\"message\":\"lock not held\"}", "application/json");
            }
            locks(s).remove(lock);
            return new MobileApiServer.Reply(200, "{}", "application/json");
        });
    }

    private static Title add(Map<String, Title> titles, Title title) {
        titles.put(title.id, title);
        return title;
    }

    /** GET videos/?path=&isMovie=&deviceId=&isEntitlementActivated= (X-Pin-Token): where the title's stream is. */
    private static Object videoData(MobileApiServer s, MobileApiServer.Request r) {
        Title title = title(s, r.query.get("path"));
        if (title == null) {
            return null;
        }
        String base = s.url();
        Map<String, Object> data = new LinkedHashMap<>();
        // A movie's stream is described by its SMIL document; a trailer plays its DASH manifest.
        data.put("videoSourceMpegDash", "true".equals(r.query.get("isMovie"))
                ? base + "videos/smil/" + title.id + "?deviceId=" + r.query.getOrDefault("deviceId", "")
                : base + "media/" + title.id + "/manifest.mpd");
        data.put("widevineLicenseUrl", System.getProperty(LICENSE_URL_PROPERTY, base + "license") + "?title=" + title.id);
        data.put("imageStream", null);
        data.put("textStream", null);
        data.put("startBitrate", 1500000);
        data.put("maxBitrate", -1);
        return data;
    }

    /** The SMIL document of a movie: a new concurrency lock and the stream, or the refusal and its reason. */
    private static Object smil(MobileApiServer s, MobileApiServer.Request r) {
        Title title = titles(s).get(r.params.get("id"));
        if (title == null) {
            return null;
        }
        String account = account(r);
        StringBuilder xml = new StringBuilder("<smil xmlns=\"http://www.w3.org/2005/SMIL21/Language\">");
        String refusal = null;
        Lock lock = null;
        synchronized (s) {
            long now = System.currentTimeMillis();
            locks(s).removeIf(l -> l.expiresAt < now);
            long held = locks(s).stream().filter(l -> l.account.equals(account)).count();
            if (title.geoBlocked) {
                refusal = "GeoLocationBlocked";
            } else if (held >= (Integer) s.data.get("maxStreams")) {
                refusal = "ConcurrencyLimitViolation";
            } else {
                lock = new Lock(account);
                locks(s).add(lock);
            }
        }
        if (refusal != null) {
            xml.append("<head/><body><seq><ref title=\"").append(refusal.equals("GeoLocationBlocked") ? "Conteúdo indisponível" : "Limite de telas")
                    .append("\" abstract=\"").append(refusal.equals("GeoLocationBlocked")
                            ? "Este conteúdo não está disponível na sua região." : "Sua conta já está assistindo no número máximo de telas.")
                    .append("\"><param name=\"exception\" value=\"").append(refusal).append("\"/></ref></seq></body></smil>");
            return new MobileApiServer.Reply(200, xml.toString(), "application/smil+xml");
        }
        xml.append("<head>")
                .append(meta("concurrencyInstance", "jalvenex"))
                .append(meta("updateLockInterval", String.valueOf(s.data.getOrDefault("lockInterval", LOCK_INTERVAL))))
                .append(meta("concurrencyServiceUrl", s.url() + "concurrency"))
                .append(meta("lockId", lock.id))
                .append(meta("lockSequenceToken", lock.sequenceToken))
                .append(meta("lock", lock.encryptedLock))
                .append("</head><body><seq><par><switch>")
                .append("<video src=\"").append(s.url()).append("media/").append(title.id).append("/manifest.mpd\" system-bitrate=\"1500000\" width=\"1280\" height=\"720\"/>")
                .append("<ref title=\"").append(title.title).append("\" guid=\"guid-").append(title.id).append("\" dur=\"").append(title.durationSeconds)
                .append("s\" type=\"application/dash+xml\"><param name=\"trackingData\" value=\"aid=jalvenex|pid=pid_").append(title.id)
                .append("|cid=").append(title.id).append("\"/></ref>")
                .append("</switch><textstream src=\"").append(s.url()).append("media/").append(title.id)
                .append("/pt.vtt\" type=\"text/vtt\" lang=\"pt\"/></par></seq></body></smil>");
        return new MobileApiServer.Reply(200, xml.toString(), "application/smil+xml");
    }

    private static String meta(String name, String content) {
        return "<meta name=\"" + name + "\" content=\"" + content + "\"/>";
    }

    /** A title's DASH manifest: its duration, a video, two audio languages and a subtitle; movies are Widevine-protected. */
    private static Object manifest(MobileApiServer s, String id) {
        Title title = titles(s).get(id);
        if (title == null) {
            return null;
        }
        String protection = title.movie
                ? "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\" cenc:default_KID=\"" + UUID.nameUUIDFromBytes(id.getBytes()) + "\"/>"
                : "";
        String mpd = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\""
                + " mediaPresentationDuration=\"PT" + title.durationSeconds + "S\" minBufferTime=\"PT2S\"><Period id=\"0\">"
                + "<AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\">" + protection
                + "<Representation id=\"v1\" bandwidth=\"1500000\" width=\"1280\" height=\"720\" codecs=\"avc1.64001f\"><BaseURL>video.mp4</BaseURL></Representation></AdaptationSet>"
                + "<AdaptationSet id=\"2\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"pt\">" + protection
                + "<Representation id=\"a1\" bandwidth=\"128000\" codecs=\"mp4a.40.2\"><BaseURL>audio_pt.mp4</BaseURL></Representation></AdaptationSet>"
                + "<AdaptationSet id=\"3\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"en\">" + protection
                + "<Representation id=\"a2\" bandwidth=\"128000\" codecs=\"mp4a.40.2\"><BaseURL>audio_en.mp4</BaseURL></Representation></AdaptationSet>"
                + "<AdaptationSet id=\"4\" contentType=\"text\" mimeType=\"text/vtt\" lang=\"pt\">"
                + "<Representation id=\"t1\" bandwidth=\"256\"><BaseURL>pt.vtt</BaseURL></Representation></AdaptationSet>"
                + "</Period></MPD>";
        return new MobileApiServer.Reply(200, mpd, "application/dash+xml");
    }

    /** The title a player path names: the first run of digits is its media id, as the player reads it. */
    private static Title title(MobileApiServer s, String path) {
        return titles(s).get(mediaId(path));
    }

    static String mediaId(String path) {
        Matcher matcher = MEDIA_ID.matcher(path == null ? "" : path);
        return matcher.find() ? matcher.group() : null;
    }

    /** The lock the request names (_id), if the sequence token and the encrypted lock match and it is still live. */
    private static Lock lock(MobileApiServer s, MobileApiServer.Request r) {
        synchronized (s) {
            for (Iterator<Lock> it = locks(s).iterator(); it.hasNext(); ) {
                Lock lock = it.next();
                if (lock.id.equals(r.query.get("_id"))) {
                    if (lock.expiresAt < System.currentTimeMillis()) {
                        locks(s).remove(lock);
                        return null;
                    }
                    boolean valid = lock.sequenceToken.equals(r.query.get("_sequenceToken"))
                            && lock.encryptedLock.equals(r.query.get("_encryptedLock"));
                    return valid ? lock : null;
                }
            }
            return null;
        }
    }

    /** The account a request is made for: its bearer token, or "anonymous". */
    private static String account(MobileApiServer.Request r) {
        String authorization = r.header("Authorization");
        return authorization == null ? "anonymous" : authorization;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Title> titles(MobileApiServer s) {
        return (Map<String, Title>) s.data.computeIfAbsent("titles", k -> new LinkedHashMap<String, Title>());
    }

    @SuppressWarnings("unchecked")
    public static List<Lock> locks(MobileApiServer s) {
        return (List<Lock>) s.data.get("locks");
    }

    /** The saved watched positions, by account and item id. */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> watched(MobileApiServer s) {
        return (Map<String, Map<String, Object>>) s.data.get("watched");
    }
}
