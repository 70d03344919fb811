/*
 * Koin definition body that builds the object ViewModelModule registers under
 * AssetDownloadManager: a new VirtuosoDownloader made from the scope's Android context, with the
 * parameters argument ignored.
 */
package app.download.ui;

import app.download.virtuoso.VirtuosoDownloader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

public final class ComponentFactory extends Lambda implements Function2 {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new VirtuosoDownloader(ModuleExtKt.androidContext(scope));
    }

    public ComponentFactory() {
        // 2 is the Function2 arity: receiver and parameters.
        super(2);
    }
}
