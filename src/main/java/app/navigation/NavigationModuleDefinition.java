/*
 * Fills in the navigation Koin module. ModuleKt.module passes the new Module to invoke, which adds
 * three bean definitions in the root scope. The two view models are factory-kind and flagged as
 * view models, so each request builds a new instance through the matching initializer. The menu
 * preferences store is single-kind and keyed by the MenuView interface, so consumers must ask for
 * MenuView and all of them share one store.
 */
package app.navigation;

import app.menu.data.MenuView;

import br.com.jalvenex.navigation.MainActivityViewModel;
import br.com.jalvenex.navigation.menu.NavigationMenuViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class NavigationModuleDefinition extends Lambda implements Function1 {
    public static final NavigationModuleDefinition INSTANCE = new NavigationModuleDefinition();

    public NavigationModuleDefinition() {
        super(1);
    }

    // Registers both view models as factories and the menu preferences store as a single instance.
    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        NavigationMenuViewModelInitializer navigationMenuViewModelInitializer = NavigationMenuViewModelInitializer.INSTANCE;
        // Each of the three definitions takes its scope qualifier from the module's root scope, so
        // none is limited to a narrower scope.
        Qualifier scopeDefinition = module.getRootScope();
        // Both flags are false: the definition may not override an existing one, and it is not
        // created at start, so it is only built when first requested.
        Options options = module.makeOptions(false, false);
        // The same empty list is used for every definition, so none is bound to any secondary
        // type.
        EmptyList emptyList = EmptyList.INSTANCE;
        Kind factoryKind;
        // factoryKind is assigned inside this constructor call and reused below, so both view
        // models share Kind.Factory.
        BeanDefinition menuViewModelDefinition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(NavigationMenuViewModel.class), null, navigationMenuViewModelInitializer, factoryKind = Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), menuViewModelDefinition);
        // The flag is set after the definition is added. It marks the definition as a view model
        // for Koin's AndroidX view-model lookup.
        ModuleExtKt.setIsViewModel(menuViewModelDefinition);
        MainActivityViewModelInitializer mainActivityViewModelInitializer = MainActivityViewModelInitializer.INSTANCE;
        Qualifier scopeDefinition2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        BeanDefinition mainViewModelDefinition = new BeanDefinition<>(scopeDefinition2, Reflection.getOrCreateKotlinClass(MainActivityViewModel.class), null, mainActivityViewModelInitializer, factoryKind, emptyList, options2, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mainViewModelDefinition);
        ModuleExtKt.setIsViewModel(mainViewModelDefinition);
        MenuPreferencesDefinition menuPreferencesDefinition = MenuPreferencesDefinition.INSTANCE;
        Qualifier scopeDefinition3 = module.getRootScope();
        Options options3 = module.makeOptions(false, false);
        // The key is MenuView.class, not MenuPreferencesStore, so a lookup by the concrete class
        // will not find this single.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(scopeDefinition3, Reflection.getOrCreateKotlinClass(MenuView.class), null, menuPreferencesDefinition, Kind.Single, emptyList, options3, new Properties()));
        // The builder lambda's Kotlin return type is Unit, so invoke returns the Unit singleton.
        return Unit.INSTANCE;
    }
}
