package app.di;

import b0.f.c.f.c;
import b0.f.c.i.a;
import b0.f.c.k.b;

import d.t.n;
import app.reflect.k;
import app.reflect.y_2;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AppConfigProvider;

import w.a.a0_2;

public final class AppModuleDefinition extends d.x.b.l implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    /**
     * Declares eight named singles and one unnamed File factory in the root scope.
     */
    @Override
    public Object invoke(Object module) {
        a $receiver = (a) module;
        k.e($receiver, "$this$module");
        k.f("apiBaseUrl", "name");
        // Lookups match on this exact name plus the String type, so renaming it breaks every
        // consumer.
        b named = new b("apiBaseUrl");
        AppConfigProvider provider = AppConfigProvider.BASE_URL;
        b0.f.c.m.c rootScope = $receiver.a;
        c kind = c.Single;
        // The class given here is part of the lookup key and must match what the provider returns.
        b0.f.c.f.a<?> baseUrlDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(String.class), named, provider, kind, n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, baseUrlDefinition, false, 2);


        k.f("cacheSize", "name");
        b named2 = new b("cacheSize");
        CacheSizeFactory cacheSize = CacheSizeFactory.INSTANCE;
        rootScope = $receiver.a;
        kind = c.Single;
        // 10mb
        b0.f.c.f.a<?> cacheSizeDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(Long.class), named2, cacheSize, kind, n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, cacheSizeDefinition, false, 2);


        k.f("isDebuggable", "name");
        b named3 = new b("isDebuggable");
        IsDebuggableFactory isDebuggable = IsDebuggableFactory.INSTANCE;
        rootScope = $receiver.a;
        kind = c.Single;
        b0.f.c.f.a<?> debuggableDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(Boolean.class), named3, isDebuggable,
                kind,
                n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, debuggableDefinition, false, 2);


        k.f("densityMultiplier", "name");
        b named4 = new b("densityMultiplier");
        DensityMultiplierFactory densityMultiplier = DensityMultiplierFactory.INSTANCE;
        rootScope = $receiver.a;
        kind = c.Single;
        // Float.class pairs with the float DensityMultiplierFactory returns.
        b0.f.c.f.a<?> densityDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(Float.class), named4, densityMultiplier, kind,
                n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, densityDefinition, false, 2);


        k.f("applicationVersionName", "name");
        b named5 = new b("applicationVersionName");
        AppConfigProvider versionName = AppConfigProvider.APP_VERSION;
        rootScope = $receiver.a;
        kind = c.Single;
        b0.f.c.f.a<?> versionNameDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(String.class), named5, versionName, kind, n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, versionNameDefinition, false, 2);
        k.f("applicationVersionCode", "name");
        b named6 = new b("applicationVersionCode");
        VersionCodeFactory versionCode = VersionCodeFactory.INSTANCE;
        rootScope = $receiver.a;
        kind = c.Single;
        // Integer rather than Long, because VersionCodeFactory boxes 4540 as Integer.
        b0.f.c.f.a<?> versionCodeDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(Integer.class), named6, versionCode, kind, n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, versionCodeDefinition, false, 2);
        k.f("applicationId", "name");
        b named7 = new b("applicationId");
        AppConfigProvider packageName = AppConfigProvider.PACKAGE_NAME;
        rootScope = $receiver.a;
        kind = c.Single;
        b0.f.c.f.a<?> packageNameDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(String.class), named7, packageName, kind, n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, packageNameDefinition, false, 2);


        k.f("applicationCoroutineScope", "name");
        b named8 = new b("applicationCoroutineScope");
        ApplicationScopeFactory applicationScope = ApplicationScopeFactory.INSTANCE;
        rootScope = $receiver.a;
        kind = c.Single;
        // Registered under a0_2.class, the same type ScopeProvider asks for with its qualifier.
        b0.f.c.f.a<?> coroutineScopeDefinition = new b0.f.c.f.a<>(rootScope, y_2.a(a0_2.class), named8, applicationScope,
                kind,
                n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, coroutineScopeDefinition, false, 2);


        CacheDirFactory cacheDirFactory = CacheDirFactory.INSTANCE;
        rootScope = $receiver.a;
        // Factory, unlike the singles above, so a new value is produced on each resolve.
        kind = c.Factory;
        // The only definition here with no name, so File is resolved by type alone.
        b0.f.c.f.a<?> exoCache = new b0.f.c.f.a<>(rootScope, y_2.a(File.class), null, cacheDirFactory, kind,
                n.f_3, $receiver.a(false, false), null, null, 384);
        b0.f.c.m.c.a(rootScope, exoCache, false, 2);
        return Unit.INSTANCE;
    }
}
