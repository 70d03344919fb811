/*
 * Sets up the app process once it is created: Firebase's default app first, then Koin's global
 * container from the KoinStartup declaration, then the companion's fixed module list, and last
 * RemoteModule.load(). The order matters because loadKoinModules adds to the global context that
 * startKoin creates, so calling it before startKoin would fail. The class also hands WorkManager a
 * configuration built with every default. A new module holder is registered by adding it to the
 * companion list.
 */
package br.com.jalvenex

import android.app.Application
import androidx.work.Configuration
import app.account.AccountModule
import app.activatedevice.ActivateDeviceModule
import app.analytics.AnalyticsModule
import app.caldetec.HistoryModule
import app.di.AppModules
import app.di.KoinStartup
import app.pin2.ValidatePinModule
import app.policy.PolicyModule
import app.profile.SelectProfileModule
import app.push.marketingcloud.PushModule
import app.repository.RepositoryModule
import app.settings.SettingsModule
import app.settings.device.DeviceSettingsModule
import app.settings.parentalcontrol.ClassificationModule
import br.com.jalvenex.data.remote.RemoteModule
import com.google.firebase.FirebaseApp
import org.koin.core.KoinApplication
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * The mobile program: starts Firebase from its resource settings, then Koin with every module
 * holder that the screens and services resolve from.
 */
class JalvenexApplication : Application(), Configuration.Provider {

    /**
     * Runs once per process, before any activity, service or receiver is created, so the
     * definitions are in place before a screen asks Koin for one.
     */
    override fun onCreate() {
        super.onCreate()
        // Done before Koin starts, so anything created during Koin start-up or later finds the
        // default Firebase app already set up.
        FirebaseApp.initializeApp(this)
        // startKoin creates the global context and runs the KoinStartup object as its
        // configuration block; the cast is unchecked, so the object is taken as a KoinApplication
        // extension function without a compile-time check. A second startKoin in the same process
        // throws, and onCreate runs only once per process.
        @Suppress("UNCHECKED_CAST")
        startKoin(appDeclaration = KoinStartup(this) as KoinApplication.() -> Unit)
        // Every holder in the companion list becomes resolvable from this point on.
        loadKoinModules(modules)
        // Runs last, once the companion modules are already in the context.
        RemoteModule.load()
    }

    /** WorkManager starts on first use with this configuration (no start-up provider runs it). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * modules is a computed property: each read calls listOf again and returns a new list. Several
     * holders share a simple name (AccountModule, TogglesModule, SearchModule, PlayerModule,
     * ProfileModule, DeviceModule) and are told apart only by their package, so the fully
     * qualified names are what keep them distinct.
     */
    companion object {
        /**
         * The module holders, one a line; RemoteModule.load() adds the network ones (its list:
         * app.toggles, app.logging.di, app.menu.di … are not repeated here).
         */
        val modules: List<Module>
            get() = listOf(
                AppModules.APP_MODULE,
                AccountModule.module,
                app.account.di.AccountModule.module,
                ActivateDeviceModule.activateDeviceModule,
                ValidatePinModule.module,
                PolicyModule.module,
                SelectProfileModule.module,
                SettingsModule.instance,
                DeviceSettingsModule.module,
                ClassificationModule.module,
                app.toggles2.TogglesModule.module,
                app.toggles3.TogglesModule.module,
                AnalyticsModule.analyticsModule,
                app.menu.data.MenuModule.module,
                PushModule.module,
                app.di3.CommunicationModule.module,
                app.listeners.ListenerModule.listenerModule,
                app.log.data.LogModule.module,
                HistoryModule.historyModule,
                RepositoryModule.module,
                app.player.PlayerModuleKt.module,
                app.player2.PlayerModule.module,
                app.profile2.ProfileModule.module,
                app.device.data.DeviceModule.module,
                app.settings.preferences.PreferencesModule.preferencesModule,
                app.settings.profileinfo.ProfileModuleKt.profileInfoModule,
                app.pin.PinModule.module,
                app.navigation.NavigationModule.navigationModule,
                app.home.HomeModule.module,
                app.tracks.viewmodel.TrackModule.module,
                app.page.PageModule.module,
                app.search.SearchModule.module,
                app.search3.SearchModule.module,
                app.mylist.MyListModule.myListModule,
                app.movie.MovieModule.module,
                app.moviedetail.delayed.DetailKoinModules.detailModule,
                app.content.repository.ContentRepositoryModule.module,
                app.communication.MigrationModule.module,
                app.drasano.comunication.ComunicationModuleKt.comunicationModule,
                app.drasano.migration.DrasanoMigrationModuleKt.drasanoMigrationModule,
                app.login.LoginModule.loginModule,
                app.login.data.AuthModule.module,
                app.login.firstaccess.CreateProfileModule.module,
                app.account2.AccountModule.accountModule,
                app.local.di.DatabaseModule.module,
                app.local.account.DeviceAccountModule.module,
                app.local.player.PlayerModule.module,
                app.device.DeviceModule.module,
                app.policy.detail.PolicyDetailModule.module,
                app.profile3.ProfileModule.module,
                app.injection.AppModule.appModule,
                app.settings.accountinfo.AccountInfoModule.instance,
                app.purchase.InAppModule.module,
                app.purchase2.PurchaseModule.module,
                app.download.ui.JsonConfigKt.viewModelModule,
            )
    }
}
