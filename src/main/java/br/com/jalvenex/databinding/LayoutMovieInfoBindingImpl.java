/*
 * Fills the movie-info layout from a Movie. setMovie stores the movie and flags it dirty, and
 * executeBindings then reads the title, genres, director, availability date, countries, length,
 * release year and cast. Each label is made visible when its value is non-null and gone otherwise.
 * The value views get text, with the date, the lists and the director link built by UiUtils
 * helpers. dirtyFlags is shared between setters and the binding pass and is changed only under
 * synchronized(this); bits 0 and 1 gate all the work through the 0x3 mask.
 */
package br.com.jalvenex.databinding;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.Movie;

import app.ui.common.UiUtils;

import java.util.List;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import timber.log.Timber;

public class LayoutMovieInfoBindingImpl extends LayoutMovieInfoBinding {

    /**
     * Only the guideline is mapped by id, to slot 17; the other views reach their slots through
     * the tags the constructor later clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.quarerio.android.R.id.labeled_guideline, 17);
    }
    public final ConstraintLayout root;

    // bit 0: movie changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;
    public LayoutMovieInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: 0 holds the root, 1 to 16 the text views and 17 the guideline.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private LayoutMovieInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, slot 15 becomes availableUntilLabel, slot 16 becomes availableUntil and slot 1
        // becomes titleLabel.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (Guideline) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.availableUntilLabel.setTag(null);
        this.castLabel.setTag(null);
        this.countriesLabel.setTag(null);
        this.directorLabel.setTag(null);
        this.lengthLabel.setTag(null);
        this.genresLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.releaseYearLabel.setTag(null);
        this.availableUntil.setTag(null);
        this.cast.setTag(null);
        this.countries.setTag(null);
        this.director.setTag(null);
        this.length.setTag(null);
        this.genres.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.releaseYear.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets later lookups on that view
        // return it.
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 1 alone still passes the 0x3 mask, so every view
                // is rewritten on the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false ;
    }

    @Override
    public void setMovie(Movie movie) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mMovie = movie;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 15, the same id setVariable accepts.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setMovie that arrives mid-pass sets a new
            // bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Visibility locals default to 0, which is View.VISIBLE. They are recomputed only inside
        // the dirty branch, and the views are written only under that same condition.
        int availableUntilLabelVisibility = 0;
        int castLabelVisibility = 0;
        int countriesLabelVisibility = 0;
        int directorLabelVisibility = 0;
        int lengthLabelVisibility = 0;
        java.lang.String movieLength = null;
        int genresLabelVisibility = 0;
        List<Item> movieGenres = null;
        Item movieDirector = null;
        java.lang.String movieContextualTitle = null;
        int titleLabelVisibility = 0;
        int releaseYearLabelVisibility = 0;
        java.lang.String releaseYearJavaLangString = null;
        java.lang.Integer movieReleaseYear = null;
        Long movieAvailableUntil = null;
        List<Item> movieCast = null;
        java.lang.String movieCountries = null;
        // The unboxed year, which falls back to 0 when the movie has no year.
        int releaseYear = 0;
        Movie movie = mMovie;
        boolean movieGenresBoolean = false;
        boolean movieDirectorBoolean1 = false;
        boolean movieReleaseYearBoolean = false;
        boolean movieAvailableUntilBoolean = false;
        boolean movieCountriesBoolean = false;
        boolean movieLengthBoolean = false;
        boolean movieCastBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null movie every value stays null, so each null test below is false and
                // all eight labels become GONE.
                if (movie != null) {
                    // read movie.contextualTitle
                    movieContextualTitle = movie.getContextualTitle();
                    // read movie.genres
                    movieGenres = movie.getGenres();
                    // read movie.director
                    movieDirector = movie.getDirector();
                    // read movie.availableUntil
                    movieAvailableUntil = movie.getAvailableUntil();
                    // read movie.countries
                    movieCountries = movie.getCountries();
                    // read movie.length
                    movieLength = movie.getLength();
                    // read movie.releaseYear
                    movieReleaseYear = movie.getReleaseYear();
                    // read movie.cast
                    movieCast = movie.getCast();
                }


                // read movie.contextualTitle != null ? true : false
                boolean movieContextualTitleJavaLangObjectNull = (movieContextualTitle) != (null);
                // read movie.genres != null ? true : false
                movieGenresBoolean = (movieGenres) != (null);
                // read movie.director != null ? true : false
                movieDirectorBoolean1 = (movieDirector) != (null);
                // read movie.availableUntil != null ? true : false
                movieAvailableUntilBoolean = (movieAvailableUntil) != (null);
                // read movie.countries != null ? true : false
                movieCountriesBoolean = (movieCountries) != (null);
                // read movie.length != null ? true : false
                movieLengthBoolean = (movieLength) != (null);
                // read movie.releaseYear == null ? 0 : movie.releaseYear
                releaseYear  = movieReleaseYear == null ? 0 : movieReleaseYear.intValue();
                // read movie.releaseYear != null ? true : false
                movieReleaseYearBoolean = (movieReleaseYear) != (null);
                // read movie.cast != null ? true : false
                movieCastBoolean = (movieCast) != (null);

                // Each pair of branches sets one bit in the local copy for the side of a null test
                // that was taken. For example, a non-null title sets 0x20 and a null title sets
                // 0x10, and the cast test uses 0x80 or 0x40.
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieContextualTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieGenresBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieDirectorBoolean1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieAvailableUntilBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieCountriesBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieLengthBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieReleaseYearBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(movieCastBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read movieContextualTitleJavaLangObjectNull ? View.VISIBLE : View.GONE
                    titleLabelVisibility = (movieContextualTitleJavaLangObjectNull) ? (0) : (8);
                    // read movieGenresBoolean ? View.VISIBLE : View.GONE
                    genresLabelVisibility = (movieGenresBoolean) ? (0) : (8);
                    // read movieDirectorBoolean1 ? View.VISIBLE : View.GONE
                    directorLabelVisibility = (movieDirectorBoolean1) ? (0) : (8);
                    // read movieAvailableUntilBoolean ? View.VISIBLE : View.GONE
                    availableUntilLabelVisibility = (movieAvailableUntilBoolean) ? (0) : (8);
                    // read movieCountriesBoolean ? View.VISIBLE : View.GONE
                    countriesLabelVisibility = (movieCountriesBoolean) ? (0) : (8);
                    // read movieLengthBoolean ? View.VISIBLE : View.GONE
                    lengthLabelVisibility = (movieLengthBoolean) ? (0) : (8);
                    // Converts the unboxed year to text. 2019 becomes "2019", and a missing year,
                    // unboxed to 0, becomes "0".
                    releaseYearJavaLangString = Integer.toString(releaseYear);
                    // read movieReleaseYearBoolean ? View.VISIBLE : View.GONE
                    releaseYearLabelVisibility = (movieReleaseYearBoolean) ? (0) : (8);
                    // read movieCastBoolean ? View.VISIBLE : View.GONE
                    castLabelVisibility = (movieCastBoolean) ? (0) : (8);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each label is set to 0 (VISIBLE) when its value was non-null and to 8 (GONE) when it
            // was null. For example, a movie with a cast list but no director shows castLabel and
            // hides directorLabel.
            this.availableUntilLabel.setVisibility(availableUntilLabelVisibility);
            this.castLabel.setVisibility(castLabelVisibility);
            this.countriesLabel.setVisibility(countriesLabelVisibility);
            this.directorLabel.setVisibility(directorLabelVisibility);
            this.lengthLabel.setVisibility(lengthLabelVisibility);
            this.genresLabel.setVisibility(genresLabelVisibility);
            this.titleLabel.setVisibility(titleLabelVisibility);
            this.releaseYearLabel.setVisibility(releaseYearLabelVisibility);
            // availableUntil and director are written only when their value is non-null. With a
            // null value the view keeps its previous text, unlike the other value views, whose
            // text is set to null.
            TextView availableUntilView = this.availableUntil;
            if (movieAvailableUntil != null) {
                try {
                    // The timestamp goes to UiUtils.formatDate as a long with this pattern. Any
                    // exception is caught and logged at debug level, and the view's earlier text
                    // stays in place.
                    availableUntilView.setText(UiUtils.formatDate(movieAvailableUntil.longValue(), "dd/MM/yyy"));
                } catch (Exception e) {
                    String message = "Unable to parse timestamp `" + movieAvailableUntil + "` to date";
                    // With an empty argument array, Timber logs the already concatenated message
                    // as it is, without format substitution.
                    Object[] args = new Object[0];
                    Timber.d(e, message, args);
                }
            }
            // The cast and genres lists go through UiUtils.setItemsText, which receives null when
            // the movie has no list.
            UiUtils.setItemsText(this.cast, movieCast);
            TextViewBindingAdapter.setText(this.countries, movieCountries);
            TextView directorView = this.director;
            if (movieDirector != null) {
                // The link text is built with the view's own context, and LinkMovementMethod makes
                // any clickable spans in that text respond to touches.
                Context context = directorView.getContext();
                directorView.setText(UiUtils.toLinkText(movieDirector, context));
                directorView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            TextViewBindingAdapter.setText(this.length, movieLength);
            UiUtils.setItemsText(this.genres, movieGenres);
            TextViewBindingAdapter.setText(this.title, movieContextualTitle);
            TextViewBindingAdapter.setText(this.releaseYear, releaseYearJavaLangString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 15 is handled; any other id returns false.
        if (variableId == 15) {
            setMovie((Movie) variable);
            return true;
        }
        return false;
    }
}
