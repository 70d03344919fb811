// Stand-in for the ad servers the program's ad engine calls: a loopback HTTP server that builds VAST 3 and
// VMAP 1 documents from its own small ad inventory (linear video ads with their media files), serves the ad
// media, and records every impression, tracking and error pixel that the player side sends back.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {

    /** The setting the ad tag URLs are read from (the program's ad tags point here through it). */
    public static final String URL_PROPERTY = "ad.server.url";

    private static AdServer running;

    /** The inventory: ad id → ad. */
    public final Map<String, Ad> inventory = new LinkedHashMap<>();
    /** Every pixel received, in order, as "kind ad-id [event]" (impression, tracking, error). */
    public final List<String> pixels = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** One linear video ad. */
    public static final class Ad {
        public final String id;
        public final String title;
        public final int seconds;

        public Ad(String id, String title, int seconds) {
            this.id = id;
            this.title = title;
            this.seconds = seconds;
        }
    }

    public AdServer() {
        add(new Ad("101", "Pipoca Crocante", 15));
        add(new Ad("102", "Refrigerante Gelado", 20));
        add(new Ad("103", "Carro Novo", 30));
    }

    private void add(Ad ad) {
        inventory.put(ad.id, ad);
    }

    public static synchronized AdServer start() {
        stop();
        AdServer s = new AdServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        System.setProperty(URL_PROPERTY, s.url());
        running = s;
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static AdServer running() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * GET vast?ads=101,102 (the ad pod, default: the whole inventory); GET vmap?breaks=start,00:10:00.000,end
     * (one ad break at each offset, each its own VAST); GET media/{id}.mp4; GET pixel/{kind}/{id}[?event=].
     */
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        int status = 200;
        String type = "application/xml";
        byte[] body;
        if (path.equals("vast")) {
            body = vast(pod(query.get("ads"))).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("vmap")) {
            body = vmap(query.getOrDefault("breaks", "start")).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("media/") && inventory.containsKey(path.substring(6).replace(".mp4", ""))) {
            type = "video/mp4";
            body = media(inventory.get(path.substring(6).replace(".mp4", "")));
        } else if (path.startsWith("pixel/")) {
            String[] parts = path.split("/");
            pixels.add(parts[1] + " " + (parts.length > 2 ? parts[2] : "") + (query.containsKey("event") ? " " + query.get("event") : ""));
            type = "image/gif";
            body = new byte[0];
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private List<Ad> pod(String ids) {
        List<Ad> ads = new ArrayList<>();
        if (ids == null) {
            ads.addAll(inventory.values());
        } else {
            for (String id : ids.split(",")) {
                if (inventory.containsKey(id)) {
                    ads.add(inventory.get(id));
                }
            }
        }
        return ads;
    }

    /** A VAST 3 document with one InLine linear ad per ad of the pod, in sequence. */
    public String vast(List<Ad> pod) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\">");
        int sequence = 1;
        for (Ad ad : pod) {
            String pixel = url() + "pixel/";
            xml.append("<Ad id=\"").append(ad.id).append("\" sequence=\"").append(sequence++).append("\"><InLine>")
                    .append("<AdSystem version=\"1.0\">Jalvenex Ads</AdSystem>")
                    .append("<AdTitle>").append(ad.title).append("</AdTitle>")
                    .append("<Description>").append(ad.title).append("</Description>")
                    .append("<Advertiser>").append(ad.title).append("</Advertiser>")
                    .append("<Error><![CDATA[").append(pixel).append("error/").append(ad.id).append("]]></Error>")
                    .append("<Impression id=\"imp-").append(ad.id).append("\"><![CDATA[").append(pixel).append("impression/").append(ad.id).append("]]></Impression>")
                    .append("<Creatives><Creative id=\"c-").append(ad.id).append("\" sequence=\"1\"><Linear>")
                    .append("<Duration>").append(clock(ad.seconds)).append("</Duration><TrackingEvents>");
            for (String event : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
                xml.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(pixel).append("tracking/").append(ad.id)
                        .append("?event=").append(event).append("]]></Tracking>");
            }
            xml.append("</TrackingEvents><VideoClicks><ClickThrough><![CDATA[").append(url()).append("click/").append(ad.id)
                    .append("]]></ClickThrough></VideoClicks><MediaFiles>")
                    .append("<MediaFile id=\"m-").append(ad.id).append("\" delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\" bitrate=\"800\" scalable=\"true\" maintainAspectRatio=\"true\"><![CDATA[")
                    .append(url()).append("media/").append(ad.id).append(".mp4]]></MediaFile>")
                    .append("</MediaFiles></Linear></Creative></Creatives></InLine></Ad>");
        }
        return xml.append("</VAST>").toString();
    }

    /** A VMAP 1 document: one linear ad break at each time offset, its VAST (one ad of the inventory each) inline. */
    public String vmap(String offsets) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">");
        List<Ad> ads = new ArrayList<>(inventory.values());
        int n = 0;
        for (String offset : offsets.split(",")) {
            Ad ad = ads.get(n % ads.size());
            String id = offset.equals("start") ? "preroll" : offset.equals("end") ? "postroll" : "midroll-" + n;
            xml.append("<vmap:AdBreak timeOffset=\"").append(offset).append("\" breakType=\"linear\" breakId=\"").append(id).append("\">")
                    .append("<vmap:AdSource id=\"source-").append(id).append("\" allowMultipleAds=\"false\" followRedirects=\"true\">")
                    .append("<vmap:VASTAdData>").append(vast(List.of(ad)).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""))
                    .append("</vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>");
            n++;
        }
        return xml.append("</vmap:VMAP>").toString();
    }

    /** The ad's media file: a minimal MP4 header (ftyp box) followed by a payload sized by the ad's length. */
    private static byte[] media(Ad ad) {
        // The media is a 24-byte ftyp box followed by zero bytes, with no video samples. Unlike
        // the MP4 an ad server delivers, it holds nothing playable, though the VAST MediaFile
        // advertises 1280x720 at 800 kbps.
        byte[] file = new byte[24 + ad.seconds * 1024];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(ftyp, 0, file, 0, ftyp.length);
        return file;
    }

    private static String clock(int seconds) {
        return String.format("%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
