package axis.android.sdk.service.model;

/**
 * SingleSignOnRequest, as the media-service API sends and takes it.
 */
public class SingleSignOnRequest {
  public SingleSignOnRequest() {
    super();
  }
}
