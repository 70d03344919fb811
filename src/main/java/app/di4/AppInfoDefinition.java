/*
 * Builds a UserAgentInterceptor from three configuration values looked up in the Koin scope passed
 * as the receiver: two strings and an int, each resolved by type plus a string name. The
 * DefinitionParameters argument is only null-checked and otherwise unused.
 */
package app.di4;

import app.session.network.UserAgentInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;


public final class AppInfoDefinition extends Lambda implements Function2 {
    public static final AppInfoDefinition instance = new AppInfoDefinition();

    public AppInfoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        Intrinsics.checkParameterIsNotNull("applicationVersionName", "name");
        // new StringQualifier(name) and QualifierKt.named(name) yield the same kind of qualifier,
        // so all three lookups key on a plain string name.
        String applicationVersionName = (String) factory.get(Reflection.getOrCreateKotlinClass(String.class),
                new StringQualifier("applicationVersionName"), null);
        String applicationId = (String) factory.get(Reflection.getOrCreateKotlinClass(String.class),
                QualifierKt.named("applicationId"), null);
        // Resolved by the Integer class and unboxed to int; the constructor takes the version code
        // last, after the name and the id.
        int applicationVersionCode = ((Number) factory.get(Reflection.getOrCreateKotlinClass(Integer.class),
                QualifierKt.named("applicationVersionCode"), null)).intValue();
        return new UserAgentInterceptor(applicationVersionName, applicationId, applicationVersionCode);
    }
}
