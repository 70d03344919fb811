package app.policy;

import android.content.Context;
import android.content.res.AssetManager;

import app.session.SessionTokenProvider;

import d.v.d_2;
import app.reflect.k;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves the text of the bundled download_policy.md asset as the session token. The continuation
 * is unused and the text is returned directly.
 */
public final class AssetPolicyReader implements SessionTokenProvider {
    public final Context context;

    public AssetPolicyReader(Context context) {
        k.e(context, "context");
        this.context = context;
    }

    @Override // app.session.SessionTokenProvider
    public Object getSessionToken(d_2<? super String> continuation) {
        AssetManager assets = this.context.getAssets();
        try {
            InputStream stream = assets.open("download_policy.md");
            k.d(stream, "assetManager.open(ReadFileConst.DOWNLOAD_POLICY_FILE_NAME)");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            return new String(bytes, d.c0.a.a);
        } catch (IOException e) {
            // An IOException from opening or reading the asset reaches the caller as is, not
            // wrapped in another exception.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
