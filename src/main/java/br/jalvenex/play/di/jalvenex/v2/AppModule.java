/*
 * Lists the activities and fragments that dagger-android can inject, with one abstract method per
 * type; Dagger reads only these signatures and no code calls them. For each method, Dagger's
 * annotation processor produces a module named AppModule_ plus the method name with its first
 * letter capitalised. That module holds a subcomponent for the returned type and a map entry keyed
 * by that type's class. At runtime the injector looks up the entry for the object's exact class
 * and uses its subcomponent to fill that object's @Inject members, so a type left out here has no
 * entry to find.
 */
package br.jalvenex.play.di.jalvenex.v2;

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
import br.jalvenex.play.ui.dialogs.MessageDialogFragment;
import br.jalvenex.play.watched.ui.WatchHistoryFragment;
import br.jalvenex.play.watched.ui.WatchedHistoryActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The screens that inject themselves through dagger-android. Each method stands for the
 * AppModule_* module and subcomponent of the same name, which DaggerAppComponent builds.
 */
@Module
public abstract class AppModule {
  /**
   * The module produced from this method is AppModule_ContributeActivityInjector, even though it
   * injects HomeActivity; renaming the method renames that module, while the map key still comes
   * from the return type.
   */
  @ContributesAndroidInjector
  abstract HomeActivity contributeActivityInjector();

  /**
   * No method in this class gives the annotation any modules or scope, so every subcomponent
   * produced here is unscoped and can use only bindings its parent component provides.
   */
  @ContributesAndroidInjector
  abstract SplashActivity contributeSplashActivity();

  @ContributesAndroidInjector
  abstract ForcedAppUpdateActivity contributeForcedAppUpdateActivity();

  @ContributesAndroidInjector
  abstract MpxChangePasswordActivity contributeMpxChangePasswordActivity();

  /**
   * Fragments sit at the same level as activities, so their subcomponents are siblings of the
   * activity subcomponents rather than children. They therefore cannot see what an activity
   * subcomponent binds, such as its seeded activity instance.
   */
  @ContributesAndroidInjector
  abstract OAuthFragment contributesOAuthFragment();

  @ContributesAndroidInjector
  abstract SignInMpxFragment contributesSignInMpxFragment();

  @ContributesAndroidInjector
  abstract MpxSignedInCancelledFragment contributesMpxSignedInCancelledFragment();

  @ContributesAndroidInjector
  abstract ProvidersFragment contributesProvidersFragment();

  /**
   * The method says SignInSelect while the class is SignInSelectionFragment, so the module is
   * AppModule_ContributesSignInSelectFragment; only the return type decides which instances it
   * serves.
   */
  @ContributesAndroidInjector
  abstract SignInSelectionFragment contributesSignInSelectFragment();

  /**
   * The module name follows the method, AppModule_ContributesConvidadoFragment, not the
   * GuestFragment class, so search for that name when tracing this binding.
   */
  @ContributesAndroidInjector
  abstract GuestFragment contributesConvidadoFragment();

  @ContributesAndroidInjector
  abstract RocketSignInFragment contributesRocketSignInFragment();

  @ContributesAndroidInjector
  abstract AuthenticationActivity contributesAuthenticationActivity();

  @ContributesAndroidInjector
  abstract ProfileDetailsFragment contributesProfileDetailsFragment();

  @ContributesAndroidInjector
  abstract ProfileDetailsMoreFragment contributesProfileDetailsMoreFragment();

  @ContributesAndroidInjector
  abstract ProfileDetailsMpxFragment contributesProfileDetailsMpxFragment();

  @ContributesAndroidInjector
  abstract ProfileDetailsMpxCancelledFragment contributesProfileDetailsMpxCancelledFragment();

  @ContributesAndroidInjector
  abstract MpxForgotPasswordFragment contributesMpxForgotPasswordFragment();

  @ContributesAndroidInjector
  abstract MpxForgotEmailResetFragment contributesMpxForgotEmailResetFragment();

  @ContributesAndroidInjector
  abstract MpxForgotPasswordEditFragment contributesMpxForgotPasswordEditFragment();

  @ContributesAndroidInjector
  abstract MpxChangePasswordFragment contributesMpxChangePasswordFragment();

  @ContributesAndroidInjector
  abstract MpxForgotPasswordResetFragment contributesMpxForgotPasswordResetFragment();

  @ContributesAndroidInjector
  abstract MpxForgotPasswordResendFragment contributesMpxForgotPasswordResendFragment();

  @ContributesAndroidInjector
  abstract AccountSettingsHeaderFragment contributesAccountSettingsHeaderFragment();

  @ContributesAndroidInjector
  abstract AccountSettingsFragment contributesAccountSettingsFragment();

  @ContributesAndroidInjector
  abstract AccountSettingsMyListFragment contributesAccountSettingsMyListFragment();

  @ContributesAndroidInjector
  abstract AccountDetailsReadFragment contributesAccountDetailsReadFragment();

  @ContributesAndroidInjector
  abstract ProfilesDisplayFragment contributesProfilesDisplayFragment();

