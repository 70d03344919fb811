package app.device.data;

import app.account2.AccountDeviceStore;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new DeviceRepositoryImpl on every call, so the number of instances depends only on how
 * often the caller invokes it.
 */
public final class DeviceServiceFactory extends l implements
    Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    b0.f.c.m.a $this$single = (b0.f.c.m.a) o;
    b0.f.c.j.a it = (b0.f.c.j.a) o1;
    k.e($this$single, "$this$single");
    k.e(it, "it");
    return new DeviceRepositoryImpl((DeviceApi) $this$single.b(y_2.a(DeviceApi.class),
        null, null), (AccountDeviceStore) $this$single.b(y_2.a(AccountDeviceStore.class),
        null, null), null, 4);
  }

  /**
   * Holds no fields, so one shared instance serves every registration.
   */
  public static final DeviceServiceFactory INSTANCE = new DeviceServiceFactory();

  public DeviceServiceFactory() {
    super(2);
  }
}
