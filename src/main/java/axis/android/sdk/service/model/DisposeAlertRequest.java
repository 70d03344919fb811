package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * DisposeAlertRequest, as the media-service API sends and takes it.
 */
public class DisposeAlertRequest {
  @SerializedName("alertId")
  private String alertId = null;

  public DisposeAlertRequest() {
    super();
  }

  public DisposeAlertRequest alertId(String alertId) {
    this.alertId = alertId;
    return this;
  }
}
