/*
 * Holds the related titles as a list of Media in a field named medias rather than results, unlike
 * the other pages; the list is null until set.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

/**
 * The titles related to a title.
 */
public class RelatedMoviesModelRest extends DefaultModelRest {
    private ArrayList<Media> medias;

    public RelatedMoviesModelRest() {
    }

    public ArrayList<Media> getMedias() {
        return medias;
    }

    public void setMedias(ArrayList<Media> medias) {
        this.medias = medias;
    }
}
