/*
 * Carries one media item's metadata as a plain Serializable bean: ids, playback counters, image
 * URLs, text, people, categories and user flags. SpecialsCell passes it between screens inside a
 * Bundle. Each field is private and reached through a matching getter and setter that store and
 * return values with no checks. The three ints idGloboVideos, watchedSeconds and duration start at
 * Integer.MIN_VALUE and most strings start at "". url, the three lists, year, progress and
 * leastTenDays keep Java defaults (null, 0, false). No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and changing its fields makes copies serialized earlier fail
 * to read back.
 */
package br.com.quarerio.android.vodcomponents.app.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericVO implements Serializable {

    /**
     * Unset values here are Integer.MIN_VALUE rather than 0, so arithmetic must check first:
     * MIN_VALUE - 1 wraps to 2147483647, and -MIN_VALUE is still MIN_VALUE.
     */
    private int idGloboVideos = Integer.MIN_VALUE;
    private int watchedSeconds = Integer.MIN_VALUE;
    private int duration = Integer.MIN_VALUE;

    private boolean blocked = false;
    /**
     * Strings default to "", so a getter returns null only after its setter was given null.
     */
    private String title = "";
    private String originalTitle = "";
    private String backgroundImage = "";
    private String backgroundImageBlur = "";
    private String croppedImage = "";
    private String cardImage = "";
    private String description = "";
    private String contentRating = "";
    private String kind = "";
    private String country = "";
    private String slug = "";
    private String url_imagem_destaque_cropped = "";

    /**
     * These lists stay null until set. Setters store the caller's list itself, so later changes to
     * that list show through here. cast and director hold nested GenericVO entries that are
     * serialized and printed along with this one.
     */
    private ArrayList<GenericVO> cast;
    private ArrayList<GenericVO> director;
    private ArrayList<String> categories;

    /**
     * year defaults to 0, with no MIN_VALUE marker like the ints above, and toString leaves it
     * out.
     */
    private int year;

    private String feature_background = "";

    private String effective_date_end = "";

    private boolean added = false;
    private boolean favorited = false;

    private String adUnitComplement = "";

    private boolean unavaliable = false;

    /**
     * leastTenDays defaults to false and is not printed by toString.
     */
    private boolean leastTenDays;

    public String getFeature_background() {
        return feature_background;
    }

    public void setFeature_background(String feature_background) {
        this.feature_background = feature_background;
    }

    /**
     * progress starts at 0, unlike watchedSeconds and duration, so an unset progress reads the
     * same as a real zero.
     */
    private int progress = 0;

    public int getIdGloboVideos() {
        return idGloboVideos;
    }

    public void setIdGloboVideos(int idGloboVideos) {
        this.idGloboVideos = idGloboVideos;
    }

    public int getWatchedSeconds() {
        return watchedSeconds;
    }

    public void setWatchedSeconds(int watchedSeconds) {
        this.watchedSeconds = watchedSeconds;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundImageBlur() {
        return backgroundImageBlur;
    }

    public void setBackgroundImageBlur(String backgroundImageBlur) {
        this.backgroundImageBlur = backgroundImageBlur;
    }

    public String getCroppedImage() {
        return croppedImage;
    }

    public void setCroppedImage(String croppedImage) {
        this.croppedImage = croppedImage;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContentRating() {
        return contentRating;
    }

    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the stored list itself, which may be null, not a copy.
     */
    public ArrayList<GenericVO> getCast() {
        return cast;
    }

    public void setCast(ArrayList<GenericVO> cast) {
        this.cast = cast;
    }

    public ArrayList<GenericVO> getDirector() {
        return director;
    }

    public void setDirector(ArrayList<GenericVO> director) {
        this.director = director;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public boolean isBlocked () {
        return blocked;
    }

    public void setBlocked (boolean blocked) { this.blocked = blocked; }

    public String getEffective_date_end() {
        return effective_date_end;
    }

    public void setEffective_date_end(String effective_date_end) {
        this.effective_date_end = effective_date_end;
    }

    public boolean isAdded() {
        return this.added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isUnavaliable() {
        return unavaliable;
    }

    public void setUnavaliable(boolean unavaliable) {
        this.unavaliable = unavaliable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getUrl_imagem_destaque_cropped() {
        return url_imagem_destaque_cropped;
    }

    public void setUrl_imagem_destaque_cropped(String url_imagem_destaque_cropped) {
        this.url_imagem_destaque_cropped = url_imagem_destaque_cropped;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url has no initializer, so unlike the other strings it is null until set, and toString then
     * prints url='null'.
     */
    private String url;

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public String getAdUnitComplement() { return adUnitComplement; }

    public void setAdUnitComplement(String adUnitComplement) {
        this.adUnitComplement = adUnitComplement;
    }

    public boolean isLeastTenDays() {
        return leastTenDays;
    }

    public void setLeastTenDays(boolean leastTenDays) {
        this.leastTenDays = leastTenDays;
    }

    /**
     * Prints fields in declaration order but leaves out year, leastTenDays and adUnitComplement;
     * nested cast and director entries print through their own toString.
     */
    @Override
    public String toString() {
        return "GenericVO{" +
                "idGloboVideos=" + idGloboVideos +
                ", watchedSeconds=" + watchedSeconds +
                ", duration=" + duration +
                ", blocked=" + blocked +
                ", title='" + title + '\'' +
                ", originalTitle='" + originalTitle + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", backgroundImageBlur='" + backgroundImageBlur + '\'' +
                ", croppedImage='" + croppedImage + '\'' +
                ", cardImage='" + cardImage + '\'' +
                ", description='" + description + '\'' +
                ", contentRating='" + contentRating + '\'' +
                ", kind='" + kind + '\'' +
                ", country='" + country + '\'' +
                ", slug='" + slug + '\'' +
                ", url_imagem_destaque_cropped='" + url_imagem_destaque_cropped + '\'' +
                ", cast=" + cast +
                ", director=" + director +
                ", categories=" + categories +
                ", feature_background='" + feature_background + '\'' +
                ", effective_date_end='" + effective_date_end + '\'' +
                ", added=" + added +
                ", favorited=" + favorited +
                ", unavaliable=" + unavaliable +
                ", progress=" + progress +
                ", url='" + url + '\'' +
                '}';
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
