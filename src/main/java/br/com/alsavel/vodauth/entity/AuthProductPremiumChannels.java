/*
 * A Serializable record of one related premium channel: title, slug and client_id, with getters,
 * setters and a toString. Being Serializable lets it go whole into an Intent or Bundle.
 */
package br.com.alsavel.vodauth.entity;

import java.io.Serializable;

/**
 * A premium channel product related to this one.
 */
public class AuthProductPremiumChannels implements Serializable {
    private String title;
    private String slug;
    private String client_id;

    public AuthProductPremiumChannels() {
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

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * Prints each field as it is, so a null field shows as "null".
     */
    @Override
    public String toString() {
        return "AuthProductPremiumChannels{" +
                "title=" + title +
                ", slug=" + slug +
                ", client_id=" + client_id +
                '}';
    }
}
