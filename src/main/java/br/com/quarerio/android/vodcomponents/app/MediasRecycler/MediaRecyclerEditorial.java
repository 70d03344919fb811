/*
 * Loads the items of one editorial track, identified by trackId, page by page through
 * ApiClient.getTrack and appends them to the inherited genericVOs list. Each populaLista call that
 * passes the paging check requests the current page. The callback converts results with
 * GenericVOHelper.listTrackMediaToGeneric, advances page or sets ultimapagina, then calls
 * finishRequestSuccess; a failed request calls showViewErro. The editorial name is exposed only as
 * a slug.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.TrackMediaModelRest;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerEditorial extends MediasRecyclerAbstract {

    public final static String EDITORIAL = "MediaRecyclerEditorial";
    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    private int trackId;
    private String editorialName;

    public MediaRecyclerEditorial(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener, int trackId, String editorialName){
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
        this.trackId = trackId;
        this.editorialName = editorialName;
    }

    @Override
    public void populaLista(final Boolean paginacao, final String ordering, final String categories) {
        super.populaLista(paginacao, ordering, categories);
        // A non-paginated call always fetches; a paginated one stops once ultimapagina is set.
        // paginacao must not be null because it is unboxed here.
        if(!paginacao || !ultimapagina) {
            ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
            // Unlike the movie loaders, ordering and categories are not sent; only trackId and the
            // current page select the data.
            apiClient.getTrack(trackId, page, new ApiClient.ApiCallback<TrackMediaModelRest>() {
                @Override
                public void onResponse(TrackMediaModelRest trackMediaModelRest) {
                    // A null response changes nothing: page and ultimapagina stay as they were and
                    // neither finishRequestSuccess nor showViewErro is called.
                    if(trackMediaModelRest != null){
                        // genericVOs must already be non-null here, since this callback does not
                        // create it.
                        genericVOs.addAll(GenericVOHelper.listTrackMediaToGeneric(trackMediaModelRest.getResults()));
                        // With page 2 and a non-empty next the counter becomes 3; a null or empty
                        // next marks the last page.
                        if(trackMediaModelRest.getNext() != null && !trackMediaModelRest.getNext().equalsIgnoreCase(""))
                            page = page + 1;
                        else
                            ultimapagina = true;

                        finishRequestSuccess();
                    }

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
        listKeys.add("key_track");
        listKeys.add("categories="+getCategoriesFormated());
    }

    @Override
    public String getEditorialName() {
        return GAHelper.slugfy(editorialName);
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
        return MediasRecyclerType.EDITORIAL;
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
