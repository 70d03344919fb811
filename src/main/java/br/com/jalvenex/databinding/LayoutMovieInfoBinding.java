/*
 * Declares the movie-info layout for data binding: eight label TextViews, eight matching value
 * TextViews and a Movie variable. The subclass shows or hides each label depending on whether the
 * movie supplies its value, and fills the value views. inflate and bind resolve the layout id
 * through ViewDataBinding and cast the result to this type.
 */
package br.com.jalvenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import br.com.jalvenex.data.model.Movie;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutMovieInfoBinding extends ViewDataBinding {

    public final TextView availableUntilLabel;

    public final TextView castLabel;

    public final TextView countriesLabel;

    public final TextView directorLabel;

    public final TextView lengthLabel;

    public final TextView genresLabel;

    public final TextView titleLabel;

    public final TextView releaseYearLabel;

    public final TextView availableUntil;

    public final TextView cast;

    public final TextView countries;

    public final TextView director;

    public final TextView length;

    public final TextView genres;

    public final TextView title;

    public final TextView releaseYear;

    /**
     * Read by the binding pass. Set it through setMovie, since assigning the field directly
     * schedules no rebind.
     */
    public Movie mMovie;

    /**
     * The subclass passes views from array slots in exactly this parameter order. Since almost all
     * of them are TextViews, reordering either side would swap views and fields without a compile
     * error.
     */
    public LayoutMovieInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView availableUntilLabel, TextView castLabel, TextView countriesLabel, TextView directorLabel,
            TextView lengthLabel, TextView genresLabel, TextView titleLabel, TextView releaseYearLabel,
            TextView availableUntil, TextView cast, TextView countries, TextView director, TextView length,
            TextView genres, Guideline labeledGuideline, TextView title, TextView releaseYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availableUntilLabel = availableUntilLabel;
        this.castLabel = castLabel;
        this.countriesLabel = countriesLabel;
        this.directorLabel = directorLabel;
        this.lengthLabel = lengthLabel;
        this.genresLabel = genresLabel;
        this.titleLabel = titleLabel;
        this.releaseYearLabel = releaseYearLabel;
        this.availableUntil = availableUntil;
        this.cast = cast;
        this.countries = countries;
        this.director = director;
        this.length = length;
        this.genres = genres;
        this.title = title;
        this.releaseYear = releaseYear;
    }

    public abstract void setMovie(Movie movie);

    /**
     * Inflates without a parent and without attaching; the caller adds the root itself.
     */
    public static LayoutMovieInfoBinding inflate(LayoutInflater inflater) {
        DataBindingComponent componentHolder = DataBindingUtil.getDefaultComponent();
        return (LayoutMovieInfoBinding) ViewDataBinding.inflateInternal(inflater, br.com.quarerio.android.R.layout.layout_movie_info, null, false, null);
    }

    /**
     * Binds a view that already exists instead of inflating one, and casts the result to this
     * type.
     */
    public static LayoutMovieInfoBinding bind(View view) {
        DataBindingComponent componentHolder = DataBindingUtil.getDefaultComponent();
        return ((LayoutMovieInfoBinding)ViewDataBinding.bind(null, view, br.com.quarerio.android.R.layout.layout_movie_info));
    }
}
