package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.play.account.ui.MpxChangePasswordActivity;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.ui.GuestFragment;
import br.jalvenex.play.authentication.ui.MpxSignedInCancelledFragment;
import br.jalvenex.play.authentication.ui.OAuthFragment;
import br.jalvenex.play.authentication.ui.ProvidersFragment;
import br.jalvenex.play.authentication.ui.RocketSignInFragment;
import br.jalvenex.play.authentication.ui.SignInMpxFragment;
import br.jalvenex.play.authentication.ui.SignInSelectionFragment;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesChromecastHelperFactory;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.home.ui.HomeActivity;
import br.jalvenex.play.home.ui.HomeActivity_MembersInjector;
import br.jalvenex.play.splash.SplashActivity;
import br.jalvenex.play.splash.SplashActivity_MembersInjector;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.ForcedAppUpdateActivity;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Dagger-generated component wiring: subcomponent implementations and builders for fragments
// and activities, the injection code that fills their view models and services, and the Builder.
public final class DaggerAppComponent implements AppComponent {
  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  private Provider<OnCastStateChangeEventMessenger> providesOnCastStateChangeEventMessengerProvider;

  private final DomainServicesModule domainServicesModule;

  private final ViewModelsModule viewModelsModule;

  private final ActivityModule activityModule;

  private final ChromecastModule chromecastModule;

  private final SystemServicesModule systemServicesModule;

  private final InteractorsModule interactorsModule;

