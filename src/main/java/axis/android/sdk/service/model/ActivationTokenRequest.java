package axis.android.sdk.service.model;

/**
 * ActivationTokenRequest, as the media-service API sends and takes it.
 */
public class ActivationTokenRequest {
  public ActivationTokenRequest() {
    super();
  }
}
