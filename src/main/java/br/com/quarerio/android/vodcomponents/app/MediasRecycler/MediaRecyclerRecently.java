/*
 * Fills a media list with the titles in the local UserWatchHistory table, twenty per page, and
 * attaches each title's stored watch progress. populaLista loads every history row, takes the ids
 * for the current page, requests them through ApiClient.getMovies with the caller's ordering and
 * categories, copies progress from matching rows onto the returned Media objects, and appends the
 * converted items to genericVOs. Paging state lives in page and ultimapagina: a successful
 * response advances page when rows exist beyond the current one, and otherwise marks the last
 * page. Failures log the message and show the error view.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchHistory;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerRecently extends MediasRecyclerAbstract {

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    public static final String RECENTLY = "MediaRecyclerRecently";
    public static final String TAG = MediaRecyclerRecently.RECENTLY;

    public MediaRecyclerRecently( AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener ) {

        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
    }


    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);

        // Only a paginated call after the last page returns early; there is no user check here.
        if( paginacao && ultimapagina ){
            return;
        }
        // ids of the locally stored history entries for the current page (20 per page)
        List<String> realm_history_ids = new ArrayList<>();
        // The full history is read once, and the callback uses this same list both to merge
        // progress and to decide whether a next page exists.
        final List<UserWatchHistory> watchProgress = new Select().from( UserWatchHistory.class).execute();

        // Page 3 reads indexes 40..59; if only 45 rows exist, the loop collects 40..44 and stops
        // at the first missing index.
        for (int i = ((page - 1) * 20); i <= ((page * 20) - 1); i++) {
            try {
                realm_history_ids.add(String.valueOf(watchProgress.get(i).getIdGloboVideos()));
            } catch (IndexOutOfBoundsException ex) {
                break;
            }
        }

        // An empty page finishes at once, with no request and no change to page or ultimapagina.
        if (realm_history_ids.isEmpty()) {
            finishRequestSuccess();
        } else {
            new ApiClient( activity.getString( R.string.api_url ), activity.getString( R.string.api_produto ), activity.getString(R.string.api_auth_token), Integer.parseInt( activity.getString( R.string.api_cache_time )) ).getMovies(page, ordenacao, categories, realm_history_ids, 1, new ApiClient.ApiCallback<MediaModelRest>() {
                @Override
                public void onResponse(MediaModelRest moviesModelRest) {
                    if( moviesModelRest != null && moviesModelRest.getResults() != null ){

                        // Every history row, not only the current page, is matched against every
                        // returned Media by id; if two rows share an id, the later one in query
                        // order sets the final progress.
                        for (UserWatchHistory r : watchProgress) {
                            for (Media reg : moviesModelRest.getResults()) {
                                if (reg.getId_globo_videos() == r.getIdGloboVideos()) {
                                    reg.setProgress(r.getProgress());
                                }
                            }
                        }
                        genericVOs.addAll(GenericVOHelper.listMediaToGeneric(moviesModelRest.getResults()));
                    }

                    // a next page exists only if there is an entry beyond the current one
                    try {
                        // Index page*20 is the first row of the next page. With 20 rows, page 1
                        // probes index 20, fails and marks the last page; with 21 rows it advances
                        // to page 2.
                        watchProgress.get( MediaRecyclerRecently.this.page * 20);
                        MediaRecyclerRecently.this.page++;
                        Log.d("MediaRecyclerRecently", "ULTIMA PAGINA FALSE");
                    } catch (IndexOutOfBoundsException ex) {
                        MediaRecyclerRecently.this.ultimapagina = true;
                        Log.d("MediaRecyclerRecently", "ULTIMA PAGINA TRUE");
                    }

                    finishRequestSuccess();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.d("MediaRecyclerRecently", "getMovies error: " + throwable.getMessage());
                    showViewErro();
                }
            });
        }
    }


    @Override
    public boolean hasLongClick() {
        return true;
    }

    @Override
    public boolean hasPlay() {
        return true;
    }

    @Override
    public boolean hasAddMovie() {
        return true;
    }

    @Override
    public boolean hasDownloadMovie() {
        return false;
    }

    @Override
    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public Class getRedirectClass() {
        return redirectClass;
    }

    @Override
    public MediasRecyclerType getMediasRecyclerType() {
        return MediasRecyclerType.RECENTLY_WATCHED;
    }

    @Override
    public CellClickListener getCellClickListener() {
        return cellClickListener;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void deleteCacheMedia() {
        List<String> list = new ArrayList<>();
        list.add( "key_watchHistory" );
        list.add( "categories=" + getCategoriesFormated() );
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
