/*
 * Holds the short form of a profile: the same settings fields as ProfileDetail without the rating
 * limit, segments or activity maps. Gson fills it from the API. id, name, email, birthday, kid
 * mode and picture also have setters, while marketingEnabled, pinEnabled, purchaseEnabled,
 * showSubtitles and audioPreferences can only be read.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

/**
 * ProfileSummary, as the media-service API sends and takes it.
 */
public class ProfileSummary {
  /**
   * A separate enum from ProfileDetail.AudioPreferencesEnum with the same two values, so a value
   * cannot be assigned across the two classes without converting, for example by matching getValue
   * text.
   */
  public enum AudioPreferencesEnum {
    @SerializedName("original")
    ORIGINAL("original"),

    @SerializedName("dubbed")
    DUBBED("dubbed");

    private String value;

    AudioPreferencesEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("birthday")
  private LocalDate birthday = null;

  /**
   * Boxed Boolean, so it is null when the JSON leaves it out, distinct from false; unboxing it
   * straight into a boolean throws on null.
   */
  @SerializedName("kidMode")
  private Boolean kidMode = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  @SerializedName("pinEnabled")
  private Boolean pinEnabled = null;

  @SerializedName("purchaseEnabled")
  private Boolean purchaseEnabled = null;

  @SerializedName("showSubtitles")
  private Boolean showSubtitles = null;

  @SerializedName("profilePicture")
  private Integer profilePicture = null;

  @SerializedName("audioPreferences")
  private AudioPreferencesEnum audioPreferences = null;

  public ProfileSummary() {
    super();
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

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

  public LocalDate getBirthday() {
    return birthday;
  }

  public void setBirthday(LocalDate birthday) {
    this.birthday = birthday;
  }

  public Boolean getKidMode() {
    return kidMode;
  }

  public void setKidMode(Boolean kidMode) {
    this.kidMode = kidMode;
  }

  public Boolean getMarketingEnabled() {
    return marketingEnabled;
  }

  public Boolean getPinEnabled() {
    return pinEnabled;
  }

  public Boolean getPurchaseEnabled() {
    return purchaseEnabled;
  }

  public Boolean getShowSubtitles() {
    return showSubtitles;
  }

  public Integer getProfilePicture() {
    return profilePicture;
  }

  public void setProfilePicture(Integer profilePicture) {
    this.profilePicture = profilePicture;
  }

  public AudioPreferencesEnum getAudioPreferences() {
    return audioPreferences;
  }
}
