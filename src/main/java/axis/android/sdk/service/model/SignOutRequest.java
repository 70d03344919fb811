package axis.android.sdk.service.model;

/**
 * SignOutRequest, as the media-service API sends and takes it.
 */
public class SignOutRequest {
  public SignOutRequest() {
    super();
  }
}
