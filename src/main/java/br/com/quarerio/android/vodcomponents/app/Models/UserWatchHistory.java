/*
 * Maps one watched video to a row of the ActiveAndroid table UserWatchHistory: its id, progress,
 * seconds watched, date string and title. idGloboVideos is unique with REPLACE, so saving again
 * for a video swaps out the old row. Saving id 42 with progress 30 and then id 42 with progress 60
 * leaves one row holding 60. SQLite's REPLACE deletes the conflicting row and inserts a new one,
 * so the row's own Id changes on each such save.
 */
package br.com.quarerio.android.vodcomponents.app.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserWatchHistory")
public class UserWatchHistory extends Model {

    @Column(name = "idGloboVideos", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int idGloboVideos;

    /**
     * progress and watchedSeconds are plain ints that default to 0 and are never range-checked. A
     * value copied from an unset GenericVO counter arrives as Integer.MIN_VALUE and is stored
     * unchanged.
     */
    @Column(name = "progress")
    private int progress;

    @Column(name = "watchedSeconds")
    private int watchedSeconds;

    @Column(name = "watchedDate")
    private String watchedDate;

    @Column(name = "title")
    private String title;

    /**
     * ActiveAndroid needs this no-argument constructor to build rows it reads back.
     */
    public UserWatchHistory() {
        super();
    }

    public UserWatchHistory(int idGloboVideos, int progress, int watchedSeconds, String watchedDate, String title) {
        this.idGloboVideos = idGloboVideos;
        this.progress          = progress;
        this.watchedSeconds    = watchedSeconds;
        this.watchedDate       = watchedDate;
        this.title             = title;
    }

    public int getIdGloboVideos() {
        return idGloboVideos;
    }

    public void setIdGloboVideos(int idGloboVideos) {
        this.idGloboVideos = idGloboVideos;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getWatchedSeconds() {
        return watchedSeconds;
    }

    public void setWatchedSeconds(int watchedSeconds) {
        this.watchedSeconds = watchedSeconds;
    }

    public String getWatchedDate   (){ return watchedDate; }

    public void setWatchedDate(String watchedDate) {
        this.watchedDate = watchedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all five columns but not the Id inherited from Model.
     */
    @Override
    public String toString() {
        return "UserWatchHistory{" +
                "idGloboVideos=" + idGloboVideos +
                ", progress=" + progress +
                ", watchedSeconds=" + watchedSeconds +
                ", watchedDate='" + watchedDate + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
