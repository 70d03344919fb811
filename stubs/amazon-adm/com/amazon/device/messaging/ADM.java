// Stand-in for Amazon Device Messaging (a vendor jar, not served): no Amazon device here, so ADM reports itself unsupported.
package com.amazon.device.messaging;

import android.content.Context;

public final class ADM {
    public final Context context;

    public ADM(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        return false;
    }

    public String getRegistrationId() {
        return null;
    }

    public void startRegister() {
        throw new IllegalStateException("ADM is not supported on this device");
    }
}
