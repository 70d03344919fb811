/*
 * Gson model of a device registered to the account: its id, name, type string and registration
 * time as a Joda DateTime. All four are read-only and null until Gson fills them from the
 * response.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Device, as the media-service API sends and takes it.
 */
public class Device {
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("registrationDate")
  private DateTime registrationDate = null;

  public Device() {
    super();
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public DateTime getRegistrationDate() {
    return registrationDate;
  }
}
