// Stand-in for Firebase (firebase-analytics, -dynamic-links, -perf; the served versions are androidx-era and do not fit the support library 28 build).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The deep link that a dynamic link carries. */
public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
