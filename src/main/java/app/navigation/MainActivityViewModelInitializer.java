package app.navigation;

import app.account2.AccountLocalStore;
import app.di3.CommunicationDataSource;
import app.core.session.SessionManager;
import app.toggles2.ToggleRepository;
import app.download.virtuoso.AssetDownloadManager;
import app.push.marketingcloud.PushService;

import br.com.jalvenex.navigation.MainActivityViewModel;

import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class MainActivityViewModelInitializer extends d.x.b.l implements Function2 {
    public static final MainActivityViewModelInitializer INSTANCE = new MainActivityViewModelInitializer();

    public MainActivityViewModelInitializer() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        // Six lookups by class, in constructor order; any binding of another type throws
        // ClassCastException at the cast.
        return new MainActivityViewModel((ToggleRepository) scope.b(y_2.a(ToggleRepository.class), null, null),
                (AssetDownloadManager) scope.b(y_2.a(AssetDownloadManager.class), null, null),
                (AccountLocalStore) scope.b(y_2.a(AccountLocalStore.class), null, null),
                (SessionManager) scope.b(y_2.a(SessionManager.class), null, null),
                (PushService) scope.b(y_2.a(PushService.class), null, null),
                (CommunicationDataSource) scope.b(y_2.a(CommunicationDataSource.class), null, null));
    }
}
