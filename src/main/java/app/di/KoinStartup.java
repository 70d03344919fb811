/*
 * Startup lambda run with a KoinApplication receiver. It installs an Android logger at INFO level
 * on the Koin instance, then registers the application object as Koin's Android context. The
 * logger goes in first so the context declaration message is written through it. CacheDirFactory
 * and DensityMultiplierFactory call androidContext and depend on this registration.
 */
package app.di;

import org.koin.core.Koin;

import br.com.jalvenex.JalvenexApplication;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.android.ext.koin.KoinExtKt;

public final class KoinStartup extends Lambda implements Function1 {
    /**
     * Kept from construction until invoke hands it to Koin as the Android context.
     */
    public final JalvenexApplication application;
    public KoinStartup(JalvenexApplication application) {
        super(1);
        this.application = application;
    }

    @Override
    public Object invoke(Object koinApplication) {
        KoinApplication koinApp = (KoinApplication) koinApplication;
        Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
        Level level = Level.INFO;
        Intrinsics.checkParameterIsNotNull(koinApp, "$this$androidLogger");
        Intrinsics.checkParameterIsNotNull(level, "level");

        Koin koin = koinApp.getKoin();
        koin.setupLogger(new AndroidLogger(level));
        Intrinsics.checkParameterIsNotNull(koinApp, "$this$androidContext");
        Intrinsics.checkParameterIsNotNull(application, "androidContext");
        // The declaration message is only logged when the logger accepts INFO.
        if (koinApp.getKoin().getLogger().isAt(level)) {
            Logger logger = koinApp.getKoin().getLogger();
            logger.log(level, "[init] declare Android Context");
        }

        KoinExtKt.androidContext(koinApp, application);
        return Unit.INSTANCE;
    }
}
