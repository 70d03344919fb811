/*
 * Sign-up form data that extends the SDK model with a taxpayer number, a profile picture and a
 * marketing opt-in flag that defaults to true. The picture is held as text, but
 * AuthorizationRepository converts it with Integer.valueOf, so it must contain a decimal integer.
 */
package br.jalvenex.android.authentication.model;

import axis.android.sdk.domain.services.authentication.model.AxisSignUpModel;

public class SignUpModel extends AxisSignUpModel {
    private String taxPayerNumber = null;
    private String profilePicture = null;
    private Boolean isMarketingEnabled = true;

    public String getTaxPayerNumber() {
        return taxPayerNumber;
    }

    public void setTaxPayerNumber(String taxPayerNumber) {
        this.taxPayerNumber = taxPayerNumber;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public Boolean getMarketingEnabled() {
        return isMarketingEnabled;
    }

    public void setMarketingEnabled(Boolean marketingEnabled) {
        isMarketingEnabled = marketingEnabled;
    }
}
