/*
 * Applies a Movie to the classification layout. setMovie stores the movie, marks bit 0 dirty and
 * calls requestRebind, which schedules executeBindings. executeBindings copies the movie's
 * classification code, title and advisory text into the views. dirtyFlags is shared between
 * setters and the binding pass and is read or written only inside synchronized(this). A full
 * invalidate sets bit 1, which also passes the 0x3 mask, so the first pass after construction
 * writes every view, with null values if no movie has been set.
 */
package br.com.jalvenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.ClassificationCode;
import br.com.jalvenex.data.model.Movie;
import br.com.quarerio.android.R;

import app.ui.common.UiUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutClassificationBindingImpl extends LayoutClassificationBinding {

    // bit 0: movie changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    public LayoutClassificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a 4-slot array indexed by the positions tagged in
        // the layout, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutClassificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.classificationImage.setTag(null);
        this.root.setTag(null);
        this.classificationTitle.setTag(null);
        this.advisoryText.setTag(null);
        // Storing this object under R.id.dataBinding on the root lets later lookups on that view
        // return this binding instead of creating a new one.
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending movie bit, but bit 1 alone still
                // passes the 0x3 check in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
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
            // Taking a snapshot and clearing it under the lock means a setMovie that arrives
            // during this pass sets a new bit and schedules another pass, and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String moviePrepareMovieAdvisoryText = null;
        java.lang.String movieClassificationTitle = null;
        ClassificationCode movieClassificationCode = null;
        Movie movie = mMovie;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null movie all three locals stay null, so both texts are set to null and
                // the icon helper receives a null code.
                if (movie != null) {
                    // read movie.classificationTitle
                    movieClassificationTitle = movie.getClassificationTitle();
                    // read movie.advisoryText
                    moviePrepareMovieAdvisoryText = movie.getAdvisoryText();
                    // read movie.classificationCode
                    movieClassificationCode = movie.getClassificationCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Stores the classification code as the image view's tag, so other code can read it
            // back from the view.
            this.classificationImage.setTag(movieClassificationCode);
            UiUtils.setClassificationIcon(this.classificationImage, movieClassificationCode);
            TextViewBindingAdapter.setText(this.classificationTitle, movieClassificationTitle);
            TextViewBindingAdapter.setText(this.advisoryText, moviePrepareMovieAdvisoryText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 15) {
            setMovie((Movie) variable);
            return true;
        }
        return false;
    }
}
