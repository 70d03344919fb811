/*
 * Turns a page entry type into four bindable flags that choose the row's container: a view pager,
 * a block hero, a recycler view or a grid.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;

import br.jalvenex.play.ui.PageEntryType;

/**
 * Page Entry Type
 */
public class ViewModelPageEntryType {
    public final ObservableBoolean isGridPageEntry = new ObservableBoolean();
    public final ObservableBoolean isBlockHeroEntry = new ObservableBoolean();
    public final ObservableBoolean isRecyclerViewPageEntry = new ObservableBoolean();
    public final ObservableBoolean isViewPagerPageEntry = new ObservableBoolean();

    /**
     * Only sets flags to true, so flags from an earlier type stay on unless reset runs first. A
     * null type sets nothing. Poster hero blocks set two flags, and any type not listed falls back
     * to the recycler view.
     */
    void invalidate(PageEntryType type) {
        if (type != null) {
            switch (type) {
                case HERO_STANDARD:
                case HERO_CAROUSEL:
                case HERO_FULLSCREEN:
                    isViewPagerPageEntry.set(true);
                    break;
                case POSTER_HERO_BLOCK:
                case POSTER_HERO_BLOCK_BOOKEND:
                    isBlockHeroEntry.set(true);
                    isRecyclerViewPageEntry.set(true);
                    break;
                case CONTINUOUS_SCROLL_AUTOMATIC:
                case CONTINUOUS_SCROLL_POSTER:
                    isGridPageEntry.set(true);
                    break;
                default:
                    isRecyclerViewPageEntry.set(true);
            }
        }
    }

    /**
     * Turns off all four flags so the next invalidate starts from a clean state.
     */
    void reset() {
        isGridPageEntry.set(false);
        isBlockHeroEntry.set(false);
        isRecyclerViewPageEntry.set(false);
        isViewPagerPageEntry.set(false);
    }
}