  @ContributesAndroidInjector
  abstract ProfileManagementFragment contributesProfileManagementFragment();

  @ContributesAndroidInjector
  abstract ProfileEditFragment contributesProfileEditFragment();

  @ContributesAndroidInjector
  abstract AccountSettingsActivity contributesAccountSettingsActivity();

  @ContributesAndroidInjector
  abstract PinCreateFragment contributesPinCreateFragment();

  @ContributesAndroidInjector
  abstract PinResetFragment contributesPinResetFragment();

  @ContributesAndroidInjector
  abstract PinChangeFragment contributesPinChangeFragment();

  @ContributesAndroidInjector
  abstract AccountEditDetailsFragment contributesAccountEditDetailsFragment();

  @ContributesAndroidInjector
  abstract ProfileAddFragment contributesProfileAddFragment();

  @ContributesAndroidInjector
  abstract PinCreateDialogFragment contributesPinCreateDialogFragment();

  @ContributesAndroidInjector
  abstract ProfileSwitchFragment contributesProfileSwitchFragment();

  /**
   * ProfileSwitchActivity and ProfileSwitchFragment have separate entries; injecting the activity
   * fills only the activity's own members, and the fragment is filled only through its own
   * injection call.
   */
  @ContributesAndroidInjector
  abstract ProfileSwitchActivity contributesProfileSwitchActivity();

  @ContributesAndroidInjector
  abstract ProfilePreferencesReadFragment contributesProfilePreferencesReadFragment();

  @ContributesAndroidInjector
  abstract GloboProfilePreferencesFragment contributesGloboProfilePreferencesFragment();

  @ContributesAndroidInjector
  abstract ProfilePreferencesEditFragment contributesProfilePreferencesEditFragment();

  @ContributesAndroidInjector
  abstract ParentalLockFragment contributesParentalLockFragment();

  @ContributesAndroidInjector
  abstract ParentalLockEditFragment contributesParentalLockEditFragment();

  @ContributesAndroidInjector
  abstract DeviceManagementFragment contributesDeviceManagementFragment();

  @ContributesAndroidInjector
  abstract DeviceManagementListFragment contributesDeviceManagementListFragment();

  @ContributesAndroidInjector
  abstract DeviceRenameFragment contributesDeviceRenameFragment();

  @ContributesAndroidInjector
  abstract PlayerActivity contributesPlayerActivity();

  @ContributesAndroidInjector
  abstract DetailActivity contributesDetailActivity();

  @ContributesAndroidInjector
  abstract WatchHistoryFragment contributesWatchHistoryFragment();

  /**
   * The method name says WatchHistoryActivity but the type is WatchedHistoryActivity, so the
   * module is AppModule_ContributesWatchHistoryActivity and the map key is
   * WatchedHistoryActivity.class.
   */
  @ContributesAndroidInjector
  abstract WatchedHistoryActivity contributesWatchHistoryActivity();

  /**
   * This is written fully qualified because the imported SearchFragment is the one in the axis
   * package. The two are different classes, so they get different map keys and can both be
   * registered; registering the same class twice would give a duplicate map key, which Dagger
   * rejects when it builds the component.
   */
  @ContributesAndroidInjector
  abstract br.jalvenex.play.search.ui.SearchFragment contributesSearchFragment();

  @ContributesAndroidInjector
  abstract ItemDetailFragment contributesItemDetailFragment();

  /**
   * The map is searched by an object's exact runtime class, so this entry serves only instances
   * whose class is BaseActivity itself; each subclass needs its own method here.
   */
  @ContributesAndroidInjector
  abstract BaseActivity contributesBaseActivity();

  @ContributesAndroidInjector
  abstract MessageDialogFragment contributesMessageDialogFragment();

  /**
   * This is the axis-package SearchFragment. The Axis suffix on the method keeps its produced
   * module name apart from the one produced for contributesSearchFragment, and two no-argument
   * methods in one class could not share a name anyway.
   */
  @ContributesAndroidInjector
  abstract SearchFragment contributesSearchFragmentAxis();

  @ContributesAndroidInjector
  abstract MyListFragment contributesMyListFragment();

  @ContributesAndroidInjector
  abstract MyListActivity contributesMyListActivity();

  @ContributesAndroidInjector
  abstract DeviceActivateFragment contributesDeviceActivateFragment();

  @ContributesAndroidInjector
  abstract CategoryFragment contributesCategoryFragment();

  @ContributesAndroidInjector
  abstract NavigationMyListFragment contributesNavigationMyListFragment();

  @ContributesAndroidInjector
  abstract AccountActivateDeviceActivity contributesAccountActivateDeviceActivity();

  @ContributesAndroidInjector
  abstract JalvenexExpandedControllerActivity contributesJalvenexExpandedControllerActivity();

  /**
   * Adding a screen means adding another abstract method like this one. Dagger then produces the
   * matching AppModule_ module and includes it implicitly wherever AppModule is installed.
   */
  @ContributesAndroidInjector
  abstract NewPlayerFragment contributesNewPlayerFragment();
}
