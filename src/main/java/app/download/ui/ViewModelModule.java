/*
 * Koin module body that adds four definitions to the module it is run on, each built by a factory
 * singleton from this package: DownloadViewModel and MyDownloadsViewModel, both flagged as view
 * models, plus NotificationHelper and AssetDownloadManager. Each definition takes the root scope's
 * qualifier, no name qualifier, no secondary types and its own empty property map. JsonConfigKt
 * passes this object to ModuleKt.module to build viewModelModule.
 */
package app.download.ui;

import app.downloads.notifications.NotificationHelper;
import app.download.virtuoso.AssetDownloadManager;

import br.com.jalvenex.downloadtogo.mydownloads.MyDownloadsViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;

public final class ViewModelModule extends Lambda implements Function1 {
    public static final ViewModelModule INSTANCE = new ViewModelModule();

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        DownloadViewModelCreator downloadViewModelCreator = DownloadViewModelCreator.INSTANCE;
        Qualifier downloadScope = module.getRootScope();
        Options downloadOptions = module.makeOptions(false, false);
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        Kind kind;
        // kind is assigned inside this call and read by the three later definitions, so all four
        // are Factory definitions and each resolution builds a fresh instance; this assignment has
        // to stay ahead of those reads.
        BeanDefinition downloadDefinition = new BeanDefinition<>(downloadScope, Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                null, downloadViewModelCreator, kind = Kind.Factory, secondaryTypes, downloadOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), downloadDefinition);
        // Marks this definition for Koin's view-model lookup; the NotificationHelper and
        // AssetDownloadManager definitions below are left unflagged.
        ModuleExtKt.setIsViewModel(downloadDefinition);
        MyDownloadsViewModelCreator myDownloadsViewModelCreator = MyDownloadsViewModelCreator.INSTANCE;
        Qualifier myDownloadsScope = module.getRootScope();
        Options myDownloadsOptions = module.makeOptions(false, false);
        BeanDefinition myDownloadsDefinition = new BeanDefinition<>(myDownloadsScope,
                Reflection.getOrCreateKotlinClass(MyDownloadsViewModel.class), null, myDownloadsViewModelCreator, kind,
                secondaryTypes, myDownloadsOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), myDownloadsDefinition);
        ModuleExtKt.setIsViewModel(myDownloadsDefinition);
        ParserFactory parserFactory = ParserFactory.INSTANCE;
        Qualifier notificationScope = module.getRootScope();
        Options notificationOptions = module.makeOptions(false, false);
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(notificationScope,
                Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, parserFactory, kind, secondaryTypes,
                notificationOptions, new Properties(new ConcurrentHashMap<>())));
        // AssetDownloadManager is served by ComponentFactory, which returns a VirtuosoDownloader
        // built from the Android context, so code asking for the manager type gets that object.
        ComponentFactory componentFactory = ComponentFactory.INSTANCE;
        Qualifier downloadManagerScope = module.getRootScope();
        Options downloadManagerOptions = module.makeOptions(false, false);
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(downloadManagerScope,
                Reflection.getOrCreateKotlinClass(AssetDownloadManager.class), null, componentFactory, kind, secondaryTypes,
                downloadManagerOptions, new Properties(new ConcurrentHashMap<>())));
        // Unit is the builder lambda's result; the module itself is changed in place.
        return Unit.INSTANCE;
    }

    public ViewModelModule() {
        // 1 is the Function1 arity: the module receiver.
        super(1);
    }
}
