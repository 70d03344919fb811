package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * ServiceError, as the media-service API sends and takes it.
 */
public class ServiceError {
  @SerializedName("code")
  private Integer code = null;

  @SerializedName("message")
  private String message = null;

  public ServiceError() {
    super();
  }

  public Integer getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
