package axis.android.sdk.service.model;

/**
 * SignInGloboRequest, as the media-service API sends and takes it.
 */
public class SignInGloboRequest {
  public SignInGloboRequest() {
    super();
  }
}
