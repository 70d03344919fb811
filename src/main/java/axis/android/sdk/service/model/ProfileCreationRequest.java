/*
 * Collects the fields for creating a profile, name, email, birthday, kid mode and picture number,
 * through plain void setters, for Gson to write as a JSON body.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

/**
 * ProfileCreationRequest, as the media-service API sends and takes it.
 */
public class ProfileCreationRequest {
  @SerializedName("name")
  private String name = null;

  @SerializedName("email")
  private String email = null;

  /**
   * Kept as a Joda LocalDate, a calendar day without time or zone, unlike SignUpRequest which
   * takes the birthday as a string.
   */
  @SerializedName("birthday")
  private LocalDate birthday = null;

  @SerializedName("kidMode")
  private Boolean kidMode = null;

  @SerializedName("profilePicture")
  private Integer profilePicture = null;

  public ProfileCreationRequest() {
    super();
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

  public void setProfilePicture(Integer profilePicture) {
    this.profilePicture = profilePicture;
  }
}
