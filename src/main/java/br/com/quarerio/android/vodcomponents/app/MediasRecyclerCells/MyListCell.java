/*
 * Shows one entry of a "my list" grid and handles its actions. makeView fills an existing
 * ViewHolder with text, an unavailable or recent state and a background image whose placeholder
 * color depends on the row's position. The ViewHolder wires a per-cell popup (play, download,
 * remove) that is opened by the more button, and only one popup is open at a time across visible
 * rows. A plain tap first closes any open popup; only when none was open does it open the item's
 * details. The holder and removeCell share the list passed in as menuItens, which is the same list
 * the adapter indexes, so removals must edit it before notifying the adapter.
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

public class MyListCell {


    /**
     * Expects a holder built as MyListCell.ViewHolder, since the cast below fails otherwise, and a
     * non-null title because it is upper-cased. The unavailable flag takes priority: when it is
     * set, leastTenDays is ignored.
     */
    public static void makeView(RecyclerView.ViewHolder holder, String title, String subTitle, String image,
            Activity context, boolean unavaliable, boolean leastTenDays) {

        ViewHolder myHolder = (ViewHolder) holder;

        myHolder.title.setText(title.toUpperCase());

        myHolder.subTitle.setText(subTitle);

        // Views are only hidden or colored here and never reset. The constructor marks the holder
        // not recyclable, which keeps a holder from being handed back to the pool and reused for a
        // different item.
        if (unavaliable) {
            myHolder.ll_imgMore.setVisibility(View.GONE);
            myHolder.lnFade.setVisibility(View.VISIBLE);
        } else if(leastTenDays) {
        	// A recent item (leastTenDays) keeps its more button and only gets a colored subtitle
        	// background.
        	myHolder.subTitle.setBackgroundColor(context.getResources().getColor(R.color.jalvenex_vermelho_escuro));
        }

        Log.d("MINHA LISTA", "TITLE: " + title + " indisponivel: " + unavaliable);

        // On phones placeholders alternate per position: 0 light, 1 dark, 2 light. On tablets the
        // cycle is four long, so positions 0 to 7 give light, dark, dark, light, light, dark,
        // dark, light.
        if (!Device.isTablet(context)) {
            if (holder.getAdapterPosition() % 2 == 0) {
                Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgMyList);
            } else {
                Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgMyList);
            }
        } else {
            switch (holder.getAdapterPosition() % 4) {
                case 0:
                case 3:
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_claro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgMyList);
                    break;
                default:
                    Glide.with(context).load(image).placeholder(R.color.cell_generic_place_holder_escuro).diskCacheStrategy(DiskCacheStrategy.RESULT).into(myHolder.imgBgMyList);
                    break;
            }
        }


    }

    /**
     * Holds one cell's views and the shared state each action needs. The item for any action is
     * found by the holder's current adapter position in genericVOs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Activity activity;
        Context context;
        private RecyclerView mRecyclerView;
        final ViewGroup parent;
        /**
         * Same list as menuItens in the constructor, so lookups here see removals made by
         * removeCell.
         */
        private ArrayList<GenericVO> genericVOs;
        private Class redirectActivity;
        private boolean play;
        private boolean download;
        private boolean watchLater;
        private MediasRecyclerAbstract.CellClickListener cellClickListener;

        public TextView title;
        public TextView subTitle;
        private ImageView imgBgMyList;
        public ImageButton removeBtn;
        public LinearLayout lnFade;
        public FrameLayout longPressPopup;
        private ImageView imgMore;
        private final LinearLayout ll_imgMore;
        
        /**
         * Click handlers are attached once here rather than in makeView. They read the position at
         * click time, so they follow the item when rows shift.
         */
        public ViewHolder(final View itemView, final ViewGroup parent, final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens, final Activity activity,
                          final Class redirectActivity, boolean mLongClick, boolean mPlay, boolean mDownload, boolean mWatchLater, MediasRecyclerAbstract.CellClickListener mCellClickListener) {
            super(itemView);

            this.activity = activity;

            context = parent.getContext();

            this.mRecyclerView = mRecyclerView;

            this.parent = parent;

            this.genericVOs = menuItens;

            this.redirectActivity = redirectActivity;

            this.play = mPlay;

            this.download = mDownload;

            this.watchLater = mWatchLater;

            this.cellClickListener = mCellClickListener;

            itemView.setClickable(true);

            itemView.setOnClickListener(this);

            // Keeps this holder out of the reuse pool, so the visibility and listeners set for
            // this item are not carried over to another one.
            setIsRecyclable(false);

            title = (TextView) itemView.findViewById(R.id.component_title_mylist);
            subTitle = (TextView) itemView.findViewById(R.id.component_subtitle_mylist);
            imgBgMyList = (ImageView) itemView.findViewById(R.id.imgBgMyList);
            removeBtn = (ImageButton) itemView.findViewById(R.id.media_cell_mylist_remove);
            lnFade = (LinearLayout) itemView.findViewById(R.id.lnFade);
            longPressPopup = (FrameLayout) itemView.findViewById(R.id.component_media_longpress);
            imgMore = (ImageView) itemView.findViewById(R.id.imgMore);
            ll_imgMore = (LinearLayout) itemView.findViewById(R.id.ll_imgMore);

            // Closes the popup of every visible row first, so opening one never leaves two open.
            // It then marks the icon as selected and disables the more button until the popup is
            // closed again.
            View.OnClickListener moreListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeLongPressPopUp(mRecyclerView);
                    imgMore.setImageResource(R.drawable.ic_component_more_select);
                    imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval_select);
                    ll_imgMore.setClickable(false);
                    longPressPopup.setVisibility(View.VISIBLE);
                }
            };

            ll_imgMore.setOnClickListener(moreListener);

            // The popup and its buttons are wired only when the layout contains the popup view.
            if (longPressPopup != null) {

                final FrameLayout removeToast = (FrameLayout) itemView.findViewById(R.id.component_media_longpress_remove_toast);

                // Tapping the popup area itself closes it and restores the more icon and its
                // clickability, the reverse of moreListener.
                longPressPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        longPressPopup.setVisibility(View.GONE);
                        imgMore.setImageResource(R.drawable.ic_component_more);
                        imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_imgMore.setClickable(true);
                    }
                });

                LinearLayout assistirBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_assistir);

                // Without play the watch button is hidden, not just left inert.
                if (play) {

                    assistirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // When offline the popup stays open and only the no-connection dialog
                            // is shown.
                            if (Device.isOnline(activity)) {

                                longPressPopup.setVisibility(View.GONE);
                                imgMore.setImageResource(R.drawable.ic_component_more);
                                imgMore.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                                ll_imgMore.setClickable(true);

                                // The position is read at click time, so the played item matches
                                // the row as it is now.
                                final GenericVO genericVO = genericVOs.get(getAdapterPosition());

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

                // Download passes no item to the listener and, unlike play, leaves the popup open.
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

                LinearLayout longPressRemoveBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_remove);

                // The button is hidden unconditionally, so its listener runs only if other code
                // makes it visible. That path uses the animated removal, which asks for no
                // confirmation.
                longPressRemoveBtn.setVisibility(View.GONE);
                longPressRemoveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Device.isOnline(activity)) {
                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToast, longPressPopup, true, cellClickListener,
                                    genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }

                    }
                });

                removeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A stale holder reports a negative position, for example while its row is
                        // being removed. Such taps, and any past the end of the list, are ignored
                        // before the connection check.
                        final int position = getAdapterPosition();
                        if (position < 0 || position >= genericVOs.size()) {
                            return;
                        }
                        if (Device.isOnline(activity)) {

                            removeCell(mRecyclerView, menuItens, getPosition(), itemView, removeToast, longPressPopup, false, cellClickListener,
                                    genericVOs.get(getAdapterPosition()).getIdGloboVideos(), imgMore);
                        } else {
                            AlertBuilder.showNoConnectionDialog(activity);
                        }
                    }
                });


            }

        }

        /**
         * Loops over indices up to the adapter's item count but reads on-screen child views.
         * Indices with no attached child give null and are skipped, so only visible rows are
         * reset.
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

        // Closes the first open popup found and reports whether one was open
        private boolean closeOpenLongPressPopup(RecyclerView mRecyclerView) {
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView != null && mRecyclerView.getChildAt(i) != null) {
                    FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);

                    if (longPressPopup.getVisibility() == View.VISIBLE) {
                        longPressPopup.setVisibility(View.GONE);
                        LinearLayout ll_img = (LinearLayout) mRecyclerView.getChildAt(i).findViewById(R.id.ll_imgMore);
                        ImageView img = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                        img.setImageResource(R.drawable.ic_component_more);
                        img.setBackgroundResource(R.drawable.vod_component_settings_device_button_transparent_border_oval);
                        ll_img.setClickable(true);
                        return true;
                    }
                }
            }
            return false;

        }

        @Override
        public void onClick(View view) {

            // A tap that closed some row's popup is used up by that, so the details screen does
            // not open on the same tap.
            if (!closeOpenLongPressPopup(mRecyclerView)) {

                final int position = getAdapterPosition();

                if (position >= 0 && position < genericVOs.size()) {

                    final GenericVO genericVO = genericVOs.get(position);

                    final String slug = genericVO.getSlug();

                    // Screen name is the profile/my-list screen string followed by "/" and the
                    // item slug.
                    GAHelper.sendScreen(activity.getString(R.string.ga_screen_menu_profile_myList) + "/" + slug);

                    // Card position is reported one-based: the item at adapter position 0 is sent
                    // as card 1.
                    GAHelper.eventPositionCard("minha-lista",position + 1, slug, activity.getString(R.string.ga_channel));

                    // Both flags are refreshed from the local tables just before navigation: a
                    // matching row by idGloboVideos means true, no row means false. The details
                    // screen therefore sees current watch-later and favorite state.
                    genericVO.setAdded(new Select().from(UserWatchLater.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle() != null);
                    genericVO.setFavorited(new Select().from(UserWatchFavorite.class).where("idGloboVideos = ?", genericVO.getIdGloboVideos()).executeSingle() != null);

                    MetadataHandler.build(activity, genericVO, redirectActivity);

                }

            }

        }


    }

    /**
     * Removes the item at a position captured when the button was tapped. With hasAnimation, it
     * only plays the toast and drops the cell. Without it, the user confirms first, then the
     * deletion is reported, the local watch-later row is deleted and the listener is told the id
     * before the item, looked up again in the list, is dropped.
     */
    private static void removeCell(final RecyclerView mRecyclerView, final ArrayList<GenericVO> menuItens, final int position, final View itemView,
                                   final FrameLayout removeToast, final FrameLayout longPressPopup, boolean hasAnimation,
                                   final MediasRecyclerAbstract.CellClickListener cellClickListener, final int idGloboVideos, ImageView imgMore) {

        // The popup is hidden before either path, so it does not stay over a cell that is being
        // removed.
        longPressPopup.setVisibility(View.GONE);

        if (hasAnimation) {

            // Removal waits until the toast animation ends and then another 100 ms. Only then is
            // the list entry removed by the position captured at tap time and the adapter
            // notified. For position 3, element 3 leaves menuItens and item 3 is reported removed,
            // so later rows shift up one.
            Animations.toast(removeToast, new Animations.Action() {
                @Override
                public void onToolAnimationEnd() {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeToast.setVisibility(View.GONE);
                            menuItens.remove(position);
                            mRecyclerView.removeView(itemView);
                            mRecyclerView.getAdapter().notifyItemRemoved(position);
                        }
                    }, 100);
                }
            });

        } else {

            // The item is captured before the dialog opens, so the confirmation and later lookups
            // refer to this object even if positions change.
            final GenericVO genericVO = menuItens.get(position);
            AlertBuilder.showRemoveFromList(mRecyclerView.getContext(), genericVO.getTitle(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    String mCategories = "";
                    // Categories are joined with commas, for example a and b become "a,b". With no
                    // categories the empty string is sent.
                    if (genericVO.getCategories() != null){
                        mCategories = TextUtils.join(",",genericVO.getCategories());
                    }
                    GAHelper.eventDeleteListWatchLater("minha-lista", false, genericVO.getIdGloboVideos(), !genericVO.isBlocked(), mRecyclerView.getContext().getString(R.string.ga_channel), mCategories, "", 0, 0, genericVO.getSlug());

                    // The local watch-later row is deleted only if one exists for this id. A
                    // missing row is not an error.
                    UserWatchLater userWatchLater = new Select().from(UserWatchLater.class).where("idGloboVideos = ?", idGloboVideos).executeSingle();

                    if (userWatchLater != null) {
                        userWatchLater.delete();
                    }

                    // The listener is told the id before the animation starts, so it runs even if
                    // the list entry is gone by the time the animation ends.
                    cellClickListener.clickRemoveMyList(idGloboVideos);

                    Animations.toast(removeToast, new Animations.Action() {
                        @Override
                        public void onToolAnimationEnd() {
                            // The list may have shifted while the dialog and animation ran, so
                            // the item is looked up again; removal is skipped when it is gone.
                            if (menuItens.contains(genericVO)) {
                                // A zero delay still posts the removal to the handler's looper, so
                                // it runs after the current animation callback returns.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeToast.setVisibility(View.GONE);
                                        // Uses the current index, not the captured one. If
                                        // captured position 2 became 1 because an earlier item was
                                        // removed, index 1 is removed and reported.
                                        int index = menuItens.indexOf(genericVO);
                                        menuItens.remove(index);
                                        mRecyclerView.removeView(itemView);
                                        mRecyclerView.getAdapter().notifyItemRemoved(index);
                                    }
                                }, 0);
                            }
                        }
                    });

                }

            });

        }
    }

}
