/*
 * Declares the views of the classification layout and its Movie variable as an abstract
 * data-binding base class. The concrete subclass supplies setMovie and the binding pass. The
 * static inflate and bind go through ViewDataBinding's layout-id lookup and cast the result to
 * this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Movie;
import br.com.quarerio.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutClassificationBinding extends ViewDataBinding {

    public final ImageView classificationImage;

    public final ConstraintLayout root;

    public final TextView classificationTitle;

    public final TextView advisoryText;

    /**
     * Holds the last movie passed to setMovie, which the subclass reads during executeBindings;
     * assigning it directly schedules no rebind.
     */
    public Movie mMovie;

    public LayoutClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount
, ImageView classificationImage, ConstraintLayout root, TextView classificationTitle, TextView advisoryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classificationImage = classificationImage;
        this.root = root;
        this.classificationTitle = classificationTitle;
        this.advisoryText = advisoryText;
    }

    public abstract void setMovie(Movie movie);

    /**
     * Passes a null parent with attachToRoot false, so the root comes back unattached, and passes
     * a null binding component.
     */
    public static LayoutClassificationBinding inflate(LayoutInflater inflater) {
        DataBindingComponent componentHolder = DataBindingUtil.getDefaultComponent();
        return (LayoutClassificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_classification, null, false,
                null);
    }

    /**
     * Binds a view that already exists instead of inflating one; the returned binding is cast to
     * this type.
     */
    public static LayoutClassificationBinding bind(View view) {
        DataBindingComponent componentHolder = DataBindingUtil.getDefaultComponent();
        return ((LayoutClassificationBinding)ViewDataBinding.bind(null, view, R.layout.layout_classification));
    }
}
