/*
 * Builds an AppVersionInterceptor from the version name string, resolved under the qualifier
 * applicationVersionName, and the Observable registered in the same Koin scope without a
 * qualifier. Each call resolves both again and returns a new interceptor.
 */
package app.di4;

import app.events.Observable;
import app.session.network.AppVersionInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class AppVersionDefinition extends Lambda implements Function2 {
    public static final AppVersionDefinition instance = new AppVersionDefinition();

    public AppVersionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        Intrinsics.checkParameterIsNotNull("applicationVersionName", "name");
        String applicationVersionName = (String) factory.get(Reflection.getOrCreateKotlinClass(String.class),
                new StringQualifier("applicationVersionName"), null);
        // No qualifier is passed, so this takes the Observable bound by type alone; the
        // constructor receives it as its second argument, after the version name.
        Observable sessionExpiration = (Observable) factory.get(Reflection.getOrCreateKotlinClass(Observable.class), null, null);
        return new AppVersionInterceptor(applicationVersionName, sessionExpiration);
    }
}
