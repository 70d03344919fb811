package br.com.quarerio.android;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.com.quarerio.android.listeners.AddFavoriteButtonOnClickListener;
import br.com.quarerio.android.listeners.AddMyListButtonOnClickListener;
import br.com.quarerio.android.listeners.MetadataPlayButtonOnClickListener;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.VODButtons.ShareButtonOnClickListener;
import br.com.quarerio.android.vodcomponents.app.VODButtons.TrailerButtonOnClickListener;
import br.com.quarerio.android.vodcomponents.app.VODMetadataMenu.VODMetadataMenu;

public class MetadataTabletVerticalMenu extends VODMetadataMenu {

    /**
     * Host activity handed to every listener this menu builds; it is set once in the constructor
     * and never replaced.
     */
    private AppCompatActivity activity;
    /**
     * The content item whose image and actions the menu presents; it is shared by all listeners
     * created here.
     */
    private GenericVO genericVO;

    public MetadataTabletVerticalMenu(@NonNull AppCompatActivity activity, @NonNull GenericVO genericVO) {
        this.activity = activity;
        this.genericVO = genericVO;
    }

    public boolean hasMenuCardImage() {
        return true;
    }

    public String getMenuCardImage() {
        return genericVO.getCardImage();
    }

    public boolean hasMenuPlayButton() {
        return true;
    }

    /**
     * A new listener instance is created on each call rather than cached, so repeated calls return
     * distinct objects.
     */
    public View.OnClickListener getMenuPlayButtonOnClickListener() {
        return new MetadataPlayButtonOnClickListener(activity, genericVO);
    }

    /**
     * Trailer is switched off for this menu, so callers that check this flag should not request
     * the trailer listener.
     */
    public boolean hasMenuTrailerButton() {
        return false;
    }

    /**
     * Unlike the other listeners, this one receives only the activity and not the content item.
     */
    public View.OnClickListener getMenuTrailerButtonOnClickListener() {
        return new TrailerButtonOnClickListener(activity);
    }

    public boolean hasMenuAddMyListButton() {
        return true;
    }

    public View.OnClickListener getMenuAddMyListButtonOnClickListener() {
        return new AddMyListButtonOnClickListener(activity, genericVO);
    }

    public boolean hasMenuAddFavoriteButton() {
        return true;
    }

    public View.OnClickListener getMenuAddFavoriteButtonOnClickListener() {
        return new AddFavoriteButtonOnClickListener(activity, genericVO);
    }

    public boolean hasMenuShareButton() {
        return true;
    }

    public View.OnClickListener getMenuShareButtonOnClickListener() {
        return new ShareButtonOnClickListener(activity, genericVO);
    }
}
