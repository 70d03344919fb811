/*
 * Koin factory body for DownloadViewModel: it pulls seven dependencies from the scope the
 * definition is resolved in and passes them to the constructor. ViewModelModule registers it as a
 * Factory, so each resolution runs invoke again and builds a new view model.
 */
package app.download.ui;

import com.google.android.gms.cast.framework.CastContext;

import app.account2.AccountLocalStore;
import app.device.data.DeviceDataSource;
import app.player2.PlayerDataSource;
import app.session2.SessionManager2;
import app.toggles2.ToggleRepository;
import app.download.virtuoso.AssetDownloadManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DownloadViewModelCreator extends Lambda implements Function2 {
    public static final DownloadViewModelCreator INSTANCE = new DownloadViewModelCreator();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Each scope.get looks a type up by its Kotlin class with no qualifier and no parameters,
        // and the argument order must match DownloadViewModel's constructor; the parameters
        // argument is never read.
        return new DownloadViewModel(
                (PlayerDataSource) scope.get(Reflection.getOrCreateKotlinClass(PlayerDataSource.class), null, null),
                (AssetDownloadManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, null),
                (ToggleRepository) scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null),
                (SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null),
                (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null),
                (DeviceDataSource) scope.get(Reflection.getOrCreateKotlinClass(DeviceDataSource.class), null, null),
                (CastContext) scope.get(Reflection.getOrCreateKotlinClass(CastContext.class), null, null));
    }

    public DownloadViewModelCreator() {
        // 2 is the Function2 arity: receiver and parameters.
        super(2);
    }
}
