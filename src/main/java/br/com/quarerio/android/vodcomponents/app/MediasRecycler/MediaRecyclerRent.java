/*
 * Supplies the settings for a rent list: the activity, redirect class and click listener from the
 * constructor, fixed feature flags and the RENT type. populaLista makes no request of its own.
 * After the base-class call it only checks the last-page condition, so genericVOs is not filled
 * here and finishRequestSuccess is never called from this class.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecycler;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerRent extends MediasRecyclerAbstract {

    private AppCompatActivity activity;
    private Class redirectClass;
    private CellClickListener cellClickListener;

    public MediaRecyclerRent( AppCompatActivity activity, Class redirectClass, CellClickListener cellClickListener) {

        this.activity = activity;
        this.redirectClass = redirectClass;
        this.cellClickListener = cellClickListener;
    }

    @Override
    public void populaLista(Boolean paginacao, String ordenacao, String categories) {
        super.populaLista(paginacao, ordenacao, categories);

        if( paginacao && ultimapagina ){
            return;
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
        return MediasRecyclerType.RENT;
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
