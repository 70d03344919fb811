/*
 * Carries the descriptive data of one premium channel product as ten strings: title, slug,
 * description, an app package name, a color, three logo variants, a client id and a url.
 * ApiClientAuth.getAuthProductPremiumChannel receives it as the reply body. Gson fills each field
 * from the JSON key spelled exactly like the field, so the underscored names must match the wire
 * format. The class is Serializable, so a whole instance can be stored or passed on.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;

public class AuthProductPremiumChannelModel implements Serializable {
    /**
     * The empty-string initializers do not survive either way of creating an instance. The only
     * constructor overwrites every field, so a null argument leaves a null field. Gson finds no
     * no-argument constructor and creates instances without running these initializers, so a key
     * missing from the JSON also leaves the field null.
     */
    private String title = "";
    private String slug = "";
    private String description = "";
    private String android_package = "";
    private String color = "";
    private String colored_logo = "";
    private String client_id = "";
    private String transparent_logo = "";
    private String horizontal_logo = "";
    private String url = "";

    public AuthProductPremiumChannelModel(String title, String slug, String description, String android_package, String color, String colored_logo, String client_id, String transparent_logo, String horizontal_logo, String url) {
        this.title = title;
        this.slug = slug;
        this.description = description;
        this.android_package = android_package;
        this.color = color;
        this.colored_logo = colored_logo;
        this.client_id = client_id;
        this.transparent_logo = transparent_logo;
        this.horizontal_logo = horizontal_logo;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAndroid_package() {
        return android_package;
    }

    public void setAndroid_package(String android_package) {
        this.android_package = android_package;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColored_logo() {
        return colored_logo;
    }

    public void setColored_logo(String colored_logo) {
        this.colored_logo = colored_logo;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getTransparent_logo() {
        return transparent_logo;
    }

    public void setTransparent_logo(String transparent_logo) {
        this.transparent_logo = transparent_logo;
    }

    public String getHorizontal_logo() {
        return horizontal_logo;
    }

    public void setHorizontal_logo(String horizontal_logo) {
        this.horizontal_logo = horizontal_logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints every field in declaration order with values in single quotes, so a null field
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "AuthProductPremiumChannelModel{" +
                "title='" + title + '\'' +
                ", slug='" + slug + '\'' +
                ", description='" + description + '\'' +
                ", android_package='" + android_package + '\'' +
                ", color='" + color + '\'' +
                ", colored_logo='" + colored_logo + '\'' +
                ", client_id='" + client_id + '\'' +
                ", transparent_logo='" + transparent_logo + '\'' +
                ", horizontal_logo='" + horizontal_logo + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
