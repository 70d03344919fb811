/*
 * Koin definition factory that builds MainActivityViewModel. invoke takes the Scope as its first
 * argument, leaves the second argument (the definition parameters) unused, and resolves every
 * dependency with no qualifier and no parameters. A missing binding fails inside scope.get before
 * the view model is constructed. Because the object holds no state, it can be registered once and
 * called for every creation.
 */
package app.navigation;

import app.account2.AccountLocalStore;
import app.di3.CommunicationDataSource;
import app.session2.ProfileManager;
import app.session2.SessionManager2;
import app.toggles2.ToggleRepository;
import app.download.virtuoso.AssetDownloadManager;
import app.push.marketingcloud.PushService;

import br.com.jalvenex.navigation.MainActivityViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class MainActivityViewModelInitializer extends Lambda implements Function2 {
    /**
     * Stateless, so this single shared instance serves every call.
     */
    public static final MainActivityViewModelInitializer INSTANCE = new MainActivityViewModelInitializer();

    public MainActivityViewModelInitializer() {
        // 2 is the arity that Lambda reports, matching the two arguments of Function2.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        // Seven lookups by class, in constructor order; any binding of another type throws
        // ClassCastException at the cast.
        return new MainActivityViewModel((ToggleRepository) scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null),
                (AssetDownloadManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, null),
                (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null),
                (SessionManager2) scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null),
                (PushService) scope.get(Reflection.getOrCreateKotlinClass(PushService.class), null, null),
                (CommunicationDataSource) scope.get(Reflection.getOrCreateKotlinClass(CommunicationDataSource.class), null, null),
                (ProfileManager) scope.get(Reflection.getOrCreateKotlinClass(ProfileManager.class), null, null));
    }
}
