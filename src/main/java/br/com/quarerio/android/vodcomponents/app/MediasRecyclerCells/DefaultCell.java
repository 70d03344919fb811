/*
 * Renders the default media card in a RecyclerView list and handles every touch on it. makeView
 * fills in the title, the open button and the background image with a placeholder colour that
 * changes by position. The ViewHolder turns a tap on the card into analytics events, an ad-unit
 * path on the item and a MetadataHandler.build call. A "more" button opens a per-card popup to
 * play, add to or remove from the watch-later list, favourite, unfavourite or download; these
 * actions write UserWatchLater and UserWatchFavorite rows through ActiveAndroid and report to the
 * CellClickListener. Each holder looks up its item in the shared menu list by its current adapter
 * position, and the code keeps at most one popup open among the visible cards.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerAbstract;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerType;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Animations;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.Utils.Slug;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Has no instance state: it holds only static helpers and the nested ViewHolder, and every static
 * helper except makeView is used by that holder.
 */
public class DefaultCell {

    /**
     * Expects a holder built as DefaultCell.ViewHolder, since it is cast without a check. Layout
     * and all click wiring are already done in the constructor, so this only binds the data for
     * one position.
     */
    public static void makeView(RecyclerView.ViewHolder holder, String titulo, String imageUrl, Activity activity, boolean isLocked) {

        ViewHolder myHolder = (ViewHolder) holder;
        // A null title leaves whatever text the layout already holds; a non-null title is shown in
        // upper case.
        if(titulo != null)
            myHolder.textHolder.setText(titulo.toUpperCase());
        // This only ever shows the button. A locked item leaves it at the visibility set in the
        // layout.
        if(!isLocked)
            myHolder.btnOpen.setVisibility(View.VISIBLE);
        // On phones the placeholder colour alternates by adapter position: position 4 gives 4 % 2
        // = 0 and the light colour, position 3 gives 1 and the dark colour.
        if(!Device.isTablet(activity)) {
            if(holder.getAdapterPosition() % 2 == 0 ) {
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(R.color.cell_generic_place_holder_claro)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(myHolder.imgBgFeatured);
            } else {
                Glide.with(activity)
                        .load(imageUrl)
                        .placeholder(R.color.cell_generic_place_holder_escuro)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(myHolder.imgBgFeatured);
            }
        }else{
            // On tablets the pattern repeats every four positions: remainders 0 and 3 take the
            // light colour and 1 and 2 the dark one. Across positions 0 to 7, the light colour
            // falls on 0, 3, 4 and 7.
            switch (holder.getAdapterPosition() % 4) {
                case 0:
                case 3:
                    Glide.with(activity)
                            .load(imageUrl)
                            .placeholder(R.color.cell_generic_place_holder_claro)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(myHolder.imgBgFeatured);
                    break;
                default:
                    Glide.with(activity)
                            .load(imageUrl)
                            .placeholder(R.color.cell_generic_place_holder_escuro)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(myHolder.imgBgFeatured);
                    break;
            }
        }
    }

    /**
     * Builds the second path segment of the screen name sent on a card tap. Fixed list types map
     * to fixed segments, SPECIAL and EDITORIAL use the given name, and any other type gives an
     * empty string. For example, SPECIAL with "natal" returns "/natal".
     */
    private static String makeGa(MediasRecyclerType mediaType, String stringSpecial, String editorialName) {
        String barStringSecondLevel = "";
        switch (mediaType){
            case RECOMMENDED:
                barStringSecondLevel = "/recomendacoes";
                break;
            case RELEASES:
                barStringSecondLevel = "/lancamentos";
                break;
            case SPECIAL:
                barStringSecondLevel = "/"+stringSpecial;
                break;
            case EDITORIAL:
                barStringSecondLevel = "/"+editorialName;
                break;
            case OPEN:
                barStringSecondLevel = "/filmes-liberados";
                break;
            default:break;
        }
        return barStringSecondLevel;
    }

