/*
 * Serves as the body of the content module and registers exactly one definition. ContentDataSource
 * is bound as a single in the module's root scope, and ContentRepositoryFactory produces the
 * instance. It runs once, when ContentRepositoryModule builds its module.
 */
package app.content.repository;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class ContentRepositoryModuleBuilder extends Lambda implements Function1 {
   public static final ContentRepositoryModuleBuilder INSTANCE = new ContentRepositoryModuleBuilder();

   public ContentRepositoryModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      Module $this$module = (Module) module;
      Intrinsics.checkNotNullParameter($this$module, "$this$module");
      ContentRepositoryFactory instanceFactory = ContentRepositoryFactory.INSTANCE;
      // Both flags are false, as they are for the module itself, so the definition is neither
      // created at start nor allowed to override another binding.
      Options options = $this$module.makeOptions(false, false);
      Qualifier registry = $this$module.getRootScope();
      // Kind.Single caches the first instance built. With no qualifier and an empty secondary-type
      // list, only a lookup by exactly ContentDataSource resolves it, not one by the concrete
      // class.
      BeanDefinition beanDefinition = new BeanDefinition<>(registry, Reflection.getOrCreateKotlinClass(ContentDataSource.class), null, instanceFactory, Kind.Single, EmptyList.INSTANCE, options, new Properties(new ConcurrentHashMap<>()));
      boolean override = false;
      // Registration only records the definition; the factory runs on the first lookup.
      ModuleKt.addDefinition($this$module.getDefinitions(), beanDefinition);
      return Unit.INSTANCE;
   }
}
