/*
 * Binds one tile in a list row: an image sized to its aspect and a title styled from the row's
 * properties. setRowElementItem loads the image, sets the title and installs a click handler.
 * Ordinary items navigate to their path; trailers first initialise video analytics and then open
 * their watch path with a video details bundle. registerViewItems sizes the tile from the width
 * held by the shared ListItemConfigHelper, and recycle withdraws the visibility hint that binding
 * sets.
 */
package axis.android.sdk.app.templates.pageentry.viewholder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import axis.android.sdk.app.R;
import axis.android.sdk.app.templates.pageentry.viewholder.model.VideoDetailsMapper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.Navigator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;
import axis.android.sdk.client.ui.pageentry.ListEntryProperties;
import axis.android.sdk.client.ui.pageentry.viewholder.BaseListItemSummaryViewHolder;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;

public class ListItemSummaryViewHolder extends BaseListItemSummaryViewHolder {
    private TextView txtAssetTitle;

    @NonNull
    private final Navigator navigator;

    public ListItemSummaryViewHolder(Fragment fragment, View itemView,
                                     ListItemConfigHelper listItemConfigHelper,
                                     @NonNull final Navigator navigator) {
        super(fragment, itemView, listItemConfigHelper);
        this.navigator = navigator;
    }

    @Override
    protected void registerViewItems() {
        // When the layout has no image container, image sizing, title styling and title width are
        // all skipped. Inside this branch, setupCustomProperties and the width call rely on
        // txtAssetTitle having been found.
        imageContainer = itemView.findViewById(R.id.img_container);
        txtAssetTitle = itemView.findViewById(R.id.titleView);
        if (imageContainer != null) {
            imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(),
                    listItemConfigHelper.getCalculatedItemWidth());
            setupCustomProperties();
            txtAssetTitle.setWidth(listItemConfigHelper.getCalculatedItemWidth());
        }
    }

    @Override
    public void setRowElementItem(ListItemRowElement listItemRowElement) {
        // The element is stored even when null; a null element leaves the previous image, title
        // and click handler in place.
        this.listItemRowElement = listItemRowElement;
        if (this.listItemRowElement != null) {
            ItemSummary itemSummary = this.listItemRowElement.getItemSummary();
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            imageContainer.setUserVisibleHint(true);
            // Trailers load a wallpaper image instead of the row's image type; see getImageType.
            imageContainer.load(getImageType(itemSummary), itemSummary.getImages());
            // The handler is replaced on each non-null bind, so a click acts on the item bound
            // most recently.
            itemView.setOnClickListener(v -> handleNavigation(itemSummary));
            txtAssetTitle.setText(itemSummary.getTitle());
        }
    }

    private ImageType getImageType(ItemSummary itemSummary) {
        return isTrailer(itemSummary) ? ImageType.wallpaper :
                listItemConfigHelper.getImageType();
    }

    private boolean isTrailer(ItemSummary itemSummary) {
        return itemSummary.getType() == ItemSummary.TypeEnum.TRAILER;
    }

    private void handleNavigation(ItemSummary itemSummary) {
        if (isTrailer(itemSummary)) {
            doTrailersNavigation(itemSummary);
        } else {
            navigator.navigateTo(itemSummary.getPath());
        }
    }

    /**
     * The analytics info is initialised first, and navigation runs in the success callback, so the
     * watch path opens only after that stream emits. An error that reaches the subscriber is shown
     * as a short toast with its message.
     */
    private void doTrailersNavigation(ItemSummary itemSummary) {
        VideoAnalyticsMediator analyticsMediator = navigator
                .getMediator().getVideoAnalyticsMediator();
        analyticsMediator.initVideoAnalyticsInfo()
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.unSubscribeOnFirst())
                .subscribe(aLong -> navigateToWatchPath(analyticsMediator,
                        itemSummary, navigator, true),
                        error -> Toast.makeText(itemView.getContext(),
                                error.getMessage(), Toast.LENGTH_SHORT).show());

    }

    private void navigateToWatchPath(VideoAnalyticsMediator analyticsMediator,
                                     ItemSummary itemSummary,
                                     Navigator navigator,
                                     boolean isTrailer) {
        // The item is handed to the analytics mediator before navigating. The details bundle is
        // keyed video_details, so the receiving screen must read that key. The only caller passes
        // isTrailer as true.
        analyticsMediator.setVideoAnalyticsInfoItemSummary(itemSummary);
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_details", VideoDetailsMapper.mapTo(itemSummary, isTrailer));
        navigator.navigateTo(itemSummary.getWatchPath(), bundle);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Pairs with the true hint set in setRowElementItem, so a recycled tile is marked not
        // visible.
        if (imageContainer != null) {
            imageContainer.setUserVisibleHint(false);
        }

    }

    @Override
    protected void setupCustomProperties() {
        ListEntryProperties rowProperties = listItemConfigHelper.getRowProperties();

        // getLayoutParams returns the view's own params object, so the addRule calls below change
        // it in place and no setLayoutParams call follows.
        RelativeLayout.LayoutParams assetTitleLayoutParams =
                (RelativeLayout.LayoutParams) txtAssetTitle.getLayoutParams();

        if (rowProperties != null) {
            // Title is only hidden when explicitly turned off
            boolean isTitleVisible = true;
            if (rowProperties.isAssetTitleVisible() != null) {
                isTitleVisible = rowProperties.isAssetTitleVisible();
            }

            // Example: with the visible flag unset and position OVERLAY, the title shows over the
            // bottom edge of the image. With the flag false, the position is ignored.
            if (!isTitleVisible) {
                txtAssetTitle.setVisibility(View.GONE);
            } else {
                txtAssetTitle.setVisibility(View.VISIBLE);
                ListEntryProperties.PropertyValue assetTitlePos = rowProperties.getAssetTitlePosition();
                if (assetTitlePos != null) {

                    // NONE hides the title even when the visible flag is true. A value not listed
                    // here leaves the title visible with its layout defaults.
                    switch (assetTitlePos) {
                        case NONE:
                            txtAssetTitle.setVisibility(View.GONE);
                            break;

                        case OVERLAY:
                            assetTitleLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
                                    R.id.img_container);
                            txtAssetTitle.setBackgroundResource(R.drawable.drop_shadow_list_item_title);
                            int padding = itemView.getResources()
                                    .getDimensionPixelSize(R.dimen.txt_row_list_item_title_padding);
                            int topPadding = itemView.getResources()
                                    .getDimensionPixelSize(R.dimen.txt_row_list_item_title_padding_top);
                            int startPadding = itemView.getResources()
                                    .getDimensionPixelSize(R.dimen.txt_row_list_item_title_padding_left);
                            // Padding order is start, top, end, bottom; the end and bottom share
                            // one dimension.
                            txtAssetTitle.setPaddingRelative(startPadding,
                                    topPadding,
                                    padding,
                                    padding);
                            break;

                        case BELOW:
                            setupDefaultAssetTitle();
                            break;

                        default:
                            break;
                    }

                } else {
                    // A row with no title position gets the same below-image default as a row with
                    // no properties at all.
                    setupDefaultAssetTitle();
                }
            }
        } else {
            setupDefaultAssetTitle();
        }
    }

    private void setupDefaultAssetTitle() {
        RelativeLayout.LayoutParams assetTitleLayoutParams =
                (RelativeLayout.LayoutParams) txtAssetTitle.getLayoutParams();
        assetTitleLayoutParams.addRule(RelativeLayout.BELOW, R.id.img_container);
        // Every title below the image takes exactly two lines of height, whether it is short or
        // long.
        txtAssetTitle.setLines(2);
    }
}
