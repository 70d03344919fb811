package axis.android.sdk.service.model;

/**
 * AddPaymentMethodRequest, as the media-service API sends and takes it.
 */
public class AddPaymentMethodRequest {
  public AddPaymentMethodRequest() {
    super();
  }
}
