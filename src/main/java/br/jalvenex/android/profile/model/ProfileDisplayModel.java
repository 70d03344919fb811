/*
 * Mutable view state for one profile row, holding image URL, name, id and two flags, which
 * ProfileDisplayModelMapper fills through the setters and screens read back through the getters.
 */
package br.jalvenex.android.profile.model;

public class ProfileDisplayModel {
    private String profileImageUrl;
    private String profileName;
    /**
     * True only when this profile's id equalled the primary profile id passed to the mapper.
     */
    private boolean isPrimary;
    private boolean isKidsProfile;

    /**
     * Profile identifier copied from ProfileSummary.getId(); it is also compared against the
     * primary id to set isPrimary.
     */
    private String id;

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public boolean isKidsProfile() {
        return isKidsProfile;
    }

    public void setKidsProfile(boolean kidsProfile) {
        isKidsProfile = kidsProfile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
