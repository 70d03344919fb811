/*
 * Koin single definitions for four Retrofit clients, each built by
 * RemoteModule.provideRetrofitClient from a base HttpUrl, an OkHttpClient and a converter factory
 * resolved from the scope. JSON_CLIENT uses the default client, the jsonFactory factory and a
 * TokenAuthenticator. SIMPLE_CLIENT uses the simpleOkHttp client with jsonFactory. XML_CLIENT uses
 * simpleOkHttp with xmlFactory. FULL_CLIENT uses the default client with jsonFactory and no
 * authenticator. Every lookup happens when a definition is invoked, so a missing dependency fails
 * at that moment.
 */
package unnamed;

import br.com.jalvenex.data.remote.RemoteModule;

import app.session.network.TokenAuthenticator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class RetrofitClientProvider extends Lambda implements Function2 {

    public static final RetrofitClientProvider JSON_CLIENT = new RetrofitClientProvider(0);
    public static final RetrofitClientProvider SIMPLE_CLIENT = new RetrofitClientProvider(1);
    public static final RetrofitClientProvider XML_CLIENT = new RetrofitClientProvider(2);
    public static final RetrofitClientProvider FULL_CLIENT = new RetrofitClientProvider(3);

    public final int variant;

    public RetrofitClientProvider(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
        case 0: {
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            RemoteModule module = RemoteModule.INSTANCE;
            // The base URL is requested without a qualifier in every variant, so all four clients
            // share the same HttpUrl definition.
            HttpUrl url = (HttpUrl)scope.get(Reflection.getOrCreateKotlinClass(HttpUrl.class), null, null);
            OkHttpClient client = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
            // A new StringQualifier is built on each call; Koin compares qualifiers by their
            // string value, so it still matches the definition registered as jsonFactory.
            StringQualifier jsonQualifier = new StringQualifier("jsonFactory");

            // Only this variant passes a TokenAuthenticator, using the four-argument
            // provideRetrofitClient; the other three variants use the three-argument form.
            return module.provideRetrofitClient(url, client, (Converter.Factory)scope.get(Reflection.getOrCreateKotlinClass(Converter.Factory.class), jsonQualifier, null), (TokenAuthenticator)scope.get(Reflection.getOrCreateKotlinClass(TokenAuthenticator.class), null, null));
        }
        case 1: {
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            RemoteModule module = RemoteModule.INSTANCE;
            HttpUrl url = (HttpUrl)scope.get(Reflection.getOrCreateKotlinClass(HttpUrl.class), null, null);
            StringQualifier clientQualifier = new StringQualifier("simpleOkHttp");
            // The simpleOkHttp qualifier selects a separately defined OkHttpClient instead of the
            // unqualified one used by variants 0 and 3.
            OkHttpClient client = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), clientQualifier, null);
            StringQualifier factoryQualifier = new StringQualifier("jsonFactory");
            return module.provideRetrofitClient(url, client, (Converter.Factory)scope.get(Reflection.getOrCreateKotlinClass(Converter.Factory.class), factoryQualifier, null));
        }
        case 2: {
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            RemoteModule module = RemoteModule.INSTANCE;
            HttpUrl url = (HttpUrl)scope.get(Reflection.getOrCreateKotlinClass(HttpUrl.class), null, null);
            StringQualifier clientQualifier = new StringQualifier("simpleOkHttp");
            OkHttpClient client = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), clientQualifier, null);
            // Same client as variant 1, but bodies go through the converter factory registered as
            // xmlFactory.
            StringQualifier factoryQualifier = new StringQualifier("xmlFactory");
            return module.provideRetrofitClient(url, client, (Converter.Factory)scope.get(Reflection.getOrCreateKotlinClass(Converter.Factory.class), factoryQualifier, null));
        }
        case 3: {
            Scope scope = (Scope)first;
            DefinitionParameters parameters = (DefinitionParameters)second;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            RemoteModule module = RemoteModule.INSTANCE;
            HttpUrl url = (HttpUrl)scope.get(Reflection.getOrCreateKotlinClass(HttpUrl.class), null, null);
            OkHttpClient client = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
            StringQualifier jsonQualifier = new StringQualifier("jsonFactory");

            // Same dependencies as variant 0, except that no authenticator is passed.
            return module.provideRetrofitClient(url, client, (Converter.Factory)scope.get(Reflection.getOrCreateKotlinClass(Converter.Factory.class), jsonQualifier, null));
        }
        default:
            // Any other variant throws NullPointerException.
            throw null;
        }
    }
}
