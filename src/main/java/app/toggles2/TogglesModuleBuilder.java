/*
 * Serves as the body of the toggles module. It registers ToggleRepository as a single in the root
 * scope, with TogglesViewModelFactory building the instance on first lookup.
 */
package app.toggles2;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class TogglesModuleBuilder extends Lambda implements Function1 {
   public static final TogglesModuleBuilder INSTANCE = new TogglesModuleBuilder();

   public TogglesModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      Module $this$module = (Module) module;
      Intrinsics.checkNotNullParameter($this$module, "$this$module");
      TogglesViewModelFactory instanceFactory = TogglesViewModelFactory.INSTANCE;
      Options options = $this$module.makeOptions(false, false);
      Qualifier registry = $this$module.getRootScope();
      EmptyList small = EmptyList.INSTANCE;
      // Kind.Single caches one instance. With no qualifier and no secondary types, only a lookup
      // by exactly ToggleRepository resolves it.
      BeanDefinition beanDefinition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, instanceFactory, Kind.Single, small, options, new Properties());
      ModuleKt.addDefinition($this$module.getDefinitions(), beanDefinition);
      return Unit.INSTANCE;
   }
}
