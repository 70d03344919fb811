/*
 * Loads the catalogue of special lists page by page from the VOD API and appends them as GenericVO
 * rows to the shared list in MediasRecyclerAbstract. populaLista requests the current page unless
 * a paginated call comes after the last one. It converts the results with
 * GenericVOHelper.listSpecialToGeneric, moves page on or sets ultimapagina from the next value,
 * and then calls finishRequestSuccess. The fragment and view id given to the constructor are
 * returned by getFragment and getViewId, and the type reported is MediasRecyclerType.SPECIALS.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.SpecialModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerSpecials extends MediasRecyclerAbstract {
    private AppCompatActivity activity;
    private Class redirectClass;
    /**
     * Returned by getFragment together with viewId; unlike the single-special list, this list
     * carries a redirect fragment.
     */
    private Fragment fragmentRedirect;
    private CellClickListener cellClickListener;
    private int viewId;

    public MediaRecyclerSpecials(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener, Fragment fragmentRedirect, int viewId ) {
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
        this.fragmentRedirect = fragmentRedirect;
        this.viewId = viewId;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);
        // Same guard as the single-special list: a fresh load always requests, and a paginated one
        // only requests before the last page.
        if (!paginacao || !this.ultimapagina) {

            ApiClient apiClient = new ApiClient(this.activity.getString(R.string.api_url), this.activity.getString(R.string.api_produto),this.activity.getString(R.string.api_auth_token), Integer.parseInt(this.activity.getString(R.string.api_cache_time)) );
            apiClient.getLists(page, new ApiClient.ApiCallback<SpecialModelRest>() {
                @Override
                public void onResponse(SpecialModelRest specialModelRest) {
                    // Every response is converted and appended before the paging check; an empty
                    // page still updates paging and reaches finishRequestSuccess.
                    genericVOs.addAll(GenericVOHelper.listSpecialToGeneric(specialModelRest.getResults()));
                    // Example: on page N, a non-empty next moves page to N+1, while a null or
                    // empty next sets ultimapagina and later paginated calls stop.
                    if (specialModelRest.getNext() != null && !specialModelRest.getNext().equalsIgnoreCase("")) {
                        page++;
                    } else {
                        ultimapagina = true;
                    }
                    finishRequestSuccess();
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failure shows the error view and leaves paging untouched, so a retry asks
                    // for the same page.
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
        return MediasRecyclerType.SPECIALS;
    }

    @Override
    public CellClickListener getCellClickListener() {
        return cellClickListener;
    }

    @Override
    public Fragment getFragment() {
        return fragmentRedirect;
    }

    @Override
    public int getViewId() {
        return viewId;
    }

    @Override
    public void deleteCacheMedia() {
        List<String> keys = new ArrayList<>();
        // Builds this list's cache keys: a fixed specials key plus the categories string from
        // getCategoriesFormated.
        keys.add("key_specials");
        keys.add("categories=" + getCategoriesFormated());
    }
}
