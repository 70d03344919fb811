/*
 * Fills a media list from the remote list named filmes-liberados, one API page per call.
 * populaLista requests the current page through ApiClient.getList, unwraps each result item's
 * Media, converts them into genericVOs, then uses the response's next value to either advance page
 * or set ultimapagina, and finally calls finishRequestSuccess. A failed call or a null response
 * shows the error view and leaves the paging state untouched. origem is kept from the constructor
 * and returned by getOrigem.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.SpecialItemModelRest;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericVOHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerOpen extends MediasRecyclerAbstract {

    private static final String OPEN = "MediaRecyclerOpen";
    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;
    private String origem;


    public MediaRecyclerOpen( AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener, String origem) {

        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
        this.origem = origem;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);

        // Only a paginated call after the last page is skipped; other calls request the current
        // value of page.
        if( paginacao && ultimapagina ){
            return;
        }

        new ApiClient( activity.getString(R.string.api_url), activity.getString(R.string.api_produto), activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time))).getList("filmes-liberados", page, new ApiClient.ApiCallback<SpecialItemModelRest>() {
            @Override
            public void onResponse(SpecialItemModelRest specialItemModelRest) {
                // A null response shows the error view without advancing paging.
                if (specialItemModelRest != null) {
                    try {
                        ArrayList<Media> movies = new ArrayList<>();
                        // Each result item wraps a Media. Any exception while reading them, such
                        // as null results, falls back to converting an empty list, and paging and
                        // finishRequestSuccess still run.
                        for (int i = 0; i < specialItemModelRest.getResults().size(); i++) {
                            movies.add(specialItemModelRest.getResults().get(i).getMedia());
                        }
                        genericVOs.addAll(GenericVOHelper.listMediaToGeneric(movies));
                    }catch(Exception e){
                        genericVOs.addAll(GenericVOHelper.listMediaToGeneric(new ArrayList<Media>()));
                    }

                    // A next value that is non-null and not empty means the server has another
                    // page, so page is advanced for the following call; otherwise ultimapagina
                    // stops further paginated calls.
                    if( specialItemModelRest.getNext() != null && !specialItemModelRest.getNext().equalsIgnoreCase("") ){
                        page++;
                    }else{
                        ultimapagina = true;
                    }

                    finishRequestSuccess();
                } else {
                    showViewErro();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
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
        return MediasRecyclerType.OPEN;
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
        list.add( "key_filmes_liberados" );
        list.add( "categories=" + getCategoriesFormated() );
    }

    @Override
    public int getViewId() {
        return 0;
    }
}
