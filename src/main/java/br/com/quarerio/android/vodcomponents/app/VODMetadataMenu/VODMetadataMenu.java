/*
 * Builds a vertical metadata menu for a VOD title and appends it to a caller's container. A
 * subclass decides, through the has* methods, which parts appear, and supplies the card image
 * source and each button's click listener. build reads those answers once per call. Buttons go
 * into the inner linear layout in a fixed order: play, trailer, my list, favorite. The filled view
 * is attached to the container only at the end.
 */
package br.com.quarerio.android.vodcomponents.app.VODMetadataMenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.VODButtons.AddFavoriteButton;
import br.com.quarerio.android.vodcomponents.app.VODButtons.AddMyListButton;
import br.com.quarerio.android.vodcomponents.app.VODButtons.PlayButton;
import br.com.quarerio.android.vodcomponents.app.VODButtons.TrailerButton;

import com.bumptech.glide.Glide;

public abstract class VODMetadataMenu extends GenericHelper {

    /**
     * Each call inflates a fresh layout and adds one more copy to the container, so calling it
     * twice shows two menus. The margins are applied to the inner linear layout, not to the
     * inflated root. isAdded and isFavorited are passed only to the my-list and favorite buttons.
     */
    public void build(@NonNull Context context, @NonNull ViewGroup container, int marginLeft, int marginTop, int marginRight, int marginBottom, boolean isAdded, boolean isFavorited) {

        View view = getInflatedView(context, R.layout.vod_component_metadata_vertical_menu);
        LinearLayout flVODComponentMetadataVerticalMenu = (LinearLayout) view.findViewById(R.id.vod_component_metadata_vertical_menu_linear_layout);
        addMarginToView(flVODComponentMetadataVerticalMenu, marginLeft, marginTop, marginRight, marginBottom);

        // Adicionar Imagem Card no Container
        if (hasMenuCardImage()) {
            ImageView vodComponentMetadataVerticalMenuCardImage = (ImageView) view.findViewById(R.id.vod_component_metadata_vertical_menu_card_image);
            // Glide shows the placeholder card until the image at the returned location loads.
            // When hasMenuCardImage is false the image view keeps whatever the layout gives it.
            Glide.with(context)
                    .load(getMenuCardImage())
                    .placeholder(R.drawable.placeholder_card)
                    .into(vodComponentMetadataVerticalMenuCardImage);
        }

        // Adicionar Play Button no Container
        if (hasMenuPlayButton()) {
            PlayButton.build(context, flVODComponentMetadataVerticalMenu, getMenuPlayButtonOnClickListener());
        }

        // Adicionar Trailer Button no Container
        if (hasMenuTrailerButton()) {
            TrailerButton.build(context, flVODComponentMetadataVerticalMenu, getMenuTrailerButtonOnClickListener());
        }

        // Adicionar Add My List Button no Container
        if (hasMenuAddMyListButton()) {
            AddMyListButton.build(context, flVODComponentMetadataVerticalMenu, getMenuAddMyListButtonOnClickListener(), isAdded);
        }

        // Adicionar Add Favorite Button no Container
        if (hasMenuAddFavoriteButton()) {
            AddFavoriteButton.build(context, flVODComponentMetadataVerticalMenu, getMenuAddFavoriteButtonOnClickListener(), isFavorited);
        }

        // Attaching last means the container receives a menu whose buttons are already in place.
        container.addView(view);
    }

    abstract public boolean hasMenuCardImage();
    abstract public boolean hasMenuPlayButton();
    abstract public boolean hasMenuTrailerButton();
    abstract public boolean hasMenuAddMyListButton();
    abstract public boolean hasMenuAddFavoriteButton();
    abstract public boolean hasMenuShareButton();

    abstract public String getMenuCardImage();
    abstract public View.OnClickListener getMenuPlayButtonOnClickListener();
    abstract public View.OnClickListener getMenuTrailerButtonOnClickListener();
    abstract public View.OnClickListener getMenuAddMyListButtonOnClickListener();
    abstract public View.OnClickListener getMenuAddFavoriteButtonOnClickListener();
    abstract public View.OnClickListener getMenuShareButtonOnClickListener();

}
