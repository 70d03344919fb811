/*
 * Follows the same paging flow as the category loader. Each populaLista call that passes the
 * paging check asks ApiClient.getMovies for the current page with the given ordering and
 * categories. It appends the converted results to genericVOs and moves page forward or sets
 * ultimapagina from the response's next value. It reports itself as MediasRecyclerType.DOWNLOADED;
 * the other overrides return constructor values or fixed values (no fragment, view id 0).
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerDownload extends MediasRecyclerAbstract {

    public final static String DOWNLOAD = "MediaRecyclerDownload";

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;


    public MediaRecyclerDownload(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener){
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
    }

    @Override
    public void populaLista(final Boolean paginacao, final String ordering, String categories) {
        super.populaLista(paginacao, ordering, categories);
        // Skipped only when paginating after the last page was reached; the Boolean paginacao must
        // not be null, since it is unboxed here.
        if(!paginacao || !ultimapagina) {
            // Integer.parseInt requires the api_cache_time resource to be a whole number;
            // otherwise NumberFormatException is thrown before the request.
            ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
            apiClient.getMovies(page, ordering, categories, null, 1, new ApiClient.ApiCallback<MediaModelRest>() {
                @Override
                public void onResponse(MediaModelRest moviesModelRest) {
                    // A null response or null results shows the error view; a missing genericVOs
                    // is created before use.
                    if(moviesModelRest == null || moviesModelRest.getResults() == null) {
                        showViewErro();
                        return;
                    }
                    if(genericVOs == null)
                        genericVOs = new ArrayList<>();
                    genericVOs.addAll(GenericVOHelper.listMediaToGeneric(moviesModelRest.getResults()));
                    // Example: on page 3 with a non-empty next, page becomes 4; a null or empty
                    // next sets ultimapagina, so the check above stops further paginated fetches.
                    if(moviesModelRest.getNext() != null && !moviesModelRest.getNext().equalsIgnoreCase(""))
                        page = page + 1;
                    else
                        ultimapagina = true;

                    // Called only after genericVOs, page and ultimapagina have been updated for
                    // this response.
                    finishRequestSuccess();
                }

                @Override
                public void onFailure(Throwable t) {
                    showViewErro();
                }
            });
        }
    }

    @Override
    public void deleteCacheMedia(){
        List<String> listKeys = new ArrayList<>();
        listKeys.add("key_movies");
        listKeys.add("categories="+getCategoriesFormated());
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
        // Among the four capability flags only download is off; long click, play and add return
        // true.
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
        return MediasRecyclerType.DOWNLOADED;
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
