package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountDetailsReadFragment;
import br.jalvenex.play.account.ui.AccountEditDetailsFragment;
import br.jalvenex.play.account.ui.AccountEditDetailsFragment_MembersInjector;
import br.jalvenex.play.account.ui.AccountSettingsActivity;
import br.jalvenex.play.account.ui.AccountSettingsActivity_MembersInjector;
import br.jalvenex.play.account.ui.AccountSettingsFragment;
import br.jalvenex.play.account.ui.AccountSettingsHeaderFragment;
import br.jalvenex.play.account.ui.AccountSettingsMyListFragment;
import br.jalvenex.play.account.ui.PinChangeFragment;
import br.jalvenex.play.account.ui.PinCreateDialogFragment;
import br.jalvenex.play.account.ui.PinCreateFragment;
import br.jalvenex.play.account.ui.PinResetFragment;
import br.jalvenex.play.account.ui.ProfilesDisplayFragment;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.chromecast.events.OnCastStateChangeEventMessenger;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.profile.ui.ProfileAddFragment;
import br.jalvenex.play.profile.ui.ProfileEditFragment;
import br.jalvenex.play.profile.ui.ProfileManagementFragment;
import br.jalvenex.play.profile.ui.ProfileManagementFragment_MembersInjector;
import br.jalvenex.play.ui.common.BaseActivity_MembersInjector;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the account, PIN and profile screens. Each screen has a pair of inner classes: a
 * builder that takes the screen instance, and an implementation whose inject call fills that
 * instance's fields. The inner classes are not static, so every subcomponent reads the providers
 * and view model getters of the one component instance that created it.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * This provider is read when an injection happens, not when a subcomponent is built. It must
     * be assigned before the first settings activity is injected; if it is still null, that
     * injection fails with a NullPointerException.
     */
    private Provider<AccountNavigator> providesAccountNavigatorProvider;
    /**
     * The settings activity, the account edit fragment and the profile management fragment all use
     * this provider. Each injection calls get(), so the binding's scope decides whether those
     * screens receive the same analytics instance.
     */
    private Provider<AnalyticsService> providesAnalyticsServiceProvider;
    /**
     * Only the settings activity reads this provider, at the moment that activity is injected.
     */
    private Provider<OnCastStateChangeEventMessenger> providesOnCastStateChangeEventMessengerProvider;

    // <editor-fold defaultstate="collapsed" desc="PinCreateDialogFragmentSubcomponentBuilder">
    private final class PinCreateDialogFragmentSubcomponentBuilder
            extends AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent.Builder {
        /**
         * This field is null until seedInstance is called. While it stays null, build() throws
         * instead of returning a subcomponent.
         */
        private PinCreateDialogFragment seedInstance;

        /**
         * This method can be called more than once on one builder, and the last fragment passed is
         * the one used.
         */
        @Override
        public void seedInstance( PinCreateDialogFragment fragment) {
            // A null fragment is rejected here with a NullPointerException. A null can therefore
            // never reach build() through this method.
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinCreateDialogFragment.PinCreateDialogFragmentSubcomponent build() {
            // If seedInstance was never called, this throws IllegalStateException naming the
            // fragment class, and no subcomponent is created.
            Preconditions.checkBuilderRequirement(seedInstance, PinCreateDialogFragment.class);
            return new PinCreateDialogFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfileAddFragmentSubcomponentImpl">
    private final class ProfileAddFragmentSubcomponentImpl
            implements AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent {
        private ProfileAddFragmentSubcomponentImpl( ProfileAddFragment profileAddFragment) {
        }

        @Override
        public void inject( ProfileAddFragment fragment) {
            // The helper returns the same fragment object it was given, and that return value is
            // discarded here.
            injectProfileAddFragment(fragment);
        }

        private ProfileAddFragment injectProfileAddFragment(ProfileAddFragment fragment) {
            // The profile add screen is handed the profile create view model; no separate add view
            // model exists in this component.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileCreateViewModel());
            return fragment;
        }
    }

    private final class ProfileAddFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent.Builder {
        private ProfileAddFragment seedInstance;

        @Override
        public void seedInstance( ProfileAddFragment fragment) {
            // A null fragment fails here, at seeding time, rather than later when inject runs.
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfileAddFragment.ProfileAddFragmentSubcomponent build() {
            // If this builder was never seeded, the call throws IllegalStateException naming
            // ProfileAddFragment.
            Preconditions.checkBuilderRequirement(seedInstance, ProfileAddFragment.class);
            // Every build() call creates a new subcomponent, so building twice from one builder
            // gives two separate instances.
            return new ProfileAddFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountEditDetailsFragmentSubcomponentImpl">
    private final class AccountEditDetailsFragmentSubcomponentImpl
            implements AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent {
        private AccountEditDetailsFragmentSubcomponentImpl(
                 AccountEditDetailsFragment accountEditDetailsFragment) {
        }

        @Override
        public void inject( AccountEditDetailsFragment fragment) {
            injectAccountEditDetailsFragment(fragment);
        }

        /**
         * The view model is set before the analytics service. Both are plain field assignments,
         * and neither is usable until this method has run.
         */
        private AccountEditDetailsFragment injectAccountEditDetailsFragment(AccountEditDetailsFragment fragment) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getAccountEditDetailsViewModel());
            // The analytics service is fetched from its provider at injection time, not captured
            // when the subcomponent was built.
            AccountEditDetailsFragment_MembersInjector.injectAnalyticsService(fragment, providesAnalyticsServiceProvider.get());
            return fragment;
        }
    }

    private final class AccountEditDetailsFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent.Builder {
        private AccountEditDetailsFragment seedInstance;

        @Override
        public void seedInstance( AccountEditDetailsFragment fragment) {
            // A null fragment is rejected with a NullPointerException before it can be stored.
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountEditDetailsFragment.AccountEditDetailsFragmentSubcomponent build() {
            // If the edit fragment was never seeded, the call throws IllegalStateException instead
            // of building.
            Preconditions.checkBuilderRequirement(seedInstance, AccountEditDetailsFragment.class);
            return new AccountEditDetailsFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PinChangeFragmentSubcomponentImpl">
    private final class PinChangeFragmentSubcomponentImpl
            implements AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent {
        private PinChangeFragmentSubcomponentImpl( PinChangeFragment pinChangeFragment) {
        }

        @Override
        public void inject( PinChangeFragment fragment) {
            injectPinChangeFragment(fragment);
        }

        private PinChangeFragment injectPinChangeFragment(PinChangeFragment fragment) {
            // The PIN change screen gets only its view model; no analytics service or navigator is
            // injected.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getPinChangeViewModel());
            return fragment;
        }
    }

    private final class PinChangeFragmentSubcomponentBuilder
            extends AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent.Builder {
        private PinChangeFragment seedInstance;

        @Override
        public void seedInstance( PinChangeFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinChangeFragment.PinChangeFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinChangeFragment.class);
            return new PinChangeFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PinResetFragmentSubcomponentImpl">
    private final class PinResetFragmentSubcomponentImpl
            implements AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent {
        private PinResetFragmentSubcomponentImpl( PinResetFragment pinResetFragment) {
        }

        @Override
        public void inject( PinResetFragment fragment) {
            injectPinResetFragment(fragment);
        }

        private PinResetFragment injectPinResetFragment(PinResetFragment fragment) {
            // The PIN reset screen, like PIN change, receives only its view model.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getPinResetViewModel());
            return fragment;
        }
    }

    private final class PinResetFragmentSubcomponentBuilder
            extends AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent.Builder {
        private PinResetFragment seedInstance;

        @Override
        public void seedInstance( PinResetFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinResetFragment.PinResetFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinResetFragment.class);
            return new PinResetFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PinCreateFragmentSubcomponentImpl">
    private final class PinCreateFragmentSubcomponentImpl
            implements AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent {
        private PinCreateFragmentSubcomponentImpl( PinCreateFragment pinCreateFragment) {
        }

        @Override
        public void inject( PinCreateFragment fragment) {
            injectPinCreateFragment(fragment);
        }

        private PinCreateFragment injectPinCreateFragment(PinCreateFragment fragment) {
            // The PIN create screen receives only its view model. The dialog variant of this
            // screen has its own builder above.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getPinCreateViewModel());
            return fragment;
        }
    }

    private final class PinCreateFragmentSubcomponentBuilder
            extends AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent.Builder {
        private PinCreateFragment seedInstance;

        @Override
        public void seedInstance( PinCreateFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesPinCreateFragment.PinCreateFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PinCreateFragment.class);
            return new PinCreateFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsActivitySubcomponentImpl">
    private final class AccountSettingsActivitySubcomponentImpl
            implements AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent {
        private AccountSettingsActivitySubcomponentImpl( AccountSettingsActivity accountSettingsActivity) {
        }

        @Override
        public void inject( AccountSettingsActivity fragment) {
            injectAccountSettingsActivity(fragment);
        }

        /**
         * The four base activity members are set first and the two declared by the settings
         * activity follow. All six are assigned before inject returns, so the activity must not
         * touch any of them earlier in its lifecycle.
         */
        private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
            BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticsServiceProvider.get());
            // The site map and the base configuration view model come from getters on this
            // component. They are called again on every injection.
            BaseActivity_MembersInjector.injectSiteMap(instance, getSiteMapLookup());
            BaseActivity_MembersInjector.injectBaseConfigurationViewModel(instance, getBaseConfigurationViewModel());
            BaseActivity_MembersInjector.injectCastStateChangeEventMessenger(instance, providesOnCastStateChangeEventMessengerProvider.get());
            // The navigator comes from a provider call made during this injection. Unlike the view
            // model getters, it is not created by a method of this component.
            AccountSettingsActivity_MembersInjector.injectAccountNavigator(instance, providesAccountNavigatorProvider.get());
            // The authentication context is set last, after the navigator, and it also comes from
            // a getter on this component.
            AccountSettingsActivity_MembersInjector.injectAuthenticationContext(instance, getAuthenticationContext());
            return instance;
        }
    }

    private final class AccountSettingsActivitySubcomponentBuilder
            extends AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent.Builder {
        private AccountSettingsActivity seedInstance;

        @Override
        public void seedInstance( AccountSettingsActivity activity) {
            // The activity is checked for null here, so a missing activity is reported at seeding
            // time rather than when inject runs.
            seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public AppModule_ContributesAccountSettingsActivity.AccountSettingsActivitySubcomponent build() {
            // If the activity was never seeded, the call throws IllegalStateException naming
            // AccountSettingsActivity.
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsActivity.class);
            return new AccountSettingsActivitySubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfileEditFragmentSubcomponentImpl">
    private final class ProfileEditFragmentSubcomponentImpl
            implements AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent {
        private ProfileEditFragmentSubcomponentImpl( ProfileEditFragment profileEditFragment) {
        }

        @Override
        public void inject( ProfileEditFragment fragment) {
            injectProfileEditFragment(fragment);
        }

        private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment fragment) {
            // The profile edit screen uses the profile edit view model; the profile add screen
            // uses the create view model instead.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileEditViewModel());
            return fragment;
        }
    }

    private final class ProfileEditFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent.Builder {
        private ProfileEditFragment seedInstance;

        @Override
        public void seedInstance( ProfileEditFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfileEditFragment.ProfileEditFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileEditFragment.class);
            return new ProfileEditFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfileManagementFragmentSubcomponentImpl">
    private final class ProfileManagementFragmentSubcomponentImpl
            implements AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent {
        private ProfileManagementFragmentSubcomponentImpl( ProfileManagementFragment profileManagementFragment) {
        }

        @Override
        public void inject( ProfileManagementFragment fragment) {
            injectProfileManagementFragment(fragment);
        }

        /**
         * This screen receives the same two members as the account edit fragment, in the same
         * order: view model first, then analytics service.
         */
        private ProfileManagementFragment injectProfileManagementFragment(ProfileManagementFragment fragment) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileManagementViewModel());
            ProfileManagementFragment_MembersInjector.injectAnalyticsService(fragment, providesAnalyticsServiceProvider.get());
            return fragment;
        }
    }

    private final class ProfileManagementFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent.Builder {
        private ProfileManagementFragment seedInstance;

        @Override
        public void seedInstance( ProfileManagementFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfileManagementFragment.ProfileManagementFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileManagementFragment.class);
            return new ProfileManagementFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ProfilesDisplayFragmentSubcomponentImpl">
    private final class ProfilesDisplayFragmentSubcomponentImpl
            implements AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent {
        private ProfilesDisplayFragmentSubcomponentImpl( ProfilesDisplayFragment profilesDisplayFragment) {
        }

        @Override
        public void inject( ProfilesDisplayFragment fragment) {
            injectProfilesDisplayFragment(fragment);
        }

        private ProfilesDisplayFragment injectProfilesDisplayFragment(ProfilesDisplayFragment fragment) {
            // The profiles display screen receives the profile display view model and nothing
            // else.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getProfileDisplayViewModel());
            return fragment;
        }
    }

    private final class ProfilesDisplayFragmentSubcomponentBuilder
            extends AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent.Builder {
        private ProfilesDisplayFragment seedInstance;

        @Override
        public void seedInstance( ProfilesDisplayFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesProfilesDisplayFragment.ProfilesDisplayFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfilesDisplayFragment.class);
            return new ProfilesDisplayFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountDetailsReadFragmentSubcomponentImpl">
    private final class AccountDetailsReadFragmentSubcomponentImpl
            implements AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent {
        private AccountDetailsReadFragmentSubcomponentImpl( AccountDetailsReadFragment accountDetailsReadFragment) {
        }

        @Override
        public void inject( AccountDetailsReadFragment fragment) {
            injectAccountDetailsReadFragment(fragment);
        }

        private AccountDetailsReadFragment injectAccountDetailsReadFragment(AccountDetailsReadFragment fragment) {
            // The read-only account details screen is given the account details display view
            // model, which is a different getter from the one the edit screen uses.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getAccountDetailsDisplayViewModel());
            return fragment;
        }
    }

    private final class AccountDetailsReadFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent.Builder {
        private AccountDetailsReadFragment seedInstance;

        @Override
        public void seedInstance( AccountDetailsReadFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountDetailsReadFragment.AccountDetailsReadFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountDetailsReadFragment.class);
            return new AccountDetailsReadFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsMyListFragmentSubcomponentImpl">
    private final class AccountSettingsMyListFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent {
        private AccountSettingsMyListFragmentSubcomponentImpl( AccountSettingsMyListFragment accountSettingsMyListFragment) {
        }

        @Override
        public void inject( AccountSettingsMyListFragment fragment) {
            injectAccountSettingsMyListFragment(fragment);
        }

        private AccountSettingsMyListFragment injectAccountSettingsMyListFragment(AccountSettingsMyListFragment fragment) {
            // The my-list section of account settings receives the navigation my-list view model,
            // not a view model specific to settings.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getNavigationMyListViewModel());
            return fragment;
        }
    }

    private final class AccountSettingsMyListFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent.Builder {
        private AccountSettingsMyListFragment seedInstance;

        @Override
        public void seedInstance( AccountSettingsMyListFragment fragment) {
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountSettingsMyListFragment.AccountSettingsMyListFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsMyListFragment.class);
            return new AccountSettingsMyListFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsFragmentSubcomponentImpl">
    private final class AccountSettingsFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent {
        private AccountSettingsFragmentSubcomponentImpl( AccountSettingsFragment accountSettingsFragment) {
        }

        @Override
        public void inject( AccountSettingsFragment fragment) {
            injectAccountSettingsFragment(fragment);
        }

        private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment fragment) {
            // The main settings fragment receives only the account settings view model.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(fragment, getAccountSettingsViewModel());
            return fragment;
        }
    }

    private final class AccountSettingsFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder {
        private AccountSettingsFragment seedInstance;

        @Override
        public void seedInstance( AccountSettingsFragment fragment) {
            // A null fragment is rejected with a NullPointerException here, before build() can be
            // reached with it.
            seedInstance = Preconditions.checkNotNull(fragment);
        }

        @Override
        public AppModule_ContributesAccountSettingsFragment.AccountSettingsFragmentSubcomponent build() {
            // If the settings fragment was never seeded, the call throws IllegalStateException and
            // no subcomponent is created.
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsFragment.class);
            return new AccountSettingsFragmentSubcomponentImpl(seedInstance);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="AccountSettingsHeaderFragmentSubcomponentImpl">
    private final class AccountSettingsHeaderFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent {
        private AccountSettingsHeaderFragmentSubcomponentImpl( AccountSettingsHeaderFragment accountSettingsHeaderFragment) {
        }

        @Override
        public void inject( AccountSettingsHeaderFragment fragment) {
            injectAccountSettingsHeaderFragment(fragment);
        }
    }
    // </editor-fold>
}
