package app.pin2;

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
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Builds the pin module's contents. It creates a factory-kind bean definition for PinViewModel in
 * the module's root scope, with PinViewModelFactory as the builder. The definition has no
 * qualifier, no secondary types, and default options and properties. It then adds the definition
 * to the module and marks it as a view model, so Koin's Android view model helpers resolve it.
 * Because the kind is Factory, each request builds a new instance unless the view model store
 * keeps one.
 */
public final class ValidatePinModuleSetup extends Lambda implements Function1 {
   public static final ValidatePinModuleSetup INSTANCE = new ValidatePinModuleSetup();

   public ValidatePinModuleSetup() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      Module module = (Module) o;
      Intrinsics.checkNotNullParameter(module, "$this$module");
      PinViewModelFactory factory = PinViewModelFactory.INSTANCE;
      Qualifier scopeDefinition = module.getRootScope();
      Options options = module.makeOptions(false, false);
      EmptyList secondaryTypes = EmptyList.INSTANCE;
      BeanDefinition definition = new BeanDefinition<>(scopeDefinition, Reflection.getOrCreateKotlinClass(PinViewModel.class), null, factory, Kind.Factory, secondaryTypes, options, new Properties());
      ModuleKt.addDefinition(module.getDefinitions(), definition);
      // Marking happens after the definition is added; both act on the same definition object.
      ModuleExtKt.setIsViewModel(definition);
      return Unit.INSTANCE;
   }
}
