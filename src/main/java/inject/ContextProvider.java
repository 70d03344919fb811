/*
 * Supplies the Context held in a DeviceInfo, reading the module's field on each get() and throwing
 * NullPointerException when that field is null.
 */
package inject;

import android.content.Context;
import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
  public final DeviceInfo module;

  public ContextProvider(DeviceInfo module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.context;
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
