package app.downloads.mydownloads.actions;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.databinding.ItemMyDownloadsBinding;

import app.reflect.k;

/**
 * Row holder for one download. Every row created by the same adapter shares one action listener.
 */
public final class DownloadItemViewHolder extends RecyclerView.d0_2 {
    public final DownloadsAdapter.DownloadItemActionListener actionListener;
    public final ItemMyDownloadsBinding binding;

    public DownloadItemViewHolder(ItemMyDownloadsBinding itemMyDownloadsBinding, DownloadsAdapter.DownloadItemActionListener downloadItemActionListener) {
        super(itemMyDownloadsBinding.root);
        k.e(itemMyDownloadsBinding, "viewBinding");
        k.e(downloadItemActionListener, "downloadItemActionClick");
        this.binding = itemMyDownloadsBinding;
        this.actionListener = downloadItemActionListener;
    }
}
