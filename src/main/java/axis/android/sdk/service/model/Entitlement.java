package axis.android.sdk.service.model;

/**
 * Entitlement, as the media-service API sends and takes it.
 */
public class Entitlement {
  public Entitlement() {
    super();
  }
}
