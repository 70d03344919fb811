/*
 * Builds the featured cards of a media RecyclerView and handles each card's options popup. The
 * ViewHolder wires a "more" button that opens a per-card popup with buttons to play, add to or
 * remove from a watch-later list, favorite or unfavorite, and download. Most of these buttons do
 * nothing but show a no-connection dialog when Device.isOnline fails. List membership lives in
 * UserWatchLater and UserWatchFavorite rows, read and written through ActiveAndroid and keyed by
 * the item's id, and the CellClickListener is told of each change. makeView fills the title and
 * background image with a position-based placeholder. A tap on the card body first closes any open
 * popup, and only opens the item through MetadataHandler when none was open.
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
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static members; all per-card state lives in the nested ViewHolder, and removeCell
 * works only on the views and list passed into it.
 */
public class FeaturedCell {

    /**
     * Closes the popup, then asks for confirmation with the title of menuItens at position, and on
     * confirm deletes the id from watch-later (isMyList true) or favorites (false). hasAnimation
     * picks the outcome: true keeps the card in place and plays removeToast; false drops the entry
     * from menuItens and the adapter after 100 ms. Both ViewHolder callers pass true, so position
     * is only read there for the dialog title.
     */
    private static void removeCell(final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens, final int position, final View itemView, final FrameLayout removeToast, final FrameLayout longPressPopup, final boolean hasAnimation, final MediasRecyclerAbstract.CellClickListener cellClickListener, final int idGloboVideos, final ImageView img, final LinearLayout ll_img, final boolean isMyList) {
        longPressPopup.setVisibility(View.GONE);

        // Puts back the unselected icon and border that the "more" listener swapped out, before
        // the dialog appears, so the card looks closed whether the user confirms or cancels.
        img.setImageResource(R.drawable.ic_component_more);
        img.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);

        // Re-enables the "more" button, which the "more" listener disables while the popup is
        // open.
        ll_img.setClickable(true);

