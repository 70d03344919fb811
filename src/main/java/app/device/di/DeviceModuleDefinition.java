/*
 * Fills a Koin module with two factory definitions for the device feature. The first makes the
 * Retrofit-backed DeviceService, and the second binds DeviceApi to a data source built from that
 * service. Both sit in the root scope with no qualifier, so a lookup by type alone finds them. The
 * single INSTANCE is handed to the module builder in DeviceModule, which calls invoke with the new
 * module.
 */
package app.device.di;

import app.device.data.DeviceApi;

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

public final class DeviceModuleDefinition extends Lambda implements Function1 {
   public static final DeviceModuleDefinition INSTANCE;

   static {
      DeviceModuleDefinition instance = new DeviceModuleDefinition();
      INSTANCE = instance;
   }

   public DeviceModuleDefinition() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      Module module = (Module)receiver;
      Intrinsics.checkNotNullParameter(module, "$this$module");
      DeviceServiceFactory serviceFactory = DeviceServiceFactory.INSTANCE;
      Qualifier rootScope = module.getRootScope();
      Options options = module.makeOptions(false, false);
      EmptyList secondaryTypes = EmptyList.INSTANCE;
      // Factory kind makes Koin run the factory on every request, so each lookup yields a new
      // object rather than a shared one.
      Kind kind = Kind.Factory;
      ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DeviceService.class), null, serviceFactory, kind, secondaryTypes, options, new Properties()));
      DeviceRepositoryFactory repositoryFactory = DeviceRepositoryFactory.INSTANCE;
      // The second definition gets its own scope reference, options and properties, while the kind
      // and the empty secondary-type list are reused.
      rootScope = module.getRootScope();
      options = module.makeOptions(false, false);
      ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DeviceApi.class), null, repositoryFactory, kind, secondaryTypes, options, new Properties()));
      return Unit.INSTANCE;
   }
}
