/*
 * Koin factory definitions that obtain Retrofit converter factories from RemoteModule. Variant 0
 * needs no dependencies; variant 1 first resolves a Moshi from the scope. Each result is checked
 * for null before it is returned, so a null from RemoteModule fails right here with a message
 * naming the provider call instead of reaching Retrofit.
 */
package unnamed;

import br.com.jalvenex.data.remote.RemoteModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.squareup.moshi.Moshi;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Creates a converter factory per variant: 0 gives the XML one (TikXmlConverterFactory), and 1
 * gives the JSON one built from a resolved Moshi.
 */
public final class ConverterFactoryProvider extends Lambda implements Function2 {
    /**
     * One shared instance per variant: XML_FACTORY runs case 0 and JSON_FACTORY runs case 1.
     */
    public static final ConverterFactoryProvider XML_FACTORY = new ConverterFactoryProvider(0);
    public static final ConverterFactoryProvider JSON_FACTORY = new ConverterFactoryProvider(1);

    public final int variant;

    public ConverterFactoryProvider(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
        case 0: {
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$factory");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // No scope lookups are made here; the XML factory is built by RemoteModule alone.
            TikXmlConverterFactory factory = RemoteModule.INSTANCE.provideXmlConverterFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "provideXmlConverterFactory()");
            return factory;
        }
        case 1: {
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$factory");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // The Moshi instance is resolved without a qualifier from the same scope.
            MoshiConverterFactory factory = RemoteModule.INSTANCE.provideJsonConverterFactory((Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
            // If no Moshi is defined in the scope, scope.get has already thrown before this check
            // runs; the check only guards the factory that is returned.
            Intrinsics.checkNotNullExpressionValue(factory, "provideJsonConverterFactory(get())");
            return factory;
        }
        default:
            // Any other variant throws NullPointerException.
            throw null;
        }
    }
}
