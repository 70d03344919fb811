/*
 * Wraps a SignInResult outcome, which is passed to the parent constructor, together with the
 * account, profile detail and current provider that callers can attach afterwards through setters.
 * The three extra fields start as null and stay null until a caller sets them, so readers must
 * handle their absence.
 */
package br.jalvenex.android.authentication.model;

import axis.android.sdk.domain.services.authentication.model.AxisSignInResultModel;
import axis.android.sdk.service.model.Account;
import axis.android.sdk.service.model.ProfileDetail;

public class SignInResultModel extends AxisSignInResultModel<SignInResult> {
    private Account account;
    private ProfileDetail profileDetail;
    private String currentProvider;

    public SignInResultModel(SignInResult signInResult) {
        super(signInResult);
    }

    public Account getAccount() {
        return this.account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public ProfileDetail getProfileDetail() {
        return profileDetail;
    }

    public void setProfileDetail(ProfileDetail profileDetail) {
        this.profileDetail = profileDetail;
    }

    public String getCurrentProvider() {
        return currentProvider;
    }

    public void setCurrentProvider(String currentProvider) {
        this.currentProvider = currentProvider;
    }
}
