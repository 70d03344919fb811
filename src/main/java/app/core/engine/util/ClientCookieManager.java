package app.core.engine.util;

import android.content.Context;

import java.lang.ref.SoftReference;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * The cookie store the engine installs for its HTTP requests: the cookies of the store that was
 * in place before (when there was one), kept for the client package.
 */
public final class ClientCookieManager implements CookieStore {
    public static SoftReference<ClientCookieManager> instanceRef;

    public final Context context;
    public final String clientPackage;
    public final CookieStore store;

    public ClientCookieManager(Context context, String clientPackage, CookieStore inherited) {
        this.context = context;
        this.clientPackage = clientPackage;
        this.store = inherited != null ? inherited : new CookieManager().getCookieStore();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return store.removeAll();
    }
}
