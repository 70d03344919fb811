package app.smooth.manifest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One StreamIndex of a Smooth Streaming manifest: its quality levels and its chunks.
 */
public class Track implements Cloneable {
    /** video, audio or text. */
    public String mediaType;
    public String url;
    public int selected;
    public int width;
    public int height;
    public List<Representation> representations = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /** Every attribute of the StreamIndex element, written back as read. */
    public Map<String, String> attributes = new LinkedHashMap<>();

    /** A copy with the same attributes and no quality levels or chunks. */
    @Override
    public Track clone() throws CloneNotSupportedException {
        Track copy = (Track) super.clone();
        copy.attributes = new LinkedHashMap<>(attributes);
        copy.representations = new ArrayList<>();
        copy.fragments = new ArrayList<>();
        return copy;
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder("<StreamIndex");
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            if ("QualityLevels".equals(key)) {
                value = Integer.toString(representations.size());
            } else if ("Chunks".equals(key)) {
                value = Integer.toString(fragments.size());
            }
            sb.append(' ').append(key).append("=\"").append(Presentation.escape(value)).append('"');
        }
        sb.append(">\n");
        for (Representation r : representations) {
            sb.append("  ").append(r.toXml()).append('\n');
        }
        for (Fragment f : fragments) {
            sb.append("  ").append(f.toXml()).append('\n');
        }
        return sb.append("</StreamIndex>").toString();
    }
}
