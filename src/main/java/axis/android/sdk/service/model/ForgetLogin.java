package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * ForgetLogin, as the media-service API sends and takes it.
 */
public class ForgetLogin {
  @SerializedName("cpf")
  private String cpf = null;

  public ForgetLogin() {
    super();
  }

  public ForgetLogin cpf(String cpf) {
    this.cpf = cpf;
    return this;
  }
}
