/*
 * Builds and wires the cells of a favorites list shown in a RecyclerView. The ViewHolder
 * constructor finds each cell's views and attaches click handlers. The more button opens a
 * per-cell popup after closing the others, the popup's buttons pass play and download to the
 * CellClickListener, and the remove button goes through removeCell. makeView fills the text and
 * image for a holder that already exists. The holder and removeCell share the same GenericVO list,
 * and removeCell removes items from it, so every position read in a click handler indexes that
 * shared, shrinking list.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerAbstract;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Animations;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Holds only static members and keeps no instance state; cells share nothing except the list,
 * RecyclerView and listener passed into them.
 */
public class FavoriteCell {

    /**
     * Hides this cell's popup, then removes the item at position from menuItens and the adapter.
     * With hasAnimation the removal follows the toast directly. Without it, the user must confirm
     * in a dialog first, and the listener and local favorite row are cleared before the toast.
     * position is read when the call is made. The animated path uses it again after the delays,
     * so it must still index menuItens then; the dialog path looks the item up again instead.
     */
    private static void removeCell(final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens, final int position, final View itemView, final FrameLayout removeToast, final FrameLayout longPressPopup, final boolean hasAnimation, final MediasRecyclerAbstract.CellClickListener cellClickListener,
                                   final int idGloboVideos, ImageView imgMore) {

        // Hidden first in both branches, so the popup is gone before the toast animation or the
        // confirmation dialog appears.
        longPressPopup.setVisibility(View.GONE);

        // This path only updates the in-memory list and the adapter; it makes no analytics call,
        // no listener call and no database change.
        if (hasAnimation) {
            Animations.toast(removeToast, new Animations.Action() {
                @Override
                public void onToolAnimationEnd() {

                    // A Handler built with no arguments binds to the current thread's Looper, so
                    // the delayed removal runs on the same thread as the animation callback.
                    final Handler handler = new Handler();

                    // Waits 100 ms after the toast animation ends before hiding the toast and
                    // dropping the row.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeToast.setVisibility(View.GONE);
                            // This is the same list object that the holders index with
                            // getAdapterPosition, so later lookups see the shifted items: removing
                            // index 2 of 5 leaves 4, and the item that was at 3 is now at 2.
                            menuItens.remove(position);
                            mRecyclerView.removeView(itemView);
                            mRecyclerView.getAdapter().notifyItemRemoved(position);
                        }
                    }, 100);
                }
            });
        } else {
            // Captured before the dialog opens, so the confirm callback acts on this exact item
            // even if the list shifts before the user answers.
            final GenericVO genericVO = menuItens.get(position);
            // The dialog shows the item's title, and everything inside this listener runs only
            // when the user confirms.
            AlertBuilder.showRemoveFromList(mRecyclerView.getContext(), menuItens.get(position).getTitle(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Categories are joined with commas, so [Drama, Comedy] becomes
                    // "Drama,Comedy"; a null category list gives an empty string.
                    String categoryName = genericVO.getCategories() != null ? TextUtils.join(",", genericVO.getCategories()) : "";

                    // Reports the deletion before the local row is removed; the availability flag
                    // sent is the negation of isBlocked.
                    GAHelper.eventDeleteListFavorite("favoritos", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), mRecyclerView.getContext().getString(R.string.ga_channel), categoryName, "", 0, 0, genericVO.getSlug());

                    // Uses the idGloboVideos argument, which the caller read from the list at
                    // click time, rather than reading it from genericVO.
                    cellClickListener.clickRemoveFavorite(idGloboVideos);

                    // Finds the stored favorite with the same idGloboVideos; executeSingle yields
                    // one matching row or null.
                    UserWatchFavorite userWatchFavorite = new Select()
                            .from(UserWatchFavorite.class)
                            .where("idGloboVideos = ?", idGloboVideos)
                            .executeSingle();

                    // A missing row is simply skipped, so confirming on an item with no stored
                    // favorite still removes it from the list.
                    if (userWatchFavorite != null) {
                        userWatchFavorite.delete();
                    }
                    Animations.toast(removeToast, new Animations.Action() {
                        @Override
                        public void onToolAnimationEnd() {

                            final Handler handler = new Handler();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeToast.setVisibility(View.GONE);
                                    // The index is looked up again with indexOf, which uses
                                    // equals, because the position captured at click time may be
                                    // stale after other removals; genericVO must still be in the
                                    // list at this point.
                                    int index = menuItens.indexOf(genericVO);
                                    menuItens.remove(index);
                                    mRecyclerView.removeView(itemView);
                                    mRecyclerView.getAdapter().notifyItemRemoved(index);
                                }
                            }, 100);
                        }
                    });
                }
            });
        }
    }

    /**
     * ViewHolder for favorite cells.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ViewGroup parent;
        public TextView title;
        public TextView subTitle;
        public ImageButton removeBtn;
        public LinearLayout lnFade;
        public FrameLayout longPressPopup;
        private RecyclerView mRecyclerView;
        /**
         * The adapter's list, indexed by getAdapterPosition in every click handler, so its order
         * must match the adapter's.
         */
        private ArrayList<GenericVO> genericVOs;
        private ImageView imgBgFavorite;
        /**
         * The activity class handed to MetadataHandler when the cell itself is tapped.
         */
        private Class redirectActivity;
        private MediasRecyclerAbstract.CellClickListener cellClickListener;
        private ImageView imgMore;
        private Activity activity;
        private final LinearLayout ll_more;
        Context context;

        /**
         * When these flags are false, the popup's play and download buttons are hidden instead of
         * getting listeners.
         */
        private boolean play;
        private boolean download;
        private boolean watchLater;


        /**
         * Constructor for favorite cells.
         *
         * @param itemView the view of the cell.
         * @param parent   the parent view.
         */
        public ViewHolder(final View itemView, final ViewGroup parent, final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens, final Activity activity, Class redirectActivity, boolean mLongClick, boolean mPlay, boolean mDownload, boolean mWatchLater, MediasRecyclerAbstract.CellClickListener mCellClickListener) {

            super(itemView);
            this.activity = activity;
            this.context = parent.getContext();
            this.mRecyclerView = mRecyclerView;
            this.parent = parent;
            this.genericVOs = menuItens;
            this.redirectActivity = redirectActivity;
            play = mPlay;
            download = mDownload;
            watchLater = mWatchLater;
            this.cellClickListener = mCellClickListener;

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            // Turns off recycling, so this holder stays bound to its own row and keeps the
            // listeners and popup state set up here.
            this.setIsRecyclable(false);

            title = (TextView) itemView.findViewById(R.id.component_title_favorite);
            subTitle = (TextView) itemView.findViewById(R.id.component_subtitle_favorite);
            imgBgFavorite = (ImageView) itemView.findViewById(R.id.imgBgFavorite);
            removeBtn = (ImageButton) itemView.findViewById(R.id.media_cell_favorite_remove);
            lnFade = (LinearLayout) itemView.findViewById(R.id.lnFade);
            longPressPopup = (FrameLayout) itemView.findViewById(R.id.component_media_longpress);
            imgMore = (ImageView) itemView.findViewById(R.id.imgMore);
            ll_more = (LinearLayout) itemView.findViewById(R.id.ll_imgMore);

            // Closes every attached cell's popup first, so only this one ends up open. It then
            // shows the more button as selected and makes it unclickable until some close path
            // restores it.
            final View.OnClickListener moreListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    removeLongPressPopUp(mRecyclerView);

                    imgMore.setImageResource(R.drawable.ic_component_more_select);
                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval_select);
                    ll_more.setClickable(false);
                    longPressPopup.setVisibility(View.VISIBLE);
                }
            };

            ll_more.setOnClickListener(moreListener);

            // Everything popup-related is wired only when the layout has the longpress frame,
            // including the removeBtn listener below.
            if (longPressPopup != null) {
                FrameLayout removeToast = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_remove_toast);
                // A final copy, so the anonymous listeners below can capture it.
                final FrameLayout ffRemoveToast = removeToast;
                // Tapping the popup itself closes it and restores the more button's normal look
                // and clickability, the same reset the other close paths perform.
                longPressPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        longPressPopup.setVisibility(View.GONE);
                        imgMore.setImageResource(R.drawable.ic_component_more);
                        imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_more.setClickable(true);
                    }
                });

                LinearLayout assistirBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_assistir);

                if (play) {
                    assistirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The online check comes first; when offline, the popup stays open and
                            // only the no-connection dialog appears.
                            if (Device.isOnline(activity)) {
                                longPressPopup.setVisibility(View.GONE);
                                imgMore.setImageResource(R.drawable.ic_component_more);
                                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                                ll_more.setClickable(true);
                                // getAdapterPosition is read at click time, so it reflects
                                // removals made after the holder was created.
                                GenericVO genericVO = genericVOs.get(getAdapterPosition());
                                cellClickListener.clickPlay(genericVO);
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    assistirBtn.setVisibility(View.GONE);
                }

                LinearLayout downloadBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_download);

                if (download) {
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Device.isOnline(activity)) {
                                // Unlike play, this leaves the popup open and passes no item to
                                // the listener.
                                cellClickListener.clickDownload();
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    downloadBtn.setVisibility(View.GONE);
                }

                LinearLayout longPressRemoveBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_remove);
                // The popup's remove option is hidden here, so in this class a cell's removal
                // starts from removeBtn and its confirmation dialog.
                longPressRemoveBtn.setVisibility(View.GONE);
                longPressRemoveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Device.isOnline(activity)) {
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, ffRemoveToast, longPressPopup, true,
                                    cellClickListener, genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });

                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Device.isOnline(activity)) {
                            // hasAnimation false selects the dialog path, which also notifies the
                            // listener and deletes the stored favorite before the row goes away.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, ffRemoveToast, longPressPopup, false,
                                    cellClickListener, genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });
            }
        }

        /**
         * Walks child indexes from 0 up to the adapter's item count. getChildAt returns null
         * beyond the attached children, and those indexes are skipped. Each attached child has its
         * popup hidden and its more button reset to the unselected icon, background and clickable
         * state.
         */
        private void removeLongPressPopUp(RecyclerView mRecyclerView) {
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView != null && mRecyclerView.getChildAt(i) != null) {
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
         * Does the same walk but stops at the first attached child whose popup is visible, closes
         * it, resets its more button and returns true. It returns false when no popup was open.
         * Because opening a popup first closes all the others, there is normally at most one to
         * find.
         */
        private boolean closeOpenLongPressPopup(RecyclerView mRecyclerView) {
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView != null && mRecyclerView.getChildAt(i) != null) {
                    FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);

                    if (longPressPopup.getVisibility() == View.VISIBLE) {

                        longPressPopup.setVisibility(View.GONE);
                        ImageView img = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                        LinearLayout ll_img = (LinearLayout) mRecyclerView.getChildAt(i).findViewById(R.id.ll_imgMore);

                        img.setImageResource(R.drawable.ic_component_more);
                        img.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_img.setClickable(true);

                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Click event for the cell.
         */
        @Override
        public void onClick(View view) {

            // A tap while any popup in the list is open only closes that popup; the details open
            // only when none was open.
            if (!closeOpenLongPressPopup(mRecyclerView)) {
                GenericVO genericVO = genericVOs.get(getAdapterPosition());

                // Sent below as position + 1, a 1-based card position: adapter position 0 is
                // reported as 1.
                int position = getAdapterPosition();
                String slug = genericVO.getSlug();

                GAHelper.sendScreen(activity.getString(R.string.ga_screen_menu_profile_favorite) + "/" + slug);
                GAHelper.eventPositionCard("favoritos", position + 1, slug, activity.getString(R.string.ga_channel));

                // Sets the added and favorited flags from the local tables just before opening, so
                // MetadataHandler gets the state of the stored rows at tap time.
                UserWatchLater userWatchLater = new Select()
                        .from(UserWatchLater.class)
                        .where("idGloboVideos = ?", genericVO.getIdGloboVideos())
                        .executeSingle();
                genericVO.setAdded(userWatchLater != null);
                UserWatchFavorite userWatchFavorite = new Select()
                        .from(UserWatchFavorite.class)
                        .where("idGloboVideos = ?", genericVO.getIdGloboVideos())
                        .executeSingle();
                genericVO.setFavorited(userWatchFavorite != null);

                // Receives the refreshed genericVO and the redirect activity class given to the
                // constructor.
                MetadataHandler.build(activity, genericVO, redirectActivity);
            }
        }
    }

    /**
     * Constructor of the complex component to make a favorite cell.
     *
     * @param holder       the view holder.
     * @param title        the title text.
     * @param subTitle     the subtitle text.
     * @param image        the url of the image.
     * @param context      the context.
     * @param unavaliable  cell represents no longer avaliable content
     * @param leastTenDays cell represents almost no longer avaliable content
     */

    public static void makeView(final RecyclerView.ViewHolder holder, final String title, final String subTitle, final String image, final Activity context, boolean unavaliable, boolean leastTenDays) {

        // The cast requires holder to be this class's ViewHolder; any other holder type throws
        // ClassCastException.
        final ViewHolder myHolder = (ViewHolder) holder;
        // Upper-cases the title using the default locale; a null title throws here.
        myHolder.title.setText(title.toUpperCase());
        myHolder.subTitle.setText(subTitle);

        // Unavailable content hides the more button, so no popup can open, and shows the fade
        // overlay. The near-expiry color applies only when the content is still available.
        if (unavaliable) {
            myHolder.ll_more.setVisibility(View.GONE);
            myHolder.lnFade.setVisibility(View.VISIBLE);
        } else if (leastTenDays) {
            myHolder.subTitle.setBackgroundColor(context.getResources().getColor(R.color.jalvenex_vermelho_escuro));
        }

        // On phones, placeholders alternate by row: even adapter positions (0, 2, 4) get the
        // _claro placeholder and odd positions (1, 3) get _escuro.
        if (!Device.isTablet(context)) {
            if (holder.getAdapterPosition() % 2 == 0) {
                // DEVE CONTER FUNDO CLARO (Branco)
                Glide.with(context)
                        .load(image)
                        .placeholder(R.color.cell_generic_place_holder_claro)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(myHolder.imgBgFavorite);
            } else {
                // Same request as the even branch with only the placeholder changed; RESULT caches
                // the final transformed image on disk instead of the source.
                Glide.with(context)
                        .load(image)
                        .placeholder(R.color.cell_generic_place_holder_escuro)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(myHolder.imgBgFavorite);

            }
        } else {
            // Tablets use a cycle of four: positions 0, 3, 4, 7 give remainders 0 or 3 and get
            // _claro, while positions 1, 2, 5, 6 give remainders 1 or 2 and fall to the default
            // _escuro.
            switch (holder.getAdapterPosition() % 4) {
                case 0:
                case 3:
                    // DEVE CONTER FUNDO CLARO (Branco)
                    Glide.with(context)
                            .load(image)
                            .placeholder(R.color.cell_generic_place_holder_claro)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(myHolder.imgBgFavorite);


                    break;

                // Remainders 1 and 2 land here; a position of NO_POSITION (-1) also does, since -1
                // % 4 is -1 in Java.
                default:
                    Glide.with(context)
                            .load(image)
                            .placeholder(R.color.cell_generic_place_holder_escuro)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(myHolder.imgBgFavorite);


                    break;
            }
        }
    }
}
