/*
 * Holds one scheduled simulcast entry: titles, flags, a duration, a media id, a day string, the
 * channel and a thumbnail reference. The constructor fills all eleven fields, and the getters and
 * setters access them one by one with no validation. toString prints every field for logging, and
 * Java serialization also writes the referenced Channel.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class Simulcast implements Serializable {
    /**
     * live, olympic and subscriber_only are primitives, so their getters never return null and
     * callers can test them directly.
     */
    private boolean live;
    private String subtitle;
    private String title_cms;
    private boolean olympic;
    private String title;
    /**
     * Stored as a bare int with no unit attached here; the value is kept exactly as passed.
     */
    private int duration;
    private int id_midia_live_play;
    /**
     * Kept as raw text; nothing in this class parses or checks its format, so any comparison by
     * date has to parse it elsewhere.
     */
    private String day;
    /**
     * Held by reference, so a Simulcast shares its Channel object with whoever built it.
     */
    private Channel channel;
    private String thumb_cms;
    private boolean subscriber_only;

    /**
     * This is the only constructor, so there is no empty Simulcast; arguments are stored
     * unchanged, including nulls for the string fields.
     */
    public Simulcast(boolean live, String subtitle, String title_cms, boolean olympic, String title, int duration, int id_midia_live_play, String day, Channel channel, String thumb_cms, boolean subscriber_only) {
        this.live = live;
        this.subtitle = subtitle;
        this.title_cms = title_cms;
        this.olympic = olympic;
        this.title = title;
        this.duration = duration;
        this.id_midia_live_play = id_midia_live_play;
        this.day = day;
        this.channel = channel;
        this.thumb_cms = thumb_cms;
        this.subscriber_only = subscriber_only;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle_cms() {
        return title_cms;
    }

    public void setTitle_cms(String title_cms) {
        this.title_cms = title_cms;
    }

    public boolean isOlympic() {
        return olympic;
    }

    public void setOlympic(boolean olympic) {
        this.olympic = olympic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getId_midia_live_play() {
        return id_midia_live_play;
    }

    public void setId_midia_live_play(int id_midia_live_play) {
        this.id_midia_live_play = id_midia_live_play;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getThumb_cms() {
        return thumb_cms;
    }

    public void setThumb_cms(String thumb_cms) {
        this.thumb_cms = thumb_cms;
    }

    public boolean isSubscriber_only() {
        return subscriber_only;
    }

    public void setSubscriber_only(boolean subscriber_only) {
        this.subscriber_only = subscriber_only;
    }

    @Override
    public String toString() {
        // Strings are quoted and nulls print as null; the channel expands through its own
        // toString.
        return "Simulcast{" +
                "live=" + live +
                ", subtitle='" + subtitle + '\'' +
                ", title_cms='" + title_cms + '\'' +
                ", olympic=" + olympic +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", id_midia_live_play=" + id_midia_live_play +
                ", day='" + day + '\'' +
                ", channel=" + channel +
                ", thumb_cms='" + thumb_cms + '\'' +
                ", subscriber_only=" + subscriber_only +
                '}';
    }
}
