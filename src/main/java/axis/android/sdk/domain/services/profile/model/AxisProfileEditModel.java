package axis.android.sdk.domain.services.profile.model;

/**
 * The fields of a profile being created or edited. The date of birth is text in day-month-year
 * form.
 */
public class AxisProfileEditModel {
    private String id;
    private String profileName;
    private String email;
    private String dateOfBirthday;
    private boolean kidsProfile;
    private boolean primary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDateOfBirthday() {
        return dateOfBirthday;
    }

    public void setDateOfBirthday(String dateOfBirthday) {
        this.dateOfBirthday = dateOfBirthday;
    }

    public boolean isKidsProfile() {
        return kidsProfile;
    }

    public void setKidsProfile(boolean kidsProfile) {
        this.kidsProfile = kidsProfile;
    }

    /**
     * The account's primary profile, which cannot be deleted.
     */
    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
