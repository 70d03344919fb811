/*
 * Zero-argument Kotlin function object that can be handed to any API typed as Function0. It does
 * nothing before or after the forwarded call.
 */
package app.moviedetail.delayed;

import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * Delegates to the fragment's onUpdate, which owns the actual refresh logic.
 */
public final class RefreshDetailsAction extends Lambda implements Function0 {
    /**
     * Kept as a strong reference, so whatever holds this callback also keeps the fragment
     * reachable.
     */
    public final MovieDetailFragment fragment;

    public RefreshDetailsAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        fragment.onUpdate();

        return Unit.INSTANCE;
    }
}
