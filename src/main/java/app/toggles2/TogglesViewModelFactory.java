/*
 * Builds the toggles repository as a Koin single-definition lambda. It resolves ToggleStore,
 * ToggleRemoteSource, ComunicationToggleStore and ProvidersToggleStore by type from the scope. It
 * passes them, with the IO dispatcher, in that order to a new TogglesRepositoryImpl.
 */
package app.toggles2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TogglesViewModelFactory extends Lambda implements Function2 {
   public static final TogglesViewModelFactory INSTANCE = new TogglesViewModelFactory();

   public TogglesViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      Scope $this$single = (Scope) scope;
      DefinitionParameters it = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each of the four lookups uses no qualifier or parameters, so every store and source needs
      // its own definition, and the first missing one aborts construction.
      return new TogglesRepositoryImpl((ToggleStore) $this$single.get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null), (ToggleRemoteSource) $this$single.get(Reflection.getOrCreateKotlinClass(ToggleRemoteSource.class), null, null), (ComunicationToggleStore) $this$single.get(Reflection.getOrCreateKotlinClass(ComunicationToggleStore.class), null, null), (ProvidersToggleStore) $this$single.get(Reflection.getOrCreateKotlinClass(ProvidersToggleStore.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
   }
}
