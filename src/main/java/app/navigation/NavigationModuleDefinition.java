package app.navigation;

import app.menu.data.MenuView;

import br.com.jalvenex.navigation.MainActivityViewModel;
import br.com.jalvenex.navigation.menu.NavigationMenuViewModel;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationModuleDefinition extends d.x.b.l implements Function1 {
    public static final NavigationModuleDefinition INSTANCE = new NavigationModuleDefinition();

    public NavigationModuleDefinition() {
        super(1);
    }

    // Registers both view models as factories and the menu preferences store as a single instance.
    @Override
    public Object invoke(Object obj) {
        b0.f.c.i.a module = (b0.f.c.i.a) obj;
        k.e(module, "$this$module");
        NavigationMenuViewModelInitializer navigationMenuViewModelInitializer = NavigationMenuViewModelInitializer.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        d.t.n emptyList = d.t.n.f_3;
        b0.f.c.f.c factoryKind;
        // factoryKind is assigned inside this call and reused for MainActivityViewModel below, so
        // both view models get the Factory kind.
        b0.f.c.f.a menuViewModelDefinition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(NavigationMenuViewModel.class), null, navigationMenuViewModelInitializer, factoryKind = b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        b0.f.c.m.c.a(scopeDefinition, menuViewModelDefinition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(menuViewModelDefinition);
        MainActivityViewModelInitializer mainActivityViewModelInitializer = MainActivityViewModelInitializer.INSTANCE;
        b0.f.c.m.c scopeDefinition2 = module.a;
        b0.f.c.f.d_2 options2 = module.a(false, false);
        b0.f.c.f.a mainViewModelDefinition = new b0.f.c.f.a<>(scopeDefinition2, y_2.a(MainActivityViewModel.class), null, mainActivityViewModelInitializer, factoryKind, emptyList, options2, null, null, 384);
        b0.f.c.m.c.a(scopeDefinition2, mainViewModelDefinition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(mainViewModelDefinition);
        MenuPreferencesDefinition menuPreferencesDefinition = MenuPreferencesDefinition.INSTANCE;
        b0.f.c.m.c scopeDefinition3 = module.a;
        b0.f.c.f.d_2 options3 = module.a(false, false);
        // The store is registered under MenuView, not under its own class, so lookups must ask for
        // MenuView. Single means one shared instance, so every consumer shares one listener set.
        b0.f.c.m.c.a(scopeDefinition3, new b0.f.c.f.a<>(scopeDefinition3, y_2.a(MenuView.class), null, menuPreferencesDefinition, b0.f.c.f.c.Single, emptyList, options3, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
