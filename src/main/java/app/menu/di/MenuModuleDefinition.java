package app.menu.di;

import app.menu.data.MenuApi;

import b0.f.c.f.BeanDefinition;
import b0.f.c.f.Kind;
import b0.f.c.f.Options;
import b0.f.c.i.Module;
import b0.f.c.m.ScopeDefinition;

import d.t.EmptyList;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers the menu service and its data source in the module's root scope. This runs when
 * MenuModule builds its module.
 */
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
      ScopeDefinition rootScope = module.rootScope;
      Options options = module.makeOptions(false, false);
      EmptyList secondaryTypes = EmptyList.INSTANCE;
      // With the Factory kind, every lookup reruns the factory, so each caller gets a fresh
      // service proxy and data source.
      Kind kind = Kind.Factory;
      ScopeDefinition.save$default(rootScope, new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RemoteMenuService.class), null, serviceFactory, kind, secondaryTypes, options, null, null, 384), false, 2);
      RemoteMenuRepositoryFactory repositoryFactory = RemoteMenuRepositoryFactory.INSTANCE;
      rootScope = module.rootScope;
      options = module.makeOptions(false, false);
      // The data source is bound only to MenuApi, with no qualifier and no secondary types. Asking
      // for RemoteMenuDataSource directly therefore finds no definition.
      ScopeDefinition.save$default(rootScope, new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MenuApi.class), null, repositoryFactory, kind, secondaryTypes, options, null, null, 384), false, 2);
      return Unit.INSTANCE;
   }

   static {
      // This is the only static initialiser, so placing it after the methods does not change when
      // INSTANCE is set.
      MenuModuleDefinition instance = new MenuModuleDefinition();
      INSTANCE = instance;
   }
}
