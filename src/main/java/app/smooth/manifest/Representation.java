package app.smooth.manifest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One quality level of a Smooth Streaming track.
 */
public class Representation implements Cloneable {
    public int index;
    public long bandwidth;
    public int width;
    public int height;
    public int channelCount;
    /** Every attribute of the QualityLevel element, written back as read (Index from index). */
    public Map<String, String> attributes = new LinkedHashMap<>();

    @Override
    public Representation clone() throws CloneNotSupportedException {
        Representation copy = (Representation) super.clone();
        copy.attributes = new LinkedHashMap<>(attributes);
        return copy;
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder("<QualityLevel Index=\"").append(index).append('"');
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            if (!"Index".equals(e.getKey())) {
                sb.append(' ').append(e.getKey()).append("=\"").append(Presentation.escape(e.getValue())).append('"');
            }
        }
        return sb.append(" />").toString();
    }
}
