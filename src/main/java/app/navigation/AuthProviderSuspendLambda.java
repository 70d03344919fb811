/*
 * A coroutine body with one suspension point: invoke or create builds a fresh instance, and
 * invokeSuspend either finishes at once or suspends inside the provider check and is resumed later
 * with the same instance, whose label then skips the call.
 */
package app.navigation;

import br.com.jalvenex.navigation.MainActivityViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The account's auth provider has a migration communication: checkShowDrasanoProviderComunication
 * asks for it and raises the view model's service-ending notice when it is there.
 */
public final class AuthProviderSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel viewModel;
    public final String authProvider;
    /**
     * 0 before the call; 1 once the call has started, so a resume doesn't repeat it.
     */
    public int label;

    public AuthProviderSuspendLambda(MainActivityViewModel viewModel, String authProvider, Continuation<? super AuthProviderSuspendLambda> completion) {
        // The 2 is the lambda's arity, matching Function2.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.authProvider = authProvider;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AuthProviderSuspendLambda(this.viewModel, this.authProvider, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        // A new instance per call keeps label at 0, so the same lambda object can be started
        // again.
        return new AuthProviderSuspendLambda(this.viewModel, this.authProvider, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resume instead of treating it as a result.
        ResultKt.throwOnFailure(obj);
        // Label is set before the call so a resume after suspension lands on the Unit return.
        if (this.label == 0) {
            this.label = 1;
            Object result = CheckDrasanoProviderCommunicationKt.checkShowDrasanoProviderComunication(this.viewModel, this.authProvider, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
