/*
 * Turns a list loader and a requested GenericRecyclerType into a View. It checks that the loader
 * is the subclass matching that type, casts it and calls its build(). buildGenericRecycler is
 * static and keeps no state, so callers need no set-up or call order. A type and loader that do
 * not match, or a null for either, give null instead of an exception, so callers must handle a
 * null View.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.view.View;

public class GenericRecyclerHandlerBuild {

    /**
     * Each case pairs one enum constant with one subclass. For example, a MediaRecyclerFavorite
     * with FAVORITE returns its build() result, while the same loader with DOWNLOAD fails the
     * instanceof test, leaves view null and returns null.
     */
    public static View buildGenericRecycler(MediasRecyclerAbstract mediasRecyclerAbstract, GenericRecyclerType genericRecyclerType){
        View view = null;
        // Both checks come first because switching on a null enum throws NullPointerException;
        // with either argument null the switch is skipped and null is returned.
        if(mediasRecyclerAbstract != null && genericRecyclerType != null){
            switch (genericRecyclerType){
                case DOWNLOAD:
                    // The instanceof test guards the cast, so a mismatched loader never causes a
                    // ClassCastException; it just leaves view null.
                    if(mediasRecyclerAbstract instanceof MediaRecyclerDownload){
                        MediaRecyclerDownload mediaRecyclerAbstractDown = (MediaRecyclerDownload) mediasRecyclerAbstract;
                        view = mediaRecyclerAbstractDown.build();
                    }
                    break;
                case EDITORIAL:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerEditorial){
                        MediaRecyclerEditorial mediaRecyclerEditorial = (MediaRecyclerEditorial) mediasRecyclerAbstract;
                        view = mediaRecyclerEditorial.build();
                    }
                    break;
                case FEATURED:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerFeatured){
                        MediaRecyclerFeatured mediaRecyclerFeatured = (MediaRecyclerFeatured) mediasRecyclerAbstract;
                        view = mediaRecyclerFeatured.build();
                    }
                    break;
                case CATEGORIES:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerCategory){
                        MediaRecyclerCategory mediaRecyclerCategory = (MediaRecyclerCategory) mediasRecyclerAbstract;
                        view = mediaRecyclerCategory.build();
                    }
                    break;
                case MYLIST:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerMyList){
                        MediaRecyclerMyList mediaRecyclerMyList = (MediaRecyclerMyList) mediasRecyclerAbstract;
                        view = mediaRecyclerMyList.build();
                    }
                    break;
                case OPEN:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerOpen){
                        MediaRecyclerOpen mediaRecyclerOpen = (MediaRecyclerOpen) mediasRecyclerAbstract;
                        view = mediaRecyclerOpen.build();
                    }
                    break;
                case RECENTLY:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerRecently){
                        MediaRecyclerRecently mediaRecyclerRecently = (MediaRecyclerRecently) mediasRecyclerAbstract;
                        view = mediaRecyclerRecently.build();
                    }
                    break;
                case RECOMMENDED:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerRecommended){
                        MediaRecyclerRecommended mediaRecyclerRecommended = (MediaRecyclerRecommended) mediasRecyclerAbstract;
                        view = mediaRecyclerRecommended.build();
                    }
                    break;
                case RELEASES:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerReleases){
                        MediaRecyclerReleases mediaRecyclerReleases = (MediaRecyclerReleases) mediasRecyclerAbstract;
                        view = mediaRecyclerReleases.build();
                    }
                    break;
                case RENT:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerRent){
                        MediaRecyclerRent mediaRecyclerRent = (MediaRecyclerRent) mediasRecyclerAbstract;
                        view = mediaRecyclerRent.build();
                    }
                    break;
                case SPECIAL:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerSpecial){
                        MediaRecyclerSpecial mediaRecyclerSpecial = (MediaRecyclerSpecial) mediasRecyclerAbstract;
                        view = mediaRecyclerSpecial.build();
                    }
                    break;
                case SPECIALS:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerSpecials){
                        MediaRecyclerSpecials mediaRecyclerSpecials = (MediaRecyclerSpecials) mediasRecyclerAbstract;
                        view = mediaRecyclerSpecials.build();
                    }
                    break;
                case FAVORITE:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerFavorite){
                        MediaRecyclerFavorite mediaRecyclerFavorite = (MediaRecyclerFavorite) mediasRecyclerAbstract;
                        view = mediaRecyclerFavorite.build();
                    }
                    break;
                // Every current GenericRecyclerType constant has its own case, so this branch runs
                // only for a constant added without one. Such a type is handled like OPEN and
                // produces a View only for a MediaRecyclerOpen.
                default:
                    if(mediasRecyclerAbstract instanceof MediaRecyclerOpen){
                        MediaRecyclerOpen mediaRecyclerOpen = (MediaRecyclerOpen) mediasRecyclerAbstract;
                        view = mediaRecyclerOpen.build();
                    }
                    break;
            }
        }
        // Null here means no build happened: either an argument was null, or the loader's class
        // did not match the requested type.
        return view;
    }
}
