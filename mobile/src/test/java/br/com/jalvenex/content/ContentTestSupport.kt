package br.com.jalvenex.content

import android.os.Looper
import androidx.lifecycle.LiveData
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.TrackType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.profile.di.ProfileDataSourceImpl
import app.profile.di.ProfileService
import app.profile2.ProfileRemoteSource
import app.session2.ProfileManager
import br.com.jalvenex.login.session.ProfileStore
import mobileapi.MobileApiServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The content part's tests: the API stand-in, the network the program's data sources take from
 * Koin (Moshi and Retrofit on the API setting, as the program's network module builds them) and
 * a wait for LiveData values that arrive through the main looper.
 */
object ContentTestSupport {

    fun startServer(): MobileApiServer = MobileApiServer.start()

    /** Loads the network singles and the given module holders into the program's Koin. */
    fun load(vararg modules: Module) {
        val network = module {
            single {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .add(TrackType::class.java, EnumJsonAdapter.create(TrackType::class.java).withUnknownFallback(TrackType.UNKNOWN))
                    .add(ClassificationCode::class.java, EnumJsonAdapter.create(ClassificationCode::class.java).withUnknownFallback(ClassificationCode.NONE))
                    .build()
            }
            single {
                Retrofit.Builder()
                    .baseUrl(get<String>(named("apiBaseUrl")))
                    .addConverterFactory(MoshiConverterFactory.create(get()))
                    .build()
            }
        }
        loadKoinModules(listOf(network) + modules)
    }

    /**
     * The profile sources of the account part, as its module holders will build them (not loaded by
     * the Application yet; the repository, app.profile2's ProfileDataSource, is): the watch history,
     * bookmarks and ratings go through them.
     */
    val profileRepositories = module {
        single<ProfileManager> { ProfileStore(androidContext()) }
        single<ProfileRemoteSource> { ProfileDataSourceImpl(get<Retrofit>().create(ProfileService::class.java), get()) }
    }

    /** Runs the main looper until the LiveData holds a value that passes the check (10 s at most). */
    fun <T> await(liveData: LiveData<T>, check: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = liveData.value
            if (value != null && check(value)) {
                return value
            }
            Thread.sleep(10)
        }
        throw AssertionError("no such value: last was ${liveData.value}")
    }
}
