/*
 * Plain holder for a single deep link URL string, with no checks on what is set.
 */
package br.com.quarerio.android.vodcomponents.app.notification;

public class NotificationItem {


    public NotificationItem() {
    }

    private String deepLinkUrl;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String url) {
        this.deepLinkUrl = url;
    }

}
