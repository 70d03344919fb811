/*
 * Builds the DeviceDataSource when Koin resolves it. It fetches DeviceApi and AccountDeviceStore
 * from the same scope and passes them, with the IO dispatcher, to DeviceRepositoryImpl. The
 * definition parameters are checked for null but are otherwise unused.
 */
package app.device.data;

import app.account2.AccountDeviceStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DeviceServiceFactory extends Lambda implements
    Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    Scope $this$single = (Scope) o;
    DefinitionParameters it = (DefinitionParameters) o1;
    Intrinsics.checkNotNullParameter($this$single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    // Each lookup is unqualified, so if either type has no definition in the loaded modules, Koin
    // fails this resolution instead of building the repository.
    return new DeviceRepositoryImpl((DeviceApi) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceApi.class),
        null, null), (AccountDeviceStore) $this$single.get(Reflection.getOrCreateKotlinClass(AccountDeviceStore.class),
        null, null), kotlinx.coroutines.Dispatchers.getIO());
  }

  public static final DeviceServiceFactory INSTANCE = new DeviceServiceFactory();

  public DeviceServiceFactory() {
    super(2);
  }
}
