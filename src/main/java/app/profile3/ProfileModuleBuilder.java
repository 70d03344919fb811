/*
 * Serves as the body of the profile module. It registers ProfileRemoteDataSource as a single in
 * the root scope, with ProfileRepositoryFactory building the instance on first lookup.
 */
package app.profile3;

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
import org.koin.core.qualifier.Qualifier;

public final class ProfileModuleBuilder extends Lambda implements Function1 {
   public static final ProfileModuleBuilder INSTANCE = new ProfileModuleBuilder();

   public ProfileModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      Module $this$module = (Module) module;
      Intrinsics.checkNotNullParameter($this$module, "$this$module");
      ProfileRepositoryFactory instanceFactory = ProfileRepositoryFactory.INSTANCE;
      // Both flags are false, so the definition is created lazily and may not override an existing
      // binding.
      Options options = $this$module.makeOptions(false, false);
      Qualifier registry = $this$module.getRootScope();
      EmptyList small = EmptyList.INSTANCE;
      // There is no qualifier and the secondary-type list is empty, so only a lookup by exactly
      // ProfileRemoteDataSource reaches this definition.
      BeanDefinition beanDefinition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(ProfileRemoteDataSource.class), null, instanceFactory, Kind.Single, small, options, new Properties());
      org.koin.core.module.ModuleKt.addDefinition($this$module.getDefinitions(), beanDefinition);
      return Unit.INSTANCE;
   }
}
