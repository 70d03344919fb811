/*
 * Feeds a hero image slider, one slide per item, each with an image and a title. The item list is
 * created lazily as an empty list and kept for the adapter's life, so getCount and
 * onBindViewHolder both read that one list, and it changes only by mutation. Each bind attaches a
 * HeroClickListener that reports taps through clickListener. That event carries nestedLevel and
 * the mutable title and sectionId fields as its section data.
 */
package app.track.hero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.koin.core.context.GlobalContext;
import app.tracks.TrackItemEvent;
import app.ui.ViewUtils;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.TrackType;
import br.com.quarerio.android.R;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.LazyKt;

public final class HeroSliderAdapter extends SliderViewAdapter implements KoinComponent {
    public static final HeroSliderAdapter Companion = null;
    public static final TrackType heroType = TrackType.HERO_FULL;
    public final Function1<TrackItemEvent, Unit> clickListener;
    public final int nestedLevel;
    /**
     * Kotlin's lazy computes the value once, so every getItems call returns the same ArrayList
     * built by ItemsInitializer.
     */
    public final Lazy items$delegate = LazyKt.lazy(ItemsInitializer.INSTANCE);
    /**
     * Both start null and are read by HeroClickListener on every tap, so a null here is passed
     * into the TrackItemEvent unchanged.
     */
    public String title;
    public Integer sectionId;

    public HeroSliderAdapter(Function1<? super TrackItemEvent, Unit> clickListener, int nestedLevel) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<TrackItemEvent, Unit>) clickListener;
        this.nestedLevel = nestedLevel;
    }

    public final List<Item> getItems() {
        return (List) this.items$delegate.getValue();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public Koin getKoin() {
        // Resolves dependencies from the process-wide Koin instance held by GlobalContext.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder holder, int position) {
        SlideViewHolder slideHolder = (SlideViewHolder) holder;
        Intrinsics.checkNotNullParameter(slideHolder, "holder");
        // position must be below getCount(), which is the size of this same list.
        Item item = (Item) getItems().get(position);
        Function1<TrackItemEvent, Unit> clickListener = this.clickListener;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        View movieImageView = slideHolder.view.findViewById(R.id.iv_movie);
        Intrinsics.checkNotNullExpressionValue(movieImageView, "itemView.findViewById(R.id.iv_movie)");
        ImageView movieImage = (ImageView) movieImageView;
        // Set anew on every bind so that a reused slide reports its current item and index.
        ViewUtils.setClickListener(slideHolder.view, new HeroClickListener(clickListener, item, slideHolder.this$0, position));
        movieImage.setContentDescription(item.getName());
        View titleView = slideHolder.view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_title)");
        ((TextView) titleView).setText(item.getName());
        String imageUrl = item.getImageUrl();
        if (imageUrl == null) {
            movieImage.setVisibility(View.GONE);
        } else {
            ViewUtils.loadImage(movieImage, imageUrl);
        }
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_movie, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate");
        // The holder keeps the inflated view in its own field, and onBindViewHolder uses that
        // field for all its view lookups.
        return new SlideViewHolder(viewInflate);
    }

    /**
     * Holds the slide view and a link to its adapter; that link is what the click listener
     * receives as the adapter.
     */
    public final class SlideViewHolder extends SliderViewAdapter.ViewHolder {
        public final HeroSliderAdapter this$0 = HeroSliderAdapter.this;
        public final View view;

        public SlideViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(HeroSliderAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.view = itemView;
        }
    }
}
