package app.download.ui;

import app.downloads.notifications.NotificationHelper;
import app.download.virtuoso.AssetDownloadManager;

import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registers four definitions: DownloadViewModel, MyDownloadsViewModel, NotificationHelper and
 * AssetDownloadManager, each in the module's own scope.
 */
public final class ViewModelModule extends Lambda implements Function1 {
    public static final ViewModelModule INSTANCE = new ViewModelModule();

    @Override
    public Object invoke(Object receiver) {
        b0.f.c.i.a module = (b0.f.c.i.a) receiver;
        DownloadViewModelCreator downloadViewModelCreator = DownloadViewModelCreator.INSTANCE;
        b0.f.c.m.c downloadScope = module.a;
        b0.f.c.f.d_2 downloadOptions = module.a(false, false);
        // One empty secondary-type list is shared by all four definitions.
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        b0.f.c.f.c kind;
        // kind is assigned here and reused below, so every definition in this module uses the
        // Factory kind.
        b0.f.c.f.a downloadDefinition = new b0.f.c.f.a<>(downloadScope, Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                null, downloadViewModelCreator, kind = b0.f.c.f.c.Factory, secondaryTypes, downloadOptions, null, null, 384);
        b0.f.c.m.c.a(downloadScope, downloadDefinition, false, 2);
        // Only the two view-model definitions pass through Z1; the helper and manager
        // registrations below skip it.
        d.a.a.a.v0.m.n1.c.Z1(downloadDefinition);
        MyDownloadsViewModelCreator myDownloadsViewModelCreator = MyDownloadsViewModelCreator.INSTANCE;
        b0.f.c.m.c myDownloadsScope = module.a;
        b0.f.c.f.d_2 myDownloadsOptions = module.a(false, false);
        b0.f.c.f.a myDownloadsDefinition = new b0.f.c.f.a<>(myDownloadsScope,
                Reflection.getOrCreateKotlinClass(MyDownloadsViewModel.class), null, myDownloadsViewModelCreator, kind,
                secondaryTypes, myDownloadsOptions, null, null, 384);
        b0.f.c.m.c.a(myDownloadsScope, myDownloadsDefinition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(myDownloadsDefinition);
        // ParserFactory is the creator that supplies NotificationHelper.
        ParserFactory parserFactory = ParserFactory.INSTANCE;
        b0.f.c.m.c notificationScope = module.a;
        b0.f.c.f.d_2 notificationOptions = module.a(false, false);
        b0.f.c.m.c.a(notificationScope, new b0.f.c.f.a<>(notificationScope,
                Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, parserFactory, kind, secondaryTypes,
                notificationOptions, null, null, 384), false, 2);
        // ComponentFactory supplies AssetDownloadManager as a VirtuosoDownloader; both view-model
        // creators depend on this registration.
        ComponentFactory componentFactory = ComponentFactory.INSTANCE;
        b0.f.c.m.c downloadManagerScope = module.a;
        b0.f.c.f.d_2 downloadManagerOptions = module.a(false, false);
        b0.f.c.m.c.a(downloadManagerScope, new b0.f.c.f.a<>(downloadManagerScope,
                Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, componentFactory, kind, secondaryTypes,
                downloadManagerOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }

    public ViewModelModule() {
        super(1);
    }
}
