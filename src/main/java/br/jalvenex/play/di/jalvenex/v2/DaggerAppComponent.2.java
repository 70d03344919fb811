package br.jalvenex.play.di.jalvenex.v2;

import android.app.Activity;
import android.support.v4.app.Fragment;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.SiteMapLookup;
import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.play.account.ui.AccountActivateDeviceActivity;
import br.jalvenex.play.account.ui.AccountDetailsReadFragment;
import br.jalvenex.play.account.ui.AccountEditDetailsFragment;
import br.jalvenex.play.account.ui.AccountSettingsActivity;
import br.jalvenex.play.account.ui.AccountSettingsFragment;
import br.jalvenex.play.account.ui.AccountSettingsHeaderFragment;
import br.jalvenex.play.account.ui.AccountSettingsMyListFragment;
import br.jalvenex.play.account.ui.GloboProfilePreferencesFragment;
import br.jalvenex.play.account.ui.MpxChangePasswordActivity;
import br.jalvenex.play.account.ui.MpxChangePasswordFragment;
import br.jalvenex.play.account.ui.ParentalLockEditFragment;
import br.jalvenex.play.account.ui.ParentalLockFragment;
import br.jalvenex.play.account.ui.PinChangeFragment;
import br.jalvenex.play.account.ui.PinCreateDialogFragment;
import br.jalvenex.play.account.ui.PinCreateFragment;
import br.jalvenex.play.account.ui.PinResetFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesReadFragment;
import br.jalvenex.play.account.ui.ProfilesDisplayFragment;
import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.authentication.ui.GuestFragment;
import br.jalvenex.play.authentication.ui.MpxForgotEmailResetFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordEditFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordResendFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordResetFragment;
import br.jalvenex.play.authentication.ui.MpxSignedInCancelledFragment;
import br.jalvenex.play.authentication.ui.OAuthFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMoreFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMpxCancelledFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMpxFragment;
import br.jalvenex.play.authentication.ui.ProvidersFragment;
import br.jalvenex.play.authentication.ui.RocketSignInFragment;
import br.jalvenex.play.authentication.ui.SignInMpxFragment;
import br.jalvenex.play.authentication.ui.SignInSelectionFragment;
import br.jalvenex.play.chromecast.expandedcontrollers.JalvenexExpandedControllerActivity;
import br.jalvenex.play.devices.ui.DeviceActivateFragment;
import br.jalvenex.play.devices.ui.DeviceManagementFragment;
import br.jalvenex.play.devices.ui.DeviceManagementListFragment;
import br.jalvenex.play.devices.ui.DeviceRenameFragment;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideConfigModelFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvideContextFactory;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesSiteMapLookupFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesLoggerFactory;
import br.jalvenex.play.di.jalvenex.SystemServicesModule_ProvidesNetworkDetectorFactory;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule_ProvidesBaseConfigurationViewModelFactory;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.itemdetail.ItemDetailFragment;
import br.jalvenex.play.mylist.ui.MyListActivity;
import br.jalvenex.play.mylist.ui.MyListFragment;
import br.jalvenex.play.mylist.ui.NavigationMyListFragment;
import br.jalvenex.play.player.ui.NewPlayerFragment;
import br.jalvenex.play.player.ui.PlayerActivity;
import br.jalvenex.play.profile.ui.ProfileAddFragment;
import br.jalvenex.play.profile.ui.ProfileEditFragment;
import br.jalvenex.play.profile.ui.ProfileManagementFragment;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity;
import br.jalvenex.play.profile.ui.ProfileSwitchFragment;
import br.jalvenex.play.search.ui.axis.SearchFragment;
import br.jalvenex.play.splash.SplashActivity;
import br.jalvenex.play.ui.common.BaseActivity;
import br.jalvenex.play.ui.common.CategoryFragment;
import br.jalvenex.play.ui.common.ForcedAppUpdateActivity;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.watched.ui.WatchHistoryFragment;
import br.jalvenex.play.watched.ui.WatchedHistoryActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component that connects each activity and fragment class to the builder of its own
 * subcomponent. It also creates a few objects directly from the modules it holds.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Modules are kept in fields because the private getters below call their methods after
     * construction. NavigationComponentsModule is only handed to the initialize steps and is not
     * stored.
     */
    private final ChromecastModule chromecastModule;

    private final ActivityModule activityModule;

    private final SystemServicesModule systemServicesModule;

    private final ViewModelsModule viewModelsModule;

    private final DomainServicesModule domainServicesModule;

    private final InteractorsModule interactorsModule;

    /**
     * Each builder provider stays null until the constructor's initialize steps assign it. Nothing
     * may read these fields before the constructor returns.
     */
    private Provider<AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder>
        homeActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent
                .Builder>
        forcedAppUpdateActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent
                .Builder>
        mpxChangePasswordActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder>
        guestFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent
                .Builder>
        authenticationActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributesMpxForgotEmailResetFragment
                .MpxForgotEmailResetFragmentSubcomponent.Builder>
        mpxForgotEmailResetFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesMpxForgotPasswordEditFragment
                .MpxForgotPasswordEditFragmentSubcomponent.Builder>
        mpxForgotPasswordEditFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesMpxChangePasswordFragment
                .MpxChangePasswordFragmentSubcomponent.Builder>
        mpxChangePasswordFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountSettingsHeaderFragment
                .AccountSettingsHeaderFragmentSubcomponent.Builder>
        accountSettingsHeaderFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent
                .Builder>
        accountSettingsFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountSettingsMyListFragment
                .AccountSettingsMyListFragmentSubcomponent.Builder>
        accountSettingsMyListFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountDetailsReadFragment
                .AccountDetailsReadFragmentSubcomponent.Builder>
        accountDetailsReadFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent
                .Builder>
        accountSettingsActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountEditDetailsFragment
                .AccountEditDetailsFragmentSubcomponent.Builder>
        accountEditDetailsFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesGloboProfilePreferencesFragment
                .GloboProfilePreferencesFragmentSubcomponent.Builder>
        globoProfilePreferencesFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesDeviceManagementFragment
                .DeviceManagementFragmentSubcomponent.Builder>
        deviceManagementFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesDeviceManagementListFragment
                .DeviceManagementListFragmentSubcomponent.Builder>
        deviceManagementListFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesDeviceRenameFragment
                .DeviceRenameFragmentSubcomponent.Builder>
        deviceRenameFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder>
        detailActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributesItemDetailFragment.ItemDetailFragmentSubcomponent.Builder>
        itemDetailFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder>
        baseActivitySubcomponentBuilderProvider;

    private Provider<AppModule_ContributesMessageDialogFragment.MessageDialogFragmentSubcomponent
                .Builder>
        messageDialogFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesDeviceActivateFragment
                .DeviceActivateFragmentSubcomponent.Builder>
        deviceActivateFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesCategoryFragment.CategoryFragmentSubcomponent.Builder>
        categoryFragmentSubcomponentBuilderProvider;

    private Provider<AppModule_ContributesAccountActivateDeviceActivity
                .AccountActivateDeviceActivitySubcomponent.Builder>
        accountActivateDeviceActivitySubcomponentBuilderProvider;

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private DaggerAppComponent(
            ChromecastModule chromecastModuleParam,
            SystemServicesModule systemServicesModuleParam,
            ActivityModule activityModuleParam,
            InteractorsModule interactorsModuleParam,
            DomainServicesModule domainServicesModuleParam,
            ViewModelsModule viewModelsModuleParam,
            NavigationComponentsModule navigationComponentsModuleParam) {
        // Module fields are set before initialize runs. Any provider created there that reads a
        // module field then sees a value rather than null.
        this.chromecastModule = chromecastModuleParam;
        this.activityModule = activityModuleParam;
        this.systemServicesModule = systemServicesModuleParam;
        this.viewModelsModule = viewModelsModuleParam;
        this.domainServicesModule = domainServicesModuleParam;
        this.interactorsModule = interactorsModuleParam;
        // Provider setup is split over two methods that run in this order. A provider set up in
        // initialize2 can therefore use ones already assigned in initialize.
        initialize(
                chromecastModuleParam,
                systemServicesModuleParam,
                activityModuleParam,
                interactorsModuleParam,
                domainServicesModuleParam,
                viewModelsModuleParam,
                navigationComponentsModuleParam);
        initialize2(
                chromecastModuleParam,
                systemServicesModuleParam,
                activityModuleParam,
                interactorsModuleParam,
                domainServicesModuleParam,
                viewModelsModuleParam,
                navigationComponentsModuleParam);
    }

    /**
     * Entry point for building the component; the constructor cannot be called from outside.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Key is the concrete class being injected, value is the provider of that class's subcomponent
     * builder. A new map is built on every call, and the two injector getters each call this.
     * Activities and fragments share one map, so each injector holds entries it never matches.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
            getMapOfClassOfAndProviderOfFactoryOf() {
        // 63 is the expected size and equals the number of put calls below. Keep it in step when
        // entries are added or removed.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(63)
                .put(HomeActivity.class, ((Provider) homeActivitySubcomponentBuilderProvider))
                .put(SplashActivity.class, ((Provider) splashActivitySubcomponentBuilderProvider))
                .put(
                        ForcedAppUpdateActivity.class,
                        ((Provider) forcedAppUpdateActivitySubcomponentBuilderProvider))
                .put(
                        MpxChangePasswordActivity.class,
                        ((Provider) mpxChangePasswordActivitySubcomponentBuilderProvider))
                .put(OAuthFragment.class, ((Provider) oAuthFragmentSubcomponentBuilderProvider))
                .put(
                        SignInMpxFragment.class,
                        ((Provider) signInMpxFragmentSubcomponentBuilderProvider))
                .put(
                        MpxSignedInCancelledFragment.class,
                        ((Provider) mpxSignedInCancelledFragmentSubcomponentBuilderProvider))
                .put(
                        ProvidersFragment.class,
                        ((Provider) providersFragmentSubcomponentBuilderProvider))
                .put(
                        SignInSelectionFragment.class,
                        ((Provider) signInSelectionFragmentSubcomponentBuilderProvider))
                .put(GuestFragment.class, ((Provider) guestFragmentSubcomponentBuilderProvider))
                .put(
                        RocketSignInFragment.class,
                        ((Provider) rocketSignInFragmentSubcomponentBuilderProvider))
                .put(
                        AuthenticationActivity.class,
                        ((Provider) authenticationActivitySubcomponentBuilderProvider))
                .put(
                        ProfileDetailsFragment.class,
                        ((Provider) profileDetailsFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileDetailsMoreFragment.class,
                        ((Provider) profileDetailsMoreFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileDetailsMpxFragment.class,
                        ((Provider) profileDetailsMpxFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileDetailsMpxCancelledFragment.class,
                        ((Provider) profileDetailsMpxCancelledFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordFragment.class,
                        ((Provider) mpxForgotPasswordFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotEmailResetFragment.class,
                        ((Provider) mpxForgotEmailResetFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordEditFragment.class,
                        ((Provider) mpxForgotPasswordEditFragmentSubcomponentBuilderProvider))
                .put(
                        MpxChangePasswordFragment.class,
                        ((Provider) mpxChangePasswordFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordResetFragment.class,
                        ((Provider) mpxForgotPasswordResetFragmentSubcomponentBuilderProvider))
                .put(
                        MpxForgotPasswordResendFragment.class,
                        ((Provider) mpxForgotPasswordResendFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsHeaderFragment.class,
                        ((Provider) accountSettingsHeaderFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsFragment.class,
                        ((Provider) accountSettingsFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsMyListFragment.class,
                        ((Provider) accountSettingsMyListFragmentSubcomponentBuilderProvider))
                .put(
                        AccountDetailsReadFragment.class,
                        ((Provider) accountDetailsReadFragmentSubcomponentBuilderProvider))
                .put(
                        ProfilesDisplayFragment.class,
                        ((Provider) profilesDisplayFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileManagementFragment.class,
                        ((Provider) profileManagementFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileEditFragment.class,
                        ((Provider) profileEditFragmentSubcomponentBuilderProvider))
                .put(
                        AccountSettingsActivity.class,
                        ((Provider) accountSettingsActivitySubcomponentBuilderProvider))
                .put(
                        PinCreateFragment.class,
                        ((Provider) pinCreateFragmentSubcomponentBuilderProvider))
                .put(
                        PinResetFragment.class,
                        ((Provider) pinResetFragmentSubcomponentBuilderProvider))
                .put(
                        PinChangeFragment.class,
                        ((Provider) pinChangeFragmentSubcomponentBuilderProvider))
                .put(
                        AccountEditDetailsFragment.class,
                        ((Provider) accountEditDetailsFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileAddFragment.class,
                        ((Provider) profileAddFragmentSubcomponentBuilderProvider))
                .put(
                        PinCreateDialogFragment.class,
                        ((Provider) pinCreateDialogFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileSwitchFragment.class,
                        ((Provider) profileSwitchFragmentSubcomponentBuilderProvider))
                .put(
                        ProfileSwitchActivity.class,
                        ((Provider) profileSwitchActivitySubcomponentBuilderProvider))
                .put(
                        ProfilePreferencesReadFragment.class,
                        ((Provider) profilePreferencesReadFragmentSubcomponentBuilderProvider))
                .put(
                        GloboProfilePreferencesFragment.class,
                        ((Provider) globoProfilePreferencesFragmentSubcomponentBuilderProvider))
                .put(
                        ProfilePreferencesEditFragment.class,
                        ((Provider) profilePreferencesEditFragmentSubcomponentBuilderProvider))
                .put(
                        ParentalLockFragment.class,
                        ((Provider) parentalLockFragmentSubcomponentBuilderProvider))
                .put(
                        ParentalLockEditFragment.class,
                        ((Provider) parentalLockEditFragmentSubcomponentBuilderProvider))
                .put(
                        DeviceManagementFragment.class,
                        ((Provider) deviceManagementFragmentSubcomponentBuilderProvider))
                .put(
                        DeviceManagementListFragment.class,
                        ((Provider) deviceManagementListFragmentSubcomponentBuilderProvider))
                .put(
                        DeviceRenameFragment.class,
                        ((Provider) deviceRenameFragmentSubcomponentBuilderProvider))
                .put(PlayerActivity.class, ((Provider) playerActivitySubcomponentBuilderProvider))
                .put(DetailActivity.class, ((Provider) detailActivitySubcomponentBuilderProvider))
                .put(
                        WatchHistoryFragment.class,
                        ((Provider) watchHistoryFragmentSubcomponentBuilderProvider))
                .put(
                        WatchedHistoryActivity.class,
                        ((Provider) watchedHistoryActivitySubcomponentBuilderProvider))
                .put(
                        br.jalvenex.play.search.ui.SearchFragment.class,
                        ((Provider) searchFragmentSubcomponentBuilderProvider))
                .put(
                        ItemDetailFragment.class,
                        ((Provider) itemDetailFragmentSubcomponentBuilderProvider))
                .put(BaseActivity.class, ((Provider) baseActivitySubcomponentBuilderProvider))
                .put(
                        MessageDialogFragment.class,
                        ((Provider) messageDialogFragmentSubcomponentBuilderProvider))
                .put(
                        SearchFragment.class,
                        ((Provider) searchFragmentSubcomponentBuilderProvider2))
                .put(MyListFragment.class, ((Provider) myListFragmentSubcomponentBuilderProvider))
                .put(MyListActivity.class, ((Provider) myListActivitySubcomponentBuilderProvider))
                .put(
                        DeviceActivateFragment.class,
                        ((Provider) deviceActivateFragmentSubcomponentBuilderProvider))
                .put(
                        CategoryFragment.class,
                        ((Provider) categoryFragmentSubcomponentBuilderProvider))
                .put(
                        NavigationMyListFragment.class,
                        ((Provider) navigationMyListFragmentSubcomponentBuilderProvider))
                .put(
                        AccountActivateDeviceActivity.class,
                        ((Provider) accountActivateDeviceActivitySubcomponentBuilderProvider))
                .put(
                        JalvenexExpandedControllerActivity.class,
                        ((Provider) jalvenexExpandedControllerActivitySubcomponentBuilderProvider))
                .put(
                        NewPlayerFragment.class,
                        ((Provider) newPlayerFragmentSubcomponentBuilderProvider))
                .build();
    }

    /**
     * Injector for activities. Per dagger-android, injecting an instance whose class is not a key
     * in the map throws IllegalArgumentException. A new activity therefore needs an entry above
     * before it can be injected.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        // The second map is empty, so only the class-keyed entries are consulted.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Injector for support-library Fragments only. The type parameter is
     * android.support.v4.app.Fragment, not the framework Fragment. It uses the same shared map, so
     * activity keys are present but never match a fragment instance.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Not cached. Each call reads the configuration interactor provider again and calls the module
     * method again. Whether callers share one ConfigModel therefore depends on that provider and
     * module method.
     */
    private ConfigModel getConfigModel() {
        return ActivityModule_ProvideConfigModelFactory.proxyProvideConfigModel(
                activityModule, providesConfigurationInteractorProvider.get());
    }

    /**
     * Builds its ConfigModel through getConfigModel on every call. Each SiteMapLookup request
     * repeats the interactor lookup described there.
     */
    private SiteMapLookup getSiteMapLookup() {
        return ActivityModule_ProvidesSiteMapLookupFactory.proxyProvidesSiteMapLookup(
                activityModule, getConfigModel());
    }

    /**
     * Context and logger come straight from the module methods on each call, not from stored
     * providers. A call therefore never needs the initialize steps to have run. The nested
     * arguments are evaluated in order: context first, then logger, then the detector.
     */
    private NetworkDetector getNetworkDetector() {
        return SystemServicesModule_ProvidesNetworkDetectorFactory.proxyProvidesNetworkDetector(
                systemServicesModule,
                ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule),
                SystemServicesModule_ProvidesLoggerFactory.proxyProvidesLogger(systemServicesModule));
    }

    /**
     * Needs a NetworkDetector and the configuration interactor. The detector is built fresh
     * through getNetworkDetector each time, and the interactor is read from its provider after it.
     * Nothing here is cached between calls.
     */
    private BaseConfigurationViewModel getBaseConfigurationViewModel() {
        return ViewModelsModule_ProvidesBaseConfigurationViewModelFactory
                .proxyProvidesBaseConfigurationViewModel(
                        viewModelsModule,
                        getNetworkDetector(),
                        providesConfigurationInteractorProvider.get());
    }

}
