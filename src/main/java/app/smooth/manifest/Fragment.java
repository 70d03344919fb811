package app.smooth.manifest;

/**
 * One chunk (a "c" element) of a Smooth Streaming track: its start time and duration in the
 * presentation's time scale, and the URL template it is fetched with ({bitrate} and {start time}
 * still to fill).
 */
public class Fragment implements Cloneable {
    public long startTime;
    public long duration;
    public String urlTemplate;
    /** 2 video, 3 audio, 5 text. */
    public int type;
    public String mediaType;

    public Fragment(long startTime, long duration, String urlTemplate, String mediaType) {
        this.startTime = startTime;
        this.duration = duration;
        this.urlTemplate = urlTemplate;
        setMediaType(mediaType);
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
        this.type = "video".equals(mediaType) ? 2 : "audio".equals(mediaType) ? 3 : 5;
    }

    @Override
    public Fragment clone() throws CloneNotSupportedException {
        return (Fragment) super.clone();
    }

    public String toXml() {
        return "<c t=\"" + startTime + "\" d=\"" + duration + "\" />";
    }
}
