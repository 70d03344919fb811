package app.download.virtuoso

import app.login.LoginModule
import app.remoteconfig.RemoteConfigModule
import app.toggles.TogglesModule
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The module holders that the downloads screens resolve and that RemoteModule.load() (core's, not
 * in the build yet) adds in the program: the session and profile stores, the remote config, the
 * toggles, and the network module's Moshi and Retrofit.
 */
object DownloadsTestModules {
    @JvmStatic
    fun load() = loadKoinModules(listOf(LoginModule.loginModule, RemoteConfigModule.module, TogglesModule.module,
        module {
            single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
            single {
                Retrofit.Builder().baseUrl(get<String>(named("apiBaseUrl")))
                    .addConverterFactory(MoshiConverterFactory.create(get())).build()
            }
        }))
}
