/*
 * Collects changes to a profile through void setters, one per field, for Gson to write as a JSON
 * body. The class has no getters, so its values leave the object only through serialization. Each
 * field starts as null and stays null until its setter is called.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

/**
 * ProfileUpdateRequest, as the media-service API sends and takes it.
 */
public class ProfileUpdateRequest {
  /**
   * Its own enum with the same two values as the audio preference enums in ProfileDetail and
   * ProfileSummary; a value read from either of those must be converted, for example by matching
   * getValue text, before it can be set here.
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

  @SerializedName("showSubtitles")
  private Boolean showSubtitles = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("email")
  private String email = null;

  /**
   * Holds a Joda LocalDate, the same type ProfileDetail uses, so a birthday read there can be
   * passed straight to setBirthday.
   */
  @SerializedName("birthday")
  private LocalDate birthday = null;

  @SerializedName("kidMode")
  private Boolean kidMode = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  @SerializedName("pinEnabled")
  private Boolean pinEnabled = null;

  @SerializedName("purchaseEnabled")
  private Boolean purchaseEnabled = null;

  @SerializedName("profilePicture")
  private Integer profilePicture = null;

  @SerializedName("audioPreferences")
  private AudioPreferencesEnum audioPreferences = null;

  public ProfileUpdateRequest() {
    super();
  }

  public void setShowSubtitles(Boolean showSubtitles) {
    this.showSubtitles = showSubtitles;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setBirthday(LocalDate birthday) {
    this.birthday = birthday;
  }

  public void setKidMode(Boolean kidMode) {
    this.kidMode = kidMode;
  }

  public void setMarketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
  }

  public void setPinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
  }

  public void setPurchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
  }

  public void setProfilePicture(Integer profilePicture) {
    this.profilePicture = profilePicture;
  }

  public void setAudioPreferences(AudioPreferencesEnum audioPreferences) {
    this.audioPreferences = audioPreferences;
  }
}
