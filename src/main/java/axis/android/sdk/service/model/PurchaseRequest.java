package axis.android.sdk.service.model;

/**
 * PurchaseRequest, as the media-service API sends and takes it.
 */
public class PurchaseRequest {
  public PurchaseRequest() {
    super();
  }
}
