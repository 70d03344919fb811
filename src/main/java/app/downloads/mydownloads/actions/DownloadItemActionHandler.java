/*
 * Reacts to the options chosen in a download's action sheet for one downloaded asset shown on the
 * downloads screen. Options two to five each first log an analytics event through the fragment's
 * tracker, passing the movie (null when the item has no metadata) and the item's status. After
 * logging, they open the movie detail screen, start playback, cancel the download or ask before
 * deleting it. The fragment supplies the tracker, view model, navigation and strings, and the item
 * is fixed when the handler is built.
 */
package app.downloads.mydownloads.actions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.download.ui.DownloadSheetCallback;
import app.ui.common.UiUtils;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata;
import br.com.jalvenex.data.downloadtogo.model.AssetItem;
import br.com.jalvenex.data.model.AccountStatus;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragment;
import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsFragmentKt;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import unnamed.MyDownloadsDeleteAction;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Pair;

/**
 * One handler serves exactly one item, so a new instance is needed for each sheet that is opened.
 */
public final class DownloadItemActionHandler implements DownloadSheetCallback {
    /**
     * Source of the tracker, the view model and the navigation controller, and the context for
     * dialogs and strings.
     */
    public final MyDownloadsFragment fragment;
    /**
     * The asset the sheet was opened for; every option reads its metadata, status and asset id.
     */
    public final AssetItem item;

    public DownloadItemActionHandler(MyDownloadsFragment myDownloadsFragment, AssetItem assetItem) {
        this.fragment = myDownloadsFragment;
        this.item = assetItem;
    }

    @Override
    public void onFirstOption() {
    }

    /**
     * Logs the "exibir" / "detalhes_filme" event, then navigates from the downloads screen to the
     * movie detail screen.
     */
    @Override
    public void onSecondOption() {
        EventTracker tracker = this.fragment.getTracker();
        MovieDownloadMetadata metadata = this.item.getMetadata();
        Movie movie = metadata == null ? null : metadata.getMovie();
        DownloadingProcess status = this.item.getStatus();
        // These checks throw before anything is logged or navigated if the tracker or its inner
        // tracker field is null.
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(status, "status");
        CastAnalyticsTracker firebaseAnalyticsTracker = tracker.firebase;
        Objects.requireNonNull(firebaseAnalyticsTracker);
        Intrinsics.checkNotNullParameter(status, "assetStatus");
        firebaseAnalyticsTracker.logD2goEvent(movie, "exibir", "detalhes_filme", status, "d2go_movie");
        // Navigation is resolved from the fragment, so the fragment must still be attached to a
        // navigation host when the option is picked.
        NavController controller = NavHostFragment.findNavController(this.fragment);
        Pair[] arguments = new Pair[1];
        MovieDownloadMetadata metadata2 = this.item.getMetadata();
        // The detail screen gets the movie path under the "movie_name" key; the value is null when
        // the item has no metadata.
        arguments[0] = new Pair<>("movie_name", metadata2 == null ? null : metadata2.getMoviePath());
        controller.navigate(R.id.action_my_downloads_to_movie_detail, BundleKt.bundleOf(arguments), null);
    }

