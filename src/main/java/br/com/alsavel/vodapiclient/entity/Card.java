/*
 * A serializable bean for a channel card with an id, a title and an image string, each read and
 * written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A channel card.
 */
public class Card implements Serializable {
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private String title;
    private String image;

    public Card() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Null fields print as the word null, e.g. Card{id=3, title=null, image=null}.
     */
    @Override
    public String toString() {
        return "Card{" +
                "id=" + id +
                ", title=" + title +
                ", image=" + image +
                '}';
    }
}
