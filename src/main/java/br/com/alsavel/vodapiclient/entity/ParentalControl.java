/*
 * A serializable bean for the user's parental control: whether it is on and a content rating
 * string, each read and written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * The user's parental control setting.
 */
public class ParentalControl implements Serializable {
    /**
     * Defaults to false, so a setting built with the empty constructor reads as switched off.
     */
    private boolean enabled;
    /**
     * A plain string; nothing here compares it with the content_rating that Media carries.
     */
    private String content_rating;

    public ParentalControl() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getContent_rating() {
        return content_rating;
    }

    public void setContent_rating(String content_rating) {
        this.content_rating = content_rating;
    }

    @Override
    public String toString() {
        return "ParentalControl{" +
                "enabled=" + enabled +
                ", content_rating=" + content_rating +
                '}';
    }
}
