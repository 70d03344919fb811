/*
 * On a Success state, launches ReviewAppDialogCoroutine in the fragment's lifecycle scope once the
 * fragment reaches at least STARTED. Every other state is ignored, and the method returns Unit
 * either way.
 */
package app.moviedetail.delayed;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ResultStateCollector extends Lambda implements Function1 {
    public final MovieDetailFragment fragment;

    public ResultStateCollector(MovieDetailFragment movieDetailFragment) {
        super(1);
        this.fragment = movieDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "state");
        if (obj instanceof ResultState.Success) {
            MovieDetailFragment movieDetailFragment = this.fragment;
            Objects.requireNonNull(movieDetailFragment);
            // Uses the fragment's own lifecycle rather than its view lifecycle, unlike the delayed
            // actions in MovieViewStateObserver.
            LifecycleOwnerKt.getLifecycleScope(movieDetailFragment).launchWhenStarted((scope, continuation) -> new ReviewAppDialogCoroutine(movieDetailFragment).run(continuation));
        }
        return Unit.INSTANCE;
    }
}
