package br.jalvenex.play.di.jalvenex.v2;
import br.jalvenex.play.account.ui.GloboProfilePreferencesFragment;
import br.jalvenex.play.account.ui.ParentalLockEditFragment;
import br.jalvenex.play.account.ui.ParentalLockEditFragment_MembersInjector;
import br.jalvenex.play.account.ui.ParentalLockFragment;
import br.jalvenex.play.account.ui.PinCreateDialogFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment;
import br.jalvenex.play.account.ui.ProfilePreferencesEditFragment_MembersInjector;
import br.jalvenex.play.account.ui.ProfilePreferencesReadFragment;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.devices.ui.DeviceManagementFragment;
import br.jalvenex.play.devices.ui.DeviceManagementListFragment;
import br.jalvenex.play.devices.ui.DeviceManagementListFragment_MembersInjector;
import br.jalvenex.play.devices.ui.DeviceRenameFragment;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ActivityModule_ProvidesErrorHelperFactory;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule_ProvidesNewChromeCastHelperFactory;
import br.jalvenex.play.itemdetail.DetailActivity;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.ui.PlayerActivity;
import br.jalvenex.play.player.ui.PlayerActivity_MembersInjector;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity;
import br.jalvenex.play.profile.ui.ProfileSwitchActivity_MembersInjector;
import br.jalvenex.play.profile.ui.ProfileSwitchFragment;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexDialogFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one builder and subcomponent pair for each activity or fragment. Each builder checks its
 * seed, and each subcomponent fills only the members of the instance passed to inject.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These three providers are shared by every subcomponent below. Each injection calls get() on
   * them again rather than keeping a value per screen.
   */
  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  private Provider<AccountNavigator> providesAccountNavigatorProvider;

  private Provider<PlayerPageFlow> providesPlayerFlowProvider;

  /**
   * Both modules are final and live as long as the component. Only the PlayerActivity injection
   * uses them.
   */
  private final ActivityModule activityModule;

  private final ChromecastModule chromecastModule;

  private final class DetailActivitySubcomponentBuilder extends AppModule_ContributesDetailActivity.DetailActivitySubcomponent.Builder {
    private DetailActivity seedInstance;

    @Override
    public void seedInstance(DetailActivity instance) {
      // A null seed fails here with a NullPointerException. That leaves build() only two states to
      // handle: a field that was never set, or a real activity.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDetailActivity.DetailActivitySubcomponent build() {
      // If seedInstance was never called, this fails with an IllegalStateException naming
      // DetailActivity. A new subcomponent is created on every build() call.
      Preconditions.checkBuilderRequirement(seedInstance, DetailActivity.class);
      return new DetailActivitySubcomponentImpl(seedInstance);
    }
  }


  private final class PlayerActivitySubcomponentBuilder extends AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent.Builder {
    private PlayerActivity seedInstance;

    @Override
    public void seedInstance(PlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PlayerActivity.class);
      return new PlayerActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class PlayerActivitySubcomponentImpl implements AppModule_ContributesPlayerActivity.PlayerActivitySubcomponent {
    /**
     * The seed activity given to the builder is checked but never stored. Injection works only on
     * the instance passed to inject, so the seed and the injected object need not be the same.
     */
    private PlayerActivitySubcomponentImpl(PlayerActivity playerActivity) {

    }

    @Override
    public void inject(PlayerActivity video) {
      // The helper returns the injected instance, but that result is dropped because inject
      // returns void.
      injectPlayerActivity(video);
    }

    /**
     * Sets the four PlayerActivity members. Each value is fetched at the moment of injection, so
     * the activity gets whatever the provider and the module methods return at that time.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
      PlayerActivity_MembersInjector.injectPlayerViewModel(instance, getPlayerViewModel());
      // The page flow comes from the provider shared by the whole component. Whether two
      // activities get the same flow depends on that provider, not on this method.
      PlayerActivity_MembersInjector.injectPlayerPageFlow(instance, providesPlayerFlowProvider.get());
      // Calls the module method directly on the chromecastModule held by this component. Every
      // PlayerActivity injection goes through that same module object.
      PlayerActivity_MembersInjector.injectNewChromeCastHelper(instance, ChromecastModule_ProvidesNewChromeCastHelperFactory.proxyProvidesNewChromeCastHelper(chromecastModule));
      // The error helper follows the same path as the cast helper. It comes straight from the
      // shared activityModule on each injection.
      PlayerActivity_MembersInjector.injectBitmovinErrorHelper(instance, ActivityModule_ProvidesErrorHelperFactory.proxyProvidesErrorHelper(activityModule));
      return instance;
    }
  }

  private final class DeviceRenameFragmentSubcomponentBuilder extends AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent.Builder {
    private DeviceRenameFragment seedInstance;

    @Override
    public void seedInstance(DeviceRenameFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceRenameFragment.class);
      return new DeviceRenameFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceRenameFragmentSubcomponentImpl implements AppModule_ContributesDeviceRenameFragment.DeviceRenameFragmentSubcomponent {
    /**
     * The fragment argument is dropped here too, as in every subcomponent below. Only the object
     * passed to inject gets its members.
     */
    private DeviceRenameFragmentSubcomponentImpl(DeviceRenameFragment deviceRenameFragment) {

    }

    @Override
    public void inject(DeviceRenameFragment deviceRenameFragment) {
      injectDeviceRenameFragment(deviceRenameFragment);
    }

    private DeviceRenameFragment injectDeviceRenameFragment(DeviceRenameFragment instance) {
      // Only the ViewModel is set here. Unlike the device list fragment, this fragment gets no
      // analytics service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceRenameViewModel());
      return instance;
    }
  }

  private final class DeviceManagementListFragmentSubcomponentBuilder extends AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent.Builder {
    private DeviceManagementListFragment seedInstance;

    @Override
    public void seedInstance(DeviceManagementListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceManagementListFragment.class);
      return new DeviceManagementListFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceManagementListFragmentSubcomponentImpl implements AppModule_ContributesDeviceManagementListFragment.DeviceManagementListFragmentSubcomponent {
    private DeviceManagementListFragmentSubcomponentImpl(DeviceManagementListFragment deviceManagementListFragment) {

    }

    @Override
    public void inject(DeviceManagementListFragment deviceManagementListFragment) {
      injectDeviceManagementListFragment(deviceManagementListFragment);
    }

    private DeviceManagementListFragment injectDeviceManagementListFragment(DeviceManagementListFragment instance) {
      // Sets the ViewModel first and then the analytics service. The analytics provider is the
      // same one used by the parental lock edit and profile preferences edit fragments.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceManagementListViewModel());
      DeviceManagementListFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class DeviceManagementFragmentSubcomponentBuilder extends AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent.Builder {
    private DeviceManagementFragment seedInstance;

    @Override
    public void seedInstance(DeviceManagementFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DeviceManagementFragment.class);
      return new DeviceManagementFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DeviceManagementFragmentSubcomponentImpl implements AppModule_ContributesDeviceManagementFragment.DeviceManagementFragmentSubcomponent {
    private DeviceManagementFragmentSubcomponentImpl(DeviceManagementFragment deviceManagementFragment) {

    }

    @Override
    public void inject(DeviceManagementFragment deviceManagementFragment) {
      injectDeviceManagementFragment(deviceManagementFragment);
    }

    private DeviceManagementFragment injectDeviceManagementFragment(DeviceManagementFragment instance) {
      // This fragment gets the device display ViewModel, not the device management list ViewModel.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getDeviceDisplayViewModel());
      return instance;
    }
  }

  private final class ParentalLockEditFragmentSubcomponentBuilder extends AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent.Builder {
    private ParentalLockEditFragment seedInstance;

    @Override
    public void seedInstance(ParentalLockEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ParentalLockEditFragment.class);
      return new ParentalLockEditFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ParentalLockEditFragmentSubcomponentImpl implements AppModule_ContributesParentalLockEditFragment.ParentalLockEditFragmentSubcomponent {
    private ParentalLockEditFragmentSubcomponentImpl(ParentalLockEditFragment parentalLockEditFragment) {

    }

    @Override
    public void inject(ParentalLockEditFragment parentalLockEditFragment) {
      injectParentalLockEditFragment(parentalLockEditFragment);
    }

    private ParentalLockEditFragment injectParentalLockEditFragment(ParentalLockEditFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getParentalLockEditViewModel());
      // The analytics service is injected only for the edit screen. ParentalLockFragment gets its
      // ViewModel alone.
      ParentalLockEditFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class ParentalLockFragmentSubcomponentBuilder extends AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent.Builder {
    private ParentalLockFragment seedInstance;

    @Override
    public void seedInstance(ParentalLockFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ParentalLockFragment.class);
      return new ParentalLockFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ParentalLockFragmentSubcomponentImpl implements AppModule_ContributesParentalLockFragment.ParentalLockFragmentSubcomponent {
    private ParentalLockFragmentSubcomponentImpl(ParentalLockFragment theFragment) {

    }

    @Override
    public void inject(ParentalLockFragment theFragment) {
      injectParentalLockFragment(theFragment);
    }

    private ParentalLockFragment injectParentalLockFragment(ParentalLockFragment instance) {
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getParentalLockViewModel());
      return instance;
    }
  }

  private final class ProfilePreferencesEditFragmentSubcomponentBuilder extends AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent.Builder {
    private ProfilePreferencesEditFragment seedInstance;

    @Override
    public void seedInstance(ProfilePreferencesEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfilePreferencesEditFragment.class);
      return new ProfilePreferencesEditFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfilePreferencesEditFragmentSubcomponentImpl implements AppModule_ContributesProfilePreferencesEditFragment.ProfilePreferencesEditFragmentSubcomponent {
    private ProfilePreferencesEditFragmentSubcomponentImpl(ProfilePreferencesEditFragment profilePreferencesEditFragment) {

    }

    @Override
    public void inject(ProfilePreferencesEditFragment profilePreferencesEditFragment) {
      injectProfilePreferencesEditFragment(profilePreferencesEditFragment);
    }

    private ProfilePreferencesEditFragment injectProfilePreferencesEditFragment(ProfilePreferencesEditFragment instance) {
      // Uses the same ViewModel getter as ProfilePreferencesReadFragment. Changing that getter
      // changes what both the read and the edit screens receive.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getProfilePreferencesViewModel());
      ProfilePreferencesEditFragment_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
      return instance;
    }
  }

  private final class GloboProfilePreferencesFragmentSubcomponentBuilder extends AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent.Builder {
    private GloboProfilePreferencesFragment seedInstance;

    @Override
    public void seedInstance(GloboProfilePreferencesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GloboProfilePreferencesFragment.class);
      return new GloboProfilePreferencesFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class GloboProfilePreferencesFragmentSubcomponentImpl implements AppModule_ContributesGloboProfilePreferencesFragment.GloboProfilePreferencesFragmentSubcomponent {
    private GloboProfilePreferencesFragmentSubcomponentImpl(GloboProfilePreferencesFragment globoFragment) {

    }

    @Override
    public void inject(GloboProfilePreferencesFragment globoFragment) {
      injectGloboProfilePreferencesFragment(globoFragment);
    }

    private GloboProfilePreferencesFragment injectGloboProfilePreferencesFragment(GloboProfilePreferencesFragment instance) {
      // This fragment has its own ViewModel getter, separate from the one shared by the read and
      // edit preference fragments.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getGloboProfilePreferencesViewModel());
      return instance;
    }
  }

  private final class ProfilePreferencesReadFragmentSubcomponentBuilder extends AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent.Builder {
    private ProfilePreferencesReadFragment seedInstance;

    @Override
    public void seedInstance(ProfilePreferencesReadFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfilePreferencesReadFragment.class);
      return new ProfilePreferencesReadFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfilePreferencesReadFragmentSubcomponentImpl implements AppModule_ContributesProfilePreferencesReadFragment.ProfilePreferencesReadFragmentSubcomponent {
    private ProfilePreferencesReadFragmentSubcomponentImpl(ProfilePreferencesReadFragment profileFragment) {

    }

    @Override
    public void inject(ProfilePreferencesReadFragment profileFragment) {
      injectProfilePreferencesReadFragment(profileFragment);
    }

    private ProfilePreferencesReadFragment injectProfilePreferencesReadFragment(ProfilePreferencesReadFragment instance) {
      // Shares its getter with the edit fragment but, unlike the edit fragment, gets no analytics
      // service.
      JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, getProfilePreferencesViewModel());
      return instance;
    }
  }

  private final class ProfileSwitchActivitySubcomponentBuilder extends AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent.Builder {
    private ProfileSwitchActivity seedInstance;

    @Override
    public void seedInstance(ProfileSwitchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileSwitchActivity.class);
      return new ProfileSwitchActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class ProfileSwitchActivitySubcomponentImpl implements AppModule_ContributesProfileSwitchActivity.ProfileSwitchActivitySubcomponent {
    private ProfileSwitchActivitySubcomponentImpl(ProfileSwitchActivity profileSwitchActivity) {

    }

    @Override
    public void inject(ProfileSwitchActivity profileSwitchActivity) {
      injectProfileSwitchActivity(profileSwitchActivity);
    }

    private ProfileSwitchActivity injectProfileSwitchActivity(ProfileSwitchActivity instance) {
      // Only the account navigator is injected. This activity gets no ViewModel from this
      // component.
      ProfileSwitchActivity_MembersInjector.injectAccountNavigator(instance, providesAccountNavigatorProvider.get());
      return instance;
    }
  }

  private final class ProfileSwitchFragmentSubcomponentBuilder extends AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent.Builder {
    private ProfileSwitchFragment seedInstance;

    @Override
    public void seedInstance(ProfileSwitchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileSwitchFragment.class);
      return new ProfileSwitchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfileSwitchFragmentSubcomponentImpl implements AppModule_ContributesProfileSwitchFragment.ProfileSwitchFragmentSubcomponent {
    private ProfileSwitchFragmentSubcomponentImpl(ProfileSwitchFragment theDialogFragment) {

    }

    @Override
    public void inject(ProfileSwitchFragment theDialogFragment) {
      injectProfileSwitchFragment(theDialogFragment);
    }

    private ProfileSwitchFragment injectProfileSwitchFragment(ProfileSwitchFragment instance) {
      // Uses the dialog fragment injector, not the default fragment injector used elsewhere. The
      // injector passed here has to accept the type ProfileSwitchFragment actually extends.
      JalvenexDialogFragment_MembersInjector.injectViewModel(instance, getProfileSwitchViewModel());
      return instance;
    }
  }

  private final class PinCreateDialogFragmentSubcomponentBuilder extends AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder {
    private PinCreateDialogFragment seedInstance;

    @Override
    public void seedInstance(PinCreateDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PinCreateDialogFragment.class);
      return new PinCreateDialogFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class PinCreateDialogFragmentSubcomponentImpl implements AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent {
    private PinCreateDialogFragmentSubcomponentImpl(PinCreateDialogFragment pinCreateDialogFragment) {

    }

    @Override
    public void inject(PinCreateDialogFragment pinCreateDialogFragment) {
      injectPinCreateDialogFragment(pinCreateDialogFragment);
    }

    private PinCreateDialogFragment injectPinCreateDialogFragment(PinCreateDialogFragment instance) {
      // The PIN dialog also goes through the dialog fragment injector. If this fragment changes
      // its base class, the injector call must change with it.
      JalvenexDialogFragment_MembersInjector.injectViewModel(instance, getPinCreateModalViewModel());
      return instance;
    }
  }
}
