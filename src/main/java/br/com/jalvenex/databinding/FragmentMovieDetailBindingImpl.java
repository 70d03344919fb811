/*
 * Binds a Movie, an ErrorModel and a Boolean error flag to the movie detail views and to five
 * included bindings: ratings, actions, info, classification and generic error. Setters OR a bit
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears the mask, reads
 * each changed variable once, derives texts, visibilities and the poster URL, writes them to views
 * and includes, and runs each include's pending bindings. Changes reported by the includes arrive
 * through onFieldChange and only set low bits. The constructor maps 23 slots, registers the
 * includes and ends with invalidateAll so the first pass applies every variable.
 */
package br.com.jalvenex.databinding;

import app.ui.ViewUtils;
import app.ui.common.UiUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.tracks.customview.TrackListCustomView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentMovieDetailBindingImpl extends FragmentMovieDetailBinding {

    /**
     * Slot 0 includes the error layout at index 15; slot 2, a ConstraintLayout, includes ratings,
     * actions, info and classification at 11 to 14, the indexes the constructor casts to those
     * bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids looked up by view id rather than by include; e.g. custom_track_list at 21 becomes the
     * TrackListCustomView.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1, 0x2, 0x4, 0x8 and 0x10 for the classification, actions, info, ratings and error
     * includes; 0x40 error, 0x80 movie, 0x100 error flag, 0x200 all invalidated. -1 marks
     * everything dirty until invalidateAll assigns 0x200.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;
    public final CollapsingToolbarLayout mboundView1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"layout_view_generic_error"}, new int[]{15}, new int[]{br.com.quarerio.android.R.layout.layout_view_generic_error});
        sIncludes.setIncludes(2, new String[]{"layout_ratings", "layout_movie_actions", "layout_movie_info", "layout_classification"}, new int[]{11, 12, 13, 14}, new int[]{br.com.quarerio.android.R.layout.layout_ratings, br.com.quarerio.android.R.layout.layout_movie_actions, br.com.quarerio.android.R.layout.layout_movie_info, br.com.quarerio.android.R.layout.layout_classification});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_toolbar, 9);
        sViewsWithIds.put(br.com.quarerio.android.R.id.included_loading, 10);
        sViewsWithIds.put(br.com.quarerio.android.R.id.nsv_content, 16);
        sViewsWithIds.put(br.com.quarerio.android.R.id.rentalStatusMessage, 17);
        sViewsWithIds.put(br.com.quarerio.android.R.id.barrier, 18);
        sViewsWithIds.put(br.com.quarerio.android.R.id.labelSynopsis, 19);
        sViewsWithIds.put(br.com.quarerio.android.R.id.cancelRentalButton, 20);
        sViewsWithIds.put(br.com.quarerio.android.R.id.custom_track_list, 21);
        sViewsWithIds.put(br.com.quarerio.android.R.id.availableFromPlaceholder, 22);
    }

    public FragmentMovieDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentMovieDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed-field slots, 0 to 4, the ids onFieldChange dispatches on.
        super(bindingComponent, root, 5, (Barrier) bindings[18], (MaterialButton) bindings[20], (TrackListCustomView) bindings[21], (TextView) bindings[4],
                (MaterialButton) bindings[5], (ImageView) bindings[3], (LayoutClassificationBinding) bindings[14],
                (LayoutViewGenericErrorBinding) bindings[15], (View) bindings[10], (LayoutMovieActionsBinding) bindings[12],
                (LayoutMovieInfoBinding) bindings[13], (LayoutRatingsBinding) bindings[11], (View) bindings[9], (TextView) bindings[19],
                (NestedScrollView) bindings[16], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[22], (ConstraintLayout) bindings[2], (MaterialButton) bindings[6]);
        // Clears the tags of these views and of the two root views; shareButton's tag later
        // carries the share URL set in executeBindings.
        descriptionText.setTag(null);
        posterImage.setTag(null);
        setContainedBinding(classificationLayout);
        setContainedBinding(errorLayout);
        setContainedBinding(actionsLayout);
        setContainedBinding(infoLayout);
        setContainedBinding(ratingsLayout);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (CollapsingToolbarLayout) bindings[1];
        mboundView1.setTag(null);
        shareButton.setTag(null);
        contentLayout.setTag(null);
        titleText.setTag(null);
        availableFromText.setTag(null);
        root.setTag(br.com.quarerio.android.R.id.dataBinding, this);
        // Last, so every field and contained binding exists when the includes are invalidated.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Stops at the first include with pending work; the order does not change the result.
        return ratingsLayout.hasPendingBindings()
                || actionsLayout.hasPendingBindings()
                || infoLayout.hasPendingBindings()
                || classificationLayout.hasPendingBindings()
                || errorLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x200 lies inside masks 0x280, 0x300 and 0x240, so the next pass
            // refreshes the movie views, the error visibility and the error model.
            mDirtyFlags = 0x200L;
        }
        ratingsLayout.invalidateAll();
        actionsLayout.invalidateAll();
        infoLayout.invalidateAll();
        classificationLayout.invalidateAll();
        errorLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map 0 classification, 1 actions, 2 info, 3 ratings, 4 error; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onClassificationChanged(fieldId);
            case 1 :
                return onMovieActionsChanged(fieldId);
            case 2 :
                return onMovieInfoChanged(fieldId);
            case 3 :
                return onRatingsChanged(fieldId);
            case 4 :
                return onGenericErrorChanged(fieldId);
        }
        return false;
    }

    /**
     * Each of these five handlers accepts only fieldId 0 and sets its own bit. None of these bits
     * lies in the masks executeBindings tests, so they mark the binding pending without reapplying
     * its variables.
     */
    public final boolean onClassificationChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onMovieActionsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onMovieInfoChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onRatingsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onGenericErrorChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setError(ErrorModel Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Id 8 is the one setVariable routes to this setter.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setFavorite(Boolean Favorite) {
    }

    @Override
    public void setMovie(Movie Movie) {
        this.mMovie = Movie;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Id 15 is the one setVariable routes here.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setShowError(Boolean loading) {
        // The flag lands in mShowError with bit 0x100; id 10 routes here from setVariable.
        this.mShowError = loading;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ErrorModel error = this.mError;
        Movie movie = this.mMovie;
        Boolean loading = this.mShowError;
        // 0x280 is movie-set or invalidate-all; the Movie getters run only when one of those bits
        // is set.
        long movieFlags = dirtyFlags & 0x280L;
        Number dateStart;
        String title;
        int totalUserRatings;
        String headerUrl;
        float rating;
        boolean movieNullHeaderImageUrl;
        int availableFromPlaceholderVisibility;
        String description;
        String movieShareUrl;
        ClassificationCode classification;
        int availableFromVisibility;

        if (movieFlags != 0L) {
            // A null movie gives null texts and URLs, zero counts and no start date, so the
            // placeholder shows and the date label hides.
            if (movie != null) {
                dateStart = movie.getStartDate();
                title = movie.getTitle();
                totalUserRatings = movie.getTotalUserRatings();
                headerUrl = movie.getHeaderImageUrl();
                rating = movie.getAverageUserRating();
                description = movie.getDescription();
                movieShareUrl = movie.getShareUrl();
                classification = movie.getClassificationCode();
            } else {
                dateStart = null;
                title = null;
                totalUserRatings = 0;
                headerUrl = null;
                rating = 0.0F;
                description = null;
                movieShareUrl = null;
                classification = null;
            }
            boolean hasDateStart = dateStart != null;
            movieNullHeaderImageUrl = headerUrl == null;
            if (movieFlags != 0L) {
                if (hasDateStart) {
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x280L) != 0L) {
                dirtyFlags |= movieNullHeaderImageUrl ? 0x800L : 0x400L;
            }
            // The date label shows when a start date is set, the placeholder otherwise.
            availableFromPlaceholderVisibility = hasDateStart ? View.GONE : View.VISIBLE;
            availableFromVisibility = hasDateStart ? View.VISIBLE : View.GONE;
        } else {
            dateStart = null;
            title = null;
            totalUserRatings = 0;
            availableFromPlaceholderVisibility = 0;
            movieShareUrl = null;
            description = null;
            headerUrl = null;
            rating = 0.0F;
            movieNullHeaderImageUrl = false;
            classification = null;
            availableFromVisibility = 0;
        }

        // 0x300 is flag-set or invalidate-all. Example: setShowError(true) gives 0x100 and a
        // VISIBLE error root; a null flag unboxes to false and gives GONE.
        long loadingFlags = dirtyFlags & 0x300L;
        int errorVisibility;
        if (loadingFlags != 0L) {
            boolean showError = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                dirtyFlags |= showError ? 0x8000L : 0x4000L;
            }
            errorVisibility = showError ? View.VISIBLE : View.GONE;
        } else {
            errorVisibility = 0;
        }

        long movieChanged = 0x280L & dirtyFlags;
        // Example: a movie with no header URL passes "" to loadImage; one with a URL passes it
        // unchanged.
        String posterUrl = movieChanged != 0L ? (movieNullHeaderImageUrl ? "" : headerUrl) : null;
        if (movieChanged != 0L) {
            // Everything in this block is rewritten together whenever the movie is set or all is
            // invalidated, even fields whose values did not change.
            TextViewBindingAdapter.setText(descriptionText, description);
            ViewUtils.loadImage(posterImage, posterUrl);
            // The classification, actions and info includes take the whole Movie, possibly null;
            // ratings takes rating, classification code and count as separate values.
            this.classificationLayout.setMovie(movie);
            this.actionsLayout.setMovie(movie);
            this.infoLayout.setMovie(movie);
            this.ratingsLayout.setRating(rating);
            this.ratingsLayout.setClassification(classification);
            this.ratingsLayout.setRatingsQuantity(totalUserRatings);
            // The share URL rides on the button's tag, and is null when there is no movie.
            shareButton.setTag(movieShareUrl);
            TextViewBindingAdapter.setText(titleText, title);
            availableFromText.setVisibility(availableFromVisibility);
            TextView view = availableFromText;
            // Text is rewritten only when a date exists; otherwise the previous text stays, but
            // the label is GONE.
            if (dateStart != null) {
                String formattedDate = UiUtils.formatDate(dateStart.longValue(), "dd/MM - HH'h'");
                // The formatted date fills the available_from string resource as its format
                // argument.
                view.setText(view.getContext().getString(br.com.quarerio.android.R.string.available_from, formattedDate));
            }
            availableFromPlaceholder.setVisibility(availableFromPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            this.errorLayout.getRoot().setVisibility(errorVisibility);
        }
        // 0x240 is error-set or invalidate-all; the model is pushed even when the flag has hidden
        // the error root.
        if ((dirtyFlags & 0x240L) != 0L) {
            this.errorLayout.setModel(error);
        }
        // Each include is flushed after its inputs are set, so it renders in this same pass.
        executeBindingsOn(ratingsLayout);
        executeBindingsOn(actionsLayout);
        executeBindingsOn(infoLayout);
        executeBindingsOn(classificationLayout);
        executeBindingsOn(errorLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 8, 15 and 10 match the ids each setter notifies with; any other id returns false,
        // and a wrong value type throws at the cast.
        if (variableId == 8) {
            setError((ErrorModel) variable);
            return true;
        }
        if (variableId == 15) {
            setMovie((Movie) variable);
            return true;
        }
        if (variableId == 10) {
            setShowError((Boolean) variable);
            return true;
        }
        return false;
    }
}
