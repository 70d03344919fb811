/*
 * Handles the two actions on a row of the fragment's downloads list. The primary action opens a
 * bottom sheet for the item's current status, whose choices go to a handler bound to the fragment
 * and the item. The secondary action only acts on completed downloads: it checks for a cast
 * connection first, then for a suspended account, and only then logs a watch event and opens the
 * player.
 */
package app.downloads.mydownloads.actions;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import br.com.jalvenex.data.downloadtogo.DownloadPageCalled;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.downloadtogo.DownloadBottomSheetFragment;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragmentKt;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DownloadItemListener implements DownloadsAdapter.DownloadItemActionListener {
    public final MyDownloadsFragment downloadsFragment;

    public DownloadItemListener(MyDownloadsFragment downloadsFragment) {
        this.downloadsFragment = downloadsFragment;
    }

    @Override
    public void onPrimaryAction(AssetItem assetItem) {
        Intrinsics.checkNotNullParameter(assetItem, "assetItem");
        MyDownloadsFragment downloadsFragment = this.downloadsFragment;
        Objects.requireNonNull(downloadsFragment);
        // The sheet gets the item's status and My Downloads as the calling page, and the handler
        // gets the fragment and item it acts on.
        DownloadBottomSheetFragment newInstance = DownloadBottomSheetFragment.Companion.newInstance(new DownloadItemActionHandler(downloadsFragment, assetItem), assetItem.getStatus(), DownloadPageCalled.MY_DOWNLOADS);
        // The status text is also the fragment tag, so sheets opened for items with the same
        // status share one tag.
        newInstance.show(downloadsFragment.requireActivity().getSupportFragmentManager(), assetItem.getStatus().toString());
    }

    @Override
    public void onSecondaryAction(AssetItem assetItem) {
        Movie movie;
        Intrinsics.checkNotNullParameter(assetItem, "assetItem");
        // Items in any other status fall through with no effect.
        if (assetItem.getStatus() == DownloadingProcess.COMPLETE) {
            MyDownloadsFragment downloadsFragment = this.downloadsFragment;
            // A connected cast session shows a dialog instead of local playback, and suspension is
            // only checked when no cast is connected.
            if (downloadsFragment.getViewModel().isCastConnected()) {
                MyDownloadsFragmentKt.showCastingConnectedDialog(this.downloadsFragment);
            } else if (this.downloadsFragment.getViewModel().accountManager.getStatus() == AccountStatus.SUSPENDED) {
                MyDownloadsFragmentKt.showSuspendedAccountDialog(this.downloadsFragment);
            } else {
                MovieDownloadMetadata metadata = assetItem.getMetadata();
                if (metadata == null) {
                    movie = null;
                } else {
                    movie = metadata.getMovie();
                }
                EventTracker tracker = this.downloadsFragment.getTracker();
                DownloadingProcess status = assetItem.getStatus();
                Objects.requireNonNull(tracker);
                Intrinsics.checkNotNullParameter(status, "status");
                CastAnalyticsTracker castAnalyticsTracker = tracker.firebase;
                Objects.requireNonNull(castAnalyticsTracker);
                Intrinsics.checkNotNullParameter(status, "assetStatus");
                // The event is logged even when the metadata has no movie, in which case a null
                // movie is passed. Navigation to the player happens only if a movie exists.
                castAnalyticsTracker.logD2goEvent(movie, "assistir", "filme", status, "d2go_watch_movie");
                if (movie != null) {
                    MyDownloadsFragmentKt.navigateToPlayer(this.downloadsFragment, movie);
                }
            }
        }
    }
}
