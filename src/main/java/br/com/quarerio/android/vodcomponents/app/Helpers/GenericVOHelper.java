/*
 * Maps API entities (Media, TrackMedia, Featured, SearchMovie, Special, People) onto the shared
 * GenericVO model. The list converters call the single-item converter once per element.
 * mediaToGeneric also calls listCastToGeneric to fill cast and director, and featureToGeneric
 * builds on mediaToGeneric, then adds the featured background. The converters differ on null: some
 * return an empty list or an empty GenericVO, some return null, and some require a non-null
 * argument.
 */
package br.com.quarerio.android.vodcomponents.app.Helpers;

import br.com.alsavel.vodapiclient.entity.Featured;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.People;
import br.com.alsavel.vodapiclient.entity.SearchMovie;
import br.com.alsavel.vodapiclient.entity.Special;
import br.com.alsavel.vodapiclient.entity.TrackMedia;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

import java.util.ArrayList;

public class GenericVOHelper {
    private static String MOVIES = "movies";
    private static String PROGRAMS = "programs";
    private static String EPISODES = "episodes";
    private static String CAST = "cast";

    /**
     * GENERIC KIND
     */
    public enum GENERIC_KIND {
        MOVIES,
        PROGRAMS,
        EPISODES,
        CAST
    }
    private String kind;
    private static GENERIC_KIND genericKind;

    public String getKind(){
        return this.kind;
    }

    public void setKind(String kind){
        this.kind = kind;
    }

    /**
     * Return a ArrayList<GenericVO> case media is ArrayList<Media>
     * @param medias
     * @return ArrayList<GenericVO>
     */
    public static ArrayList<GenericVO> listMediaToGeneric(ArrayList<Media> medias)
    {
        ArrayList<GenericVO> listGeneric = new ArrayList<>();

        // A null input yields an empty list, not null as in listFeatureToGeneric and
        // listSpecialToGeneric; a null element still becomes an empty GenericVO, because
        // mediaToGeneric accepts null.
        if (medias != null) {
            for (Media media : medias) {
                listGeneric.add(mediaToGeneric(media));
            }
        }
        return listGeneric;
    }

    /**
     * Return a ArrayList<GenericVO> case media is ArrayList<TrackMedia>
     * @param medias
     * @return ArrayList<GenericVO>
     */
    public static ArrayList<GenericVO> listTrackMediaToGeneric(ArrayList<TrackMedia> medias)
    {
        ArrayList<GenericVO> listGeneric = new ArrayList<>();

        // The list and each TrackMedia in it must be non-null; a TrackMedia whose getMedia()
        // returns null becomes an empty GenericVO.
        for (TrackMedia media : medias) {
            listGeneric.add(mediaToGeneric(media.getMedia()));
        }

        return listGeneric;
    }

    /**
     * Return a GenericVO case featured is Media
     * @param featured
     * @return GenericVO
     */
    public static GenericVO mediaToGeneric(Media featured)
    {
        GenericVO generic = new GenericVO();

        // A null Media gives a GenericVO with no fields set rather than null, so this method never
        // returns null.
        if (featured != null) {
            generic.setIdGloboVideos(featured.getId_globo_videos());

            generic.setWatchedSeconds(featured.getWatched_seconds());
            generic.setDuration(featured.getDuration());

            generic.setTitle(featured.getTitle());
            generic.setSlug(featured.getSlug());
            generic.setOriginalTitle(featured.getOriginal_title());

            generic.setBackgroundImage(featured.getBackground_image());
            generic.setBackgroundImageBlur(featured.getBackground_blur_image_cropped());
            generic.setCroppedImage(featured.getImage_cropped());
            generic.setCardImage(featured.getCard_image());

            generic.setDescription(featured.getDescription());

            generic.setContentRating(featured.getContent_rating());
            generic.setKind(featured.getKind());

            generic.setCountry(featured.getCountry());

            generic.setEffective_date_end(featured.getEffective_date_end());
            // Cast and director become nested GenericVO lists, each with the person's name as
            // title and function as original title; a null source list stays null.
            generic.setCast(listCastToGeneric(featured.getCast()));
            generic.setDirector(listCastToGeneric(featured.getDirector()));
            generic.setCategories(featured.getCategories());

            generic.setBlocked(featured.isBlocked());
            generic.setEffective_date_end(featured.getEffective_date_end());
            generic.setProgress(featured.getProgress());
            generic.setUrl(featured.getUrl());
            generic.setYear(featured.getYear());
        }
        return generic;
    }

