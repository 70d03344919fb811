/*
 * Declares the views and the single view-model variable of a pager page layout as an abstract
 * base. A subclass maps the views, passes them to this constructor and implements setViewModel to
 * bind a ViewPagerEntryViewModel onto them.
 */
package br.jalvenex.play.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ViewpagerDataboundEntryBinding extends android.databinding.ViewDataBinding {

    // variables
    protected br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel mViewModel;
    // views
    @NonNull
    public final axis.android.sdk.client.ui.widget.ImageContainer badge;
    @NonNull
    public final android.support.constraint.Guideline badgePercentGuideline;
    @NonNull
    public final android.support.constraint.Guideline bottomGuideline;
    @NonNull
    public final br.jalvenex.play.ui.widget.JalvenexButton howToSubscribe;
    @NonNull
    public final android.support.constraint.Guideline leftGuideline;
    /**
     * Declared nullable, as is subtitleText, so code that uses these two views must check for
     * null; the other views are marked non-null.
     */
    @Nullable
    public final android.support.constraint.Guideline percentGuideline;
    @NonNull
    public final android.support.constraint.Guideline rightGuideline;
    @Nullable
    public final axis.android.sdk.app.ui.widget.FontStyleableTextView subtitleText;
    @NonNull
    public final axis.android.sdk.app.ui.widget.FontStyleableTextView title;


    /**
     * Only stores the view references. localFieldCount, the number of observable slots, is
     * forwarded to ViewDataBinding and is chosen by whichever subclass calls this.
     */
    protected ViewpagerDataboundEntryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , axis.android.sdk.client.ui.widget.ImageContainer badge
        , android.support.constraint.Guideline badgePercentGuideline
        , android.support.constraint.Guideline bottomGuideline
        , br.jalvenex.play.ui.widget.JalvenexButton howToSubscribe
        , android.support.constraint.Guideline leftGuideline
        , android.support.constraint.Guideline percentGuideline
        , android.support.constraint.Guideline rightGuideline
        , axis.android.sdk.app.ui.widget.FontStyleableTextView subtitleText
        , axis.android.sdk.app.ui.widget.FontStyleableTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.badge = badge;
        this.badgePercentGuideline = badgePercentGuideline;
        this.bottomGuideline = bottomGuideline;
        this.howToSubscribe = howToSubscribe;
        this.leftGuideline = leftGuideline;
        this.percentGuideline = percentGuideline;
        this.rightGuideline = rightGuideline;
        this.subtitleText = subtitleText;
        this.title = title;
    }
    /**
     * The only variable setter; this class itself never reads mViewModel, so any binding of the
     * view model to the views happens in the implementing subclass.
     */
    public abstract void setViewModel(@Nullable br.jalvenex.play.ui.viewpager.ViewPagerEntryViewModel ViewModel);

}
