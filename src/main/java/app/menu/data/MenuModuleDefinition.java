/*
 * Supplies the body of MenuModule. When Koin applies it to a Module, it adds one bean definition
 * that binds the MenuRepository type to MenuServiceFactory in the module's root scope. The Single
 * kind makes Koin build one instance through that factory and return it for every later
 * MenuRepository request.
 */
package app.menu.data;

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

public final class MenuModuleDefinition extends Lambda implements Function1 {
  // Declares MenuRepositoryImpl as the single MenuRepository of the module.
  @Override
  public Object invoke(Object o) {
    Module $this$module = (Module) o;
    Intrinsics.checkNotNullParameter($this$module, "$this$module");
    MenuServiceFactory definition = MenuServiceFactory.INSTANCE;
    Qualifier scope = $this$module.getRootScope();
    Options options = $this$module.makeOptions(false, false);
    EmptyList secondaryTypes = EmptyList.INSTANCE;
    // The null qualifier and empty secondary types leave MenuRepository itself as the only key
    // that finds this bean.
    ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(scope,
        Reflection.getOrCreateKotlinClass(MenuRepository.class),
        null,
        definition,
        Kind.Single, secondaryTypes, options, new Properties()));
    return Unit.INSTANCE;
  }

  public static final MenuModuleDefinition INSTANCE = new MenuModuleDefinition();

  public MenuModuleDefinition() {
    super(1);
  }
}
