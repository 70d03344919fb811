/*
 * Holds the set of flags the cell layout binds to when choosing the cell's shape and size. update
 * turns on the flags that match the template type and position, and reset turns all of them off.
 * update writes only the flags of its own branch, so it relies on reset running between uses.
 */
package br.jalvenex.play.ui.recyclerview.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.jalvenex.play.ui.PageEntryType;

public class ViewModelBlockEntryCellType {
    public final ObservableBoolean is16x9 = new ObservableBoolean();
    public final ObservableBoolean isPosterHero4x3 = new ObservableBoolean();
    public final ObservableBoolean isPosterHero2x3 = new ObservableBoolean();
    public final ObservableBoolean is2x3 = new ObservableBoolean();
    public final ObservableBoolean is4x3 = new ObservableBoolean();
    public final ObservableBoolean isGrid = new ObservableBoolean();
    public final ObservableBoolean isGridHeader = new ObservableBoolean();
    public final ObservableBoolean isMyList = new ObservableBoolean();
    public final ObservableBoolean isSubGenre = new ObservableBoolean();
    public final ObservableBoolean isEditorialImage = new ObservableBoolean();

    /**
     * Turns off all ten flags, so the next update starts from a blank shape.
     */
    void reset() {
        is16x9.set(false);
        is2x3.set(false);
        is4x3.set(false);
        isGrid.set(false);
        isMyList.set(false);
        isGridHeader.set(false);
        isSubGenre.set(false);
        isPosterHero4x3.set(false);
        isPosterHero2x3.set(false);
        isEditorialImage.set(false);
    }

    /**
     * Flags outside the matched case are left as they were; ViewModelBlockEntry calls reset
     * whenever a cell's subscription ends.
     */
    void update(@Nullable Integer position, @NonNull PageEntryType type) {
        switch (type) {
            case POSTER_HERO_BLOCK:
            case POSTER_HERO_BLOCK_BOOKEND:
                // Position 0 gives the 4x3 hero, a positive position gives 2x3, and a null
                // position sets neither.
                isPosterHero4x3.set(position != null && position == 0);
                isPosterHero2x3.set(position != null && position > 0);
                break;

            case POSTER_STANDARD:
            case POSTER_TITLE:
            case USER_RECOMMENDATIONS:
                is2x3.set(true);
                break;

            case MY_LIST_16x9:
                isMyList.set(true);
                break;

            case CONTINUOUS_SCROLL_AUTOMATIC:
            case CONTINUOUS_SCROLL_POSTER:
                // A null position counts as a grid cell. For example, position 0 is only a header
                // and position 3 is only a grid cell.
                isGrid.set(position == null || position > 0);
                isGridHeader.set(position != null && position.equals(0));
                break;

            case CONTINUOUS_SCROLL_BOOKMARKS:
                // Bookmark grids never have a header cell, whatever the position.
                isGrid.set(true);
                isGridHeader.set(false);
                break;

            case SUB_GENRE_CUSTOM:
                isSubGenre.set(true);
                break;

            case EDITORIAL_IMAGE:
                isEditorialImage.set(true);
                break;

            default:
                // Any type not named above falls back to the 4x3 shape.
                is4x3.set(true);
                break;
        }
    }

    /**
     * Returns the editorial image flag itself, so bindings see its later changes; only editorial
     * images span the full width.
     */
    public ObservableBoolean requiresFullWidth() {
        return isEditorialImage;
    }
}
