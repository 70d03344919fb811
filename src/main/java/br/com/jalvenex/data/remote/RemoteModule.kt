/*
 * Builds the pieces of the HTTP stack: a Moshi instance with date and enum adapters, JSON and XML
 * converter factories, OkHttp clients with a fixed interceptor chain and a disk cache, and
 * Retrofit instances that join a base URL, a client and a converter factory. The provide functions
 * take every collaborator as a parameter and keep no state, so whatever calls them supplies and
 * connects the pieces. load registers the network module together with the feature modules in the
 * global Koin context.
 */
package br.com.jalvenex.data.remote

import androidx.annotation.Keep
import app.account3.AccountModule
import app.communication2.CommunicationModule
import app.device.di.DeviceModule
import app.inapp.di.InAppModule
import app.logging.di.LoggingModule
import app.login.di.LoginModule
import app.menu.di.MenuModule
import app.movie.di.MovieModule
import app.session.network.AppVersionInterceptor
import app.session.network.AuthHeaderInterceptor
import app.session.network.EmptyBodyInterceptor
import app.session.network.ImageScaleInterceptor
import app.session.network.SessionHeaderInterceptor
import app.session.network.TokenAuthenticator
import app.session.network.UserAgentInterceptor
import app.page.di.PageModule
import app.player.remote.VideoModule
import app.profile.di.ProfileModule
import app.remoteconfig.RemoteConfigModule
import app.search2.SearchModule
import app.toggles.TogglesModule
import app.userlist.UserListModule
import br.com.jalvenex.data.login.model.TokenType
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.TrackType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

@Keep
object RemoteModule {

    /**
     * Used as OkHttp's callTimeout in seconds, so 20 bounds the whole call, covering connecting,
     * redirects and reading the body.
     */
    private const val HTTP_CALL_TIMEOUT = 20L
    private const val OKHTTP_TAG = "OkHttp"

    /**
     * Created when RemoteModule is first initialized; Koin runs ModuleDefinition once as this
     * module's declaration block.
     */
    val networkModule = module(moduleDeclaration = ModuleDefinition)

    @Suppress("unused")
    fun load() {
        // loadKoinModules adds to the global Koin context, which must already have been started,
        // otherwise it throws.
        loadKoinModules(
            listOf(
                networkModule,
                MenuModule.module,
                SearchModule.module,
                PageModule.pageModule,
                VideoModule.module,
                MovieModule.movieModule,
                InAppModule.module,
                DeviceModule.module,
                ProfileModule.module,
                AccountModule.module,
                LoginModule.module,
                UserListModule.module,
                RemoteConfigModule.module,
                LoggingModule.module,
                TogglesModule.module,
                CommunicationModule.module,
            )
        )
    }

    fun provideJsonConverterFactory(moshi: Moshi): MoshiConverterFactory {
        return MoshiConverterFactory.create(moshi)
    }

    /**
     * Each enum adapter maps an unrecognized JSON name to a fallback constant instead of failing,
     * e.g. an unknown track type string decodes to TrackType.UNKNOWN; nullSafe lets a JSON null
     * date decode to null.
     */
    fun provideMoshiAdapter(): Moshi {
        return Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .add(TrackType::class.java, EnumJsonAdapter.create(TrackType::class.java).withUnknownFallback(TrackType.UNKNOWN))
            .add(TokenType::class.java, EnumJsonAdapter.create(TokenType::class.java).withUnknownFallback(TokenType.UNKNOWN))
            .add(ClassificationCode::class.java, EnumJsonAdapter.create(ClassificationCode::class.java).withUnknownFallback(ClassificationCode.NONE))
            .build()
    }

    fun provideOkHttpClient(
        cache: Cache,
        deviceInfoHeader: ImageScaleInterceptor,
        authorizationHeader: AuthHeaderInterceptor,
        metadataInterceptor: SessionHeaderInterceptor,
        updateInterceptor: AppVersionInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        emptyBodyInterceptor: EmptyBodyInterceptor,
        okHttpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order added, so the logging interceptor,
        // added last, sees the headers added by the earlier ones, and responses pass back through
        // them in reverse order.
        return OkHttpClient()
            .newBuilder()
            .callTimeout(HTTP_CALL_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(deviceInfoHeader)
            .addInterceptor(authorizationHeader)
            .addInterceptor(metadataInterceptor)
            .addInterceptor(updateInterceptor)
            .addInterceptor(emptyBodyInterceptor)
            .addInterceptor(okHttpLoggingInterceptor)
            .cache(cache)
            .build()
    }

    fun provideOkHttpLoggingInterceptor(isDebuggable: Boolean): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor(OkHttpLogger())
            .apply { level = if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC }
        return loggingInterceptor
    }

    fun provideXmlConverterFactory(): TikXmlConverterFactory {
        return TikXmlConverterFactory.create(
            TikXml.Builder()
                .exceptionOnUnreadXml(false)
                .build()
        )
    }

    fun provideCacheFile(
        cacheDir: File,
        cacheSize: Long
    ): Cache {
        // OkHttp reads cacheSize as a maximum number of bytes stored in cacheDir.
        return Cache(cacheDir, cacheSize)
    }

    fun provideRetrofitClient(
        baseUrl: HttpUrl,
        client: OkHttpClient,
        factory: Converter.Factory,
        authenticationHandler: TokenAuthenticator
    ): Retrofit {
        // newBuilder leaves the passed client unchanged and returns a copy that shares its
        // connection pool and dispatcher; OkHttp calls the added authenticator when a response is
        // a 401.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                client.newBuilder()
                    .authenticator(authenticationHandler)
                    .build()
            )
            .addConverterFactory(factory)
            .build()
    }

    fun provideRetrofitClient(
        baseUrl: HttpUrl,
        client: OkHttpClient,
        factory: Converter.Factory
    ): Retrofit {
        // Same as the overload above but without an authenticator; Kotlin picks between the two by
        // the number of arguments passed.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(factory)
            .build()
    }

    fun provideSimpleOkHttpClient(
        cache: Cache,
        deviceInfoHeader: ImageScaleInterceptor,
        okHttpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Lighter chain with just two interceptors, keeping the same timeout and cache handling as
        // the full client.
        return OkHttpClient()
            .newBuilder()
            .callTimeout(HTTP_CALL_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(deviceInfoHeader)
            .addInterceptor(okHttpLoggingInterceptor)
            .cache(cache)
            .build()
    }
}
