/*
 * Declares the views of the movie-actions layout for data binding: three MaterialButtons and a
 * download area made of a FrameLayout, an ErrorStateButton and a ProgressBar. The class is
 * abstract, so setMovie and the binding pass come from the subclass. The static inflate and bind
 * resolve the layout id through ViewDataBinding and cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.components.view.ErrorStateButton;
import br.com.jalvenex.data.model.Movie;
import br.com.quarerio.android.R;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutMovieActionsBinding extends ViewDataBinding {

    public final ProgressBar downloadProgress;

    public final ErrorStateButton downloadButton;

    public final FrameLayout downloadContainer;

    public final MaterialButton myListButton;

    public final MaterialButton ratingButton;

    public final MaterialButton trailerButton;

    /**
     * Keeps the views the subclass found. _localFieldCount is passed through to ViewDataBinding as
     * the number of observed fields; the subclass passes 0.
     */
    public LayoutMovieActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
, ProgressBar downloadProgress, ErrorStateButton downloadButton,
            FrameLayout downloadContainer, MaterialButton myListButton, MaterialButton ratingButton,
            MaterialButton trailerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadProgress = downloadProgress;
        this.downloadButton = downloadButton;
        this.downloadContainer = downloadContainer;
        this.myListButton = myListButton;
        this.ratingButton = ratingButton;
        this.trailerButton = trailerButton;
    }

    public abstract void setMovie(Movie movie);

    /**
     * Null parent and attachToRoot false, so the caller must add the returned root to a view tree
     * itself.
     */
    public static LayoutMovieActionsBinding inflate(LayoutInflater inflater) {
        DataBindingComponent componentHolder = DataBindingUtil.getDefaultComponent();
        return (LayoutMovieActionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_movie_actions, null, false, null);
    }

    /**
     * Binds a view that already exists instead of inflating one, and casts the result to this
     * type.
     */
    public static LayoutMovieActionsBinding bind(View view) {
        DataBindingComponent componentHolder = DataBindingUtil.getDefaultComponent();
        return ((LayoutMovieActionsBinding)ViewDataBinding.bind(null, view, R.layout.layout_movie_actions));
    }
}
