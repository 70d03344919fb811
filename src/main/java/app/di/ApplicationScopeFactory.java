/*
 * Koin definition function that builds the application-wide CoroutineScope registered as a single
 * under applicationCoroutineScope; it does nothing with the definition parameters beyond a null
 * check.
 */
package app.di;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import org.koin.core.parameter.DefinitionParameters;

public final class ApplicationScopeFactory extends Lambda implements Function2 {
    public static final ApplicationScopeFactory INSTANCE = new ApplicationScopeFactory();

    public ApplicationScopeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope koinScope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(koinScope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A SupervisorJob with no parent keeps one failing child coroutine from cancelling its
        // siblings or the scope itself.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // Job plus the main dispatcher forms the context, so coroutines launched in this scope run
        // on the main thread unless they switch dispatcher.
        return CoroutineScopeKt.CoroutineScope(((Job) job).plus(mainDispatcher));
    }
}
