package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.play.account.ui.AccountSettingsHeaderFragment;
import br.jalvenex.play.account.ui.MpxChangePasswordFragment;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.ui.AuthenticationActivity;
import br.jalvenex.play.authentication.ui.AuthenticationActivity_MembersInjector;
import br.jalvenex.play.authentication.ui.MpxForgotEmailResetFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordEditFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordResendFragment;
import br.jalvenex.play.authentication.ui.MpxForgotPasswordResetFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMoreFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMpxCancelledFragment;
import br.jalvenex.play.authentication.ui.ProfileDetailsMpxFragment;
import br.jalvenex.play.authentication.ui.RocketSignInFragment;
import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated component holding the subcomponent implementations and builders that
 * inject view models and dependencies into fragments and activities.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read on every AuthenticationActivity injection. get() is called once per injection, so
     * whether activities share one flow instance depends on how this provider is bound.
     */
    private Provider<AuthenticationFlow> provideJalvenexAuthenticationFlowProvider;
    /**
     * Read only by the authentication activity subcomponent. get() is likewise called once per
     * injection.
     */
    private Provider<ConfigurationInteractor> providesConfigurationInteractorProvider;

    /**
     * Subcomponent created per injection request for one fragment. It keeps no state of its own;
     * the view model is fetched from the outer component at inject time.
     */
    private final class AccountSettingsHeaderFragmentSubcomponentImpl
            implements AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent {

        /**
         * Only reached through the builder, which has already rejected a null or missing seed.
         */
        private AccountSettingsHeaderFragmentSubcomponentImpl(
                AccountSettingsHeaderFragment seedInstance) {
        }

        @Override
        public void inject(AccountSettingsHeaderFragment fragment) {
            // The returned instance is dropped here; injection works by mutating the fragment in
            // place.
            injectAccountSettingsHeaderFragment(fragment);
        }

        private AccountSettingsHeaderFragment injectAccountSettingsHeaderFragment(AccountSettingsHeaderFragment instance) {
            // The getter runs on every inject call. A fragment recreated by the system gets
            // whatever the getter returns at that moment; nothing is cached in this subcomponent.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getAccountSettingsHeaderViewModel());
            return instance;
        }
    }

    /**
     * A builder stores only the seed. Calling seedInstance again replaces the earlier value, so
     * the last seed wins.
     */
    private final class AccountSettingsHeaderFragmentSubcomponentBuilder
            extends AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent.Builder {
        private AccountSettingsHeaderFragment seedInstance;

        @Override
        public void seedInstance(AccountSettingsHeaderFragment instance) {
            // A null argument fails here with a NullPointerException, so a stored seed is never
            // null.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesAccountSettingsHeaderFragment.AccountSettingsHeaderFragmentSubcomponent build() {
            // Throws IllegalStateException when seedInstance was never called, for example when
            // build() is called on a fresh builder.
            Preconditions.checkBuilderRequirement(seedInstance, AccountSettingsHeaderFragment.class);
            // Each build() returns a new subcomponent. The builder is not reset, so building twice
            // yields two subcomponents seeded with the same fragment.
            return new AccountSettingsHeaderFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * Same shape as the account settings header pair: the resend fragment receives only its view
     * model through the shared base-fragment injector.
     */
    private final class MpxForgotPasswordResendFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent {

        private MpxForgotPasswordResendFragmentSubcomponentImpl(
                MpxForgotPasswordResendFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordResendFragment fragment) {
            injectMpxForgotPasswordResendFragment(fragment);
        }

        private MpxForgotPasswordResendFragment injectMpxForgotPasswordResendFragment(MpxForgotPasswordResendFragment instance) {
            // The view model comes from the outer component, so changes to that getter reach this
            // fragment without touching this class.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordResendViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordResendFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent.Builder {
        private MpxForgotPasswordResendFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordResendFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordResendFragment.MpxForgotPasswordResendFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordResendFragment.class);
            return new MpxForgotPasswordResendFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The reset fragment follows the same pattern; only the view model getter differs.
     */
    private final class MpxForgotPasswordResetFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent {

        private MpxForgotPasswordResetFragmentSubcomponentImpl(
                MpxForgotPasswordResetFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordResetFragment fragment) {
            injectMpxForgotPasswordResetFragment(fragment);
        }

        private MpxForgotPasswordResetFragment injectMpxForgotPasswordResetFragment(MpxForgotPasswordResetFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordResetViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordResetFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent.Builder {
        private MpxForgotPasswordResetFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordResetFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordResetFragment.MpxForgotPasswordResetFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordResetFragment.class);
            return new MpxForgotPasswordResetFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The change password fragment lives in the account package but is wired the same way as the
     * authentication fragments.
     */
    private final class MpxChangePasswordFragmentSubcomponentImpl
            implements AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent {

        private MpxChangePasswordFragmentSubcomponentImpl(
                MpxChangePasswordFragment seedInstance) {
        }

        @Override
        public void inject(MpxChangePasswordFragment fragment) {
            injectMpxChangePasswordFragment(fragment);
        }

        private MpxChangePasswordFragment injectMpxChangePasswordFragment(MpxChangePasswordFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxChangePasswordViewModel());
            return instance;
        }
    }

    private final class MpxChangePasswordFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent.Builder {
        private MpxChangePasswordFragment seedInstance;

        @Override
        public void seedInstance(MpxChangePasswordFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxChangePasswordFragment.MpxChangePasswordFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxChangePasswordFragment.class);
            return new MpxChangePasswordFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The edit fragment follows the same pattern with its own view model getter.
     */
    private final class MpxForgotPasswordEditFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent {

        private MpxForgotPasswordEditFragmentSubcomponentImpl(
                MpxForgotPasswordEditFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordEditFragment fragment) {
            injectMpxForgotPasswordEditFragment(fragment);
        }

        private MpxForgotPasswordEditFragment injectMpxForgotPasswordEditFragment(MpxForgotPasswordEditFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordEditViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordEditFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent.Builder {
        private MpxForgotPasswordEditFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordEditFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordEditFragment.MpxForgotPasswordEditFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordEditFragment.class);
            return new MpxForgotPasswordEditFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The email reset fragment follows the same pattern with its own view model getter.
     */
    private final class MpxForgotEmailResetFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent {

        private MpxForgotEmailResetFragmentSubcomponentImpl(
                MpxForgotEmailResetFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotEmailResetFragment fragment) {
            injectMpxForgotEmailResetFragment(fragment);
        }

        private MpxForgotEmailResetFragment injectMpxForgotEmailResetFragment(MpxForgotEmailResetFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotEmailResetViewModel());
            return instance;
        }
    }

    private final class MpxForgotEmailResetFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent.Builder {
        private MpxForgotEmailResetFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotEmailResetFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotEmailResetFragment.MpxForgotEmailResetFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotEmailResetFragment.class);
            return new MpxForgotEmailResetFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The forgot password fragment follows the same pattern with its own view model getter.
     */
    private final class MpxForgotPasswordFragmentSubcomponentImpl
            implements AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent {

        private MpxForgotPasswordFragmentSubcomponentImpl(
                MpxForgotPasswordFragment seedInstance) {
        }

        @Override
        public void inject(MpxForgotPasswordFragment fragment) {
            injectMpxForgotPasswordFragment(fragment);
        }

        private MpxForgotPasswordFragment injectMpxForgotPasswordFragment(MpxForgotPasswordFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getMpxForgotPasswordViewModel());
            return instance;
        }
    }

    private final class MpxForgotPasswordFragmentSubcomponentBuilder
            extends AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent.Builder {
        private MpxForgotPasswordFragment seedInstance;

        @Override
        public void seedInstance(MpxForgotPasswordFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesMpxForgotPasswordFragment.MpxForgotPasswordFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, MpxForgotPasswordFragment.class);
            return new MpxForgotPasswordFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The cancelled-profile fragment follows the same pattern with its own view model getter.
     */
    private final class ProfileDetailsMpxCancelledFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent {

        private ProfileDetailsMpxCancelledFragmentSubcomponentImpl(
                ProfileDetailsMpxCancelledFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsMpxCancelledFragment fragment) {
            injectProfileDetailsMpxCancelledFragment(fragment);
        }

        private ProfileDetailsMpxCancelledFragment injectProfileDetailsMpxCancelledFragment(ProfileDetailsMpxCancelledFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileDetailsMpxCancelledViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsMpxCancelledFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent.Builder {
        private ProfileDetailsMpxCancelledFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsMpxCancelledFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsMpxCancelledFragment.ProfileDetailsMpxCancelledFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsMpxCancelledFragment.class);
            return new ProfileDetailsMpxCancelledFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The profile details variant follows the same pattern with its own view model getter.
     */
    private final class ProfileDetailsMpxFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent {

        private ProfileDetailsMpxFragmentSubcomponentImpl(
                ProfileDetailsMpxFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsMpxFragment fragment) {
            injectProfileDetailsMpxFragment(fragment);
        }

        private ProfileDetailsMpxFragment injectProfileDetailsMpxFragment(ProfileDetailsMpxFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileDetailsMpxViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsMpxFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent.Builder {
        private ProfileDetailsMpxFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsMpxFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsMpxFragment.ProfileDetailsMpxFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsMpxFragment.class);
            return new ProfileDetailsMpxFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The more-details fragment uses the same single-field injection as the other fragments.
     */
    private final class ProfileDetailsMoreFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent {

        private ProfileDetailsMoreFragmentSubcomponentImpl(
                ProfileDetailsMoreFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsMoreFragment fragment) {
            injectProfileDetailsMoreFragment(fragment);
        }

        private ProfileDetailsMoreFragment injectProfileDetailsMoreFragment(ProfileDetailsMoreFragment instance) {
            // This fragment is given the profile-complete view model. Any change to that getter
            // also changes what this screen receives.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileCompleteViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsMoreFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent.Builder {
        private ProfileDetailsMoreFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsMoreFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsMoreFragment.ProfileDetailsMoreFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsMoreFragment.class);
            return new ProfileDetailsMoreFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * The base profile details fragment follows the same pattern with its own view model getter.
     */
    private final class ProfileDetailsFragmentSubcomponentImpl
            implements AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent {

        private ProfileDetailsFragmentSubcomponentImpl(
                ProfileDetailsFragment seedInstance) {
        }

        @Override
        public void inject(ProfileDetailsFragment fragment) {
            injectProfileDetailsFragment(fragment);
        }

        private ProfileDetailsFragment injectProfileDetailsFragment(ProfileDetailsFragment instance) {
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getProfileDetailsViewModel());
            return instance;
        }
    }

    private final class ProfileDetailsFragmentSubcomponentBuilder
            extends AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent.Builder {
        private ProfileDetailsFragment seedInstance;

        @Override
        public void seedInstance(ProfileDetailsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesProfileDetailsFragment.ProfileDetailsFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, ProfileDetailsFragment.class);
            return new ProfileDetailsFragmentSubcomponentImpl(seedInstance);
        }
    }

    /**
     * Unlike the fragment subcomponents, this one injects two component-level dependencies instead
     * of a view model.
     */
    private final class AuthenticationActivitySubcomponentImpl
            implements AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent {

        private AuthenticationActivitySubcomponentImpl(
                AuthenticationActivity seedInstance) {
        }

        @Override
        public void inject(AuthenticationActivity activity) {
            injectAuthenticationActivity(activity);
        }

        /**
         * Fields are set in a fixed order. If the first provider throws, the configuration
         * interactor is never injected and the exception propagates to the caller of inject.
         */
        private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
            // The flow comes from the outer component's provider, not from this subcomponent, so
            // every activity instance draws from the same provider.
            AuthenticationActivity_MembersInjector.injectAuthenticationFlow(instance,
                    DaggerAppComponent.this.provideJalvenexAuthenticationFlowProvider.get());
            // Set after the flow, so code in the activity that runs during injection cannot rely
            // on this field already being set.
            AuthenticationActivity_MembersInjector.injectConfigurationInteractor(instance,
                    DaggerAppComponent.this.providesConfigurationInteractorProvider.get());
            return instance;
        }
    }

    /**
     * Same seeding rules as the fragment builders: null is rejected immediately, and build() fails
     * until a seed has been set.
     */
    private final class AuthenticationActivitySubcomponentBuilder
            extends AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent.Builder {
        private AuthenticationActivity seedInstance;

        @Override
        public void seedInstance(AuthenticationActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppModule_ContributesAuthenticationActivity.AuthenticationActivitySubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, AuthenticationActivity.class);
            return new AuthenticationActivitySubcomponentImpl(seedInstance);
        }
    }

    /**
     * The sign-in fragment receives only its view model, through the same base-fragment injector
     * as the other fragments.
     */
    private final class RocketSignInFragmentSubcomponentImpl
            implements AppModule_ContributesRocketSignInFragment.RocketSignInFragmentSubcomponent {

        private RocketSignInFragmentSubcomponentImpl(
                RocketSignInFragment seedInstance) {
        }

        @Override
        public void inject(RocketSignInFragment fragment) {
            injectRocketSignInFragment(fragment);
        }

        private RocketSignInFragment injectRocketSignInFragment(RocketSignInFragment instance) {
            // The view model is obtained fresh from the outer component's getter on each inject
            // call.
            JalvenexDefaultFragment_MembersInjector.injectViewModel(instance,
                    DaggerAppComponent.this.getRocketSignInViewModel());
            return instance;
        }
    }
}
