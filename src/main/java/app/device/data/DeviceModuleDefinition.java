/*
 * Supplies the body of DeviceModule. When Koin applies it to a Module, it adds one bean definition
 * that binds the DeviceDataSource type to DeviceServiceFactory in the module's root scope. Koin
 * calls that factory to build the instance, and because the kind is Single, the same instance goes
 * to every later request.
 */
package app.device.data;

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

public final class DeviceModuleDefinition extends Lambda implements Function1 {
  // Declares DeviceRepositoryImpl as the single DeviceDataSource of the module.
  @Override
  public Object invoke(Object o) {
    Module $this$module = (Module) o;
    Intrinsics.checkNotNullParameter($this$module, "$this$module");
    DeviceServiceFactory definition = DeviceServiceFactory.INSTANCE;
    Qualifier scope = $this$module.getRootScope();
    Options options = $this$module.makeOptions(false, false);
    EmptyList secondaryTypes = EmptyList.INSTANCE;
    // The null qualifier and the empty secondary types mean the bean is found only by asking for
    // DeviceDataSource itself, with no name.
    org.koin.core.module.ModuleKt.addDefinition($this$module.getDefinitions(), new BeanDefinition<>(scope,
        Reflection.getOrCreateKotlinClass(DeviceDataSource.class),
        null,
        definition,
        Kind.Single, secondaryTypes, options, new Properties()));
    return Unit.INSTANCE;
  }

  public static final DeviceModuleDefinition INSTANCE = new DeviceModuleDefinition();

  public DeviceModuleDefinition() {
    super(1);
  }
}
