/*
 * Fetches movies one page at a time through ApiClient.getMovies and appends them to the inherited
 * genericVOs list. It also answers the base class's queries for origin, category, capability
 * flags, activity, redirect class and click listener. populaLista runs super.populaLista first,
 * then requests the current page. The callback updates the shared page counter and ultimapagina
 * flag and calls finishRequestSuccess, or calls showViewErro when data is missing or the request
 * fails.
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

public class MediaRecyclerCategory extends MediasRecyclerAbstract {

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    private String category;
    private String origem;


    public MediaRecyclerCategory(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener, String category, String origem){
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
        this.category = category;
        this.origem = origem;
    }

    @Override
    public String getCategory(){
        return category;
    }

    @Override
    public void populaLista(final Boolean paginacao, final String ordering, final String categories) {
        super.populaLista(paginacao, ordering, categories);
        // A non-paginated call always fetches; a paginated one fetches only until ultimapagina is
        // set. paginacao is a Boolean, so passing null throws NullPointerException when it is
        // unboxed here.
        if(!paginacao || !ultimapagina) {
            // A new client is built from string resources on every call; api_cache_time must hold
            // a plain integer or Integer.parseInt throws NumberFormatException before any request.
            ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
            // The categories argument, not the category field, filters this request, and the
            // current value of page selects which page is asked for.
            apiClient.getMovies(page, ordering, categories, null, 1, new ApiClient.ApiCallback<MediaModelRest>() {
                @Override
                public void onResponse(MediaModelRest moviesModelRest) {
                    if(moviesModelRest != null && moviesModelRest.getResults() != null) {
                        // The list is created on the first successful response if it does not
                        // exist yet, so addAll never runs on null.
                        if(genericVOs == null)
                            genericVOs = new ArrayList<>();
                        genericVOs.addAll(GenericVOHelper.listMediaToGeneric(moviesModelRest.getResults()));
                        // A non-empty next value means more data: with page 1 and a next value the
                        // counter becomes 2 for the following call. A null or empty next marks the
                        // last page, so later paginated calls do nothing.
                        if (moviesModelRest.getNext() != null && !moviesModelRest.getNext().equalsIgnoreCase(""))
                            page = page + 1;
                        else
                            ultimapagina = true;

                        finishRequestSuccess();
                    }else{
                        showViewErro();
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
        listKeys.add("key_movies");
        listKeys.add("categories="+getCategoriesFormated());
    }

    @Override
    public String getOrigem(){
        return origem;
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
        return MediasRecyclerType.MOVIES_BY_CATEGORIES;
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