    /**
     * Writes the ad-unit complement onto the item before it is opened or played, so that the next
     * screen can build its ad unit. It has no return value and works only by mutating genericVO.
     */
    private static void makeDfp(MediasRecyclerType mediaType, String origin, String stringSpecial, GenericVO genericVO) {
        switch (mediaType){
            case RELEASES: genericVO.setAdUnitComplement("/especiais/lancamentos"); break;
            case SPECIAL: genericVO.setAdUnitComplement("/especiais/"+stringSpecial); break;
            case OPEN: genericVO.setAdUnitComplement("/especiais/filmes-liberados"); break;
            case MOVIES_BY_CATEGORIES:
                // For MOVIES_BY_CATEGORIES, origin must hold at least two segments after a leading
                // slash. "/generos/Drama" splits into "", "generos" and "Drama", and the third
                // part is slugged into "/generos/<slug>".
                String[] paths = origin.split("/");
                Log.d("teste", "origem: "+Slug.slugTransform(paths[2]));
                genericVO.setAdUnitComplement("/generos/" +Slug.slugTransform(paths[2]));
                break;
            // Types without their own ad path get an empty complement, so an item opened earlier
            // from another list does not keep that list's path.
            default:
                genericVO.setAdUnitComplement("");
                break;
        }
    }

    /**
     * Sends the Google Analytics click events for a card tap, chosen by list type. Each known type
     * sends a position event, and most also send a generic or category event. The position passed
     * in is the 0-based adapter position. The returned string is never set here, so it is always
     * empty.
     */
    private static String makeGaEvent(Activity activity, MediasRecyclerType mediaType, String editorialName, String assetName, String slug, String origem, String stringSpecial, int position, GenericVO genericVO) {
        String barStringSecondLevel = "";
        switch (mediaType){
            case RECOMMENDED:
                GAHelper.eventGeneric("Clique - Recomendados", activity.getString(R.string.ga_channel), slug);
                // Pre-increment makes the reported card position 1-based: adapter position 0 is
                // sent as 1.
                GAHelper.eventPositionCard("recomendados", ++position, slug, activity.getString(R.string.ga_channel));
                break;
            case RELEASES:
                // A non-empty origem marks a tap from a menu screen and gets the "menu|" label
                // prefix. A null or empty origem gets "home|", so "filme-x" becomes
                // "home|filme-x".
                if(origem != null && !origem.equals(""))
                    GAHelper.eventGeneric("Clique - Lançamentos", activity.getString(R.string.ga_channel), "menu|"+slug);
                else
                    GAHelper.eventGeneric("Clique - Lançamentos", activity.getString(R.string.ga_channel), "home|"+slug);
                GAHelper.eventPositionCard("lancamento", ++position, slug, activity.getString(R.string.ga_channel));
                break;
            case SPECIAL:
                if(origem != null && !origem.equals(""))
                    GAHelper.eventGeneric("Clique - Especiais", activity.getString(R.string.ga_channel), "menu|"+stringSpecial+"|"+slug);
                else
                    GAHelper.eventGeneric("Clique - Especiais", activity.getString(R.string.ga_channel), "home|"+stringSpecial+"|"+slug);
                GAHelper.eventPositionCard("especial", ++position, slug, activity.getString(R.string.ga_channel));
                break;
            case EDITORIAL:
                GAHelper.eventPositionCard(editorialName, ++position, slug, activity.getString(R.string.ga_channel));
                break;
            case OPEN:
                // For the open-movies list, a degustation menu event replaces the generic click
                // event. The position event is still sent under "filmes-liberados".
                GAHelper.eventMenuDegustation(slug, activity.getString(R.string.ga_channel));
                GAHelper.eventPositionCard("filmes-liberados", ++position, slug, activity.getString(R.string.ga_channel));
                break;
            case MOVIES_BY_CATEGORIES:
                String[] paths = origem.split("/");
                String subCategory = "";
                String category = "";
                // Both segments are read in one try. If index 3 is missing, only subCategory stays
                // empty. For example, "/generos/acao" splits into "", "generos", "acao", and
                // category "acao" is sent with an empty subCategory. origem must be non-null here,
                // because split runs outside the try.
                try{ if(paths[2] != null) category = paths[2]; if(paths[3] != null) subCategory = paths[3];}catch(Exception e){ subCategory = ""; }
                GAHelper.eventVideoCategory(category, subCategory, slug, activity.getString(R.string.ga_channel));
                GAHelper.eventPositionCard("genero", ++position, slug, activity.getString(R.string.ga_channel));
                break;
            default:break;
        }
        return barStringSecondLevel;
    }

