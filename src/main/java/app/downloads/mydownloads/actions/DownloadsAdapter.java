/*
 * Shows the downloaded assets as list rows: the list is diffed by asset id and equality, and each
 * bind fills a recycled row. A bind loads the image, sets the title, attaches two click listeners
 * for the row and its menu button, and then styles the row by the item's status ordinal. Errors,
 * progress, pending state and time to expiry each have their own style. Every holder gets the one
 * listener passed to the constructor, so all row clicks end up in the same place.
 */
package app.downloads.mydownloads.actions;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.components.view.ErrorStateTextView;
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;
import br.com.jalvenex.databinding.ItemMyDownloadsBinding;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Content diffing is delegated to DownloadItemDiffCallback, so callers update rows with submitList
 * rather than editing items.
 */
public final class DownloadsAdapter extends ListAdapter {
    /**
     * Given to each new holder in onCreateViewHolder; the click listeners created during bind call
     * it.
     */
    public final DownloadItemActionListener actionListener;

    public DownloadsAdapter(DownloadItemActionListener downloadItemActionListener) {
        super(DownloadItemDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(downloadItemActionListener, "downloadItemActionClick");
        this.actionListener = downloadItemActionListener;
    }

    /**
     * Stable ids come from the item's numeric id, so id 42 gives 42L; an item without an id gets
     * 0.
     */
    @Override
    public long getItemId(int i) {
        Integer id = ((AssetItem) getItem(i)).getId();
        if (id == null) {
            return 0;
        }
        return (long) id.intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean manyDaysLeft;
        DownloadItemViewHolder downloadItemViewHolder = (DownloadItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(downloadItemViewHolder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        AssetItem assetItem = (AssetItem) item;
        Intrinsics.checkNotNullParameter(assetItem, "item");
        // The row is tagged with the asset id so code that holds only the view can find out which
        // asset it shows.
        downloadItemViewHolder.itemView.setTag(assetItem.getAssetId());
        Map<String, String> ancillaryFiles = assetItem.getAncillaryFiles();
        String headerImageUrl = null;
        Unit unit = null;
        // The path is chosen by the "headerImageUrl" entry of the ancillary files. When that entry
        // exists, it becomes the fallback image, and the metadata's header url is tried first.
        String fallbackImageUrl = ancillaryFiles == null ? null : ancillaryFiles.get("headerImageUrl");
        if (fallbackImageUrl != null) {
            ImageView imageView = downloadItemViewHolder.binding.movieImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.ivImage");
            MovieDownloadMetadata metadata = assetItem.getMetadata();
            if (metadata != null) {
                // headerImageUrl stays null when there is no metadata, so the first request then has no url.
                headerImageUrl = metadata.getHeaderImageUrl();
            }
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            Intrinsics.checkNotNullParameter(fallbackImageUrl, "fallbackImageUrl");
            // Integer.MIN_VALUE for both sides is the original-size marker, so the image is
            // decoded at full size in ARGB_8888 rather than scaled to the view.
            BaseRequestOptions overridden = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            Intrinsics.checkNotNullExpressionValue(overridden, "RequestOptions()\n        .format(DecodeFormat.PREFER_ARGB_8888)\n        .override(Target.SIZE_ORIGINAL)");
            RequestOptions requestOptions = (RequestOptions) overridden;
            // the header image is requested first, the fallback image request is handed to it
            Glide.with(imageView).load(headerImageUrl).centerCrop().apply(requestOptions).placeholder(R.color.grey_5)
                    .error(Glide.with(imageView).load(fallbackImageUrl).centerCrop().apply(requestOptions).placeholder(R.color.grey_5).error(R.color.colorPrimaryDark))
                    .into(imageView);
            // unit works only as a flag that the fallback path ran; it stays null when the
            // ancillary files have no header entry.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ImageView imageView2 = downloadItemViewHolder.binding.movieImage;
            Intrinsics.checkNotNullExpressionValue(imageView2, "viewBinding.ivImage");
            MovieDownloadMetadata metadata2 = assetItem.getMetadata();
            if (metadata2 == null) {
                headerImageUrl = null;
            } else {
                headerImageUrl = metadata2.getHeaderImageUrl();
            }
            // Without an ancillary entry, only the metadata's header url is loaded through the
            // shared helper, and it may be null.
            app.ui.ViewUtils.loadImage(imageView2, headerImageUrl);
        }
        TextView textView = downloadItemViewHolder.binding.titleText;
        MovieDownloadMetadata metadata3 = assetItem.getMetadata();
        textView.setText(metadata3 == null ? null : metadata3.getTitle());
        // New listeners are made on each bind so that they hold the item being bound now, not the
        // item this recycled holder showed before.
        downloadItemViewHolder.itemView.setOnClickListener(new ItemPrimaryActionListener(downloadItemViewHolder, assetItem));
        downloadItemViewHolder.binding.menuOptions.setOnClickListener(new ItemSecondaryActionListener(downloadItemViewHolder, assetItem));
        // Each listed status branch sets clickability, image alpha, play icon and title alpha,
        // because a recycled holder keeps the previous row's values. An unlisted ordinal returns
        // without touching them.
        switch (assetItem.getStatus().ordinal()) {
            // These six ordinals share the error style: a dimmed image, no play icon, the error
            // icon and the text marked as an error.
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                downloadItemViewHolder.itemView.setClickable(false);
                downloadItemViewHolder.binding.movieImage.setAlpha(0.4f);
                View view = downloadItemViewHolder.binding.playIcon;
                Intrinsics.checkNotNullExpressionValue(view, "viewBinding.icPlay");
                view.setVisibility(View.GONE);
                downloadItemViewHolder.binding.titleText.setAlpha(1.0f);
                ImageView imageView3 = downloadItemViewHolder.binding.downloadStatusIcon;
                imageView3.setImageResource(R.drawable.ic_download_error);
                Intrinsics.checkNotNullExpressionValue(imageView3, "");
                imageView3.setVisibility(View.VISIBLE);
                ErrorStateTextView errorStateTextView = downloadItemViewHolder.binding.downloadStatusText;
                errorStateTextView.setText(R.string.download_status_error);
                errorStateTextView.setError(true);
                return;
            // Progress is truncated to a whole number for the text, so 57.9 shows as 57; a null
            // progress is passed to the format as null.
            case 1:
                Double progress = assetItem.getProgress();
                downloadItemViewHolder.itemView.setClickable(false);
                downloadItemViewHolder.binding.movieImage.setAlpha(0.4f);
                View view2 = downloadItemViewHolder.binding.playIcon;
                Intrinsics.checkNotNullExpressionValue(view2, "viewBinding.icPlay");
                view2.setVisibility(View.GONE);
                downloadItemViewHolder.binding.titleText.setAlpha(1.0f);
                ImageView imageView4 = downloadItemViewHolder.binding.downloadStatusIcon;
                imageView4.setImageResource(R.drawable.ic_download);
                Intrinsics.checkNotNullExpressionValue(imageView4, "");
                imageView4.setVisibility(View.VISIBLE);
                ErrorStateTextView errorStateTextView2 = downloadItemViewHolder.binding.downloadStatusText;
                Context context = errorStateTextView2.getContext();
                Object[] formatArgs = new Object[1];
                formatArgs[0] = progress != null ? Integer.valueOf((int) progress.doubleValue()) : null;
                errorStateTextView2.setText(context.getString(R.string.downloading_progress, formatArgs));
                errorStateTextView2.setError(false);
                return;
            // This is the only status that makes the row clickable and shows the play icon; its
            // text depends on how long remains before the download expires.
            case 2:
                downloadItemViewHolder.itemView.setClickable(true);
                downloadItemViewHolder.binding.movieImage.setAlpha(1.0f);
                View view3 = downloadItemViewHolder.binding.playIcon;
                Intrinsics.checkNotNullExpressionValue(view3, "viewBinding.icPlay");
                view3.setVisibility(View.VISIBLE);
                downloadItemViewHolder.binding.titleText.setAlpha(1.0f);
                // 86400000 is the milliseconds in a day. For example, 11 days left gives 11, which
                // is over 10, so the row shows the complete icon and the "downloaded" text.
                if (assetItem.getRelativeExpirationTime() / 86400000 > 10) {
                    manyDaysLeft = true;
                } else {
                    manyDaysLeft = false;
                }
                if (manyDaysLeft) {
                    ImageView imageView5 = downloadItemViewHolder.binding.downloadStatusIcon;
                    imageView5.setImageResource(R.drawable.ic_download_complete);
                    Intrinsics.checkNotNullExpressionValue(imageView5, "");
                    imageView5.setVisibility(View.VISIBLE);
                    ErrorStateTextView errorStateTextView3 = downloadItemViewHolder.binding.downloadStatusText;
                    errorStateTextView3.setText(R.string.downloaded);
                    errorStateTextView3.setError(false);
                    return;
                }
                // 3600000 is the milliseconds in an hour. For example, 5 days left is 120 hours,
                // which is over 24, so the icon is hidden and the expiry day is shown as dd/MM in
                // the device locale.
                if (assetItem.getRelativeExpirationTime() / 3600000 > 24) {
                    View view4 = downloadItemViewHolder.binding.downloadStatusIcon;
                    Intrinsics.checkNotNullExpressionValue(view4, "viewBinding.icDownloadStatus");
                    view4.setVisibility(View.GONE);
                    // The displayed date comes from the effective expiration time, while the
                    // thresholds above use the relative one.
                    String string = downloadItemViewHolder.itemView.getContext().getString(R.string.download_expires_in, new SimpleDateFormat("dd/MM", Locale.getDefault()).format(new Date(assetItem.getEffectiveExpirationTime())));
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getString(\n            R.string.download_expires_in,\n            SimpleDateFormat(\"dd/MM\", Locale.getDefault())\n                .format(Date(item.effectiveExpirationTime))\n        )");
                    ErrorStateTextView errorStateTextView4 = downloadItemViewHolder.binding.downloadStatusText;
                    errorStateTextView4.setText(string);
                    errorStateTextView4.setError(false);
                    return;
                }
                View view5 = downloadItemViewHolder.binding.downloadStatusIcon;
                Intrinsics.checkNotNullExpressionValue(view5, "viewBinding.icDownloadStatus");
                view5.setVisibility(View.GONE);
                // With 24 hours or less left, the expiry time is formatted in the device's 12 or
                // 24 hour time style.
                String expiryTime = DateFormat.getTimeFormat(downloadItemViewHolder.itemView.getContext()).format(new Date(assetItem.getEffectiveExpirationTime()));
                // The "expires at" text is used when the expiry falls on today's date, and the
                // "expires tomorrow at" text in every other case.
                String string2 = DateUtils.isToday(assetItem.getEffectiveExpirationTime()) ? downloadItemViewHolder.itemView.getContext().getString(R.string.download_expires_at, expiryTime) : downloadItemViewHolder.itemView.getContext().getString(R.string.download_expires_tomorrow_at, expiryTime);
                Intrinsics.checkNotNullExpressionValue(string2, "if (DateUtils.isToday(item.effectiveExpirationTime)) {\n            itemView.context.getString(R.string.download_expires_at, formattedDate)\n        } else {\n            itemView.context.getString(R.string.download_expires_tomorrow_at, formattedDate)\n        }");
                ErrorStateTextView errorStateTextView5 = downloadItemViewHolder.binding.downloadStatusText;
                errorStateTextView5.setText(string2);
                errorStateTextView5.setError(false);
                return;
            // The waiting state is the only one that also dims the title to 0.4.
            case 3:
                downloadItemViewHolder.itemView.setClickable(false);
                downloadItemViewHolder.binding.movieImage.setAlpha(0.4f);
                View view6 = downloadItemViewHolder.binding.playIcon;
                Intrinsics.checkNotNullExpressionValue(view6, "viewBinding.icPlay");
                view6.setVisibility(View.GONE);
                downloadItemViewHolder.binding.titleText.setAlpha(0.4f);
                ImageView imageView6 = downloadItemViewHolder.binding.downloadStatusIcon;
                imageView6.setImageResource(R.drawable.ic_download_pending);
                Intrinsics.checkNotNullExpressionValue(imageView6, "");
                imageView6.setVisibility(View.VISIBLE);
                ErrorStateTextView errorStateTextView6 = downloadItemViewHolder.binding.downloadStatusText;
                errorStateTextView6.setText(R.string.download_waiting);
                errorStateTextView6.setError(false);
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated unattached, because the RecyclerView attaches it itself.
        ItemMyDownloadsBinding bind = ItemMyDownloadsBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_downloads, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(\n            LayoutInflater.from(parent.context), parent, false\n        )");
        return new DownloadItemViewHolder(bind, this.actionListener);
    }

    /**
     * Callback for the two kinds of row taps. The adapter does not call it directly; the per-row
     * click listeners do.
     */
    public interface DownloadItemActionListener {
        void onPrimaryAction(AssetItem assetItem);

        void onSecondaryAction(AssetItem assetItem);
    }

    /**
     * Single stateless instance shared by every adapter.
     */
    public static final class DownloadItemDiffCallback extends DiffUtil.ItemCallback {
        public static final DownloadItemDiffCallback INSTANCE = new DownloadItemDiffCallback();

        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            AssetItem assetItem = (AssetItem) obj;
            AssetItem assetItem2 = (AssetItem) obj2;
            Intrinsics.checkNotNullParameter(assetItem, "oldItem");
            Intrinsics.checkNotNullParameter(assetItem2, "newItem");
            // Contents match only when the two AssetItems are equal, so any changed field rebinds
            // the row.
            return Intrinsics.areEqual(assetItem, assetItem2);
        }

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            AssetItem assetItem = (AssetItem) obj;
            AssetItem assetItem2 = (AssetItem) obj2;
            Intrinsics.checkNotNullParameter(assetItem, "oldItem");
            Intrinsics.checkNotNullParameter(assetItem2, "newItem");
            // Rows count as the same item when their asset ids match exactly, letter case
            // included.
            return StringsKt.equals(assetItem.getAssetId(), assetItem2.getAssetId(), false);
        }
    }
}
