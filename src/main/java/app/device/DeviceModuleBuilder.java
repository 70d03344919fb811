/*
 * Serves as the body of the device module. It registers DeviceViewModel in the root scope as a
 * factory definition backed by DeviceViewModelFactory. It then flags that definition as a
 * ViewModel for Koin's AndroidX ViewModel integration.
 */
package app.device;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

public final class DeviceModuleBuilder extends Lambda implements Function1 {
   public static final DeviceModuleBuilder INSTANCE = new DeviceModuleBuilder();

   public DeviceModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      Module $this$module = (Module) module;
      Intrinsics.checkNotNullParameter($this$module, "$this$module");
      DeviceViewModelFactory instanceFactory = DeviceViewModelFactory.INSTANCE;
      Options options = $this$module.makeOptions(false, false);
      // Kind.Factory runs the factory again on every resolution instead of caching a single
      // instance.
      Kind kind = Kind.Factory;
      Qualifier registry = $this$module.getRootScope();
      // Only DeviceViewModel itself is bound: there is no qualifier and no secondary types.
      BeanDefinition definition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, instanceFactory, kind, EmptyList.INSTANCE, options, new Properties());
      boolean override = false;
      org.koin.core.module.ModuleKt.addDefinition($this$module.getDefinitions(), definition);
      // The flag is set on the same definition object that was just added, so it still applies to
      // the registered entry.
      ModuleExtKt.setIsViewModel(definition);
      return Unit.INSTANCE;
   }
}
