package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * ActivateDeviceRequest, as the media-service API sends and takes it.
 */
public class ActivateDeviceRequest {
  @SerializedName("activationCode")
  private String activationCode = null;

  public ActivateDeviceRequest() {
    super();
  }

  public ActivateDeviceRequest activationCode(String activationCode) {
    this.activationCode = activationCode;
    return this;
  }
}
