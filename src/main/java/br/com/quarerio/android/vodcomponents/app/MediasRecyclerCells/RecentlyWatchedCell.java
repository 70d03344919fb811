/*
 * Shows one "recently watched" entry in a RecyclerView and handles every tap on it. The ViewHolder
 * constructor finds the cell's views and attaches listeners: a tap on the cell opens the item's
 * details, the "more" button opens an options popup, and the popup offers watch-later, favorite,
 * play and download actions. Saved state lives in the local ActiveAndroid tables (UserWatchLater,
 * UserWatchFavorite, UserWatchHistory), and each action also reports to the caller's
 * CellClickListener and to GAHelper analytics. The adapter's item list is shared by reference with
 * every holder and with removeCell, and handlers look up their item by the current adapter
 * position. makeView fills in text, progress and image, and expects a holder that this class's
 * ViewHolder constructor has already built.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerAbstract;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchFavorite;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchHistory;
import br.com.quarerio.android.vodcomponents.app.Models.UserWatchLater;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Animations;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.Utils.ProgressBarAnimation;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds no state of its own; it only groups the holder type with the static removeCell and
 * makeView helpers.
 */
public class RecentlyWatchedCell {

    /**
     * Wires every listener once, in the constructor. Handlers look up their item with
     * getAdapterPosition when they fire, not when they are built, so a handler acts on the entry
     * shown in the row at click time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public TextView title;
        public TextView subTitle;

        public ImageButton removeBtn;
        public ImageButton playBtn;
        public FrameLayout longPressPopup;
        public LinearLayout lnFade;
        public ProgressBar progressBar;


        Context context;
        ViewGroup parent;
        private RecyclerView mRecyclerView;
        /**
         * Holds the same list reference the caller passed as menuItens. removeCell deletes history
         * entries from this list, so later index lookups here see those removals.
         */
        private ArrayList<GenericVO> genericVOs;
        /**
         * Passed unchanged to MetadataHandler.build when the cell is tapped.
         */
        private Class redirectActivity;
        private Activity activity;
        private MediasRecyclerAbstract.CellClickListener cellClickListener;

        /**
         * Caller-chosen switches for the popup. When play or download is false, that button is
         * hidden and gets no listener. watchLater also decides whether the add-to-list button may
         * appear.
         */
        private boolean longClick, play, download, watchLater;
        private ImageView imgMore;
        /**
         * Taps on this wrapper, not on imgMore, open the popup. It is made unclickable while the
         * popup is shown and clickable again by each path that closes the popup.
         */
        private final LinearLayout ll_imgMore;
        private ImageView imgBgRecentlyWatched;

        /**
         * These are assigned only inside the longPressPopup != null branch of the constructor, so
         * they stay null when the layout has no popup frame.
         */
        LinearLayout addBtnLong, removeBtnLong, favoriteBtn, unfavoriteBtn;

        public ViewHolder(View itemView, ViewGroup parent, final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens,
                          Activity activity, Class redirectActivity,
                          boolean mLongClick, boolean mPlay, boolean mDownload, boolean mWatchLater, final MediasRecyclerAbstract.CellClickListener mCellClickListener) {
            super(itemView);

            this.activity = activity;
            this.context = parent.getContext();
            this.mRecyclerView = mRecyclerView;
            this.genericVOs = menuItens;
            this.redirectActivity = redirectActivity;
            this.longClick = mLongClick;
            this.play = mPlay;
            this.download = mDownload;
            this.watchLater = mWatchLater;
            this.cellClickListener = mCellClickListener;

            itemView.setClickable(true);
            // A tap anywhere on the cell that no child view handles goes to this holder's onClick.
            itemView.setOnClickListener(this);

            // Recycling is switched off, so the popup visibility, icon state and hidden views set
            // on this row are never carried over to another item.
            this.setIsRecyclable(false);

            this.parent = parent;

            this.title = (TextView) itemView.findViewById(R.id.component_title_mylist);
            this.subTitle = (TextView) itemView.findViewById(R.id.component_subtitle_mylist);
            this.imgBgRecentlyWatched = (ImageView) itemView.findViewById(R.id.imgBgRecentlyWatched);
            this.removeBtn = (ImageButton) itemView.findViewById(R.id.media_cell_mylist_remove);
            this.playBtn = (ImageButton) itemView.findViewById(R.id.media_watched_play_btn);
            this.lnFade = (LinearLayout) itemView.findViewById(R.id.lnFade);
            this.longPressPopup = (FrameLayout) itemView.findViewById(R.id.component_media_longpress);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.media_recently_watched_progress);
            imgMore = (ImageView) itemView.findViewById(R.id.imgMore);
            ll_imgMore = (LinearLayout) itemView.findViewById(R.id.ll_imgMore);
            // Before opening this cell's popup, it closes the popups on all visible cells. It then
            // switches the icon to its selected look and blocks further taps on the "more" button
            // until the popup is closed.
            View.OnClickListener moreListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeLongPressPopUp(mRecyclerView);

