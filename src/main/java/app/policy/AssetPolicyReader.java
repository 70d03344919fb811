/*
 * Loads the bundled download_policy.md asset through the context's AssetManager and returns its
 * bytes decoded as UTF-8, serving as the SessionTokenProvider bound by the policy module.
 */
package app.policy;

import android.content.Context;
import android.content.res.AssetManager;

import app.session.SessionTokenProvider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import kotlin.text.Charsets;

/**
 * Serves the text of the bundled download_policy.md asset. The continuation is unused and the
 * text is returned directly.
 */
public final class AssetPolicyReader implements SessionTokenProvider {
    /**
     * Only used to reach the AssetManager, and that happens on each call rather than once at
     * construction.
     */
    public final Context context;

    public AssetPolicyReader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // app.session.SessionTokenProvider
    public Object readDownloadPolicy(Continuation<? super String> continuation) {
        AssetManager assets = this.context.getAssets();
        // try-with-resources closes the asset stream whether the method returns or throws.
        try (InputStream stream = assets.open("download_policy.md")) {
            Intrinsics.checkNotNullExpressionValue(stream, "assetManager.open(ReadFileConst.DOWNLOAD_POLICY_FILE_NAME)");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            return new String(bytes, Charsets.UTF_8);
        } catch (IOException e) {
            // An IOException from open or read escapes unchecked, so callers get it even though
            // the interface method declares no checked exception.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown unchanged
        // and the return type is never actually produced.
        throw (T) thrown;
    }
}
