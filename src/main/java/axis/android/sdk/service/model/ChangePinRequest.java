package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * ChangePinRequest, as the media-service API sends and takes it.
 */
public class ChangePinRequest {
  @SerializedName("pin")
  private String pin = null;

  public ChangePinRequest() {
    super();
  }

  public ChangePinRequest pin(String pin) {
    this.pin = pin;
    return this;
  }
}
