/*
 * Displays a track of poster items, each with an image, an optional title and a coming-soon label.
 * TrackAdapterBase receives loadPageListener and columnCount along with two fixed values, and this
 * class supplies the poster holder and its binding. Each bind gives the row a PosterClickListener
 * that reports taps to clickListener together with this adapter's owner and column data. getKoin
 * makes Koin lookups through this component use the global context.
 */
package app.tracks.poster;

import app.ui.ViewUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracks.TrackAdapterBase;
import app.tracks.TrackItemEvent;

import br.com.jalvenex.data.model.Item;
import br.com.jalvenex.data.model.TrackType;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class PosterTrackAdapter extends TrackAdapterBase implements KoinComponent {
    /**
     * The type PosterClickListener writes into every event from this adapter.
     */
    public static final TrackType defaultTrackType = TrackType.POSTER;
    /**
     * When false, titles are hidden, and the name appears only as the image's content description.
     */
    public final boolean showTitle;
    public final Function1<TrackItemEvent, Unit> clickListener;
    /**
     * Kept here as well as passed to the base, because PosterClickListener reads it from this
     * adapter.
     */
    public final int columnCount;

    public PosterTrackAdapter(boolean showTitle, Function1<? super TrackItemEvent, Unit> clickListener, Function2<? super Integer, ? super String, Unit> loadPageListener, int columnCount) {
        super(loadPageListener, columnCount, 0, 4);

        Intrinsics.checkNotNullParameter(clickListener, "clickListener");

        this.showTitle = showTitle;
        this.clickListener = (Function1<TrackItemEvent, Unit>)clickListener;
        this.columnCount = columnCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_track_poster, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n                .inflate(R.layout.item_track_poster, parent, false)");

        return new PosterViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Holders of other types are left unbound. Entries are cast to Item, so a non-Item entry
        // throws ClassCastException.
        if (holder instanceof PosterViewHolder) {
            ((PosterViewHolder) holder).bind((Item) getItems().get(position), clickListener, position);
        }
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final class PosterViewHolder extends RecyclerView.ViewHolder {
        public PosterViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(PosterTrackAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * The visibility of each view is set on every bind, because holders are reused. Without
         * this, a view hidden for one item would stay hidden for the next.
         */
        public final void bind(Item item, Function1<? super TrackItemEvent, Unit> clickListener, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");

            View movieView = itemView.findViewById(R.id.ib_movie);
            Intrinsics.checkNotNullExpressionValue(movieView, "itemView.findViewById(R.id.ib_movie)");
            ImageView movieImage = (ImageView) movieView;

            View titleView = itemView.findViewById(R.id.tv_movie);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_movie)");
            TextView movieTitle = (TextView) titleView;

            View comingSoonView = itemView.findViewById(R.id.tv_coming_soon);
            Intrinsics.checkNotNullExpressionValue(comingSoonView, "itemView.findViewById(R.id.tv_coming_soon)");
            TextView comingSoonText = (TextView) comingSoonView;

            View rootView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(rootView, "itemView");
            // A new listener is set on each bind, so a reused holder reports the item and position
            // it now shows.
            ViewUtils.setClickListener(rootView, new PosterClickListener(clickListener, item, PosterTrackAdapter.this, position));

            movieImage.setContentDescription(item.getName());

            Boolean comingSoon = item.getComingSoon();
            Unit imageResult = null;
            Unit comingSoonResult;
            // A null comingSoon leaves the result null, which the check below turns into GONE.
            // True shows the label, and false hides it.
            if (comingSoon == null) {
                comingSoonResult = null;
            } else {
                comingSoonText.setVisibility(comingSoon.booleanValue() ? View.VISIBLE : View.GONE);
                comingSoonResult = Unit.INSTANCE;
            }
            if (comingSoonResult == null) {
                comingSoonText.setVisibility(View.GONE);
            }

            // A null URL hides the image. Any other value, even an empty one, is loaded and the
            // image is shown.
            String imageUrl = item.getImageUrl();
            if (imageUrl != null) {
                ViewUtils.loadImage(movieImage, imageUrl);
                movieImage.setVisibility(View.VISIBLE);
                imageResult = Unit.INSTANCE;
            }
            if (imageResult == null) {
                movieImage.setVisibility(View.GONE);
            }

            // The name is written into the title only when titles are shown.
            if (PosterTrackAdapter.this.showTitle) {
                movieTitle.setText(item.getName());
                movieTitle.setVisibility(View.VISIBLE);
            } else {
                movieTitle.setVisibility(View.GONE);
            }
        }
    }
}