    /**
     * Return a GenericVO case featured is SearchMovie
     * @param featured
     * @return GenericVO
     */
    public static GenericVO searchToGeneric(SearchMovie featured)
    {
        GenericVO generic = new GenericVO();

        // Reads the public fields directly, so the argument must be non-null; only id, titles,
        // slug, background, rating, country, categories, blocked and year are copied, and the rest
        // of the GenericVO keeps its defaults.
        generic.setIdGloboVideos(featured.id_globo_videos);

        generic.setTitle(featured.title);
        generic.setSlug(featured.slug);
        generic.setOriginalTitle(featured.original_title);
        generic.setBackgroundImage(featured.background_image);

        generic.setContentRating(featured.content_rating);

        generic.setCountry(featured.country);

        generic.setCategories(featured.categories);
        generic.setBlocked(featured.blocked);
        generic.setYear(featured.year);

        return generic;
    }

    /**
     * Return a GenericVO case featured is Special
     * @param special
     * @return GenericVO
     */
    public static GenericVO specialToGeneric(Special special) {
        GenericVO generic = new GenericVO();

        // Only title, slug and the cropped highlight image URL are set; the argument must be
        // non-null.
        generic.setTitle(special.getTitle());
        generic.setSlug(special.getSlug());
        generic.setUrl_imagem_destaque_cropped(special.getUrl_imagem_destaque_cropped());

        return generic;
    }

    /**
     * Return a ArrayList<GenericVO> case media is ArrayList<Featured>
     * @param listFeatures
     * @return ArrayList<GenericVO>
     */
    public static ArrayList<GenericVO> listFeatureToGeneric(ArrayList<Featured> listFeatures)
    {
        ArrayList<GenericVO> listGeneric = null;

        // Returns null rather than an empty list for a null input; a null element becomes a null
        // entry, because featureToGeneric returns null for it.
        if (listFeatures != null) {
            listGeneric = new ArrayList<GenericVO>();
            for (Featured feature : listFeatures) {
                listGeneric.add(featureToGeneric(feature));
            }
        }

        return listGeneric;
    }

    /**
     * Return a ArrayList<GenericVO> case media is ArrayList<Special>
     * @param listSpecials
     * @return ArrayList<GenericVO>
     */
    public static ArrayList<GenericVO> listSpecialToGeneric(ArrayList<Special> listSpecials)
    {
        ArrayList<GenericVO> listGeneric = null;

        // Returns null for a null input; each element must be non-null, since specialToGeneric
        // calls its getters.
        if (listSpecials != null) {
            listGeneric = new ArrayList<GenericVO>();
            for (Special special : listSpecials) {
                listGeneric.add(specialToGeneric(special));
            }
        }

        return listGeneric;
    }

    /**
     * Return a GenericVO case featured is Featured
     * @param featured
     * @return GenericVO
     */
    public static GenericVO featureToGeneric(Featured featured) {
        GenericVO generic = null;

        if (featured != null) {
            Media media = featured.getMedia();
            // mediaToGeneric never returns null, so a Featured with no Media still yields a
            // GenericVO that carries only the featured background image.
            generic = mediaToGeneric(media);
            generic.setFeature_background(featured.getBackground_image());
        }

        return generic;
    }

    /**
     * Return a ArrayList<GenericVO> case media is ArrayList<People>
     * @param listPeople
     * @return ArrayList<GenericVO>
     */
    public static ArrayList<GenericVO> listCastToGeneric(ArrayList<People> listPeople) {
        ArrayList<GenericVO> listGeneric = null;

        // Returns null for a null input; a null People element becomes a null entry, because
        // peopleToGeneric returns null for it.
        if (listPeople != null) {
            listGeneric = new ArrayList<GenericVO>();
            for (People people : listPeople) {
                listGeneric.add(peopleToGeneric(people));
            }
        }

        return listGeneric;
    }

    /**
     * Return a GenericVO case people is People
     * @param people
     * @return GenericVO
     */
    public static GenericVO peopleToGeneric(People people) {
        GenericVO generic = null;

        if (people != null) {
            // A cast or director entry reuses GenericVO fields, with the name as title and the
            // function as original title; null in gives null out.
            generic = new GenericVO();
            generic.setTitle(people.getName());
            generic.setOriginalTitle(people.getFunction());
        }

        return generic;
    }
}
