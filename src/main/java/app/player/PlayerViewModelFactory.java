/*
 * Koin definition function that builds a PlayerViewModel. It resolves each constructor dependency
 * from the given scope and passes the IO dispatcher. The definition parameters are not used.
 */
package app.player;

import app.download.virtuoso.AssetDownloadManager;
import app.account2.AccountLocalStore;
import app.device.data.DeviceDataSource;
import app.player2.PlayerDataSource;
import app.concurrency.ConcurrencyDataSource;
import app.profile2.ProfileDataSource;
import app.session2.ProfileManager;
import app.session2.SessionManager2;

import com.bitmovin.player.cast.BitmovinCastManager;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class PlayerViewModelFactory extends Lambda<PlayerViewModel> implements Function2<Scope, DefinitionParameters, PlayerViewModel> {
    public static final PlayerViewModelFactory INSTANCE = new PlayerViewModelFactory();

    public PlayerViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Each lookup is by Kotlin class with no qualifier and no parameters. If Koin has no
        // definition for a type, scope.get throws and no view model is built.
        PlayerDataSource playerDataSource = (PlayerDataSource) scope.get(Reflection.getOrCreateKotlinClass(PlayerDataSource.class), null, null);
        // This is the only lookup with a qualifier, so it needs a String definition registered
        // under the name "networkOperatorName".
        String networkOperatorName = (String) scope.get(Reflection.getOrCreateKotlinClass(String.class), QualifierKt.named("networkOperatorName"), null);
        DeviceDataSource deviceDataSource = (DeviceDataSource) scope.get(Reflection.getOrCreateKotlinClass(DeviceDataSource.class), null, null);
        AccountLocalStore accountLocalStore = (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null);
        BitmovinCastManager bitmovinCastManager = (BitmovinCastManager) scope.get(Reflection.getOrCreateKotlinClass(BitmovinCastManager.class), null, null);
        SessionManager2 sessionManager = (SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null);
        ProfileManager profileManager = (ProfileManager) scope.get(Reflection.getOrCreateKotlinClass(ProfileManager.class), null, null);
        // The argument order must match the PlayerViewModel constructor. The last three data
        // sources are resolved inline, and Dispatchers.getIO supplies the coroutine dispatcher
        // meant for blocking I/O.
        return new PlayerViewModel(playerDataSource, networkOperatorName, deviceDataSource, accountLocalStore, bitmovinCastManager, sessionManager, profileManager, (ProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null), (ConcurrencyDataSource) scope.get(Reflection.getOrCreateKotlinClass(ConcurrencyDataSource.class), null, null), (AssetDownloadManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, null), Dispatchers.getIO());
    }
}
