/*
 * Binds and drives a download cell in a media RecyclerView. The static makeView puts the
 * upper-cased tag in the title and loads the image with Glide, picking the
 * cell_generic_place_holder_claro or _escuro colour from the adapter position. ViewHolder finds
 * the cell's views and wires a more button that hides the popups of the other visible cells before
 * it opens its own. The popup's play and add buttons call the shared CellClickListener, or show a
 * no-connection dialog when the device is offline. A tap on the cell either closes an open popup
 * or, when none is open, passes the item at the holder's position to MetadataHandler.build, while
 * a Handler-driven tick updates the circular progress bar and its text.
 */
package br.com.quarerio.android.vodcomponents.app.MediasRecyclerCells;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.MediasRecycler.MediasRecyclerAbstract;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Animations;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DownloadCell {

    public static void makeView(final RecyclerView.ViewHolder myHolder, String tag, String image, Activity activity) {

        // The cast assumes the adapter created this holder as DownloadCell.ViewHolder; any other
        // holder type throws ClassCastException here.
        ViewHolder holder = (ViewHolder) myHolder;

        holder.textHolder.setText(tag.toUpperCase());

        // On phones the placeholders alternate by parity: even positions get claro and odd
        // positions get escuro.
        if (!Device.isTablet(activity)) {
            if (myHolder.getAdapterPosition() % 2 == 0) {
                Glide
                        .with(activity)
                        .load(image)
                        .placeholder(R.color.cell_generic_place_holder_claro)
                        .into(holder.imgBgDownload);
            } else {
                Glide
                        .with(activity)
                        .load(image)
                        .placeholder(R.color.cell_generic_place_holder_escuro)
                        .into(holder.imgBgDownload);
            }
        } else {
            // On tablets the pattern repeats every four positions: 0 and 3 get claro and 1 and 2
            // get escuro, so 4 and 7 are claro and 5 and 6 are escuro.
            switch (myHolder.getAdapterPosition() % 4) {
                case 0:
                case 3:
                    Glide
                            .with(activity)
                            .load(image)
                            .placeholder(R.color.cell_generic_place_holder_claro)
                            .into(holder.imgBgDownload);
                    break;
                default:
                    Glide
                            .with(activity)
                            .load(image)
                            .placeholder(R.color.cell_generic_place_holder_escuro)
                            .into(holder.imgBgDownload);
                    break;
            }
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Only the runnable changes this value, so a cell that is detached and attached again
         * carries on from where it stopped instead of starting over at zero.
         */
        int progress = 0;
        public FrameLayout longPressPopup;
        public TextView textHolder;
        public TextView textProgress;
        public ProgressBar roundProgress;
        Context context;
        ViewGroup parent;
        private ImageView imgBgDownload;
        private ImageView imgMore;
        private final RecyclerView mRecyclerView;
        private Activity activity;
        private ArrayList<GenericVO> genericVOs;
        private Class redirectActivity;
        private boolean longClick;
        private boolean play;
        private boolean download;
        private boolean watchLater;
        private MediasRecyclerAbstract.CellClickListener cellClickListener;

        /**
         * Every argument is stored before any listener is registered because the click handlers
         * read these fields when they fire; genericVOs is indexed by getAdapterPosition, so it has
         * to line up with the adapter's positions.
         */
        public ViewHolder(View v, ViewGroup parent, final RecyclerView mRecyclerView, ArrayList<GenericVO> menuItens, Activity activity,
                          Class redirectActivity, boolean mLongClick, boolean mPlay, boolean mDownload, boolean mWatchLater,
                          MediasRecyclerAbstract.CellClickListener mCellClickListener) {
            super(v);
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
            v.setClickable(true);
            v.setOnClickListener(this);

            // A non-recyclable holder is not reused for another position, so each cell keeps its
            // own popup state, listeners and progress runnable.
            setIsRecyclable(false);

            this.parent = parent;
            textHolder = (TextView) v.findViewById(R.id.media_cell_download_title);
            textProgress = (TextView) v.findViewById(R.id.media_cell_download_subtitle);

            imgBgDownload = (ImageView) v.findViewById(R.id.imgBgDownload);
            longPressPopup = (FrameLayout) v.findViewById(R.id.component_media_longpress);
            roundProgress = (ProgressBar) v.findViewById(R.id.media_download_circular_progressbar);

            imgMore = (ImageView) v.findViewById(R.id.imgMore);
            // The more button switches to its selected icon and disables itself, closes the popups
            // on all visible cells, this one included, and only then shows this cell's popup;
            // swapping the last two calls would hide the popup that was just opened.
            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgMore.setImageResource(R.drawable.ic_component_more_select);
                    imgMore.setClickable(false);
                    removeLongPressPopUp(mRecyclerView);
                    longPressPopup.setVisibility(View.VISIBLE);
                }
            });

            // The popup and the toast frames it needs are wired only when the layout contains the
            // long-press frame.
            if (longPressPopup != null) {
                final FrameLayout addToast = (FrameLayout) v.findViewById(R.id.component_media_longpress_add_toast);
                final FrameLayout removeToast = (FrameLayout) v.findViewById(R.id.component_media_longpress_remove_toast);

                // A tap on the popup background hides it and restores the more button's icon and
                // clickability, the same reset removeLongPressPopUp applies to each visible cell.
                longPressPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        longPressPopup.setVisibility(View.GONE);
                        imgMore.setImageResource(R.drawable.ic_component_more);
                        imgMore.setClickable(true);
                    }
                });

                LinearLayout assistirBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_assistir);
                // When play is off, the watch button is hidden instead of being left without a
                // listener.
                if (play) {
                    assistirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time, so it reflects where the holder
                            // sits in the adapter now.
                            if (Device.isOnline(activity))
                                cellClickListener.clickPlay(genericVOs.get(getAdapterPosition()));
                            else
                                AlertBuilder.showNoConnectionDialog(activity);
                        }
                    });
                } else {
                    assistirBtn.setVisibility(View.GONE);
                }

                LinearLayout adicionarBtn = (LinearLayout) longPressPopup.findViewById(R.id.ll_bt_adicionar);
                if (watchLater) {
                    adicionarBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When online, the item's getIdGloboVideos value goes to
                            // clickAddMyList, the popup closes and the add toast frame is
                            // animated; the empty onToolAnimationEnd means nothing runs after the
                            // animation.
                            if (Device.isOnline(activity)) {
                                cellClickListener.clickAddMyList(genericVOs.get(getAdapterPosition()).getIdGloboVideos());
                                longPressPopup.setVisibility(View.GONE);
                                Animations.toast(addToast, new Animations.Action() {

                                    @Override
                                    public void onToolAnimationEnd() {

                                    }
                                });
                            } else
                                AlertBuilder.showNoConnectionDialog(activity);
                        }
                    });
                } else {
                    adicionarBtn.setVisibility(View.GONE);
                }

            }

            // Simulated download progress, advancing every 300 ms and wrapping at 100
            final Handler handler = new Handler();
            // First tick after 500 ms, then the runnable reposts itself every 300 ms; it is removed
            // when the cell leaves the window and started again when it returns.
            final Runnable tick = new Runnable() {
                // Trace: at progress 99 the bar and the text show 99 and progress becomes 100; on
                // the next tick the bar shows 100, progress resets to 0, the text reads 0 and
                // progress becomes 1.
                @Override
                public void run() {
                    roundProgress.setProgress(progress);
                    if (progress >= 100) {
                        progress = 0;
                    }
                    textProgress.setText(String.valueOf(progress) + " de " + String.valueOf(roundProgress.getMax()) + " Mb");
                    progress++;
                    // Reposting from inside run keeps the tick going without a loop; only
                    // removeCallbacks stops it.
                    handler.postDelayed(this, 300);
                }
            };
            handler.postDelayed(tick, 500);
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Removing first means reattaching never leaves two copies of the runnable
                    // queued, which would double the tick rate.
                    handler.removeCallbacks(tick);
                    handler.postDelayed(tick, 500);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    handler.removeCallbacks(tick);
                }
            });
        }

        /**
         * The loop counts up to the adapter's item count, but getChildAt takes indices of the
         * RecyclerView's current child views, so only the cells on screen are reached and indices
         * past the last child return null and are skipped.
         */
        private void removeLongPressPopUp(RecyclerView mRecyclerView) {
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView == null || mRecyclerView.getChildAt(i) == null)
                    continue;

                // Each child reached is expected to contain both a component_media_longpress frame
                // and an imgMore view.
                final FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);
                longPressPopup.setVisibility(View.GONE);

                ImageView img = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                img.setImageResource(R.drawable.ic_component_more);
                img.setClickable(true);
            }
        }

        /**
         * Closes the first open popup it finds and returns true at once, so a tap while any popup
         * is open only dismisses it.
         */
        private boolean closeOpenLongPressPopup(RecyclerView mRecyclerView) {
            RecyclerView.Adapter myAdapter = mRecyclerView.getAdapter();
            for (int i = 0; i < myAdapter.getItemCount(); i++) {
                if (mRecyclerView == null || mRecyclerView.getChildAt(i) == null)
                    continue;

                final FrameLayout longPressPopup = (FrameLayout) mRecyclerView.getChildAt(i).findViewById(R.id.component_media_longpress);

                if (longPressPopup.getVisibility() == View.VISIBLE) {
                    longPressPopup.setVisibility(View.GONE);

                    ImageView img = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.imgMore);
                    img.setImageResource(R.drawable.ic_component_more);
                    img.setClickable(true);
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION is checked because a holder can be tapped while its item is being
            // removed or before layout; closing a popup uses up the tap, so the same tap does not
            // also navigate.
            if (!closeOpenLongPressPopup(mRecyclerView) && getAdapterPosition() != RecyclerView.NO_POSITION) {

                // The activity, the item at the current position and redirectActivity are passed
                // to MetadataHandler.build unchanged.
                MetadataHandler.build(activity, genericVOs.get(getAdapterPosition()), redirectActivity);

            }
        }

    }
}
