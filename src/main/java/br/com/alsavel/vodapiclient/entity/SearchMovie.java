/*
 * Carries one movie search hit as public fields with no accessors: two numeric ids, title data,
 * year, country, rating, image references, a blocked flag and lists of directors, categories and
 * cast.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMovie implements Serializable {

    public int id_globo_videos;
    public String image;
    public ArrayList<String> director;
    public int year;
    public int id;
    public ArrayList<String> categories;
    /**
     * Primitive flag, so it is never null.
     */
    public boolean blocked;
    public String background_image;
    public String country;
    public String content_rating;
    public String title;
    public String original_title;
    public String slug;
    public ArrayList<String> cast;

    /**
     * This is the only constructor, so every field must be supplied; lists are stored by reference
     * and stay null if passed as null.
     */
    public SearchMovie(int id_globo_videos, String image, ArrayList<String> director, int year, int id, ArrayList<String> categories, boolean blocked, String background_image, String country, String content_rating, String title, String original_title, String slug, ArrayList<String> cast) {
        this.id_globo_videos = id_globo_videos;
        this.image = image;
        this.director = director;
        this.year = year;
        this.id = id;
        this.categories = categories;
        this.blocked = blocked;
        this.background_image = background_image;
        this.country = country;
        this.content_rating = content_rating;
        this.title = title;
        this.original_title = original_title;
        this.slug = slug;
        this.cast = cast;
    }
}
