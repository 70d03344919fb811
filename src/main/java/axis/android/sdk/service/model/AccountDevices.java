/*
 * Gson model listing the account's registered devices together with the maxRegistered count. Both
 * stay null when the JSON leaves them out.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AccountDevices, as the media-service API sends and takes it.
 */
public class AccountDevices {
  @SerializedName("devices")
  private List<Device> devices = null;

  @SerializedName("maxRegistered")
  private Integer maxRegistered = null;

  public AccountDevices() {
    super();
  }

  public List<Device> getDevices() {
    return devices;
  }

  public Integer getMaxRegistered() {
    return maxRegistered;
  }
}
