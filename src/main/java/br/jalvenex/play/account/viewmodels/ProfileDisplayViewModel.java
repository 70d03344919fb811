/*
 * Profile list screen built on ProfilesListBaseViewModel, passing its dependencies to the base. It
 * adds one command that opens the profile management screen through the navigator the base keeps.
 */
package br.jalvenex.play.account.viewmodels;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.profile.viewmodels.ProfilesListBaseViewModel;

public class ProfileDisplayViewModel extends ProfilesListBaseViewModel {

    public ProfileDisplayViewModel(AuthenticationContext authenticationContext,
                                   ConfigModel configModel,
                                   AccountNavigator accountNavigator) {
        super(authenticationContext, configModel, accountNavigator);
    }

    public void onManageProfilesCommand() {
        // Uses the accountNavigator held by the base class, since this class keeps no fields of
        // its own.
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PROFILE_MANAGEMENT_MAIN));
    }
}