    /**
     * Plays the download, but only for a finished download; for any other status the option does
     * nothing at all and logs nothing.
     */
    @Override
    public void onThirdOption() {
        if (this.item.getStatus() == DownloadingProcess.COMPLETE) {
            // The order matters: an active cast session is reported before a suspended account, so
            // a suspended user who is casting sees only the casting dialog.
            if (this.fragment.getViewModel().isCastConnected()) {
                MyDownloadsFragmentKt.showCastingConnectedDialog(this.fragment);
            } else if (this.fragment.getViewModel().accountManager.getStatus() == AccountStatus.SUSPENDED) {
                MyDownloadsFragmentKt.showSuspendedAccountDialog(this.fragment);
            } else {
                MovieDownloadMetadata metadata = this.item.getMetadata();
                Movie movie = null;
                if (metadata == null) {
                    movie = null;
                } else {
                    movie = metadata.getMovie();
                }
                MyDownloadsFragment myDownloadsFragment3 = this.fragment;
                // The watch event is logged only after both blocking checks have passed.
                EventTracker tracker = myDownloadsFragment3.getTracker();
                DownloadingProcess status = this.item.getStatus();
                Objects.requireNonNull(tracker);
                Intrinsics.checkNotNullParameter(status, "status");
                CastAnalyticsTracker firebaseAnalyticsTracker = tracker.firebase;
                Objects.requireNonNull(firebaseAnalyticsTracker);
                Intrinsics.checkNotNullParameter(status, "assetStatus");
                firebaseAnalyticsTracker.logD2goEvent(movie, "assistir", "filme", status, "d2go_watch_movie");
                // The event is still logged when the metadata has no movie, but the player is
                // opened only when a movie exists.
                if (movie != null) {
                    MyDownloadsFragmentKt.navigateToPlayer(myDownloadsFragment3, movie);
                }
            }
        }
    }

    /**
     * Cancels a download immediately, with no confirmation step, after logging the
     * "cancelar_download" event.
     */
    @Override
    public void onFourthOption() {
        EventTracker tracker = this.fragment.getTracker();
        MovieDownloadMetadata metadata = this.item.getMetadata();
        Movie movie = metadata == null ? null : metadata.getMovie();
        DownloadingProcess status = this.item.getStatus();
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(status, "status");
        CastAnalyticsTracker firebaseAnalyticsTracker = tracker.firebase;
        Objects.requireNonNull(firebaseAnalyticsTracker);
        Intrinsics.checkNotNullParameter(status, "assetStatus");
        firebaseAnalyticsTracker.logD2goEvent(movie, "clicou", "cancelar_download", status, "d2go_cancel");
        // The asset is removed by its asset id (not the numeric id used by the adapter) through
        // the view model's virtuoso object.
        this.fragment.getViewModel().virtuoso.deleteAsset(this.item.getAssetId());
    }

    /**
     * Deleting goes through a confirmation dialog: this method only logs the "excluir_download"
     * event and shows the dialog, and removes nothing by itself.
     */
    @Override
    public void onFifthOption() {
        EventTracker tracker = this.fragment.getTracker();
        MovieDownloadMetadata metadata = this.item.getMetadata();
        Movie movie = metadata == null ? null : metadata.getMovie();
        DownloadingProcess status = this.item.getStatus();
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(status, "status");
        CastAnalyticsTracker firebaseAnalyticsTracker = tracker.firebase;
        Objects.requireNonNull(firebaseAnalyticsTracker);
        Intrinsics.checkNotNullParameter(status, "assetStatus");
        firebaseAnalyticsTracker.logD2goEvent(movie, "clicou", "excluir_download", status, "d2go_delete");
        Fragment myDownloadsFragment2 = this.fragment;
        AssetItem assetItem = this.item;
        // Four string resources fill the dialog: title, message, delete button and cancel button.
        DialogCustom dialogCustom = new DialogCustom(myDownloadsFragment2.getString(R.string.download_delete_confirmation_title), myDownloadsFragment2.getString(R.string.download_delete_confirmation_message), myDownloadsFragment2.getString(R.string.download_delete_confirmation_delete_button), myDownloadsFragment2.getString(R.string.download_delete_confirmation_cancel_button));
        FragmentActivity requireActivity = myDownloadsFragment2.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The two button callbacks are MyDownloadsDeleteAction instances built with 0 and 1, each
        // holding the same fragment and item. requireActivity throws if the fragment is no longer
        // attached.
        UiUtils.showCustomDialog(requireActivity, dialogCustom, false, new MyDownloadsDeleteAction(0, myDownloadsFragment2, assetItem), new MyDownloadsDeleteAction(1, myDownloadsFragment2, assetItem));
    }
}
