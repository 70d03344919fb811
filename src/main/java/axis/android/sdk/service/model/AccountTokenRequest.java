package axis.android.sdk.service.model;

/**
 * AccountTokenRequest, as the media-service API sends and takes it.
 */
public class AccountTokenRequest {
  public AccountTokenRequest() {
    super();
  }
}
