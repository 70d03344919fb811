/*
 * Fills a media list from the remote list named lancamentos, one API page per call. populaLista
 * requests the current page with ApiClient.getList, unwraps each item's Media into genericVOs,
 * then advances page or sets ultimapagina from the response's next value and calls
 * finishRequestSuccess. A network failure logs the message and shows the error view without
 * changing paging state. origem comes from the constructor and is returned by getOrigem.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.SpecialItemModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerReleases extends MediasRecyclerAbstract {
    private static final String TAG = "MediaRecyclerReleases";
    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    private String origem;

    public MediaRecyclerReleases( AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener, String origem) {

        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
        this.origem = origem;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);

        if( paginacao && ultimapagina ){
            return;
        }

        new ApiClient( activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time) )).getList("lancamentos", page, new ApiClient.ApiCallback<SpecialItemModelRest>() {
            @Override
            public void onResponse(SpecialItemModelRest specialItemModelRest) {

                // A null response or null results throws inside this block; the exception is
                // logged, nothing is added, and the code below still runs.
                try {
                    ArrayList<Media> movies = new ArrayList<>();
                    for (int i = 0; i < specialItemModelRest.getResults().size(); i++) {
                        movies.add(specialItemModelRest.getResults().get(i).getMedia());
                    }
                    genericVOs.addAll(GenericVOHelper.listMediaToGeneric(movies));
                }catch (Exception ex){
                    Log.e("GETRELEASE",""+ex.getMessage());
                    genericVOs.addAll(new ArrayList());
                }

                // The null check here covers the case caught above: a null response is treated as
                // the last page and still ends with finishRequestSuccess rather than the error
                // view. For example, a non-empty next on page 1 moves page to 2 for the next
                // paginated call.
                if( specialItemModelRest != null && specialItemModelRest.getNext() != null && !specialItemModelRest.getNext().equals("") ){
                    page++;
                }else{
                    ultimapagina = true;
                }
                finishRequestSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d( TAG, "getReleases error: " + throwable.getMessage() );
                showViewErro();
            }
        });
    }

    @Override
    public String getOrigem() {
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
        return MediasRecyclerType.RELEASES;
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
        list.add( "key_releases" );
        list.add( "categories=" + getCategoriesFormated() );
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
