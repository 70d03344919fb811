/*
 * Provides two no-argument actions bound to a MyDownloadsFragment and an AssetItem, each logging a
 * d2go_delete event for the asset's movie. Index 0 logs with the confirmar action and then deletes
 * the asset through the view model's virtuoso. Index 1 only logs, with the desistir action, and
 * leaves the download in place.
 */
package unnamed;

import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsViewModel;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MyDownloadsDeleteAction extends Lambda implements Function0 {
    public final Object asset;
    public final Object fragment;
    /**
     * Only 0 and 1 are handled; other values throw NullPointerException.
     */
    public final int switchIndex;

    public MyDownloadsDeleteAction(int i, Object obj, Object obj2) {
        super(0);
        this.switchIndex = i;
        this.fragment = obj;
        this.asset = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                EventTracker analytics = ((MyDownloadsFragment) this.fragment).getTracker();
                MovieDownloadMetadata metadata = ((AssetItem) this.asset).getMetadata();
                // An asset without metadata still logs its event, with a null movie.
                Movie movie = metadata != null ? metadata.getMovie() : null;
                CastAnalyticsTracker tracker = analytics.firebase;
                // DownloadingProcess.COMPLETE is passed in both cases; nothing here reads the
                // asset's own progress.
                tracker.logD2goEvent(movie, "confirmar", "excluir_download", DownloadingProcess.COMPLETE, "d2go_delete");
                MyDownloadsViewModel viewModel = ((MyDownloadsFragment) this.fragment).getViewModel();
                String assetId = ((AssetItem) this.asset).getAssetId();
                // Deletion runs after logging and needs only the asset id, so the event is sent
                // even if deleteAsset throws.
                viewModel.virtuoso.deleteAsset(assetId);
                return Unit.INSTANCE;
            case 1:
                EventTracker analytics2 = ((MyDownloadsFragment) this.fragment).getTracker();
                MovieDownloadMetadata metadata2 = ((AssetItem) this.asset).getMetadata();
                Movie movie2 = metadata2 != null ? metadata2.getMovie() : null;
                CastAnalyticsTracker tracker2 = analytics2.firebase;
                tracker2.logD2goEvent(movie2, "desistir", "excluir_download", DownloadingProcess.COMPLETE, "d2go_delete");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
