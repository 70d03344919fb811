/*
 * Holds one subscription's status as the media-service API sends and takes it. Gson reads the
 * "status" string into StatusEnum through each constant's @SerializedName, so the Java constant
 * names and the strings on the wire can differ.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Subscription, as the media-service API sends and takes it.
 */
public class Subscription {
  public enum StatusEnum {
    @SerializedName("Active")
    ACTIVE("Active"),

    @SerializedName("Trial")
    TRIAL("Trial"),

    @SerializedName("PaymentIssues")
    PAYMENTISSUES("PaymentIssues"),

    @SerializedName("SuspendedByPaymentIssues")
    SUSPENDEDBYPAYMENTISSUES("SuspendedByPaymentIssues"),

    @SerializedName("ScheduledCancellation")
    SCHEDULEDCANCELLATION("ScheduledCancellation");

    private String value;

    StatusEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    /**
     * Returns the wire string, e.g. "PaymentIssues" for PAYMENTISSUES, not the constant name that
     * Enum.toString would give.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  public Subscription() {
    super();
  }

  public StatusEnum getStatus() {
    return status;
  }
}
