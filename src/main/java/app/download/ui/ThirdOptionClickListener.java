/*
 * Handles a tap on the download sheet's third option by closing the sheet and then calling its
 * downloadAction.
 */
package app.download.ui;

import android.view.View;

import br.com.jalvenex.downloadtogo.DownloadBottomSheetFragment;

public final class ThirdOptionClickListener implements View.OnClickListener {
    public final DownloadBottomSheetFragment fragment;

    @Override
    public final void onClick(View v) {
        DownloadBottomSheetFragment fragment = this.fragment;
        // Dismissed even if the fragment's state was already saved.
        fragment.dismissAllowingStateLoss();
        DownloadSheetCallback downloadAction = fragment.downloadAction;
        // With no action set, the tap only closes the sheet.
        if (downloadAction != null) {
            downloadAction.onThirdOption();
        }
    }

    public ThirdOptionClickListener(DownloadBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
