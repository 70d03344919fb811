/*
 * Fills a media list with titles from ApiClient.getMovies, using only the caller's ordering and
 * categories, one API page per call. The response's results are converted into genericVOs, and its
 * next value decides whether page is advanced or ultimapagina is set before finishRequestSuccess
 * runs. A failed request shows the error view and leaves paging unchanged. The other overrides
 * return constructor arguments or fixed flags.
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

public class MediaRecyclerRecommended extends MediasRecyclerAbstract {

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;

    public MediaRecyclerRecommended( AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener ) {

        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);

        // Only a paginated call after the last page returns without a request.
        if( paginacao && ultimapagina ){
            return;
        }

        // null is passed where the history and watch-later lists pass their stored ids, so this
        // class adds no id restriction.
        new ApiClient( activity.getString( R.string.api_url ), activity.getString( R.string.api_produto ), activity.getString( R.string.api_auth_token ), Integer.parseInt( activity.getString( R.string.api_cache_time)) ).getMovies(page, ordenacao, categories, null, 1, new ApiClient.ApiCallback<MediaModelRest>() {
            @Override
            public void onResponse(MediaModelRest moviesModelRest) {
                genericVOs.addAll(GenericVOHelper.listMediaToGeneric(moviesModelRest.getResults()));

                // A non-empty next value advances page for the following paginated call; a null or
                // empty one sets ultimapagina, so later paginated calls return early.
                if( moviesModelRest.getNext() != null && !moviesModelRest.getNext().equalsIgnoreCase("") ){
                    page++;
                }else{
                    ultimapagina = true;
                }
                finishRequestSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                showViewErro();
            }
        });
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
        return MediasRecyclerType.RECOMMENDED;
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
        list.add( "key_movies" );
        list.add( "categories=" + getCategoriesFormated() );
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
