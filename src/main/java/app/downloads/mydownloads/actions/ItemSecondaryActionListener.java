/*
 * Click handler for a row's menu button that forwards the bound item to the holder's shared
 * listener.
 */
package app.downloads.mydownloads.actions;

import android.view.View;

import br.com.jalvenex.data.downloadtogo.model.AssetItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Set on the menu options view in onBindViewHolder with the item bound at that moment.
 */
public final class ItemSecondaryActionListener implements View.OnClickListener {
    public final DownloadItemViewHolder holder;
    public final AssetItem item;

    public ItemSecondaryActionListener(DownloadItemViewHolder downloadItemViewHolder, AssetItem assetItem) {
        this.holder = downloadItemViewHolder;
        this.item = assetItem;
    }

    @Override
    public final void onClick(View view) {
        DownloadItemViewHolder downloadItemViewHolder = this.holder;
        AssetItem assetItem = this.item;
        Intrinsics.checkNotNullParameter(downloadItemViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(assetItem, "$item");
        // A tap on the menu button is reported through onPrimaryAction, so code handling menu taps
        // must implement that method.
        downloadItemViewHolder.actionListener.onPrimaryAction(assetItem);
    }
}
