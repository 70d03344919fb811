/*
 * Plain holder for the four attribute strings of a video element: source, system bitrate, width
 * and height. Each is null when its attribute was absent. Width, height and bitrate are kept as
 * text, not numbers, so callers must parse them themselves and handle values that are absent or
 * not numeric.
 */
package br.com.jalvenex.data.player.model;

public class Video {

    private String height;

    private String src;

    /**
     * Holds the value of the hyphenated system-bitrate attribute, stored as raw text.
     */
    private String systemBitrate;

    private String width;

    public String getHeight() {
        return height;
    }

    public String getSrc() {
        return src;
    }

    public String getSystemBitrate() {
        return systemBitrate;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSystemBitrate(String systemBitrate) {
        this.systemBitrate = systemBitrate;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ClassPojo [src = " + src + ", systemBitrate = " + systemBitrate
                + ", width = " + width + ", height = " + height + "]";
    }
}
