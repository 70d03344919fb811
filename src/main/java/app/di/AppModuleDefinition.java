/*
 * Builds the application's Koin module. It runs with a Module as receiver, creates one
 * BeanDefinition per value and appends each one to the module's definition list. Eight definitions
 * are singletons in the root scope, each tagged with a string qualifier: the API base URL, a cache
 * size, a debug flag, a density multiplier, the version name and code, the application id and an
 * application-wide CoroutineScope. The ninth, a File for the cache directory, is a factory with no
 * qualifier. Each definition pairs a declared Kotlin class with a factory object from this package
 * or an AppConfigProvider constant, so lookups must ask for that class and qualifier.
 */
package app.di;

import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AppConfigProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Arity 1 given to Lambda matches the single Module receiver that invoke takes.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        // Fails before any definition is added if the receiver is null, so a partial module is
        // never built.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Intrinsics.checkParameterIsNotNull("apiBaseUrl", "name");
        // Three String definitions share this module, so the qualifier is the only thing
        // separating apiBaseUrl from applicationVersionName and applicationId.
        StringQualifier named = new StringQualifier("apiBaseUrl");
        AppConfigProvider provider = AppConfigProvider.BASE_URL;
        Qualifier rootScope = module.getRootScope();
        Kind kind = Kind.Single;
        // Arguments in order: owning scope, declared type, qualifier, factory, lifetime kind, no
        // secondary types, options from the module with both flags false, and empty properties.
        BeanDefinition<?> baseUrlDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(String.class), named, provider, kind, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        // The definition becomes part of the module only once it is appended here.
        ModuleKt.addDefinition(module.getDefinitions(), baseUrlDefinition);


        Intrinsics.checkParameterIsNotNull("cacheSize", "name");
        StringQualifier named2 = new StringQualifier("cacheSize");
        CacheSizeFactory cacheSize = CacheSizeFactory.INSTANCE;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        // 10mb
        BeanDefinition<?> cacheSizeDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Long.class), named2, cacheSize, kind, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), cacheSizeDefinition);


        Intrinsics.checkParameterIsNotNull("isDebuggable", "name");
        StringQualifier named3 = new StringQualifier("isDebuggable");
        IsDebuggableFactory isDebuggable = IsDebuggableFactory.INSTANCE;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        // IsDebuggableFactory returns Boolean.FALSE on every call, so this singleton is always
        // false.
        BeanDefinition<?> debuggableDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Boolean.class), named3, isDebuggable,
                kind,
                EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), debuggableDefinition);


        Intrinsics.checkParameterIsNotNull("densityMultiplier", "name");
        StringQualifier named4 = new StringQualifier("densityMultiplier");
        DensityMultiplierFactory densityMultiplier = DensityMultiplierFactory.INSTANCE;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        // Resolved once on first request; later density or configuration changes do not recompute
        // it, because the kind is Single.
        BeanDefinition<?> densityDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Float.class), named4, densityMultiplier, kind,
                EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), densityDefinition);


        Intrinsics.checkParameterIsNotNull("applicationVersionName", "name");
        StringQualifier named5 = new StringQualifier("applicationVersionName");
        AppConfigProvider versionName = AppConfigProvider.APP_VERSION;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        BeanDefinition<?> versionNameDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(String.class), named5, versionName, kind, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), versionNameDefinition);
        Intrinsics.checkParameterIsNotNull("applicationVersionCode", "name");
        StringQualifier named6 = new StringQualifier("applicationVersionCode");
        VersionCodeFactory versionCode = VersionCodeFactory.INSTANCE;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        // Paired with VersionCodeFactory, which returns the Integer 4540.
        BeanDefinition<?> versionCodeDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Integer.class), named6, versionCode, kind, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), versionCodeDefinition);
        Intrinsics.checkParameterIsNotNull("applicationId", "name");
        StringQualifier named7 = new StringQualifier("applicationId");
        AppConfigProvider packageName = AppConfigProvider.PACKAGE_NAME;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        BeanDefinition<?> packageNameDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(String.class), named7, packageName, kind, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), packageNameDefinition);


        Intrinsics.checkParameterIsNotNull("applicationCoroutineScope", "name");
        StringQualifier named8 = new StringQualifier("applicationCoroutineScope");
        ApplicationScopeFactory applicationScope = ApplicationScopeFactory.INSTANCE;
        rootScope = module.getRootScope();
        kind = Kind.Single;
        // Being Single, every consumer of applicationCoroutineScope shares one scope and its
        // supervisor job.
        BeanDefinition<?> coroutineScopeDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CoroutineScope.class), named8, applicationScope,
                kind,
                EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), coroutineScopeDefinition);


        CacheDirFactory cacheDirFactory = CacheDirFactory.INSTANCE;
        rootScope = module.getRootScope();
        // Factory kind runs CacheDirFactory on every request, so each lookup reads the cache
        // directory from the context again.
        kind = Kind.Factory;
        // A null qualifier means this File is looked up by type alone.
        BeanDefinition<?> exoCache = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(File.class), null, cacheDirFactory, kind,
                EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), exoCache);
        return Unit.INSTANCE;
    }
}
