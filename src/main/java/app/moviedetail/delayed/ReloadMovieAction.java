/*
 * Confirm callback of the cancel-rental dialog shown by RentalCancelClickListener. It puts the
 * view model's cancellation source into Loading and then calls cancelRental.
 */
package app.moviedetail.delayed;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ReloadMovieAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;

    public ReloadMovieAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        MovieDetailViewModel viewModel = fragment.getViewModel();
        // Loading is set before cancelRental runs, so observers of the cancellation source see the
        // loading state first.
        viewModel.cancellationSource.setValue(ResultState.Loading.INSTANCE);

        viewModel.cancelRental();
        return Unit.INSTANCE;
    }
}
