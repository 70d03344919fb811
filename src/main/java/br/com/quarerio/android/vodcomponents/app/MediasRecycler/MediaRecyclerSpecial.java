/*
 * Loads the media items of one special list, named by a slug, page by page from the VOD API and
 * appends them to the shared list that MediasRecyclerAbstract keeps. populaLista runs the base
 * setup and then requests the current page, unless a paginated call arrives after the last page.
 * The callback turns each result's Media into GenericVO rows, moves page on or sets ultimapagina
 * from the response's next value, and calls finishRequestSuccess. The other overrides return fixed
 * options or the constructor's values, and report MediasRecyclerType.SPECIAL.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.SpecialItemModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerSpecial extends MediasRecyclerAbstract {
    private AppCompatActivity activity;
    /**
     * Identifies the special list on the API; it is sent to getList on every request and returned
     * by getSpecial.
     */
    private String slug;
    private String origem;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    private Toolbar toolbar;

    public MediaRecyclerSpecial(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener, String slug, String origem, Toolbar toolbar) {
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
        this.slug = slug;
        this.origem = origem;
        this.toolbar = toolbar;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);
        // A fresh load (paginacao false) always sends a request, while a paginated load stops once
        // ultimapagina is set, so scrolling past the last page sends nothing.
        if (!paginacao || !this.ultimapagina) {

            // A new client is built on each call from string resources; api_cache_time must parse
            // as an int, or Integer.parseInt throws NumberFormatException before any request is
            // sent.
            ApiClient apiClient = new ApiClient(this.activity.getString(R.string.api_url), this.activity.getString(R.string.api_produto), this.activity.getString(R.string.api_auth_token), Integer.parseInt(this.activity.getString(R.string.api_cache_time)));
            apiClient.getList(this.slug, page, new ApiClient.ApiCallback<SpecialItemModelRest>() {
                @Override
                public void onResponse(SpecialItemModelRest specialItemModelRest) {
                    // A null response, null results or an empty page adds nothing, leaves page and
                    // ultimapagina unchanged and skips finishRequestSuccess.
                    if (specialItemModelRest != null && specialItemModelRest.getResults() != null && specialItemModelRest.getResults().size() != 0) {
                        try {
                            ArrayList<Media> listMedias = new ArrayList<>();
                            // Keeps the API order: result i becomes media i, so rows are appended
                            // in the order the server returned them.
                            for (int i = 0; i < specialItemModelRest.getResults().size(); i++) {
                                listMedias.add(specialItemModelRest.getResults().get(i).getMedia());
                            }
                            genericVOs.addAll(GenericVOHelper.listMediaToGeneric(listMedias));
                        } catch (Exception ex) {
                            Log.e("GETRELEASE", "" + ex.getMessage());
                            genericVOs.addAll(new ArrayList<>());
                        }
                        // Example: on page N, a non-empty next moves page to N+1 for the next
                        // paginated call, while a null or empty next sets ultimapagina so the
                        // guard above blocks further paging.
                        if (specialItemModelRest.getNext() != null && !specialItemModelRest.getNext().equalsIgnoreCase("")) {
                            page++;
                        } else {
                            ultimapagina = true;
                        }
                        finishRequestSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failure only shows the error view and leaves page and ultimapagina as they
                    // were, so the next call asks for the same page again.
                    showViewErro();
                }
            });

        }
    }

    @Override
    public String getSpecial() {
        return this.slug;
    }

    @Override
    public String getOrigem() {
        return this.origem;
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
        return MediasRecyclerType.SPECIAL;
    }

    @Override
    public CellClickListener getCellClickListener() {
        return cellClickListener;
    }

    @Override
    public Fragment getFragment() {
        // Unlike MediaRecyclerSpecials, this list has no fragment redirect and reports a view id
        // of 0.
        return null;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public void deleteCacheMedia() {
        // Builds this list's cache keys: a fixed special key plus the categories string returned
        // by getCategoriesFormated.
        List<String> keys = new ArrayList<>();
        keys.add("key_special");
        keys.add("categories=" + getCategoriesFormated());
    }
}