  /**
   * Inner, not static, so each builder and subcomponent belongs to one DaggerAppComponent and
   * reads that component's providers and getters. The same seed-then-build pattern repeats for
   * every activity and fragment below.
   */
  private final class SplashActivitySubcomponentBuilder extends AppModule_ContributeSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      // A null activity throws NullPointerException at once, so build() never sees a half-set
      // builder holding null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeSplashActivity.SplashActivitySubcomponent build() {
      // Throws IllegalStateException naming SplashActivity if seedInstance was never called.
      // Calling build() twice without reseeding yields two subcomponents for the same activity.
      Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
      return new SplashActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class SplashActivitySubcomponentImpl implements AppModule_ContributeSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity activity) {

    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Base activity members come first, then SplashActivity's own. Keep that order so the subclass
     * fields are set on top of a fully filled BaseActivity.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Each injection calls get() again. Whether two activities share one AnalyticsService
      // depends on how the provider is scoped, not on this method.
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      // The view model and authentication context are the only members beyond the four
      // BaseActivity ones, so changing SplashActivity's injected fields means changing this list.
      SplashActivity_MembersInjector.injectViewModel(instance, getSplashViewModel());
      SplashActivity_MembersInjector.injectAuthenticationContext(instance, getAuthenticationContext());
      return instance;
    }
  }

  private final class ForcedAppUpdateActivitySubcomponentBuilder extends AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent.Builder {
    private ForcedAppUpdateActivity seedInstance;

    @Override
    public void seedInstance(ForcedAppUpdateActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ForcedAppUpdateActivity.class);
      return new ForcedAppUpdateActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class ForcedAppUpdateActivitySubcomponentImpl implements AppModule_ContributeForcedAppUpdateActivity.ForcedAppUpdateActivitySubcomponent {
    private ForcedAppUpdateActivitySubcomponentImpl(ForcedAppUpdateActivity activity) {

    }

    @Override
    public void inject(ForcedAppUpdateActivity activity) {
      injectForcedAppUpdateActivity(activity);
    }

    /**
     * Only the four BaseActivity members are set. This activity has no view model of its own here.
     */
    private ForcedAppUpdateActivity injectForcedAppUpdateActivity(ForcedAppUpdateActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class MpxChangePasswordActivitySubcomponentBuilder extends AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent.Builder {
    private MpxChangePasswordActivity seedInstance;

    @Override
    public void seedInstance(MpxChangePasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MpxChangePasswordActivity.class);
      return new MpxChangePasswordActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class MpxChangePasswordActivitySubcomponentImpl implements AppModule_ContributeMpxChangePasswordActivity.MpxChangePasswordActivitySubcomponent {
    private MpxChangePasswordActivitySubcomponentImpl(MpxChangePasswordActivity activity) {

    }

    @Override
    public void inject(MpxChangePasswordActivity activity) {
      injectMpxChangePasswordActivity(activity);
    }

    /**
     * Same four BaseActivity members as ForcedAppUpdateActivity and nothing more.
     */
    private MpxChangePasswordActivity injectMpxChangePasswordActivity(MpxChangePasswordActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      return instance;
    }
  }

  private final class OAuthFragmentSubcomponentBuilder extends AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent.Builder {
    private OAuthFragment seedInstance;

    @Override
    public void seedInstance(OAuthFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OAuthFragment.class);
      return new OAuthFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class OAuthFragmentSubcomponentImpl implements AppModule_ContributesOAuthFragment.OAuthFragmentSubcomponent {
    private OAuthFragmentSubcomponentImpl(OAuthFragment fragment) {

    }

    @Override
    public void inject(OAuthFragment fragment) {
      injectOAuthFragment(fragment);
    }

    /**
     * Uses JalvenexFragment's injector, unlike the other fragments, which use
     * JalvenexDefaultFragment's. Moving OAuthFragment to the other base class means switching this
     * call.
     */
    private OAuthFragment injectOAuthFragment(OAuthFragment instance) {
      // The view model is the only member set. Fragments get no analytics, site map or cast
      // messenger from these subcomponents.
      JalvenexFragment_MembersInjector.injectViewModel(instance, getOAuthViewModel());
      return instance;
    }
  }

  private final class SignInMpxFragmentSubcomponentBuilder extends AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent.Builder {
    private SignInMpxFragment seedInstance;

    @Override
    public void seedInstance(SignInMpxFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SignInMpxFragment.class);
      return new SignInMpxFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SignInMpxFragmentSubcomponentImpl implements AppModule_ContributesSignInMpxFragment.SignInMpxFragmentSubcomponent {
    private SignInMpxFragmentSubcomponentImpl(SignInMpxFragment fragment) {

    }

    @Override
    public void inject(SignInMpxFragment fragment) {
      injectSignInMpxFragment(fragment);
    }

    private SignInMpxFragment injectSignInMpxFragment(SignInMpxFragment instance) {
      // A new lookup through getSignInMpxViewModel() on each inject. Whether a recreated fragment
      // gets the same view model is decided by that getter.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getSignInMpxViewModel());
      return instance;
    }
  }

  private final class MpxSignedInCancelledFragmentSubcomponentBuilder extends AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent.Builder {
    private MpxSignedInCancelledFragment seedInstance;

    @Override
    public void seedInstance(MpxSignedInCancelledFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MpxSignedInCancelledFragment.class);
      return new MpxSignedInCancelledFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MpxSignedInCancelledFragmentSubcomponentImpl implements AppModule_ContributesMpxSignedInCancelledFragment.MpxSignedInCancelledFragmentSubcomponent {
    private MpxSignedInCancelledFragmentSubcomponentImpl(MpxSignedInCancelledFragment fragment) {

    }

    @Override
    public void inject(MpxSignedInCancelledFragment fragment) {
      injectMpxSignedInCancelledFragment(fragment);
    }

    private MpxSignedInCancelledFragment injectMpxSignedInCancelledFragment(
        MpxSignedInCancelledFragment instance) {
      // The only member injected. The fragment depends on JalvenexDefaultFragment declaring the
      // viewModel field.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getMpxSignedInCancelledViewModel());
      return instance;
    }
  }

  private final class ProvidersFragmentSubcomponentBuilder extends AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent.Builder {
    private ProvidersFragment seedInstance;

    @Override
    public void seedInstance(ProvidersFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProvidersFragment.class);
      return new ProvidersFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProvidersFragmentSubcomponentImpl implements AppModule_ContributesProvidersFragment.ProvidersFragmentSubcomponent {
    private ProvidersFragmentSubcomponentImpl(ProvidersFragment fragment) {

    }

    @Override
    public void inject(ProvidersFragment fragment) {
      injectProvidersFragment(fragment);
    }

    private ProvidersFragment injectProvidersFragment(ProvidersFragment instance) {
      // The only member injected, as for the other JalvenexDefaultFragment subclasses.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getProvidersViewModel());
      return instance;
    }
  }

  private final class SignInSelectionFragmentSubcomponentBuilder extends AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent.Builder {
    private SignInSelectionFragment seedInstance;

    @Override
    public void seedInstance(SignInSelectionFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SignInSelectionFragment.class);
      return new SignInSelectionFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SignInSelectionFragmentSubcomponentImpl implements AppModule_ContributesSignInSelectFragment.SignInSelectionFragmentSubcomponent {
    private SignInSelectionFragmentSubcomponentImpl(SignInSelectionFragment fragment) {

    }

    @Override
    public void inject(SignInSelectionFragment fragment) {
      injectSignInSelectionFragment(fragment);
    }

    private SignInSelectionFragment injectSignInSelectionFragment(SignInSelectionFragment instance) {
      // The only member injected, as for the other JalvenexDefaultFragment subclasses.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getSignInSelectionViewModel());
      return instance;
    }
  }

  private final class GuestFragmentSubcomponentBuilder extends AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent.Builder {
    private GuestFragment seedInstance;

    @Override
    public void seedInstance(GuestFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GuestFragment.class);
      return new GuestFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class GuestFragmentSubcomponentImpl implements AppModule_ContributesConvidadoFragment.GuestFragmentSubcomponent {
    private GuestFragmentSubcomponentImpl(GuestFragment fragment) {

    }

    @Override
    public void inject(GuestFragment fragment) {
      injectGuestFragment(fragment);
    }

    private GuestFragment injectGuestFragment(GuestFragment instance) {
      // The class is named after the contributing module method, ContributesConvidadoFragment,
      // while the fragment type is GuestFragment. Both names must stay in step with AppModule.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getGuestViewModel());
      return instance;
    }
  }

  private final class RocketSignInFragmentSubcomponentBuilder extends AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent.Builder {
    private RocketSignInFragment seedInstance;

    @Override
    public void seedInstance(RocketSignInFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent build() {
      // Throws IllegalStateException naming RocketSignInFragment if no instance was seeded.
      Preconditions.checkBuilderRequirement(seedInstance, RocketSignInFragment.class);
      return new RocketSignInFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class HomeActivitySubcomponentBuilder extends AppModule_ContributeActivityInjector.HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    @Override
    public void seedInstance(HomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributeActivityInjector.HomeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, HomeActivity.class);
      return new HomeActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class HomeActivitySubcomponentImpl implements AppModule_ContributeActivityInjector.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivity activity) {

    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Base activity members come first, then HomeActivity's own. The analytics service is injected
     * twice, once into each class's field.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
      BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
      BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
      HomeActivity_MembersInjector.injectViewModel(instance, getHomeViewModel());
      HomeActivity_MembersInjector.injectZendeskManager(instance, getZendeskManager());
      HomeActivity_MembersInjector.injectZendeskChat(instance, getZendeskChat());
      // The helper is taken straight from chromecastModule at each injection rather than through a
      // Provider field, so any reuse across activities is up to ChromecastModule.
      HomeActivity_MembersInjector.injectChromecastHelper(instance, ChromecastModule_ProvidesChromecastHelperFactory.proxyProvidesChromecastHelper(chromecastModule));
      // A second get() call, separate from the one above. The base and subclass fields hold the
      // same object only if the provider returns the same instance each time.
      HomeActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  /**
   * The only way to set a module here is activityModule(). Every other module is created with its
   * no-argument constructor in build().
   */
  public static final class Builder {
    private DomainServicesModule domainServicesModule;

    private ViewModelsModule viewModelsModule;

    private NavigationComponentsModule navigationComponentsModule;

    private ChromecastModule chromecastModule;

    private SystemServicesModule systemServicesModule;

    private InteractorsModule interactorsModule;

    private ActivityModule activityModule;

    /**
     * Private, so only code inside DaggerAppComponent can create a Builder.
     */
    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is refused at once with NullPointerException, not later in build(), so the failure
      // points at the caller.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Missing modules are created and stored on the Builder itself. A second build() on the same
     * Builder reuses those module instances instead of making fresh ones.
     */
    public AppComponent build() {
      if (chromecastModule == null) {
        this.chromecastModule = new ChromecastModule();
      }
      if (systemServicesModule == null) {
        this.systemServicesModule = new SystemServicesModule();
      }
      // activityModule is the one required module. If it was never set, this throws
      // IllegalStateException, but chromecastModule and systemServicesModule have already been
      // filled in on the Builder by then.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (domainServicesModule == null) {
        this.domainServicesModule = new DomainServicesModule();
      }
      if (viewModelsModule == null) {
        this.viewModelsModule = new ViewModelsModule();
      }
      if (navigationComponentsModule == null) {
        this.navigationComponentsModule = new NavigationComponentsModule();
      }
      // The argument order must match the DaggerAppComponent constructor: chromecast, system
      // services, activity, interactors, domain services, view models, navigation.
      return new DaggerAppComponent(chromecastModule, systemServicesModule, activityModule, interactorsModule, domainServicesModule, viewModelsModule, navigationComponentsModule);
    }
  }
}
