/*
 * Turns the string bound under apiBaseUrl into an okhttp3 HttpUrl, resolving it from the Koin
 * scope given as the receiver.
 */
package app.di4;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.HttpUrl;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;


public final class BaseUrlDefinition extends Lambda implements Function2 {
    public static final BaseUrlDefinition instance = new BaseUrlDefinition();

    public BaseUrlDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // HttpUrl.Companion.get parses the string and throws IllegalArgumentException if it is not
        // a well-formed http or https URL, so a malformed configured value fails at this point.
        return HttpUrl.Companion.get((String) single.get(
                Reflection.getOrCreateKotlinClass(String.class),
                QualifierKt.named("apiBaseUrl"), null));
    }
}
