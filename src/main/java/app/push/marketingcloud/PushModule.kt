package app.push.marketingcloud

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The PushService single that the session, account store, main screen and messaging service resolve. */
object PushModule {
    val module = module {
        single { PushService(androidContext()) }
    }
}
