/*
 * Given a media id, checks whether the download view model's virtuoso has storage space. With
 * space, it launches loadMediaInfo for that id in the view model's scope. Without space, it posts
 * an Error holding an OutOfStorageException to the movie state, the same signal
 * MovieViewStateObserver sends for a pending download on a full device.
 */
package app.moviedetail.delayed;

import app.download.ui.DownloadViewModel;
import app.download.ui.LoadMediaInfoCoroutineKt;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.downloadtogo.OutOfStorageException;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StorageCheckHandler extends Lambda implements Function1 {
    public final MovieDetailFragment fragment;

    public StorageCheckHandler(MovieDetailFragment movieDetailFragment) {
        super(1);
        this.fragment = movieDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The argument is cast to String with no null check before it reaches loadMediaInfo.
        String mediaId = (String) obj;
        MovieDetailFragment movieDetailFragment = this.fragment;
        DownloadViewModel downloadViewModel = movieDetailFragment.getDownloadViewModel();
        if (downloadViewModel.virtuoso.hasStorageSpace()) {
            // viewModelScope ties the load to the view model rather than to the fragment's view,
            // and it is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(downloadViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadMediaInfoCoroutineKt.loadMediaInfo(downloadViewModel, mediaId, continuation));
        } else {
            downloadViewModel.mutableMovieState.setValue(new ResultState.Error(new OutOfStorageException(), null));
        }
        return Unit.INSTANCE;
    }
}