                    imgMore.setImageResource(R.drawable.ic_component_more_select);
                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval_select);
                    ll_imgMore.setClickable(false);

                    // A matching UserWatchLater row means the item is already saved, so "remove"
                    // is shown in place of "add". If there is no row, "add" is shown only when the
                    // watchLater switch is on.
                    if (new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVOs.get(getAdapterPosition()).getIdGloboVideos()).executeSingle() != null) {
                        addBtnLong.setVisibility(View.GONE);
                        removeBtnLong.setVisibility(View.VISIBLE);
                    } else {
                        addBtnLong.setVisibility(watchLater ? View.VISIBLE : View.GONE);
                        removeBtnLong.setVisibility(View.GONE);
                    }

                    // Works like the watch-later check, but favorite is not gated by a switch:
                    // "favorite" is always offered when no UserWatchFavorite row matches.
                    if (new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVOs.get(getAdapterPosition()).getIdGloboVideos()).executeSingle() != null) {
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

            if (longPressPopup != null) {

                final FrameLayout addToast = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_add_toast);
                final FrameLayout removeToast = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_remove_toast);
                final FrameLayout addToastFavorite = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_add_toast_favorite);
                final FrameLayout removeToastFavorite = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_remove_toast_favorite);

                // A tap on the popup's own background dismisses it. The same three restore steps
                // (icon image, icon background, clickable wrapper) are repeated in every action
                // that closes the popup.
                longPressPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        longPressPopup.setVisibility(View.GONE);
                        imgMore.setImageResource(R.drawable.ic_component_more);
                        imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_imgMore.setClickable(true);
                    }
                });

                addBtnLong = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_adicionar);
                if (watchLater) {
                    addBtnLong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each popup action checks connectivity first. When offline, nothing
                            // is saved or reported, and only the no-connection dialog is shown.
                            if (Device.isOnline(activity)) {
                                final GenericVO genericVO = genericVOs.get(getAdapterPosition());

                                // The listener is told before the local row is written, so it runs
                                // even if the save below throws.
                                mCellClickListener.clickAddMyList(genericVO.getIdGloboVideos());

                                // The timestamp is the device's local time to the second, with no
                                // time zone in the text.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                // endTransaction sits in finally, so the transaction is always
                                // closed. If save throws, setTransactionSuccessful is skipped and
                                // the insert is rolled back.
                                ActiveAndroid.beginTransaction();
                                try {
                                    UserWatchLater u = new UserWatchLater(genericVO.getIdGloboVideos(), sdf.format(new Date()));
                                    u.save();
                                    ActiveAndroid.setTransactionSuccessful();
                                } finally {
                                    ActiveAndroid.endTransaction();
                                }

                                // Categories are sent as one comma-joined string, for example
                                // ["drama","serie"] becomes "drama,serie". A null category list is
                                // sent as an empty string.
                                String categoryName = "";
                                if (genericVO.getCategories() != null) {
                                    categoryName = TextUtils.join(",", genericVO.getCategories());
                                }

                                // The "mais-opcoes" label marks the options popup as the event's
                                // source. The availability flag is sent as the negation of
                                // isBlocked.
                                GAHelper.eventAddListWatchLater("mais-opcoes", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel), categoryName, "", 0, 0, genericVO.getSlug());

                                longPressPopup.setVisibility(View.GONE);
                                imgMore.setImageResource(R.drawable.ic_component_more);
                                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                                ll_imgMore.setClickable(true);

                                // The callback is empty: the add toast plays and nothing happens
                                // when it ends.
                                Animations.toast(addToast, new Animations.Action() {
                                    @Override
                                    public void onToolAnimationEnd() {
                                    }
                                });
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    addBtnLong.setVisibility(View.GONE);
                }

                removeBtnLong = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_remove);
                // Removing from watch later fires its analytics event before the confirmation
                // dialog opens. Typelist 0 makes removeCell delete the UserWatchLater row, and the
                // history row stays in place.
                removeBtnLong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Device.isOnline(activity)) {
                            final GenericVO genericVO = genericVOs.get(getAdapterPosition());
                            String categoryName = genericVO.getCategories() != null ? TextUtils.join(",", genericVO.getCategories()) : "";
                            GAHelper.eventDeleteListWatchLater("mais-opcoes", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel), categoryName, "", 0, 0, genericVO.getSlug());
                            // Only the position is passed. removeCell reads the item from
                            // menuItens itself, just before it shows the dialog.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToast, longPressPopup, mCellClickListener, 0, imgMore, ll_imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });

                favoriteBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_favorite);
                favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            final GenericVO genericVO = genericVOs.get(getAdapterPosition());

                            mCellClickListener.clickAddFavorite(genericVO.getIdGloboVideos());
                            // The favorite row is saved, and the popup closed with a toast, only
                            // for a logged-in user. The listener call above and the analytics
                            // event below happen either way, so for a guest the popup stays open.
                            if (Preferences.sharedInstance(activity).isUserLogged()) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                ActiveAndroid.beginTransaction();
                                try {
                                    UserWatchFavorite u = new UserWatchFavorite(genericVO.getIdGloboVideos(), sdf.format(new Date()));
                                    u.save();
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

                            String categoryName = "";
                            if (genericVO.getCategories() != null) {
                                categoryName = TextUtils.join(",", genericVO.getCategories());
                            }
                            GAHelper.eventAddListFavorite("mais-opcoes", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel), categoryName, "", 0, 0, genericVO.getSlug());
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });

                unfavoriteBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_unfavorite);
                unfavoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            final GenericVO genericVO = genericVOs.get(getAdapterPosition());
                            String categoryName = genericVO.getCategories() != null ? TextUtils.join(",", genericVO.getCategories()) : "";
                            GAHelper.eventDeleteListFavorite("mais-opcoes", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel), categoryName, "", 0, 0, genericVO.getSlug());
                            // Typelist 2 makes removeCell delete the UserWatchFavorite row. As
                            // with watch later, the cell stays in the list.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToastFavorite, longPressPopup, mCellClickListener, 2, imgMore, ll_imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });

                final LinearLayout watchBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_assistir);
                // With play disabled, the watch button is hidden and no listener is attached to
                // it.
                if (play) {
                    watchBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Device.isOnline(activity)) {
                                longPressPopup.setVisibility(View.GONE);
                                imgMore.setImageResource(R.drawable.ic_component_more);
                                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                                ll_imgMore.setClickable(true);

                                final GenericVO genericVO = genericVOs.get(getAdapterPosition());
                                // The popup is closed before the item is handed to the listener,
                                // so it is not left open behind whatever the listener shows.
                                mCellClickListener.clickPlay(genericVO);
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    watchBtn.setVisibility(View.GONE);
                }

                final LinearLayout downloadBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_download);
                if (download) {
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Device.isOnline(activity)) {
                                // Download passes no item to the listener, only the signal that
                                // the button was pressed.
                                mCellClickListener.clickDownload();
                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }
                    });
                } else {
                    downloadBtn.setVisibility(View.GONE);
                }

                // The cell's own remove button uses typelist 1 (history). This is the only removal
                // that also takes the row out of the list and the adapter.
                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToast, longPressPopup, mCellClickListener, 1, imgMore, ll_imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });

                // Unlike the popup's watch button, this play button leaves the popup state as it
                // is.
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Device.isOnline(activity)) {
                            final GenericVO genericVO = genericVOs.get(getAdapterPosition());
                            mCellClickListener.clickPlay(genericVO);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });
            }
        }

        /**
         * The loop runs over the adapter's item count, but getChildAt indexes the views currently
         * attached, which may be fewer. Nulls are skipped, so with 20 items and 6 attached views,
         * only i = 0..5 does any work. The child index i is a view slot, not an adapter position.
         */
        private void removeLongPressPopUp(RecyclerView mRecyclerView) {

            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();

            for (int i = 0; i < myAdapter.getItemCount(); i++) {

                if (mRecyclerView == null) {
                    continue;
                }

                if (mRecyclerView.getChildAt(i) == null) {
                    continue;
                }

                // Every attached cell is reset whether or not its popup is open, unlike
                // closeOpenLongPressPopup, which stops at the first open one.
                FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);

                ImageView imgMore = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                imgMore.setImageResource(R.drawable.ic_component_more);
                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);

                LinearLayout ll_imgMore = (LinearLayout) mRecyclerView.getChildAt(i).findViewById(R.id.ll_imgMore);
                ll_imgMore.setClickable(true);

                longPressPopup.setVisibility(View.GONE);
            }
        }

        /**
         * Closes the first open popup it finds, restores that cell's more icon and returns true.
         * A tap on any cell while some popup is open therefore only dismisses the popup and does
         * not open the item.
         */
        private boolean closeOpenLongPressPopup(RecyclerView mRecyclerView) {
            // Scans attached children the same way removeLongPressPopUp does. Index i means a view
            // slot here too.
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();

            for (int i = 0; i < myAdapter.getItemCount(); i++) {

                if (mRecyclerView == null) {
                    continue;
                }

                if (mRecyclerView.getChildAt(i) == null) {
                    continue;
                }

                FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);

                // Only a cell whose popup is VISIBLE is changed. Cells that are already closed are
                // passed over without touching their icon.
                if (longPressPopup.getVisibility() == View.VISIBLE) {
                    longPressPopup.setVisibility(View.GONE);

                    ImageView imgMore = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                    imgMore.setImageResource(R.drawable.ic_component_more);
                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);

                    LinearLayout ll_imgMore = (LinearLayout) mRecyclerView.getChildAt(i).findViewById(R.id.ll_imgMore);
                    ll_imgMore.setClickable(true);

                    return true;
                }
            }
            return false;
        }

        @Override
        public void onClick(View view) {
            // When a popup was open, this tap is used up closing it, and no details screen opens.
            if (!closeOpenLongPressPopup(mRecyclerView)) {
                int position = getAdapterPosition();
                // Rejects NO_POSITION (-1) and any position past the end of the list, for example
                // a position read while the list is shrinking. With 3 items, only 0 to 2 pass.
                if (position >= 0 && position <= genericVOs.size() - 1) {
                    GenericVO genericVO = genericVOs.get(position);
                    String slug = genericVO.getSlug();
                    // The screen name is the history screen string plus "/" plus the slug. The
                    // card position is reported counting from 1, so adapter position 0 is sent as
                    // 1.
                    GAHelper.sendScreen(activity.getString(R.string.ga_screen_menu_profile_history) + "/" + slug);
                    GAHelper.eventPositionCard("historico", position + 1, slug, activity.getString(R.string.ga_channel));
                    // The watch-later and favorite flags are refreshed from the local tables right
                    // before opening details, so MetadataHandler gets the current saved state and
                    // not what was stored in the item earlier.
                    genericVO.setAdded(new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle() != null);
                    genericVO.setFavorited(new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle() != null);
                    MetadataHandler.build(activity, genericVO, redirectActivity);
                }
            }
        }
    }

    // typelist: 0 = watch later, 1 = history, 2 = favorites
    private static void removeCell(final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens,
                                   final int position, final View itemView, final FrameLayout removeToast,
                                   FrameLayout longPressPopup, final MediasRecyclerAbstract.CellClickListener cellClickListener,
                                   final int typelist, final ImageView imgMore, final LinearLayout ll_imgMore) {

        // The popup and its icon are reset before the dialog appears, so cancelling the dialog
        // leaves the cell closed.
        longPressPopup.setVisibility(View.GONE);
        imgMore.setImageResource(R.drawable.ic_component_more);
        imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
        ll_imgMore.setClickable(true);

        // The item is read now. The callback looks it up again in the list because the list can
        // shrink while the dialog is open.
        final GenericVO item = menuItens.get(position);
        // The confirm listener runs only when AlertBuilder invokes it, so everything below waits
        // for the user's choice.
        AlertBuilder.showRemoveFromList(mRecyclerView.getContext(), item.getTitle(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checks that the item is still in the shared list, by equals, before acting. If
                // another removal already took it out while this dialog was open, nothing is
                // deleted or reported.
                if (menuItens.contains(item)) {
                    GenericVO genericVO = item;

                    if (typelist == 0) {

                        // executeSingle returns at most one matching row, so only that row is
                        // deleted. A missing row is skipped, but the listener below is still
                        // called.
                        UserWatchLater userWatchLater = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();
                        if (userWatchLater != null) {
                            userWatchLater.delete();
                        }

                        cellClickListener.clickRemoveMyList(genericVO.getIdGloboVideos());
                    } else if (typelist == 1) {

                        // Deleting the history row here is separate from removing the list entry,
                        // which waits until after the toast.
                        UserWatchHistory userWatchHistory = new Select().from(UserWatchHistory.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();
                        if (userWatchHistory != null) {
                            userWatchHistory.delete();
                        }

                        // The history callback receives the whole item, while the other two types
                        // pass only its id.
                        cellClickListener.clickRemoveHistory(genericVO);
                    } else if (typelist == 2) {

                        UserWatchFavorite userWatchFavorite = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle();
                        if (userWatchFavorite != null) {
                            userWatchFavorite.delete();
                        }

                        cellClickListener.clickRemoveFavorite(genericVO.getIdGloboVideos());
                    }

                    // The removal toast plays first. When it ends, a Handler on the current
                    // thread's looper waits 100 ms before hiding the toast and, for history only,
                    // removing the row.
                    Animations.toast(removeToast, new Animations.Action() {
                        @Override
                        public void onToolAnimationEnd() {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    removeToast.setVisibility(View.GONE);

                                    // Membership is checked again and the index found afresh,
                                    // because the list can change during the toast and the delay.
                                    // For example, an item at index 4 is found at 3 if an earlier
                                    // entry was removed in the meantime.
                                    if (typelist == 1 && menuItens.contains(item)) {
                                        int index = menuItens.indexOf(item);
                                        menuItens.remove(index);
                                        // The view is detached directly and the adapter is then
                                        // told about the recomputed index. The list entry was
                                        // removed first, so the adapter's count already matches
                                        // the notification.
                                        mRecyclerView.removeView(itemView);
                                        mRecyclerView.getAdapter().notifyItemRemoved(index);
                                    }
                                }
                            }, 100);
                        }
                    });
                }
            }
        });
    }

    /**
     * Binds one entry's data into a holder built by this class's constructor. The cast fails for
     * any other holder type.
     */
    public static void makeView(RecyclerView.ViewHolder holder, final String title, String subTitle, final String image, Activity context, int currentDuration, boolean isOnlyUnavaliable) {

        final ViewHolder myHolder = (ViewHolder) holder;
        // The title is shown in upper case, using the device's default locale.
        myHolder.title.setText(title.toUpperCase());

        int url_duration = currentDuration;

        // Durations under 5 are raised to 5, so every cell shows at least a small bar. For
        // example, 0 and 3 both show 5, and 37 stays 37.
        if (currentDuration < 5) {
            url_duration = 5;
        }

        // Each bind animates the bar from 0 up to the value over one second, instead of setting
        // the value at once.
        ProgressBarAnimation anim = new ProgressBarAnimation(myHolder.progressBar, 0, url_duration);
        anim.setDuration(1000);
        myHolder.progressBar.startAnimation(anim);

        myHolder.subTitle.setText(subTitle);

        // An unavailable item loses its "more" and play buttons and gets the fade overlay. Nothing
        // in makeView shows them again, which relies on this holder not being recycled.
        if (isOnlyUnavaliable) {
            myHolder.ll_imgMore.setVisibility(View.GONE);
            myHolder.playBtn.setVisibility(View.GONE);
            myHolder.lnFade.setVisibility(View.VISIBLE);
        }

        // The placeholder color alternates between a light and a dark shade by position, with one
        // pattern for phones and another for tablets.
        if (!Device.isTablet(context)) {

            // On phones, even positions get the light placeholder. NO_POSITION (-1) gives -1 % 2
            // == -1 in Java, so it gets the dark one.
            if ((holder.getAdapterPosition() % 2) == 0) {
                // RESULT caches the final, transformed image on disk, not the original download.
                Glide.with(context)
                        .load(image)
                        .placeholder(R.color.cell_generic_place_holder_claro)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(myHolder.imgBgRecentlyWatched);
            } else {
                Glide.with(context)
                        .load(image)
                        .placeholder(R.color.cell_generic_place_holder_escuro)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(myHolder.imgBgRecentlyWatched);
            }
        } else {


            // On tablets, positions 0 to 7 give light, dark, dark, light, light, dark, dark,
            // light. A negative position falls to the default branch, which is dark.
            switch (holder.getAdapterPosition() % 4) {
                case 0:
                case 3:
                    Glide.with(context)
                            .load(image)
                            .placeholder(R.color.cell_generic_place_holder_claro)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(myHolder.imgBgRecentlyWatched);
                    break;
                default:
                    Glide.with(context)
                            .load(image)
                            .placeholder(R.color.cell_generic_place_holder_escuro)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(myHolder.imgBgRecentlyWatched);
                    break;
            }
        }
    }
}
