/*
 * Supplies the account settings header with the current profile's name, read from the
 * authentication context on each call; init has nothing to load and returns an empty stream.
 */
package br.jalvenex.play.account.viewmodels;

import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class AccountSettingsHeaderViewModel extends JalvenexViewModel {

    protected final AuthenticationContext context;

    public AccountSettingsHeaderViewModel(AuthenticationContext authenticationContext){
        this.context = authenticationContext;
    }

    @Override
    public Observable<Void> init() {
        return Observable.empty();
    }

    public String getProfileName() {
        return context.getProfileDetail().getName();
    }
}
