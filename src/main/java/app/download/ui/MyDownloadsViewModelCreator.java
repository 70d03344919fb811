/*
 * Koin factory body for MyDownloadsViewModel: it resolves seven dependencies from the scope and
 * passes them to the constructor, ignoring the parameters argument. ViewModelModule registers it
 * as a Factory, so each resolution builds a new view model.
 */
package app.download.ui;

import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsViewModel;

import com.google.android.gms.cast.framework.CastContext;

import app.account2.AccountLocalStore;
import app.repository.ConfigRepository;
import app.session2.ProfileManager;
import app.session2.SessionManager2;
import app.toggles2.ToggleRepository;
import app.download.virtuoso.AssetDownloadManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class MyDownloadsViewModelCreator extends Lambda implements Function2 {
    public static final MyDownloadsViewModelCreator INSTANCE = new MyDownloadsViewModelCreator();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Lookups go by Kotlin class with no qualifier or parameters, so each type needs an
        // unqualified definition reachable from this scope; the argument order must match the
        // constructor's parameter order.
        return new MyDownloadsViewModel(
                (AssetDownloadManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, null),
                (ProfileManager) scope.get(Reflection.getOrCreateKotlinClass(ProfileManager.class), null, null),
                (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null),
                (ConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null),
                (ToggleRepository) scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null),
                (SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null),
                (CastContext) scope.get(Reflection.getOrCreateKotlinClass(CastContext.class), null, null));
    }

    public MyDownloadsViewModelCreator() {
        // 2 is the Function2 arity: receiver and parameters.
        super(2);
    }
}
