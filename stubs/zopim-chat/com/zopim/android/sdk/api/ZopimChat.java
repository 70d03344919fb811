// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android:sdk, not served by any registry).
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

/** Holds the visitor info that the chat screen opens with. */
public class ZopimChat {
    private static VisitorInfo visitorInfo = new VisitorInfo.Builder().build();

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
