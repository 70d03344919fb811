/*
 * Fills a Koin module with two factory definitions for the menu feature. The first makes the
 * Retrofit-backed MenuService, and the second binds MenuApi to a data source built on that
 * service. Both live in the root scope with no qualifier, so they are found by type alone.
 * MenuModule passes the single INSTANCE to the module builder, which calls invoke with the new
 * module.
 */
package app.menu.di;

import app.menu.data.MenuApi;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class MenuModuleDefinition extends Lambda implements Function1 {
   public static final MenuModuleDefinition INSTANCE;

   public MenuModuleDefinition() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      Module module = (Module)receiver;
      Intrinsics.checkNotNullParameter(module, "$this$module");
      RemoteMenuServiceFactory serviceFactory = RemoteMenuServiceFactory.INSTANCE;
      Qualifier rootScope = module.getRootScope();
      Options options = module.makeOptions(false, false);
      EmptyList secondaryTypes = EmptyList.INSTANCE;
      // Factory kind makes Koin run the factory on every request, so each lookup yields a new
      // object rather than a shared one.
      Kind kind = Kind.Factory;
      ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MenuService.class), null, serviceFactory, kind, secondaryTypes, options, new Properties()));
      RemoteMenuRepositoryFactory repositoryFactory = RemoteMenuRepositoryFactory.INSTANCE;
      // The second definition gets its own scope reference, options and properties, while the kind
      // and the empty secondary-type list are reused.
      rootScope = module.getRootScope();
      options = module.makeOptions(false, false);
      ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MenuApi.class), null, repositoryFactory, kind, secondaryTypes, options, new Properties()));
      return Unit.INSTANCE;
   }

   static {
      // Placing this block after the methods changes nothing, because it still runs during class
      // initialisation, before any outside code can read INSTANCE.
      MenuModuleDefinition instance = new MenuModuleDefinition();
      INSTANCE = instance;
   }
}
