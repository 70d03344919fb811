/*
 * Fills a media list with the titles the user saved locally as UserWatchLater rows, twenty per
 * page. populaLista reads every stored row, picks the ids for the current page, asks
 * ApiClient.getMovies for those ids, appends the converted results to genericVOs, then either
 * advances page or sets ultimapagina before calling finishRequestSuccess. The page and
 * ultimapagina fields carry paging state between calls, so each paginated call continues where the
 * previous successful one stopped. The remaining overrides return constructor arguments or fixed
 * feature flags.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerMyList extends MediasRecyclerAbstract {

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    /**
     * Used as the log tag in populaLista; TAG holds the same value.
     */
    public static final String MY_LIST = "MediaRecyclerMyList";
    public static final String TAG = MediaRecyclerMyList.MY_LIST;

    public MediaRecyclerMyList(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener) {
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);

        // Because && binds tighter than ||, this returns with no request and no finish callback
        // when there is no user, or when a paginated call arrives after the last page was reached.
        if (userModel == null || paginacao && ultimapagina) {
            return;
        }

        // ids of the locally stored entries for the current page (20 per page)
        List<String> realm_ids = new ArrayList<>();
        // The whole table is loaded once, and the callback below reuses this same snapshot, so
        // rows added while the request is in flight do not affect the next-page check.
        final List<UserWatchLater> watch = new Select().from(UserWatchLater.class).execute();
        // Page n covers indexes (n-1)*20 through n*20-1, so page 2 reads 20..39; the first missing
        // index ends the loop early.
        for (int i = ((page - 1) * 20); i <= ((page * 20) - 1); i++) {
            try {
                realm_ids.add(String.valueOf(watch.get(i).getIdGloboVideos()));
            } catch (IndexOutOfBoundsException ex) {
                break;
            }
        }

        // With no ids for this page nothing is requested, and page and ultimapagina stay as they
        // were.
        if (realm_ids.isEmpty()) {
            finishRequestSuccess();
        } else {
            // Ordering is fixed to effective_date_end here, and the ordenacao argument is not
            // passed on. Integer.parseInt throws if api_cache_time is not a whole number.
            new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time))).getMovies(page, "effective_date_end", categories, realm_ids, 1, new ApiClient.ApiCallback<MediaModelRest>() {
                @Override
                public void onResponse(MediaModelRest moviesModelRest) {
                    if (moviesModelRest != null && moviesModelRest.getResults() != null) {
                        genericVOs.addAll(GenericVOHelper.listMediaToGeneric(moviesModelRest.getResults()));
                    }

                    // a next page exists only if there is an entry beyond the current one
                    try {
                        // Index page*20 is the first row of the next page. With 45 stored rows,
                        // page 1 finds index 20 and moves to 2, page 2 finds 40 and moves to 3,
                        // and page 3 fails at 60 and marks the last page.
                        watch.get(MediaRecyclerMyList.this.page * 20);
                        MediaRecyclerMyList.this.page++;
                        Log.d(MediaRecyclerMyList.MY_LIST, "ULTIMA PAGINA FALSE");
                    } catch (IndexOutOfBoundsException ex) {
                        MediaRecyclerMyList.this.ultimapagina = true;
                        Log.d(MediaRecyclerMyList.MY_LIST, "ULTIMA PAGINA TRUE");
                    }

                    finishRequestSuccess();
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.d(MediaRecyclerMyList.MY_LIST, "getMovies error: " + t.getMessage());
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
        return MediasRecyclerType.MY_LIST;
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
        list.add("key_watchLater");
        list.add("categories=" + getCategoriesFormated());
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
