/*
 * Feeds a vertical RecyclerView of content rows (tracks), one for each Entries object in a lazily
 * created list. getItemViewType maps each entry's TrackType to a view type number,
 * onCreateViewHolder inflates the matching row layout, and onBindViewHolder fills it. Horizontal
 * tracks get a nested adapter, cached by row position in itemAdapters, plus a lazily created view
 * pool shared by each track kind. Each row's horizontal scroll offset is saved in scrollPositions
 * when its holder is recycled and reapplied on its next bind through restoreScrollPosition. The
 * click and pagination callbacks given to the constructor are handed down to the nested adapters
 * and holders.
 */
package app.tracks;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracks.block.BlockTrackAdapter;
import app.tracks.cast.CastTrackAdapter;
import app.track.extras.ContinuousScrollAdapter;
import app.track.holder.EditorialImageHolder;
import app.tracks.header.TextHeaderHolder;
import app.track.hero.HeroIndicatorClickListener;
import app.track.hero.HeroSliderAdapter;
import app.track.hero.HeroViewHolder;
import app.track.mylist.MyListTrackAdapter;
import app.tracks.poster.PosterTrackAdapter;
import app.tracks.genres.SubGenreClickListener;
import app.tracks.genres.SubGenresHolder;
import app.ui.ViewUtils;

import br.com.jalvenex.data.model.Entries;
import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.ListItems;
import br.com.jalvenex.data.model.TrackType;
import br.com.quarerio.android.R;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import android.view.LayoutInflater;
import kotlin.LazyKt;

