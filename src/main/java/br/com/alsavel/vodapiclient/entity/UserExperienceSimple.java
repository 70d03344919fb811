/*
 * A serializable bean for one entry of the user's lists: a title id and the seconds watched, each
 * read and written through a getter and setter pair.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A title id in one of the user's lists, with the seconds watched.
 */
public class UserExperienceSimple implements Serializable {
    private int id;
    /**
     * A primitive int, so a title never watched reads as 0.
     */
    private int watched_seconds;

    public UserExperienceSimple() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWatched_seconds() {
        return watched_seconds;
    }

    public void setWatched_seconds(int watched_seconds) {
        this.watched_seconds = watched_seconds;
    }

    /**
     * Prints both numbers, e.g. UserExperienceSimple{id=8, watched_seconds=120}.
     */
    @Override
    public String toString() {
        return "UserExperienceSimple{" +
                "id=" + id +
                ", watched_seconds=" + watched_seconds +
                '}';
    }
}
