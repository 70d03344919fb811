package axis.android.sdk.domain.services.authentication.model;

/**
 * What a new user enters while signing up. The birthday is text as the user entered it.
 */
public class AxisSignUpModel {
    private String name;
    private String email;
    private String profileName;
    private String birthday;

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

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
