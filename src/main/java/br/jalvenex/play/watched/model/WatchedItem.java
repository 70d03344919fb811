/*
 * Extends an item summary with a user's watch state for one history row: playback position,
 * bookmark flag, a ready-formatted last-watched date and the image URL for its classification.
 */
package br.jalvenex.play.watched.model;

import axis.android.sdk.service.model.ItemSummary;

public class WatchedItem extends ItemSummary{
    /**
     * WatchedItemMapper fills this from ItemSummaryUtil.calculatePlaybackProgress, so it holds
     * playback progress, not the row's index in a list.
     */
    private int position;
    private boolean isBookmarked;
    /**
     * Holds text already formatted as day-month-year, and stays null when the watch record has no
     * last-watched date.
     */
    private String watchedDate;
    private String classificationImageUrl;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getWatchedDate() {
        return watchedDate;
    }

    public void setWatchedDate(String watchedDate) {
        this.watchedDate = watchedDate;
    }

    public String getClassificationImageUrl() {
        return classificationImageUrl;
    }

    public void setClassificationImageUrl(String classificationImageUrl) {
        this.classificationImageUrl = classificationImageUrl;
    }
}
