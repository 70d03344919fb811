/*
 * Lists a season's episodes in a RecyclerView. Each row shows a 16:9 tile image, the episode
 * number, the title and, optionally, a short description over a gradient. The tile width is worked
 * out once in the constructor from grid resources and reused for every row. Whether descriptions
 * appear is fixed for the whole adapter by isEpisodeDescAvailable.
 */
package axis.android.sdk.app.templates.pageentry.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.android.sdk.app.R;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.UiUtils;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;

import java.util.List;

public class ListD3RowItemAdapter extends RecyclerView.Adapter<ListD3RowItemAdapter.ListItemD3ViewHolder> {
    private List<ItemSummary> episodes;
    private int episodeListItemLayoutRes;
    /**
     * Fixed at construction, so every row of this adapter is treated the same for description and
     * gradient.
     */
    private boolean isEpisodeDescAvailable;
    private ImageLoader imageLoader;
    private int itemWidth;

    public ListD3RowItemAdapter(List<ItemSummary> episodes, @LayoutRes int episodeListItemLayoutRes,
                                Context context, boolean isEpisodeDescAvailable) {
        this.episodeListItemLayoutRes = episodeListItemLayoutRes;
        this.episodes = episodes;
        this.isEpisodeDescAvailable = isEpisodeDescAvailable;
        this.imageLoader = new ImageLoader(context);
        // Resolved once here because it depends only on resources, not on any episode.
        this.itemWidth = calculateItemWidth(context);
    }

    @Override
    public ListItemD3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(episodeListItemLayoutRes, parent, false);
        return new ListItemD3ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListItemD3ViewHolder holder, int position) {
        holder.bindLayout(position);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Derives the episode tile width from the grid. First the size of a single column comes from
     * the offset margin, the grid column count and the gutter. Then getItemWidth combines the D3
     * column count, that column size and the gutter into one tile's width.
     */
    private int calculateItemWidth(Context context) {
        // The int cast truncates dimension values to whole pixels.
        int gridOffsetMargin = (int) UiUtils.getDimensionRes(context, R.dimen.grid_offset_margin_size);

        int numOfColumns = UiUtils.getIntegerRes(context, R.integer.num_of_grid_columns);
        int gridGutterSize = (int) UiUtils.getDimensionRes(context, R.dimen.grid_gutter_size);
        int columnSize = UiUtils.getColumnSize(context, gridOffsetMargin, numOfColumns, gridGutterSize);

        int columnCount = UiUtils.getIntegerRes(context, R.integer.d3_column_count);
        return UiUtils.getItemWidth(columnCount, columnSize, gridGutterSize);
    }

    public class ListItemD3ViewHolder extends RecyclerView.ViewHolder {
        private final ImageContainer imageContainer;
        private final TextView txtEpisodeNumber;
        private final TextView txtEpisodeTitle;
        private final TextView txtEpisodeDescription;
        private final View gradientView;
        private ItemSummary episode;
        private ProgressBar pbWatchProgress;

        public ListItemD3ViewHolder(View view) {
            super(view);
            imageContainer = (ImageContainer) view.findViewById(R.id.img_container);
            imageContainer.setOnClickListener(v -> {
                if (episode != null) {
                    // no action on click
                }
            });
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            // Sizes the container from the tile aspect ratio at the shared width. bindLayout
            // repeats this request, so a recycled view gets the same sizing before its new image
            // loads.
            imageContainer.requestAspectSizing(ImageType.tile, itemWidth);

            txtEpisodeNumber = (TextView) view.findViewById(R.id.txt_episode_number);
            txtEpisodeTitle = (TextView) view.findViewById(R.id.txt_episode_title);
            txtEpisodeDescription = (TextView) view.findViewById(R.id.txt_episode_description);
            pbWatchProgress = (ProgressBar) view.findViewById(R.id.pb_watch_progress);
            gradientView = view.findViewById(R.id.gradient_view);
        }

        private void bindLayout(int position) {
            // The bound episode is stored on the holder so the click listener sees the item
            // currently in this row, not the one the holder was created for.
            episode = episodes.get(position);
            imageContainer.requestAspectSizing(ImageType.tile, itemWidth);
            imageContainer.load(ImageType.tile, episode.getImages());
            txtEpisodeNumber.setText(String.valueOf(episode.getEpisodeNumber()));
            txtEpisodeTitle.setVisibility(View.VISIBLE);
            txtEpisodeTitle.setText(episode.getTitle());
            // This only switches the description and gradient on. There is no branch that hides
            // them, so with the flag off they keep the visibility the layout declares.
            if (isEpisodeDescAvailable) {
                txtEpisodeDescription.setVisibility(View.VISIBLE);
                txtEpisodeDescription.setText(episode.getShortDescription());
                gradientView.setVisibility(View.VISIBLE);
            }
        }
    }
}
