/*
 * Holds the inflated row binding and the listener that a row's click handlers forward to, for one
 * row of the downloads list.
 */
package app.downloads.mydownloads.actions;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.databinding.ItemMyDownloadsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by every row the adapter creates; ItemPrimaryActionListener and
     * ItemSecondaryActionListener reach it through this field.
     */
    public final DownloadsAdapter.DownloadItemActionListener actionListener;
    /**
     * Views of the row, which the adapter rewrites completely on every bind.
     */
    public final ItemMyDownloadsBinding binding;

    public DownloadItemViewHolder(ItemMyDownloadsBinding itemMyDownloadsBinding, DownloadsAdapter.DownloadItemActionListener downloadItemActionListener) {
        super(itemMyDownloadsBinding.getRoot());
        Intrinsics.checkNotNullParameter(itemMyDownloadsBinding, "viewBinding");
        Intrinsics.checkNotNullParameter(downloadItemActionListener, "downloadItemActionClick");
        this.binding = itemMyDownloadsBinding;
        this.actionListener = downloadItemActionListener;
    }
}
