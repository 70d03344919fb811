/*
 * A serializable bean for one catalogue title: ids, text fields, image strings, numbers and the
 * cast, director and category lists, each read and written through a getter and setter pair with
 * no checks. Nothing here links the fields: progress is not derived from watched_seconds and
 * duration, and blocked is stored exactly as given.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catalogue title (movie, show or episode) as the API sends it.
 */
public class Media implements Serializable {
    /**
     * A primitive int, so an id that was never set reads as 0, as do the other int fields year,
     * duration, watched_seconds and progress.
     */
    private int id;
    private int id_globo_videos;
    /**
     * A free-form string; nothing here checks it against a fixed set of kinds.
     */
    private String kind;
    private String title;
    private String original_title;
    private String slug;
    private String description;
    private String url;
    private String background_image;
    private String background_blur_image_cropped;
    private String image_cropped;
    private String card_image;
    private String content_rating;
    private String country;
    /**
     * Kept as the raw string and never parsed here, so comparing it with the current time needs
     * parsing by the caller.
     */
    private String effective_date_end;
    private int year;
    private int duration;
    /**
     * Stored independently of progress and duration; setting one leaves the others unchanged.
     */
    private int watched_seconds;
    private int progress;
    /**
     * Defaults to false, so a Media filled without this field reads as not blocked.
     */
    private boolean blocked;
    /**
     * The three lists stay null until set, so callers must check for null before iterating them.
     */
    private ArrayList<People> cast;
    private ArrayList<People> director;
    /**
     * Holds the categories as strings, unlike SubCategories, which holds an Integer array.
     */
    private ArrayList<String> categories;

    /**
     * Leaves every field at its default: 0 for the ints, false for blocked and null for the
     * strings and lists.
     */
    public Media() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public void setId_globo_videos(int id_globo_videos) {
        this.id_globo_videos = id_globo_videos;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginal_title() {
        return original_title;
    }

    public void setOriginal_title(String original_title) {
        this.original_title = original_title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getBackground_blur_image_cropped() {
        return background_blur_image_cropped;
    }

    public void setBackground_blur_image_cropped(String background_blur_image_cropped) {
        this.background_blur_image_cropped = background_blur_image_cropped;
    }

    public String getImage_cropped() {
        return image_cropped;
    }

    public void setImage_cropped(String image_cropped) {
        this.image_cropped = image_cropped;
    }

    public String getCard_image() {
        return card_image;
    }

    public void setCard_image(String card_image) {
        this.card_image = card_image;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(String content_rating) {
        this.content_rating = content_rating;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEffective_date_end() {
        return effective_date_end;
    }

    public void setEffective_date_end(String effective_date_end) {
        this.effective_date_end = effective_date_end;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWatched_seconds() {
        return watched_seconds;
    }

    public void setWatched_seconds(int watched_seconds) {
        this.watched_seconds = watched_seconds;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Uses the is prefix, so bean-style tools see the property under the name blocked.
     */
    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * Media.
     */
    public ArrayList<People> getCast() {
        return cast;
    }

    /**
     * Keeps the given list by reference, so later changes to that list show here.
     */
    public void setCast(ArrayList<People> cast) {
        this.cast = cast;
    }

    public ArrayList<People> getDirector() {
        return director;
    }

    public void setDirector(ArrayList<People> director) {
        this.director = director;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    /**
     * Builds one line from all twenty-three fields. Null strings and lists print as null, and each
     * list prints its elements through their own toString, e.g. cast=[People{name=Ana,
     * function=Actor}].
     */
    @Override
    public String toString() {
        return "Media{" +
                "id=" + id +
                ", id_globo_videos=" + id_globo_videos +
                ", kind=" + kind +
                ", title=" + title +
                ", original_title=" + original_title +
                ", slug=" + slug +
                ", description=" + description +
                ", url=" + url +
                ", background_image=" + background_image +
                ", background_blur_image_cropped=" + background_blur_image_cropped +
                ", image_cropped=" + image_cropped +
                ", card_image=" + card_image +
                ", content_rating=" + content_rating +
                ", country=" + country +
                ", effective_date_end=" + effective_date_end +
                ", year=" + year +
                ", duration=" + duration +
                ", watched_seconds=" + watched_seconds +
                ", progress=" + progress +
                ", blocked=" + blocked +
                ", cast=" + cast +
                ", director=" + director +
                ", categories=" + categories +
                '}';
    }
}