    /**
     * Asks the user to confirm removing a card's video from the watch-later list (isMyList true)
     * or from favourites (false). The popup and "more" icon are reset before the dialog appears,
     * so the card returns to normal whatever the user answers. Both callers pass hasAnimation as
     * true.
     */
    private static void removeCell(RecyclerView mRecyclerView, ArrayList<GenericVO> menuItens, int position, View itemView, final FrameLayout removeToast, final FrameLayout longPressPopup, boolean hasAnimation, final MediasRecyclerAbstract.CellClickListener cellClickListener, final int idGloboVideos, final ImageView img, final LinearLayout ll_img, final boolean isMyList) {
        // These four resets put back exactly the state the "more" listener changed: popup hidden,
        // unselected icon and background, and the button clickable again.
        longPressPopup.setVisibility(View.GONE);
        img.setImageResource(R.drawable.ic_component_more);
        img.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
        ll_img.setClickable(true);
        if(hasAnimation) {
            AlertBuilder.showRemoveFromList(mRecyclerView.getContext(), menuItens.get(position).getTitle(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // On confirm, the local row matching idGloboVideos is deleted if one exists. A
                    // missing row is skipped, and the listener is still told to remove the item.
                    if (isMyList == true) {
                        UserWatchLater uwl = new Select()
                                .from(UserWatchLater.class)
                                .where("idGloboVideos = ?", idGloboVideos).executeSingle();
                        if(uwl != null) {
                            uwl.delete();
                        }
                        // The listener is called after the local delete, so anything it reads from
                        // the watch-later table no longer sees this video.
                        cellClickListener.clickRemoveMyList(idGloboVideos);
                    } else {
                        UserWatchFavorite uwf = new Select()
                                .from(UserWatchFavorite.class)
                                .where("idGloboVideos = ?", idGloboVideos).executeSingle();
                        if(uwf != null) {
                            uwf.delete();
                        }
                        cellClickListener.clickRemoveFavorite(idGloboVideos);
                    }
                    // Plays the remove toast on the card and hides it 100 ms after its animation
                    // ends. The card itself stays in the list on this path.
                    Animations.toast(removeToast, new Animations.Action() {
                        @Override
                        public void onToolAnimationEnd() {
                            final Handler toastHandler = new Handler();
                            toastHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeToast.setVisibility(View.GONE);
                                }
                            }, 100);
                        }
                    });
                }
            });
        } else {
            AlertBuilder.showRemoveFromList(mRecyclerView.getContext(), menuItens.get(position).getTitle(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    final Handler toastHandler = new Handler();
                    toastHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeToast.setVisibility(View.GONE);
                            menuItens.remove(position);
                            mRecyclerView.removeView(itemView);
                            mRecyclerView.getAdapter().notifyItemRemoved(position);
                            if (isMyList == true) {
                                UserWatchLater uwl = new Select()
                                        .from(UserWatchLater.class)
                                        .where("idGloboVideos = ?", idGloboVideos).executeSingle();
                                if(uwl != null) {
                                    uwl.delete();
                                }
                                cellClickListener.clickRemoveMyList(idGloboVideos);
                            } else {
                                UserWatchFavorite uwf = new Select()
                                        .from(UserWatchFavorite.class)
                                        .where("idGloboVideos = ?", idGloboVideos).executeSingle();
                                if(uwf != null) {
                                    uwf.delete();
                                }
                                cellClickListener.clickRemoveFavorite(idGloboVideos);
                            }
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * Holds one card's views and all its listeners, together with the list context (type, special
     * name, origin, editorial name) that analytics and ad paths need. The genericVOs list is
     * shared with the adapter and is always indexed by this holder's current adapter position at
     * click time, not by the position it was bound at.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final RecyclerView mRecyclerView;
        ViewGroup parent;
        public RecyclerView.ViewHolder holder;
        public TextView textHolder;
        private ImageView imgBgFeatured;
        private Class redirectActivity;
        private boolean play, download, watchLater;
        private GenericVO genericVO;
        private ArrayList<GenericVO> genericVOs;
        private Activity activity;
        private MediasRecyclerType mediaType;
        private MediasRecyclerAbstract.CellClickListener cellClickListener;
        private String special, editorialName;
        private final String origem;
        private Button btnOpen;
        public FrameLayout longPressPopup;
        private ImageView imgMore;
        private final LinearLayout ll_imgMore;
        /**
         * These four buttons are assigned only inside the popup block of the constructor. The
         * "more" listener reads them on each click, which depends on the popup view being found in
         * the layout.
         */
        LinearLayout adicionarBtn, removeBtn, favoriteBtn, unfavoriteBtn;
        Context context;

        public ViewHolder(
                final View itemView,
                ViewGroup parent,
                final RecyclerView mRecyclerView,
                final ArrayList<GenericVO> menuItens,
                final Activity activity,
                Class redirectActivity,
                boolean mLongClick,
                boolean mPlay,
                boolean mDownload,
                boolean mWatchLater,
                MediasRecyclerAbstract.CellClickListener mCellClickListener,
                MediasRecyclerType mediaType,
                String special,
                String origem,
                String editorialName) {
            super(itemView);
            this.activity = activity;
            // Context comes from the parent view group and is used only to read the analytics
            // channel string inside the popup listeners.
            context = parent.getContext();
            this.mRecyclerView = mRecyclerView;
            this.redirectActivity = redirectActivity;
            this.play = mPlay;
            this.download = mDownload;
            this.watchLater = mWatchLater;
            this.cellClickListener = mCellClickListener;
            this.mediaType = mediaType;
            this.special = special;
            this.origem = origem;
            this.editorialName = editorialName;
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            // Marks the holder as not recyclable, so the adapter does not hand these views and
            // their listeners to another position while this holder is marked that way.
            setIsRecyclable(false);
            this.parent = parent;
            this.genericVOs = menuItens;

            textHolder = (TextView) itemView.findViewById(R.id.component_title_featured);
            imgBgFeatured = (ImageView)itemView.findViewById(R.id.imgBgFeatured);
            longPressPopup = (FrameLayout)itemView.findViewById(R.id.component_media_longpress);
            btnOpen = (Button) itemView.findViewById(R.id.btnOpen);
            imgMore = (ImageView)itemView.findViewById(R.id.imgMore);
            ll_imgMore = (LinearLayout)itemView.findViewById(R.id.ll_imgMore);

            // Opens this card's popup. It first closes every other visible popup, then marks the
            // "more" button as selected and shows the add/remove and favourite/unfavourite pair
            // that matches what is stored locally for this video.
            View.OnClickListener moreListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Runs before this card's own changes, so resetting every visible card here
                    // does not undo the selected state set just below.
                    removeLongPressPopUp(mRecyclerView);
                    imgMore.setImageResource(R.drawable.ic_component_more_select);
                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval_select);
                    // The button stays unclickable while the popup is open. Each path that closes
                    // the popup makes it clickable again.
                    ll_imgMore.setClickable(false);

                    // Uses the adapter position at click time, so after removals above this card
                    // it still reads the right item from the shared list.
                    UserWatchLater uwl = new Select()
                            .from(UserWatchLater.class)
                            .where("idGloboVideos = ?", genericVOs.get(getAdapterPosition()).getIdGloboVideos()).executeSingle();
                    if(uwl != null){
                        adicionarBtn.setVisibility(View.GONE);
                        removeBtn.setVisibility(View.VISIBLE);
                    } else {
                        // With no stored row, "add" appears only when the list was built with
                        // watch-later enabled. "Remove" is hidden either way.
                        adicionarBtn.setVisibility(watchLater ? View.VISIBLE : View.GONE);
                        removeBtn.setVisibility(View.GONE);
                    }

                    UserWatchFavorite uwf = new Select()
                            .from(UserWatchFavorite.class)
                            .where("idGloboVideos = ?", genericVOs.get(getAdapterPosition()).getIdGloboVideos()).executeSingle();
                    if(uwf != null){
                        favoriteBtn.setVisibility(View.GONE);
                        unfavoriteBtn.setVisibility(View.VISIBLE);
                    } else {
                        favoriteBtn.setVisibility(View.VISIBLE);
                        unfavoriteBtn.setVisibility(View.GONE);
                    }

                    longPressPopup.setVisibility(View.VISIBLE);
                }

            };
            ll_imgMore.setOnClickListener(moreListener);
            // All popup actions are wired only when the layout has the popup view. Without it, the
            // toasts and action buttons are never looked up.
            if(longPressPopup != null){
                final FrameLayout addToast = (FrameLayout)itemView.findViewById(R.id.component_media_longpress_add_toast);
                final FrameLayout removeToast = (FrameLayout)itemView.findViewById(R.id.component_media_longpress_remove_toast);
                final FrameLayout addToastFavorite = (FrameLayout)itemView.findViewById(R.id.component_media_longpress_add_toast_favorite);
                final FrameLayout removeToastFavorite = (FrameLayout)itemView.findViewById(R.id.component_media_longpress_remove_toast_favorite);
                // A tap on the popup background closes it and restores the "more" button, with the
                // same reset used by the other close paths.
                longPressPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        longPressPopup.setVisibility(View.GONE);
                        imgMore.setImageResource(R.drawable.ic_component_more);
                        imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_imgMore.setClickable(true);
                    }
                });
                //Button assistir
                LinearLayout assistirBtn = (LinearLayout)longPressPopup.findViewById(R.id.ll_bt_assistir);
                // The play action exists only when the list enables it; otherwise its button is
                // hidden and gets no listener.
                if(play) {
                    assistirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            longPressPopup.setVisibility(View.GONE);
                            imgMore.setImageResource(R.drawable.ic_component_more);
                            imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                            ll_imgMore.setClickable(true);
                            // When offline, the popup is still closed, but only the no-connection
                            // dialog is shown and nothing is played.
                            if (Device.isOnline(activity)) {
                                genericVO = genericVOs.get(getAdapterPosition());
                                // The ad-unit complement is set on the item before clickPlay, so
                                // the player receives it already filled in.
                                makeDfp(mediaType, origem, special, genericVO);
                                cellClickListener.clickPlay(genericVO);
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    assistirBtn.setVisibility(View.GONE);
                }
                //Button adicionar a lista
                adicionarBtn = (LinearLayout)longPressPopup.findViewById(R.id.ll_bt_adicionar);
                if(watchLater) {
                    adicionarBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Device.isOnline(activity)) {
                                GenericVO genericVOAdicionar = genericVOs.get(getAdapterPosition());
                                // The listener is told about the add whether or not the user is
                                // logged in. The local row, the popup closing and the toast happen
                                // only for a logged-in user.
                                cellClickListener.clickAddMyList(genericVOAdicionar.getIdGloboVideos());
                                //Adicionar a lista
                                if (Preferences.sharedInstance(activity).isUserLogged()) {
                                    // Stores the time as local time with no zone, in the form
                                    // year-month-day, a literal T, then hour:minute:second.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    UserWatchLater userWatchLater;
                                    // Ends the transaction in finally, so a failed save rolls back
                                    // instead of leaving it open; setTransactionSuccessful is
                                    // reached only after save returns.
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        userWatchLater = new UserWatchLater(genericVOAdicionar.getIdGloboVideos(), sdf.format(new Date()));
                                        userWatchLater.save();
                                        ActiveAndroid.setTransactionSuccessful();
                                    } finally {
                                        ActiveAndroid.endTransaction();
                                    }
                                    longPressPopup.setVisibility(View.GONE);
                                    imgMore.setImageResource(R.drawable.ic_component_more);
                                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                                    ll_imgMore.setClickable(true);
                                    Animations.toast(addToast, new Animations.Action() {
                                        @Override
                                        public void onToolAnimationEnd() {
                                        }
                                    });
                                }

                                //ga float
                                String categoryName = "";
                                // Categories are joined with commas for analytics, so
                                // ["Drama","Ação"] becomes "Drama,Ação". A null list sends an
                                // empty string.
                                if(genericVOAdicionar.getCategories() != null)
                                    categoryName = TextUtils.join(",", genericVOAdicionar.getCategories());
                                // Sends the negation of isBlocked as the fourth argument. The
                                // analytics event is sent for both logged-in and anonymous users.
                                GAHelper.eventAddListWatchLater("mais-opcoes", false, genericVOAdicionar.getIdGloboVideos(), genericVOAdicionar.isBlocked() == true ? false : true, context.getString(R.string.ga_channel), categoryName, "" ,  0,0, genericVOAdicionar.getSlug());

                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    adicionarBtn.setVisibility(View.GONE);
                }
                removeBtn = (LinearLayout)longPressPopup.findViewById(R.id.ll_bt_remove);
                //Button remover a lista
                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            GenericVO genericVORemover = genericVOs.get(getAdapterPosition());
                            //ga float
                            String categoryName = "";
                            if(genericVORemover.getCategories() != null)
                                categoryName = TextUtils.join(",", genericVORemover.getCategories());
                            GAHelper.eventDeleteListWatchLater("mais-opcoes", false, genericVORemover.getIdGloboVideos(), genericVORemover.isBlocked() == true ? false : true, context.getString(R.string.ga_channel), categoryName, "" ,  0,0, genericVORemover.getSlug());

                            // The analytics event is sent before the dialog, so it is recorded
                            // even if the user then cancels. removeCell is given the watch-later
                            // remove toast and isMyList true.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToast, longPressPopup, true, cellClickListener, genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore, ll_imgMore, true);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });
                //Button favoritar
                favoriteBtn = (LinearLayout)longPressPopup.findViewById(R.id.ll_bt_favorite);
                // Favourite follows the same steps as add-to-list, but with the UserWatchFavorite
                // table, the favourite toast and the favourite listener and analytics calls.
                favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            GenericVO genericVOFavoritar = genericVOs.get(getAdapterPosition());
                            // As with add, the listener hears of the favourite before the login
                            // check, and only logged-in users get a local row.
                            cellClickListener.clickAddFavorite(genericVOFavoritar.getIdGloboVideos());
                            //Adicionar a lista
                            if (Preferences.sharedInstance(activity).isUserLogged()) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                UserWatchFavorite userWatchFavorite;
                                ActiveAndroid.beginTransaction();
                                try {
                                    userWatchFavorite = new UserWatchFavorite(genericVOFavoritar.getIdGloboVideos(), sdf.format(new Date()));
                                    userWatchFavorite.save();
                                    ActiveAndroid.setTransactionSuccessful();
                                } finally {
                                    ActiveAndroid.endTransaction();
                                }
                                longPressPopup.setVisibility(View.GONE);
                                imgMore.setImageResource(R.drawable.ic_component_more);
                                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                                ll_imgMore.setClickable(true);
                                Animations.toast(addToastFavorite, new Animations.Action() {
                                    @Override
                                    public void onToolAnimationEnd() {
                                    }
                                });
                            }

                            //ga float
                            String categoryName = "";
                            if(genericVOFavoritar.getCategories() != null)
                                categoryName = TextUtils.join(",", genericVOFavoritar.getCategories());
                            GAHelper.eventAddListFavorite("mais-opcoes", false, genericVOFavoritar.getIdGloboVideos(), genericVOFavoritar.isBlocked() == true ? false : true, context.getString(R.string.ga_channel), categoryName, "" ,  0,0, genericVOFavoritar.getSlug());

                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });
                //Button desfavoritar
                unfavoriteBtn = (LinearLayout)longPressPopup.findViewById(R.id.ll_bt_unfavorite);
                // Unfavourite mirrors remove: analytics first, then the confirmation dialog
                // through removeCell.
                unfavoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            GenericVO genericVODesfavoritar = genericVOs.get(getAdapterPosition());
                            String categoryName = "";
                            if(genericVODesfavoritar.getCategories() != null)
                                categoryName = TextUtils.join(",", genericVODesfavoritar.getCategories());
                            GAHelper.eventDeleteListFavorite("mais-opcoes", false, genericVODesfavoritar.getIdGloboVideos(), genericVODesfavoritar.isBlocked() == true ? false : true, context.getString(R.string.ga_channel), categoryName, "" ,  0,0, genericVODesfavoritar.getSlug());
                            // Passing false makes removeCell delete from the favourites table and
                            // call clickRemoveFavorite; the favourite remove toast is used instead
                            // of the watch-later one.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToastFavorite, longPressPopup, true, cellClickListener, genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore, ll_imgMore, false);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });
                //Button download
                LinearLayout downloadBtn = (LinearLayout)longPressPopup.findViewById(R.id.ll_bt_download);
                // Download only checks connectivity and tells the listener. No item is passed, so
                // the listener has to work out which video is meant.
                if(download) {
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Device.isOnline(activity)) {
                                cellClickListener.clickDownload();
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    downloadBtn.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Resets the popup and "more" button on every card currently attached to the RecyclerView.
         * The loop bound is the adapter's item count, but getChildAt only covers attached children
         * and returns null past them, which the null check skips.
         */
        private void removeLongPressPopUp(RecyclerView mRecyclerView){
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                // Children are indexed by their place among attached views, not by adapter
                // position, so this reaches only cards on screen.
                if (mRecyclerView != null && (mRecyclerView != null ? mRecyclerView.getChildAt(i) : null) != null) {
                    FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);
                    longPressPopup.setVisibility(View.GONE);
                    ImageView img = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                    LinearLayout ll_img = (LinearLayout) mRecyclerView.getChildAt(i).findViewById(R.id.ll_imgMore);
                    img.setImageResource(R.drawable.ic_component_more);
                    img.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                    ll_img.setClickable(true);
               }
            }
        }

        /**
         * Closes the first visible popup it finds and returns true, or returns false if none is
         * open. Since the "more" listener keeps at most one popup open, closing the first one
         * found is enough.
         */
        private boolean closeOpenLongPressPopup(RecyclerView mRecyclerView){
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView != null && (mRecyclerView != null ? mRecyclerView.getChildAt(i) : null) != null) {
                    FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);
                    if(longPressPopup.getVisibility() == View.VISIBLE) {
                        longPressPopup.setVisibility(View.GONE);
                        ImageView img = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                        LinearLayout ll_img = (LinearLayout) mRecyclerView.getChildAt(i).findViewById(R.id.ll_imgMore);
                        img.setImageResource(R.drawable.ic_component_more);
                        img.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_img.setClickable(true);
                        // Returning right away tells onClick that this tap was used to dismiss a
                        // popup.
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * A tap on the card body either dismisses any open popup or, if none was open, opens the
         * item's detail flow.
         */
        @Override
        public void onClick(View v) {
            // With a popup open anywhere on screen, the first tap only closes it and does not open
            // this card.
            if(!closeOpenLongPressPopup(mRecyclerView)) {
                int position = getAdapterPosition();
                // Skips taps while the holder has no valid position, such as -1 during a removal
                // or relayout, which would otherwise index outside the shared list.
                if (position >= 0 && position <= genericVOs.size() - 1) {
                    genericVO = genericVOs.get(position);
                    // The screen name is the origin, then the list segment, then the title: origem
                    // "/home", RELEASES and title "Filme" send "/home/lancamentos/Filme".
                    GAHelper.sendScreen(origem + makeGa(mediaType, special, editorialName) + "/" + genericVO.getTitle());
                    makeGaEvent(activity, mediaType, editorialName, genericVOs.get(getAdapterPosition()).getTitle(), genericVO.getSlug(), origem, special, getAdapterPosition(), genericVO);
                    makeDfp(mediaType, origem, special, genericVO);
                    // The added and favourited flags are set from the local tables on each tap, so
                    // the detail screen shows the current state and not the state at bind time.
                    UserWatchLater uwl = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();
                    genericVO.setAdded(uwl != null);
                    UserWatchFavorite uwf = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();
                    genericVO.setFavorited(uwf != null);

                    // Runs last, after analytics, the ad complement and both flags are set on the
                    // item it receives.
                    MetadataHandler.build(activity, genericVO, redirectActivity);
                }
            }
        }
    }


}
