/*
 * Supplies the device id. It is computed on first use from CommonUtil.getClientPackageName for the
 * module's context and cached in DeviceInfo, and a null result throws NullPointerException.
 */
package inject;

import com.briridor.virtuososdk.utility.CommonUtil;
import javax.inject.Provider;

public final class DeviceIdProvider implements Provider<String> {
  public final DeviceInfo module;

  public DeviceIdProvider(DeviceInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    DeviceInfo info = module;
    // the device id is looked up once and cached in the module
    if (info.deviceId == null) {
      // A null lookup is not cached, so the next call tries again.
      info.deviceId = CommonUtil.getClientPackageName(info.context);
    }
    String provided = info.deviceId;
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
