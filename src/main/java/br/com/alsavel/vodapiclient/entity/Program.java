/*
 * Holds one program record as plain state: identity and text fields, image references, flags, its
 * list of seasons and the channel it belongs to. The single constructor fills every field, the
 * getters and setters read and replace them one at a time with no checks, and toString renders all
 * of them for logging. Because the class is Serializable, a Program carries its seasons list and
 * channel along when it is written with Java serialization.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Program implements Serializable {
    private int id;
    /**
     * The empty-string initializers run before the constructor body, which then assigns every
     * field from its arguments. A null argument therefore still leaves the field null, and the
     * defaults do not survive construction.
     */
    private String slug = "";
    private String title = "";
    private String description = "";
    /**
     * This is a Boolean wrapper, unlike linear, so it can be null; unboxing a null from
     * getPublished_globo_videos into a boolean throws NullPointerException.
     */
    private Boolean published_globo_videos;
    private String url = "";
    private String image = "";
    private String background_image = "";
    private String poster_image = "";
    private String logo_image = "";
    private String content_rating = "";
    /**
     * Java serialization of a Program writes this list and its elements too, so Season objects
     * must be serializable for that to succeed.
     */
    private ArrayList<Season> seasons;
    /**
     * Primitive, so it is false unless set; it has no null state, unlike is_featured.
     */
    private boolean linear;
    private Boolean is_featured;
    private Channel channel;

    /**
     * Stores each argument as given, with no null checks or copies; the seasons list is kept by
     * reference.
     */
    public Program(int id, String slug, String title, String description, Boolean published_globo_videos, String url, String image, String background_image, String poster_image, String logo_image, String content_rating, ArrayList<Season> seasons, boolean linear, Boolean is_featured, Channel channel) {
        this.id = id;
        this.slug = slug;
        this.title = title;
        this.description = description;
        this.published_globo_videos = published_globo_videos;
        this.url = url;
        this.image = image;
        this.background_image = background_image;
        this.poster_image = poster_image;
        this.logo_image = logo_image;
        this.content_rating = content_rating;
        this.seasons = seasons;
        this.linear = linear;
        this.is_featured = is_featured;
        this.channel = channel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getPublished_globo_videos() {
        return published_globo_videos;
    }

    public void setPublished_globo_videos(Boolean published_globo_videos) {
        this.published_globo_videos = published_globo_videos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getPoster_image() {
        return poster_image;
    }

    public void setPoster_image(String poster_image) {
        this.poster_image = poster_image;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(String content_rating) {
        this.content_rating = content_rating;
    }

    /**
     * Returns the stored list itself, so adding or removing seasons through it changes this
     * Program.
     */
    public ArrayList<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(ArrayList<Season> seasons) {
        this.seasons = seasons;
    }

    public boolean isLinear() {
        return linear;
    }

    public void setLinear(boolean linear) {
        this.linear = linear;
    }

    public Boolean getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(Boolean is_featured) {
        this.is_featured = is_featured;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null values print as null. Seasons and
        // channel print through their own toString, so one call can expand every Season.
        return "Program{" +
                "id=" + id +
                ", slug='" + slug + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", published_globo_videos=" + published_globo_videos +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", background_image='" + background_image + '\'' +
                ", poster_image='" + poster_image + '\'' +
                ", logo_image='" + logo_image + '\'' +
                ", content_rating='" + content_rating + '\'' +
                ", seasons=" + seasons +
                ", linear=" + linear +
                ", is_featured=" + is_featured +
                ", channel=" + channel +
                '}';
    }
}
