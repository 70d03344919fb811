/*
 * Maps one video saved for later to a row of the ActiveAndroid table UserWatchLater: its id and a
 * date string. idGloboVideos is unique with REPLACE, so saving the same id twice leaves one row
 * with the newer date.
 */
package br.com.quarerio.android.vodcomponents.app.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserWatchLater")
public class UserWatchLater extends Model {

    @Column(name = "idGloboVideos", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private int idGloboVideos;

    @Column(name = "watchedDate")
    private String watchedDate;

    /**
     * ActiveAndroid uses this no-argument constructor to create rows when loading.
     */
    public UserWatchLater() {
        super();
    }

    /**
     * Both values are stored as given; the date string is never parsed here.
     */
    public UserWatchLater(int idGloboVideos, String watchedDate) {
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
        return "UserWatchLater{" +
                "idGloboVideos=" + idGloboVideos +
                ", watchedDate='" + watchedDate + '\'' +
                '}';
    }
}