        if (hasAnimation == true) {

            AlertBuilder.showRemoveFromList(mRecyclerView.getContext(), menuItens.get(position).getTitle(), new DialogInterface.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The listener is told before the local row goes. executeSingle returns null
                    // when no row matches the id, and in that case nothing is deleted.
                    if (isMyList) {
                        cellClickListener.clickRemoveMyList(idGloboVideos);
                        UserWatchLater userWatchLater = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", idGloboVideos).executeSingle();
                        if (userWatchLater != null) {
                            userWatchLater.delete();
                        }
                    } else {
                        cellClickListener.clickRemoveFavorite(idGloboVideos);
                        UserWatchFavorite userWatchFavorite = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", idGloboVideos).executeSingle();
                        if (userWatchFavorite != null) {
                            userWatchFavorite.delete();
                        }
                    }

                    // The card stays in the list. Only the remove toast animates, and it is hidden
                    // 100 ms after its animation ends.
                    Animations.toast(removeToast, new Animations.Action() {
                        @Override
                        public void onToolAnimationEnd() {

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The removal is deferred by 100 ms and uses the position captured when
                    // removeCell was called, not a fresh adapter position.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeToast.setVisibility(View.GONE);
                            // The entry leaves the backing list before notifyItemRemoved, so the
                            // adapter's count already matches the data when RecyclerView asks for
                            // it.
                            menuItens.remove(position);
                            mRecyclerView.removeView(itemView);
                            mRecyclerView.getAdapter().notifyItemRemoved(position);

                            // In this branch the local row is deleted before the listener is told,
                            // the reverse of the animated branch.
                            if (isMyList) {

                                UserWatchLater userWatchLater = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", idGloboVideos).executeSingle();
                                if (userWatchLater != null) {
                                    userWatchLater.delete();
                                }
                                cellClickListener.clickRemoveMyList(idGloboVideos);
                            } else {
                                UserWatchFavorite userWatchFavorite = new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", idGloboVideos).executeSingle();
                                if (userWatchFavorite != null) {
                                    userWatchFavorite.delete();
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
     * The popup button fields (adicionarBtn, removeBtn, favoriteBtn, unfavoriteBtn) are assigned
     * only when the layout has a longpress popup. The "more" listener reads them to decide what to
     * show.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RecyclerView.ViewHolder holder;
        public TextView textHolder;
        public FrameLayout longPressPopup;
        Context context;
        LinearLayout adicionarBtn;
        LinearLayout removeBtn;
        LinearLayout favoriteBtn;
        LinearLayout unfavoriteBtn;
        ViewGroup parent;
        private ImageView imgMore;
        private ImageView imgBgFeatured;
        private Activity activity;
        /**
         * Set from the constructor flags. They decide whether the play, watch-later add and
         * download buttons get listeners or are hidden. Favorite and remove have no flag.
         */
        private boolean play;
        private boolean download;
        private boolean watchLater;
        private final RecyclerView mRecyclerView;
        /**
         * Same list object as menuItens, which removeCell receives. Removals done there are
         * therefore seen by every getAdapterPosition lookup here.
         */
        private ArrayList<GenericVO> genericVOs;
        private Class redirectActivity;
        private MediasRecyclerAbstract.CellClickListener cellClickListener;
        private final LinearLayout ll_imgMore;

        /**
         * Binds the views and routes taps on the card body to onClick. It then wires the "more"
         * button and, when the popup exists, every popup button. Each button reads its GenericVO
         * at click time through getAdapterPosition.
         */
        public ViewHolder(final View itemView, ViewGroup parent, final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens, final Activity activity, Class redirectActivity, boolean mLongClick, boolean mPlay, boolean mDownload, boolean mWatchLater, MediasRecyclerAbstract.CellClickListener mCellClickListener) {
            super(itemView);
            this.activity = activity;
            this.context = parent.getContext();
            this.mRecyclerView = mRecyclerView;
            this.redirectActivity = redirectActivity;
            this.play = mPlay;
            this.download = mDownload;
            this.watchLater = mWatchLater;
            this.cellClickListener = mCellClickListener;

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            // Keeps RecyclerView from reusing this holder for another item, so the popup state and
            // the listeners captured here stay tied to one card.
            this.setIsRecyclable(false);

            this.parent = parent;
            this.genericVOs = menuItens;

            this.textHolder = (TextView) itemView.findViewById(R.id.component_title_featured);
            imgBgFeatured = (ImageView) itemView.findViewById(R.id.imgBgFeatured);
            longPressPopup = (FrameLayout) itemView.findViewById(R.id.component_media_longpress);

            imgMore = (ImageView) itemView.findViewById(R.id.imgMore);
            ll_imgMore = (LinearLayout) itemView.findViewById(R.id.ll_imgMore);

            // Closes every other card's popup, marks this button as selected and disables it. It
            // then chooses the add/remove and favorite/unfavorite buttons from two database
            // lookups. Example: a row in UserWatchLater but none in UserWatchFavorite shows remove
            // and favorite.
            View.OnClickListener moreListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    removeLongPressPopUp(mRecyclerView);

                    imgMore.setImageResource(R.drawable.ic_component_more_select);
                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval_select);

                    // Stays unclickable until a closing path sets it back: a tap on the popup
                    // background, play, a logged-in add or favorite, removeCell, or another card's
                    // "more" or body tap.
                    ll_imgMore.setClickable(false);


                    // A saved row shows the remove button even when watchLater is false. Without a
                    // row, add appears only if watchLater allows it.
                    if (new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVOs.get(getAdapterPosition()).getIdGloboVideos()).executeSingle() != null) {
                        adicionarBtn.setVisibility(View.GONE);
                        removeBtn.setVisibility(View.VISIBLE);
                    } else {
                        adicionarBtn.setVisibility(watchLater ? View.VISIBLE : View.GONE);
                        removeBtn.setVisibility(View.GONE);
                    }

                    if (new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVOs.get(getAdapterPosition()).getIdGloboVideos()).executeSingle() != null) {
                        favoriteBtn.setVisibility(View.GONE);
                        unfavoriteBtn.setVisibility(View.VISIBLE);
                    } else {
                        // Favorite has no enabling flag, so it shows whenever no favorite row
                        // exists.
                        favoriteBtn.setVisibility(View.VISIBLE);
                        unfavoriteBtn.setVisibility(View.GONE);
                    }

                    longPressPopup.setVisibility(View.VISIBLE);
                }
            };

            ll_imgMore.setOnClickListener(moreListener);

            if (longPressPopup != null) {
                // The four toast frames are looked up once and captured by the button listeners
                // below. Add and remove each have a watch-later and a favorite variant.
                final FrameLayout addToast = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_add_toast);
                final FrameLayout removeToast = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_remove_toast);
                final FrameLayout addToastFavorite = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_add_toast_favorite);
                final FrameLayout removeToastFavorite = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_remove_toast_favorite);

