package axis.android.sdk.domain.services.account.model;

/**
 * The account holder's name and email as shown and edited in the account settings.
 */
public class AxisAccountDetailsModel {
    private String name;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
