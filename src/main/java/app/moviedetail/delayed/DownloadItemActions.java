/*
 * Handles the download sheet's options for one movie on the detail screen. The first option logs a
 * click and navigates to My Downloads. The fourth logs and deletes the asset at once. The fifth
 * logs and opens a confirmation dialog whose buttons run ConfirmDeleteDownloadAction or
 * DismissDownloadAction. The second and third options do nothing. Each active handler resolves the
 * download status for movieId when clicked, so the logged status matches the download's state at
 * that moment.
 */
package app.moviedetail.delayed;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.download.ui.DownloadSheetCallback;
import app.download.ui.DownloadViewModel;
import app.ui.common.UiUtils;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import java.util.Objects;

import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;

public final class DownloadItemActions implements DownloadSheetCallback {
    public final MovieDetailFragment fragment;
    /**
     * Id of the movie the sheet acts on. It is used both to look up the download status and as the
     * asset id for deletion.
     */
    public final String movieId;

    public DownloadItemActions(MovieDetailFragment fragment, String movieId) {
        this.fragment = fragment;
        this.movieId = movieId;
    }

    @Override
    public void onFirstOption() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        // Queried on each click rather than stored, so a download that finished or failed since
        // the sheet opened is logged with its current status.
        DownloadingProcess status = this.fragment.getDownloadViewModel().resolveDownloadStatus(this.movieId);
        // Either null check throws NullPointerException before the event is logged or navigation
        // happens.
        Objects.requireNonNull(eventTracker);
        CastAnalyticsTracker firebase = eventTracker.firebase;
        Objects.requireNonNull(firebase);
        firebase.logEngagementEvent(movie, "clicou", "ir_para_downloads", status, "d2go_list");
        // NavHostFragment.findNavController throws IllegalStateException unless the fragment sits
        // inside a navigation host, so this must run while the fragment is attached there.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        navController.navigate(R.id.action_global_to_my_downloads, null, null);
    }

    /**
     * No action is bound to the second or third option.
     */
    @Override
    public void onSecondOption() {}

    @Override
    public void onThirdOption() {}

    @Override
    public void onFourthOption() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        DownloadingProcess status = this.fragment.getDownloadViewModel().resolveDownloadStatus(this.movieId);
        Objects.requireNonNull(eventTracker);
        CastAnalyticsTracker firebase = eventTracker.firebase;
        Objects.requireNonNull(firebase);
        firebase.logEngagementEvent(movie, "clicou", "cancelar_download", status, "d2go_cancel");
        DownloadViewModel downloadViewModel = this.fragment.getDownloadViewModel();
        // Unlike the fifth option, this deletes without asking, using the same movieId as the
        // asset id.
        downloadViewModel.virtuoso.deleteAsset(this.movieId);
    }

    @Override
    public void onFifthOption() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        DownloadingProcess status = this.fragment.getDownloadViewModel().resolveDownloadStatus(this.movieId);
        Objects.requireNonNull(eventTracker);
        CastAnalyticsTracker firebase = eventTracker.firebase;
        Objects.requireNonNull(firebase);
        firebase.logEngagementEvent(movie, "clicou", "excluir_download", status, "d2go_delete");
        MovieDetailFragment fragment2 = this.fragment;
        // All four dialog strings are read from resources at click time, so the fragment must
        // still be attached.
        DialogCustom dialogCustom = new DialogCustom(
                fragment2.getString(R.string.download_delete_confirmation_title),
                fragment2.getString(R.string.download_delete_confirmation_message),
                fragment2.getString(R.string.download_delete_confirmation_delete_button),
                fragment2.getString(R.string.download_delete_confirmation_cancel_button)
        );
        FragmentActivity activity = fragment2.requireActivity();
        // Confirm runs ConfirmDeleteDownloadAction, which logs and deletes. Cancel runs
        // DismissDownloadAction, which only logs. Both capture this movie's fragment and id, so
        // the dialog acts on the movie the sheet was opened for.
        UiUtils.showCustomDialog(activity, dialogCustom, false, new ConfirmDeleteDownloadAction(fragment2, this.movieId), new DismissDownloadAction(fragment2));
    }
}