                // A tap on the popup background closes it and restores the "more" button without
                // any other action.
                longPressPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        longPressPopup.setVisibility(View.GONE);

                        imgMore.setImageResource(R.drawable.ic_component_more);
                        imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);

                        ll_imgMore.setClickable(true);
                    }
                });

                final LinearLayout assistirBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_assistir);
                // When play is false the button is hidden and never wired. When offline, the
                // dialog shows and the popup stays open.
                if (play) {
                    assistirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Device.isOnline(activity)) {
                                longPressPopup.setVisibility(View.GONE);

                                imgMore.setImageResource(R.drawable.ic_component_more);
                                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);

                                ll_imgMore.setClickable(true);

                                // The position is read at tap time rather than at construction, so
                                // earlier removals from the shared list are accounted for.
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

                adicionarBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_adicionar);
                if (watchLater) {
                    adicionarBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Device.isOnline(activity)) {
                                GenericVO genericVO = genericVOs.get(getAdapterPosition());

                                // The listener is told even when no user is logged in. The local
                                // row, the popup close and the toast only happen for a logged-in
                                // user, so a logged-out tap leaves the popup open.
                                cellClickListener.clickAddMyList(genericVO.getIdGloboVideos());

                                if (Preferences.sharedInstance(activity).isUserLogged()) {
                                    // The saved timestamp is in the device's default time zone,
                                    // formatted as year-month-day, a literal T, then
                                    // hour:minute:second, with no zone offset.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                                    // The row is committed only when setTransactionSuccessful
                                    // runs. If save throws, finally ends the transaction without
                                    // success and nothing is stored.
                                    ActiveAndroid.beginTransaction();
                                    try {
                                        // No check for an existing row here, because the add
                                        // button is only made visible when the "more" lookup found
                                        // none.
                                        UserWatchLater u = new UserWatchLater(genericVO.getIdGloboVideos(), sdf.format(new Date()));
                                        u.save();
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
                                // Categories become one comma-separated string, for example Drama
                                // and Comedy give "Drama,Comedy". Null categories leave the empty
                                // string.
                                String categoryName = "";
                                if (genericVO.getCategories() != null) {
                                    categoryName = TextUtils.join(",", genericVO.getCategories());
                                }
                                // Sent for every online tap, logged in or not, after any local
                                // save.
                                GAHelper.eventAddListWatchLater("mais-opcoes", false,
                                        genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel),
                                        categoryName, "", 0, 0, genericVO.getSlug());

                            } else {
                                AlertBuilder.showNoConnectionDialog(activity);
                            }
                        }

                    });
                } else {
                    adicionarBtn.setVisibility(View.GONE);
                }

                removeBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_remove);
                // Wired regardless of the watchLater flag. Whether it is visible is decided each
                // time the "more" listener runs.
                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Device.isOnline(activity)) {
                            GenericVO genericVO = genericVOs.get(getAdapterPosition());

                            // Passes hasAnimation true, so the card stays in the list, and
                            // isMyList true, which targets UserWatchLater. The analytics event
                            // below fires at once, before the user answers the confirmation
                            // dialog.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToast, longPressPopup, true, cellClickListener, genericVO.getIdGloboVideos(), imgMore, ll_imgMore, true);
                            String categoryName = "";
                            if (genericVO.getCategories() != null) {
                                categoryName = TextUtils.join(",", genericVO.getCategories());
                            }
                            GAHelper.eventDeleteListWatchLater("mais-opcoes", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel), categoryName, "", 0, 0, genericVO.getSlug());
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });


                favoriteBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_favorite);
                // Mirrors the watch-later add flow, but with UserWatchFavorite, the favorite toast
                // and no enabling flag.
                favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Device.isOnline(activity)) {
                            GenericVO genericVO = genericVOs.get(getAdapterPosition());

                            // As with add, the listener is told first, and the local row and the
                            // popup close depend on isUserLogged.
                            cellClickListener.clickAddFavorite(genericVO.getIdGloboVideos());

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

                            GAHelper.eventAddListFavorite("mais-opcoes", false,
                                    genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel),
                                    categoryName, "", 0, 0, genericVO.getSlug());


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
                            GenericVO genericVO = genericVOs.get(getAdapterPosition());
                            String categoryName = "";
                            if (genericVO.getCategories() != null) {
                                categoryName = TextUtils.join(",", genericVO.getCategories());
                            }
                            // Here the analytics event is sent before removeCell is called. In
                            // both removal flows it still fires before the user confirms.
                            GAHelper.eventDeleteListFavorite("mais-opcoes", false,
                                    genericVO.getIdGloboVideos(), !genericVO.isBlocked(), context.getString(R.string.ga_channel),
                                    categoryName, "", 0, 0, genericVO.getSlug());
                            // isMyList false targets UserWatchFavorite, and removeToastFavorite is
                            // the frame animated after the user confirms.
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToastFavorite, longPressPopup, true, cellClickListener, genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore, ll_imgMore, false);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });

                LinearLayout downloadBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_download);
                // clickDownload receives no item, so whatever it does cannot come from this cell's
                // GenericVO.
                if (download) {
                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
         * Closes the popup of every attached child and resets its "more" button. The loop runs to
         * the adapter's item count, but getChildAt indexes attached views and returns null past
         * them. Example: 10 items with 3 children attached handles i = 0..2 and skips 3..9.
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
         * Closes the first visible popup it finds and returns true, or returns false when none is
         * open. Unlike removeLongPressPopUp, it skips children whose layout has no popup.
         */
        private boolean closeOpenLongPressPopup(RecyclerView mRecyclerView) {
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView != null && mRecyclerView.getChildAt(i) != null) {

                    FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);
                    if (longPressPopup != null && longPressPopup.getVisibility() == View.VISIBLE) {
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
         * A body tap while any card's popup is open only dismisses that popup. Otherwise it logs
         * the screen and the card's 1-based position (adapter position 0 is sent as 1), and then
         * opens the item.
         */
        @Override
        public void onClick(View view) {

            if (!closeOpenLongPressPopup(mRecyclerView)) {
                int position = getAdapterPosition();
                GenericVO genericVO = genericVOs.get(position);
                String slug = genericVO.getSlug();
                GAHelper.sendScreen(activity.getString(R.string.ga_screen_featured) + "/" + slug);

                GAHelper.eventPositionCard("destaques", position + 1, slug, activity.getString(R.string.ga_channel));

                // Refreshed on each tap because the popup buttons change the database rows but
                // never these GenericVO flags. The next screen therefore sees the current
                // membership.
                genericVO.setAdded(new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle() != null);
                genericVO.setFavorited(new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle() != null);

                MetadataHandler.build(activity, genericVO, redirectActivity);
            }
        }
    }

    /**
     * The holder must be a FeaturedCell.ViewHolder or the cast throws. A null title leaves the
     * existing text unchanged, and any other title is upper-cased with the default locale.
     */
    public static void makeView(RecyclerView.ViewHolder holder, String title, final String image, Activity context) {

        ViewHolder myHolder = (ViewHolder) holder;

        if (title != null)
            myHolder.textHolder.setText(title.toUpperCase());

        // Phones alternate placeholders by position parity: position 0 gets the _claro colour and
        // position 1 the _escuro one. An unbound holder's -1 gives -1 % 2 = -1 and takes the
        // _escuro branch.
        if (! Device.isTablet(context)) {
            if (holder.getAdapterPosition() % 2 == 0)
                Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgFeatured);
            else
                Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgFeatured);
        } else {
            // Tablets use a cycle of four: remainders 0 and 3 get _claro, 1 and 2 get _escuro. For
            // example, position 5 gives 1 (_escuro) and position 7 gives 3 (_claro). A -1 position
            // falls to default.
            switch (holder.getAdapterPosition() % 4) {
                case 0:
                case 3:
                    // DiskCacheStrategy.RESULT keeps the resized, transformed image on disk rather
                    // than the source download.
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgFeatured);
                    break;
                default:
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgFeatured);
                    break;
            }
        }

    }


}
