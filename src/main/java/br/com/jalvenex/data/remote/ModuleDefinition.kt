/*
 * Registers the network object graph with Koin by adding bean definitions straight into a Module,
 * through Koin internal members that the suppressed visibility checks above let this file call.
 * Each definition pairs a class, an optional string qualifier and a factory object that Koin
 * invokes when that type is requested. The base HttpUrl, every Retrofit and the
 * HttpLoggingInterceptor are Singles, built once per Koin context and reused. Every other entry is
 * a Factory and is rebuilt on each lookup. A lookup must name the same qualifier string used here;
 * one without a qualifier reaches only the entry registered with null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.jalvenex.data.remote

import app.di4.AppInfoDefinition
import app.di4.AppVersionDefinition
import app.di4.AuthenticatorDefinition
import app.di4.BaseUrlDefinition
import app.di4.CacheFileDefinition
import app.di4.DensityMultiplierDefinition
import app.di4.EmptyDefinition
import app.di4.LoggingInterceptorDefinition
import app.di4.MoshiAdapterDefinition
import app.di4.RepositoryDefinition
import app.di4.ServiceDefinition
import app.session.network.AppVersionInterceptor
import app.session.network.AuthHeaderInterceptor
import app.session.network.EmptyBodyInterceptor
import app.session.network.ImageScaleInterceptor
import app.session.network.SessionHeaderInterceptor
import app.session.network.TokenAuthenticator
import app.session.network.UserAgentInterceptor
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.StringQualifier
import retrofit2.Converter
import retrofit2.Retrofit
import unnamed.ConverterFactoryProvider
import unnamed.DependencyFactoryLambda
import unnamed.RetrofitClientProvider

/**
 * Implementing (Module) -> Unit lets the object itself be passed as the declaration block to
 * Koin's module builder, which calls invoke once while building the module.
 */
object ModuleDefinition : (Module) -> Unit {
    /**
     * Every definition below sits in the root scope, lists no secondary types and passes false for
     * both option flags, so none is created eagerly or marked as an override, and resolution goes
     * by primary class plus qualifier alone.
     */
    override fun invoke(module: Module) {
        // As a Single, one HttpUrl instance is shared by every consumer in the context.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                HttpUrl::class,
                null,
                BaseUrlDefinition.instance,
                Kind.Single,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // This is the Retrofit returned to any injection that asks for Retrofit without a
        // qualifier.
        module.definitions.addDefinition(
            BeanDefinition(module.rootScope,
                Retrofit::class,
                null,
                RetrofitClientProvider.JSON_CLIENT,
                Kind.Single,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // Three more Retrofit singles follow, told apart only by qualifier strings; callers must
        // pass exactly "retrofitXml", "retrofitConcurrency" or "Authenticator", and a misspelled
        // name fails when the lookup runs rather than at compile time.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Retrofit::class,
                StringQualifier("retrofitXml"),
                RetrofitClientProvider.XML_CLIENT,
                Kind.Single,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Retrofit::class,
                StringQualifier("retrofitConcurrency"),
                RetrofitClientProvider.SIMPLE_CLIENT,
                Kind.Single,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Retrofit::class,
                StringQualifier("Authenticator"),
                RetrofitClientProvider.FULL_CLIENT,
                Kind.Single,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // OkHttpClient is a Factory, so each lookup builds a new client object and callers that
        // resolve it separately get distinct instances.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                OkHttpClient::class,
                null,
                DependencyFactoryLambda.okHttpClientFactory,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // The "simpleOkHttp" qualifier keeps this second OkHttpClient factory apart from the
        // unqualified one above.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                OkHttpClient::class,
                StringQualifier("simpleOkHttp"),
                DependencyFactoryLambda.simpleOkHttpClientFactory,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // Cache is also rebuilt per lookup, so each resolution yields its own Cache object.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Cache::class,
                null,
                CacheFileDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // Converter factories exist here only under "jsonFactory" and "xmlFactory"; no unqualified
        // Converter.Factory is registered, so a lookup without a qualifier finds none in this
        // module.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Converter.Factory::class,
                StringQualifier("jsonFactory"),
                ConverterFactoryProvider.JSON_FACTORY,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Converter.Factory::class,
                StringQualifier("xmlFactory"),
                ConverterFactoryProvider.XML_FACTORY,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // Moshi is a Factory too, giving each lookup a fresh instance.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                Moshi::class,
                null,
                MoshiAdapterDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // The interceptor and authenticator entries from here to the logging one are all
        // Factories, resolved fresh on each lookup.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                ImageScaleInterceptor::class,
                null,
                DensityMultiplierDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                TokenAuthenticator::class,
                null,
                AuthenticatorDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                AuthHeaderInterceptor::class,
                null,
                ServiceDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                SessionHeaderInterceptor::class,
                null,
                RepositoryDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                AppVersionInterceptor::class,
                null,
                AppVersionDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                UserAgentInterceptor::class,
                null,
                AppInfoDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                EmptyBodyInterceptor::class,
                null,
                EmptyDefinition.instance,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
        // Unlike the interceptors above, the logging interceptor is a Single, so every consumer
        // that resolves it shares one instance and therefore one log level.
        module.definitions.addDefinition(
            BeanDefinition(
                module.rootScope,
                HttpLoggingInterceptor::class,
                null,
                LoggingInterceptorDefinition.instance,
                Kind.Single,
                emptyList(),
                module.makeOptions(false, false),
            ),
        )
    }
}
