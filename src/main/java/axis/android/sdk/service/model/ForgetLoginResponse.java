/*
 * Gson model of the reply to a forgotten-login request, holding the emails list and the notSent
 * list. Both are null when the JSON leaves them out.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ForgetLoginResponse, as the media-service API sends and takes it.
 */
public class ForgetLoginResponse {
  @SerializedName("emails")
  private List<String> emails = null;

  @SerializedName("notSent")
  private List<String> notSent = null;

  public ForgetLoginResponse() {
    super();
  }

  public List<String> getEmails() {
    return emails;
  }

  public List<String> getNotSent() {
    return notSent;
  }
}
