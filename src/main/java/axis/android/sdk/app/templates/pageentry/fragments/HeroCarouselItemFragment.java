/*
 * Shows one hero carousel item: a tile-type hero image, a brand image, an upper-cased badge, a
 * title and a tagline, and opens the item's path when tapped. newInstance stores the item list and
 * template as arguments, and initialise switches the carousel image type to tile after the base
 * setup. onCreateView inflates once and then calls populate, which fills the views from
 * listItemRowElement or blanks them when there is no item. setUserVisibleHint forwards visibility
 * to both image containers once they exist, and onDestroy releases the brand image and drops the
 * text view references.
 */
package axis.android.sdk.app.templates.pageentry.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.pageentry.fragment.BaseCarouselItemFragment;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.image.ImageRequestListener;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

/**
 * Fragment to display Hero asset summary and image.
 */
public class HeroCarouselItemFragment extends BaseCarouselItemFragment {

    private TextView badge;
    private TextView strapLine;
    private TextView title;
    private ImageContainer brandImageView;

    public static HeroCarouselItemFragment newInstance(ItemList itemList, String template) {
        HeroCarouselItemFragment fragment = new HeroCarouselItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("item_list", itemList);
        args.putString("template", template);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialise() {
        super.initialise();
        // Set after super.initialise(), so the tile type overrides whatever the base class chose.
        carouselImageType = ImageType.tile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.axis_hero_carousel_item, container, false);
            // The whole card is the tap target; navigation happens only when an item summary is
            // present.
            rootView.setOnClickListener(view -> onRootViewClick());

            brandImageView = (ImageContainer) rootView.findViewById(R.id.brandImgView);
            brandImageView.setKeepAspectRatio(true);

            badge = (TextView) rootView.findViewById(R.id.badge);
            title = (TextView) rootView.findViewById(R.id.filmTitle);
            strapLine = (TextView) rootView.findViewById(R.id.strapLine);
            heroImageView = (ImageContainer) rootView.findViewById(R.id.imagecontainer_axisherocarouselitem);
            // The visibility hint may have arrived before the view existed, when the override
            // could not forward it, so the current hint is applied here.
            heroImageView.setUserVisibleHint(getUserVisibleHint());
            populate();
        }
        return rootView;
    }

    @Override
    protected void populate() {
        super.populate();

        // A null heroImageView means the view is not built yet, so nothing is touched. The other
        // views are looked up in the same block in onCreateView, so they are non-null whenever the
        // hero image is.
        if (heroImageView != null &&
                listItemRowElement != null && listItemRowElement.getItemSummary() != null) {
            ItemSummary itemSummary = listItemRowElement.getItemSummary();

            brandImageView.setVisibility(View.VISIBLE);
            // The brand image is loaded with no request listener; the overridden loadImageForItem
            // passes that null straight to the container.
            loadImageForItem(itemSummary, ImageType.brand, brandImageView, null);

            // A null or empty badge hides the view with INVISIBLE, which keeps its space in the
            // layout.
            if (itemSummary.getBadge() == null || itemSummary.getBadge().isEmpty()) {
                badge.setVisibility(View.INVISIBLE);
            } else {
                // For example, a badge of "new" is shown as "NEW"; toUpperCase uses the default
                // locale.
                badge.setText(itemSummary.getBadge().toUpperCase());
            }

            title.setText(itemSummary.getTitle());
            strapLine.setText(itemSummary.getTagline());

            // When the image map has a "brand" entry, the brand image stands in for the title,
            // which is removed from the layout with GONE.
            if (itemSummary.getImages().containsKey(ImageType.brand.name())) {
                title.setVisibility(View.GONE);
            }
        } else if (heroImageView != null) {
            heroImageView.setVisibility(View.INVISIBLE);
            badge.setText("");
            title.setText("");
            strapLine.setText("");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView there are no containers to update; the constructor-time hint is
        // applied later in onCreateView.
        if (heroImageView != null) {
            heroImageView.setUserVisibleHint(isVisibleToUser);
            brandImageView.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onRootViewClick() {
        if (listItemRowElement != null && listItemRowElement.getItemSummary() != null) {
            navigator.navigateTo(listItemRowElement.getItemSummary().getPath());
        }
    }

    @Override
    protected void loadImageForItem(ItemSummary itemSummary, ImageType imageType,
                                    ImageContainer target, ImageRequestListener callback) {
        // The listener is set before load so a request that finishes quickly still reports to it.
        target.setImageRequestListener(callback);
        target.load(imageType, itemSummary.getImages());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup runs after the base class's own destroy; the brand container gets its onDestroy
        // call before the reference is dropped.
        badge = null;
        strapLine = null;
        title = null;

        if (brandImageView != null) {
            brandImageView.onDestroy();
            brandImageView = null;
        }
    }
}
