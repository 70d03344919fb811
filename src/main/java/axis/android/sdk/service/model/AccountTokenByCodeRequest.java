package axis.android.sdk.service.model;

/**
 * AccountTokenByCodeRequest, as the media-service API sends and takes it.
 */
public class AccountTokenByCodeRequest {
  public AccountTokenByCodeRequest() {
    super();
  }
}
