/*
 * Loads the featured list with a single ApiClient.getFeatured request and converts its results
 * with GenericVOHelper.listFeatureToGeneric into the inherited genericVOs list. It then calls
 * finishRequestSuccess, or showViewErro when the request fails or returns no results. Because a
 * success sets ultimapagina, later paginated populaLista calls return without a request, while a
 * non-paginated call fetches again. The page counter is never read or changed here.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.FeaturedModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerFeatured extends MediasRecyclerAbstract {

    public final static String FEATURED = "MediaRecyclerFeatured";
    private Class redirectClass;
    private CellClickListener cellClickListener;
    private AppCompatActivity activity;

    public MediaRecyclerFeatured(AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener) {
        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
    }

    @Override
    public void populaLista(final Boolean paginacao, final String ordering, final String categories) {
        super.populaLista(paginacao, ordering, categories);
        // paginacao is unboxed here, so it must not be null; a call with paginacao false fetches
        // regardless of ultimapagina.
        if (!paginacao || !ultimapagina) {

            // The client is rebuilt from string resources on each call, and api_cache_time must
            // parse as an integer or NumberFormatException is thrown.
            ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));
            // featured.json takes no page (its argument is the published flag), so the one
            // answer is the whole list; ordering and categories are unused.
            apiClient.getFeatured(1, new ApiClient.ApiCallback<FeaturedModelRest>() {
                @Override
                public void onResponse(FeaturedModelRest featuredModelRest) {
                    // A null response or null results show the error view.
                    if (featuredModelRest != null && featuredModelRest.getResults() != null) {
                        // Logs the response's toString and the number of results before the list
                        // is changed.
                        Log.d("MediaRecyclerFeatured", "GET FEATURED SUCCESS " + featuredModelRest.toString() + " " + featuredModelRest.getResults().size());
                        // No later page can be asked for, so a paginated load must not fetch
                        // and append the same list again.
                        ultimapagina = true;

                        // genericVOs must already be non-null, as this callback does not create
                        // it; the flag above is set before appending, so it stays set even if the
                        // conversion throws.
                        genericVOs.addAll(GenericVOHelper.listFeatureToGeneric(featuredModelRest.getResults()));
                        finishRequestSuccess();
                    } else {
                        showViewErro();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Logs only the throwable's message before showing the error view;
                    // ultimapagina is left unchanged, so the failure itself does not block later
                    // paginated calls.
                    Log.d("MediaRecyclerFeatured", "GET FEATURED FAIL " + t.getMessage());
                    showViewErro();
                }
            });
        }
    }

    @Override
    public void deleteCacheMedia() {
        List<String> listKeys = new ArrayList<>();
        listKeys.add("key_featured");
        listKeys.add("categories=" + getCategoriesFormated());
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
        return MediasRecyclerType.FEATURED;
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
