/*
 * Declares the binding type for the fragment_movies_history layout: it holds final references to
 * the layout's delete button, success group, list, empty and title texts, toolbar and loading
 * views and the included error binding, plus two variables, mVisible and mError, that a subclass
 * applies. The static bind and inflate methods hand that layout id to ViewDataBinding and cast
 * what it returns to this type. Callers then set the variables through setVisible and setError,
 * the two abstract methods declared here.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.databinding.LayoutViewGenericErrorBinding;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentCaldeTecBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Last value given to setVisible; it stays null until set, and the subclass unboxes null as
     * false.
     */
    public Boolean mVisible;
    public ErrorModel mError;
    public final MaterialButton deleteHistoryButton;
    public final Group groupSuccessContainer;
    public final LayoutViewGenericErrorBinding errorLayout;
    public final View loadingLayout;
    public final View toolbarLayout;
    public final RecyclerView moviesList;
    public final TextView emptyTextView;
    public final TextView titleTextView;

    /**
     * clCaldeTecContainer, guideEnd and guideStart are accepted here but not stored, so those
     * views get no field on this type.
     */
    public FragmentCaldeTecBinding(Object BindingComponent, View root, int localFieldCount,
            MaterialButton deleteHistoryButton, ConstraintLayout clCaldeTecContainer, Group groupSuccessContainer,
            Guideline guideEnd, Guideline guideStart, LayoutViewGenericErrorBinding errorLayout, View loadingLayout,
            View toolbarLayout, RecyclerView moviesList, TextView emptyTextView, TextView titleTextView) {
        super(BindingComponent, root, localFieldCount);
        this.deleteHistoryButton = deleteHistoryButton;
        this.groupSuccessContainer = groupSuccessContainer;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.toolbarLayout = toolbarLayout;
        this.moviesList = moviesList;
        this.emptyTextView = emptyTextView;
        this.titleTextView = titleTextView;
    }

    public static FragmentCaldeTecBinding bind(View root) {
        // Touches the shared data binding state; the binding itself uses no component.
        DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
        // The cast relies on root having been inflated from fragment_movies_history.
        return (FragmentCaldeTecBinding) ViewDataBinding.bind(null, root, R.layout.fragment_movies_history);
    }

    /** The form the view-binding delegate inflates with. */
    public static FragmentCaldeTecBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With a parent, the inflated root takes its layout params from it, and attachToRoot true
        // also adds it to that parent.
        return (FragmentCaldeTecBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_movies_history, root, attachToRoot, null);
    }

    public static FragmentCaldeTecBinding inflate(LayoutInflater inflater) {
        // Touches the shared data binding state; the binding itself uses no component.
        DataBindingComponent defaults = DataBindingUtil.getDefaultComponent();
        // No parent and no attachment, so the caller must add the returned root to a view
        // hierarchy.
        return (FragmentCaldeTecBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_movies_history, null, false,
                null);
    }

    public abstract void setError(ErrorModel Error);

    public abstract void setVisible(Boolean Visible);
}
