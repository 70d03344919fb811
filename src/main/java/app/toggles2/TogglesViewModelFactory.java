package app.toggles2;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a TogglesRepositoryImpl, which TogglesModuleBuilder registers under the ToggleRepository
 * key.
 */
public final class TogglesViewModelFactory extends l implements Function2 {
   public static final TogglesViewModelFactory INSTANCE = new TogglesViewModelFactory();

   public TogglesViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      b0.f.c.m.a $this$single = (b0.f.c.m.a) scope;
      b0.f.c.j.a it = (b0.f.c.j.a) parameters;
      k.e($this$single, "$this$single");
      k.e(it, "it");
      // Keep this argument order: ToggleStore, ToggleRemoteSource, ComunicationToggleStore,
      // ProvidersToggleStore.
      return new TogglesRepositoryImpl((ToggleStore) $this$single.b(y_2.a(ToggleStore.class), null, null), (ToggleRemoteSource) $this$single.b(y_2.a(ToggleRemoteSource.class), null, null), (ComunicationToggleStore) $this$single.b(y_2.a(ComunicationToggleStore.class), null, null), (ProvidersToggleStore) $this$single.b(y_2.a(ProvidersToggleStore.class), null, null), null, 16);
   }
}
