/*
 * Hands the Boolean bound under isDebuggable to RemoteModule.provideOkHttpLoggingInterceptor and
 * returns its result, resolving the flag from the Koin scope given as the receiver.
 */
package app.di4;

import br.com.jalvenex.data.remote.RemoteModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;


public final class LoggingInterceptorDefinition extends Lambda implements Function2 {
    public static final LoggingInterceptorDefinition instance = new LoggingInterceptorDefinition();

    public LoggingInterceptorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // The flag is passed as a boxed Boolean straight from the scope lookup, with no unboxing
        // here, so how it is interpreted is left to provideOkHttpLoggingInterceptor.
        return RemoteModule.INSTANCE.provideOkHttpLoggingInterceptor(
                (Boolean) single.get(
                        Reflection.getOrCreateKotlinClass(Boolean.class),
                        QualifierKt.named("isDebuggable"), null));
    }
}
