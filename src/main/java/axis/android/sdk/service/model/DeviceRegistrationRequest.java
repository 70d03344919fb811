/*
 * Request body for registering a device, built by chaining id, name and type, each returning this,
 * as new DeviceRegistrationRequest().id(a).name(b).type(c). Gson sends the three fields under the
 * same keys.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceRegistrationRequest, as the media-service API sends and takes it.
 */
public class DeviceRegistrationRequest {
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("type")
  private String type = null;

  public DeviceRegistrationRequest() {
    super();
  }

  public DeviceRegistrationRequest id(String id) {
    this.id = id;
    return this;
  }

  public DeviceRegistrationRequest name(String name) {
    this.name = name;
    return this;
  }

  public DeviceRegistrationRequest type(String type) {
    this.type = type;
    return this;
  }
}
