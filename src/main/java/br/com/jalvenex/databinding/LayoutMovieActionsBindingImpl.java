/*
 * Concrete binding for the movie-actions layout. It maps six views by id through sViewsWithIds,
 * takes the root from slot 0 and hands the views to the base class. It follows the same dirty-flag
 * protocol as the other bindings, guarded by synchronized(this). executeBindings only clears the
 * pending flags, so a binding pass writes nothing to the views.
 */
package br.com.jalvenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.view.ErrorStateButton;
import br.com.jalvenex.data.model.Movie;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;

public class LayoutMovieActionsBindingImpl extends LayoutMovieActionsBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns. The private constructor reads
     * those slots back by index, so this table and the casts must stay in step.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myListButton, 1);
        sViewsWithIds.put(R.id.ratingButton, 2);
        sViewsWithIds.put(R.id.trailerButton, 3);
        sViewsWithIds.put(R.id.downloadContainer, 4);
        sViewsWithIds.put(R.id.downloadButton, 5);
        sViewsWithIds.put(R.id.donwloadProegress, 6);
    }
    public final ConstraintLayout root;

    public long dirtyFlags = -1L;
    public LayoutMovieActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 holds the root and indexes 1 to 6 hold the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutMovieActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[6]
            , (ErrorStateButton) bindings[5]
            , (FrameLayout) bindings[4]
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            );
        // The root comes from slot 0 and is kept in a field of its own, apart from the views the
        // base class holds.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so hasPendingBindings reports true until the next pass.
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
        return false ;
    }

    @Override
    public void setMovie(Movie movie) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is what makes hasPendingBindings return false after a pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 15. Any other id returns false, which tells the caller this binding has
        // no such variable.
        if (variableId == 15) {
            setMovie((Movie) variable);
            return true;
        }
        return false;
    }
}
