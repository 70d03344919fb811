/*
 * Maps one favorited video to a row of the ActiveAndroid table UserWatchFavorite, holding its id
 * and a date string from the caller. idGloboVideos is unique with REPLACE, so saving a second row
 * for the same id replaces the first, and the table keeps at most one row per video.
 */
package br.com.quarerio.android.vodcomponents.app.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserWatchFavorite")
public class UserWatchFavorite extends Model {

    @Column(name = "idGloboVideos", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int idGloboVideos;

    @Column(name = "watchedDate")
    private String watchedDate;

    /**
     * ActiveAndroid creates rows through this no-argument constructor when it loads them from the
     * table.
     */
    public UserWatchFavorite() {
        super();
    }

    /**
     * The date string is stored as given; nothing here parses or checks its format.
     */
    public UserWatchFavorite(int idGloboVideos, String watchedDate) {
        this.idGloboVideos = idGloboVideos;
        this.watchedDate       = watchedDate;
    }

    public int getIdGloboVideos() {
        return idGloboVideos;
    }

    public void setIdGloboVideos(int idGloboVideos) {
        this.idGloboVideos = idGloboVideos;
    }

    public String getWatchedDate   (){ return watchedDate; }

    public void setWatchedDate(String watchedDate) {
        this.watchedDate = watchedDate;
    }

    @Override
    public String toString() {
        return "UserWatchFavorite{" +
                "idGloboVideos=" + idGloboVideos +
                ", watchedDate='" + watchedDate + '\'' +
                '}';
    }
}
