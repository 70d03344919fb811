package axis.android.sdk.service.model;

/**
 * ChangePasswordRequest, as the media-service API sends and takes it.
 */
public class ChangePasswordRequest {
  public ChangePasswordRequest() {
    super();
  }
}
