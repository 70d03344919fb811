/*
 * Builds the favorites list from locally stored UserWatchFavorite rows, read with an ActiveAndroid
 * Select, and fetches the matching media from ApiClient in chunks of 20 ids. Each populaLista call
 * that passes the paging check takes the ids for the current page and requests them in one
 * getMovies call. It appends the converted results to genericVOs, then uses the local row count to
 * decide whether another page exists. The inherited page counter therefore indexes local rows, not
 * server pages.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerFavorite extends MediasRecyclerAbstract {

    public static final String FAVORITE = "MediaRecyclerFavorite";
    public static final String TAG = "MediaRecyclerFavorite";

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;

    public MediaRecyclerFavorite(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener){
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;

    }

    @Override
    public void populaLista(final Boolean paginacao, final String ordering, final String categories) {
        super.populaLista(paginacao, ordering, categories);
        if(!paginacao || !ultimapagina){
            List<String> realm_ids = new ArrayList<>();
            // All favorite rows are read on every call, so page boundaries follow the table as it
            // is at that moment.
            List<UserWatchFavorite> UserWatchFavoriteIDs = new Select().from(UserWatchFavorite.class).execute();

            boolean loop = true;
            // Page p covers indices (p-1)*20 to p*20-1; for page 2 that is 20 to 39. The first
            // missing index throws IndexOutOfBoundsException and ends the loop, so with 25 rows
            // page 2 collects indices 20 to 24.
            for(int i = ((page - 1) *20) ; i<=((page * 20) - 1) && loop ;i++){
                try {
                    realm_ids.add(String.valueOf(UserWatchFavoriteIDs.get(i).getIdGloboVideos()));
                } catch (IndexOutOfBoundsException e) {
                    //ta fora do ranger
                    loop = false;
                }
            }
            // With no ids for this page there is nothing to request; finishRequestSuccess is
            // called directly and page and ultimapagina are left unchanged.
            if(!realm_ids.isEmpty()) {
                ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
                // This always asks for server page 1, since the id list already limits the results
                // to this chunk. The fixed ordering and empty categories replace the values passed
                // to populaLista.
                apiClient.getMovies(1, "effective_date_end", "", realm_ids, 1, new ApiClient.ApiCallback<MediaModelRest>() {
                    @Override
                    public void onResponse(MediaModelRest moviesModelRest) {
                        // Missing results only skip the append; the paging check below still runs
                        // and finishRequestSuccess is still called.
                        if (moviesModelRest != null && moviesModelRest.getResults() != null) {
                            genericVOs.addAll(GenericVOHelper.listMediaToGeneric(moviesModelRest.getResults()));
                        }
                        try {
                            // Probes the first index of the next page. On page 2 with 45 rows,
                            // index 40 exists, so page becomes 3; with exactly 40 rows it throws
                            // and ultimapagina is set.
                            UserWatchFavoriteIDs.get(page * 20);
                            page = page + 1;
                            Log.d(TAG, "ULTIMA PAGINA FALSE");
                        } catch (IndexOutOfBoundsException e) {
                            ultimapagina = true;
                            Log.d(TAG, "ULTIMA PAGINA TRUE");
                        }

                        finishRequestSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.d(TAG, "getMovies error: " + t.getMessage());
                        showViewErro();
                    }
                });
            }else{
                finishRequestSuccess();
            }

        }
    }

    @Override
    public void deleteCacheMedia(){
        List<String> listKeys = new ArrayList<>();
        listKeys.add("key_watchFavorite");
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
        return MediasRecyclerType.FAVORITE;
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
    public int getViewId() {
        return 0;
    }
}