public final class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to each new PosterTrackAdapter.
     */
    public final boolean isPosterLayout;
    /**
     * Passed to each new ContinuousScrollAdapter.
     */
    public final boolean isContinuousScroll;

    /**
     * Created on first access by ArrayListFactory; callers fill it through getEntries, and
     * getItemCount and every position lookup read this list.
     */
    public final Lazy entries$delegate = LazyKt.lazy(ArrayListFactory.INSTANCE);

    public final List<Entries> getEntries() {
        return (List) entries$delegate.getValue();
    }

    /**
     * Each pool is created on first use and shared by all nested lists of one track kind, so item
     * views scrolled out of one row can be reused by another row of the same kind: defaultPool for
     * type 1, blockPool for 2, posterPool for 3, continuousPool for 4 and castPool for 7.
     */
    public final Lazy defaultPool$delegate = LazyKt.lazy(RecycledPoolFactory.INSTANCE_4);
    public final Lazy posterPool$delegate = LazyKt.lazy(RecycledPoolFactory.INSTANCE_3);
    public final Lazy blockPool$delegate = LazyKt.lazy(RecycledPoolFactory.INSTANCE_0);
    public final Lazy continuousPool$delegate = LazyKt.lazy(RecycledPoolFactory.INSTANCE_2);
    public final Lazy castPool$delegate = LazyKt.lazy(RecycledPoolFactory.INSTANCE_1);

    // Nested track adapters, cached by adapter position
    public HashMap<Integer, TrackAdapterBase> itemAdapters;
    // Scroll position of each nested track, by adapter position
    public HashMap<Integer, Integer> scrollPositions;

    public final Function1<CategoryEvent, Unit> clickCategoryListener;
    public final Function1<TrackItemEvent, Unit> clickTrackItemListener;
    /**
     * Not final, so it can be replaced after construction; adapters already cached keep the
     * listener they were built with, and only adapters created after the change receive the new
     * one.
     */
    public Function2<? super Integer, ? super String, Unit> paginationListener;

    public TrackAdapter(
            boolean isPosterLayout,
            boolean isContinuousScroll,
            Function1<? super CategoryEvent, Unit> clickCategoryListener,
            Function1<? super TrackItemEvent, Unit> clickTrackItemListener,
            Function2<? super Integer, ? super String, Unit> paginationListener
    ) {
        this.isPosterLayout = isPosterLayout;
        this.isContinuousScroll = isContinuousScroll;
        // The casts only narrow the wildcard types to fit the fields and have no run-time effect.
        this.clickCategoryListener = (Function1<CategoryEvent, Unit>) clickCategoryListener;
        this.clickTrackItemListener = (Function1<TrackItemEvent, Unit>) clickTrackItemListener;
        this.paginationListener = paginationListener;
        this.itemAdapters = new HashMap();
        this.scrollPositions = new HashMap();
    }

    /**
     * Used both for poster rows and as the fallback for unknown view types, so onCreateViewHolder
     * always returns a holder.
     */
    public final TrackViewHolder createPosterHolder(ViewGroup group, Function1<? super CategoryEvent, Unit> function) {
        return new TrackViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.track_poster, group, false), function, R.id.rv_track_poster);
    }

    @Override
    public int getItemViewType(int position) {
        TrackType template = ((Entries) getEntries().get(position)).getTemplate();
        // An entry with no template gets -1. onCreateViewHolder builds a poster row for it, and
        // onBindViewHolder leaves that row unbound because no case matches -1.
        if (template == null) {
            return -1;
        }
        // Several templates share a type. POSTER, CONTINUOUS_SCROLL and RECOMMENDED all give 1, so
        // they share the poster layout, the PosterTrackAdapter and the default pool.
        switch (template) {
            case POSTER:
                return 1;
            case TEXT_HEADER:
                return 8;
            case HERO_FULL:
                return 0;
            case BLOCK:
                return 2;
            case CAST:
                return 7;
            case MY_LIST:
                return 3;
            case CONTINUOUS_SCROLL:
                return 1;
            case EDITORIAL_IMAGE:
                return 5;
            case SUB_GENRES:
                return 6;
            case EXTRAS:
                return 4;
            case RECOMMENDED:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                RecyclerView.ViewHolder heroHolder = new HeroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hero, parent, false));
                // Marked non-recyclable, so RecyclerView drops this holder instead of pooling it
                // when it leaves the screen, and a new hero holder is inflated the next time one
                // is needed.
                heroHolder.setIsRecyclable(false);
                return heroHolder;
            }
            case 1:
                return createPosterHolder(parent, clickCategoryListener);
            case 2:
                return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_block, parent, false), clickCategoryListener,
                        R.id.rv_track_block);
            case 3:
                return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_my_list, parent, false), clickCategoryListener,
                        R.id.rv_track_my_list);
            case 4:
                // Extras and cast rows get no category listener; null is passed to TrackViewHolder
                // as is.
                return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_extra, parent, false), null, R.id.rv_track_extra);
            case 5:
                return new EditorialImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_editorial_image, parent, false));
            case 6:
                return new SubGenresHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_sub_genres, parent, false));
            case 7:
                return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_cast, parent, false), null, R.id.rv_track_cast);
            case 8:
                return new TextHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_text_header, parent, false));
            default:
                return createPosterHolder(parent, clickCategoryListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The dispatch uses the holder's own view type, which getItemViewType set for this
        // position when the holder was created.
        int viewTypeBinding = holder.getItemViewType();
        RecyclerView.RecycledViewPool prefetchViewPool;
        switch (viewTypeBinding) {
            case 0: {
                HeroViewHolder heroHolder = (HeroViewHolder) holder;
                Entries entries = getEntries().get(pos);
                // A new slider adapter is built on every bind, so nothing from a previous entry
                // carries over. Its items are cleared and then refilled, and an entry without a
                // list shows an empty slider.
                HeroSliderAdapter sliderAdapter = new HeroSliderAdapter(clickTrackItemListener, pos);
                SliderView slider = (SliderView) heroHolder.itemView.findViewById(R.id.is_hero_track);
                List<Item> items = null;
                ListItems entryList = entries.getList();
                if (entryList != null) {
                    items = entryList.getItems();
                }
                String title = entries.getTitle();
                Integer id = entries.getId();
                sliderAdapter.getItems().clear();
                if (items != null) {
                    sliderAdapter.getItems().addAll(items);
                }
                sliderAdapter.title = title;
                sliderAdapter.sectionId = id;
                sliderAdapter.notifyDataSetChanged();
                slider.setSliderAdapter(sliderAdapter);
                slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                slider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
                slider.setOnIndicatorClickListener(new HeroIndicatorClickListener(slider));
                break;
            }
            case 1: {
                TrackViewHolder posterHolder = (TrackViewHolder) holder;
                // Reuses the nested adapter cached for this row position, so its items and state
                // survive rebinds, and only the first bind at a position creates one. For example,
                // binding position 2 twice builds one PosterTrackAdapter and reuses it the second
                // time.
                TrackAdapterBase posterAdapter = (PosterTrackAdapter) itemAdapters.get(Integer.valueOf(pos));
                if (posterAdapter == null) {
                    posterAdapter = new PosterTrackAdapter(isPosterLayout, clickTrackItemListener, paginationListener, pos);
                    itemAdapters.put(pos, posterAdapter);
                }
                // All type 1 rows share this one pool.
                prefetchViewPool = (RecyclerView.RecycledViewPool) defaultPool$delegate.getValue();
                posterHolder.bind(getEntries().get(pos), posterAdapter, prefetchViewPool);
                // The scroll offset is restored after bind so that it applies to the nested
                // adapter just attached.
                restoreScrollPosition(posterHolder, pos);
                break;
            }
            case 2: {
                TrackViewHolder blockHolder = (TrackViewHolder) holder;
                TrackAdapterBase blockAdapter = (BlockTrackAdapter) itemAdapters.get(Integer.valueOf(pos));
                if (blockAdapter == null) {
                    // Block tracks are always built with false as the first argument, while poster
                    // tracks take isPosterLayout.
                    blockAdapter = new BlockTrackAdapter(false, clickTrackItemListener, paginationListener, pos);
                    itemAdapters.put(pos, blockAdapter);
                }
                prefetchViewPool = (RecyclerView.RecycledViewPool) blockPool$delegate.getValue();
                blockHolder.bind(getEntries().get(pos), blockAdapter, prefetchViewPool);
                restoreScrollPosition(blockHolder, pos);
                break;
            }
            case 3: {
                TrackViewHolder myListHolder = (TrackViewHolder) holder;
                TrackAdapterBase myListAdapter = (MyListTrackAdapter) itemAdapters.get(Integer.valueOf(pos));
                if (myListAdapter == null) {
                    myListAdapter = new MyListTrackAdapter(clickTrackItemListener, paginationListener, pos);
                    itemAdapters.put(pos, myListAdapter);
                }
                // My-list rows use posterPool rather than defaultPool, so their views are kept
                // apart from those of type 1 rows.
                prefetchViewPool = (RecyclerView.RecycledViewPool) posterPool$delegate.getValue();
                myListHolder.bind(getEntries().get(pos), myListAdapter, prefetchViewPool);
                restoreScrollPosition(myListHolder, pos);
                break;
            }
            case 4: {
                TrackViewHolder continuousHolder = (TrackViewHolder) holder;
                // Type 4 comes from the EXTRAS template, and its rows use ContinuousScrollAdapter
                // built with isContinuousScroll.
                TrackAdapterBase continuousAdapter = (ContinuousScrollAdapter) itemAdapters.get(Integer.valueOf(pos));
                if (continuousAdapter == null) {
                    continuousAdapter = new ContinuousScrollAdapter(isContinuousScroll, clickTrackItemListener, paginationListener, pos);
                    itemAdapters.put(pos, continuousAdapter);
                }
                prefetchViewPool = (RecyclerView.RecycledViewPool) continuousPool$delegate.getValue();
                continuousHolder.bind(getEntries().get(pos), continuousAdapter, prefetchViewPool);
                restoreScrollPosition(continuousHolder, pos);
                break;
            }
            case 5: {
                EditorialImageHolder editorialHolder = (EditorialImageHolder) holder;
                Entries entries = getEntries().get(pos);
                ((TextView) editorialHolder.itemView.findViewById(R.id.editorial_image_title)).setText(entries.getTitle());
                ImageView image = (ImageView) editorialHolder.itemView.findViewById(R.id.editorial_image_image);
                image.setContentDescription(entries.getTitle());
                String imageUrl = entries.getImageUrl();
                // Clearing through Glide cancels any pending load and removes the image left from
                // the entry this view showed before, so a recycled row without a URL shows no old
                // picture.
                if (imageUrl == null) {
                    Glide.with(image).clear(image);
                    break;
                }
                ViewUtils.loadImage(image, imageUrl);
                break;
            }
            case 6: {
                SubGenresHolder subGenresHolder = (SubGenresHolder) holder;
                Entries entries = getEntries().get(pos);
                ViewGroup chips = (ChipGroup) subGenresHolder.rootView.findViewById(R.id.subGenresChips);
                // Without the chip group there is nothing to fill. Old chips are removed before
                // the null list checks, so an entry without items ends up with no chips.
                if (chips == null) {
                    break;
                }
                chips.removeAllViews();
                ListItems entryList = entries.getList();
                if (entryList == null) {
                    break;
                }
                List<Item> items = entryList.getItems();
                if (items == null) {
                    break;
                }
                // The index counts chips from 0 and is passed to the click listener along with the
                // item, row position and entry, so a click can report which chip was tapped.
                int index = 0;
                for (Item item : items) {
                    CheckBox chip = new Chip(chips.getContext(), null, R.attr.SubGenreChipCustomStyle);
                    chip.setText(item.getName());
                    chip.setClickable(true);
                    ViewUtils.setClickListener(chip, new SubGenreClickListener(clickTrackItemListener, item, pos, entries, index));
                    chips.addView(chip);
                    index++;
                }
                break;
            }
            case 7: {
                TrackViewHolder castHolder = (TrackViewHolder) holder;
                TrackAdapterBase castAdapter = (CastTrackAdapter) itemAdapters.get(Integer.valueOf(pos));
                if (castAdapter == null) {
                    castAdapter = new CastTrackAdapter(clickTrackItemListener, paginationListener, pos);
                    itemAdapters.put(pos, castAdapter);
                }
                prefetchViewPool = (RecyclerView.RecycledViewPool) castPool$delegate.getValue();
                castHolder.bind(getEntries().get(pos), castAdapter, prefetchViewPool);
                restoreScrollPosition(castHolder, pos);
                break;
            }
            // Header rows only set the entry's text and keep no nested adapter or scroll state.
            case 8: {
                TextView title = ((TextHeaderHolder) holder).itemView.findViewById(R.id.text_header_title);
                title.setText(getEntries().get(pos).getText());
                break;
            }
        }
    }

    /**
     * A missing offset defaults to 0 and that 0 is stored, so a row first appears at its start.
     * For example, position 3 scrolls to 0 on its first bind; if its holder is then recycled at
     * offset 12, the next bind of position 3 scrolls to 12.
     */
    public final void restoreScrollPosition(TrackViewHolder holder, int pos) {
        Integer scrollPos = scrollPositions.get(pos);
        if (scrollPos == null) {
            scrollPos = 0;
            scrollPositions.put(pos, scrollPos);
        }
        holder.recyclerView.scrollToPosition(scrollPos.intValue());
    }

    @Override
    public int getItemCount() {
        return getEntries().size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an entry's id changes when entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int scrollPos;
        // Only track rows have a nested list, so any other holder records 0 for its position.
        if (holder instanceof TrackViewHolder) {
            scrollPos = ((TrackViewHolder) holder).getScrollPosition();
        } else {
            scrollPos = 0;
        }
        // The offset is keyed by the holder's current adapter position, which
        // restoreScrollPosition reads back on the next bind of that position.
        int pos = holder.getAbsoluteAdapterPosition();
        scrollPositions.put(pos, scrollPos);
        super.onViewRecycled(holder);
    }
}
