package inject;

import android.content.Context;

public final class ContextProvider implements v.a.a<Context> {
  public final DeviceInfo module;

  public ContextProvider(DeviceInfo module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.context;
    // A module built with a null context makes every get() throw.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
