package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * PinResetRequest, as the media-service API sends and takes it.
 */
public class PinResetRequest {
  @SerializedName("pin")
  private String pin = null;

  public PinResetRequest() {
    super();
  }

  public PinResetRequest pin(String pin) {
    this.pin = pin;
    return this;
  }
}
