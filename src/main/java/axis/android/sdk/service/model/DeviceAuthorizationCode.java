package axis.android.sdk.service.model;

/**
 * DeviceAuthorizationCode, as the media-service API sends and takes it.
 */
public class DeviceAuthorizationCode {
  public DeviceAuthorizationCode() {
    super();
  }
}
