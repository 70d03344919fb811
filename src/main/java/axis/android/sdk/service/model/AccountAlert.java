package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * AccountAlert, as the media-service API sends and takes it.
 */
public class AccountAlert {
  @SerializedName("id")
  private String id = null;

  public AccountAlert() {
    super();
  }

  public String getId() {
    return id;
  }
}
