/*
 * Describes one offer on an item: whether it is available now or coming soon, how it is delivered,
 * and its start and end dates as Joda-Time DateTime values. Gson binds the four fields from JSON,
 * with the two enums mapping the server's strings to constants. equals and hashCode cover all four
 * fields, and the parcel methods write and read them in one shared order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Offer, as the media-service API sends and takes it.
 */
public class Offer implements Parcelable {
  /**
   * Wire strings keep their camel case, so "ComingSoon" maps to COMINGSOON and getValue returns
   * "ComingSoon" unchanged.
   */
  public enum AvailabilityEnum {
    @SerializedName("Available")
    AVAILABLE("Available"),

    @SerializedName("ComingSoon")
    COMINGSOON("ComingSoon");

    private String value;

    AvailabilityEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Four delivery codes; getValue and toString return the exact wire string, such as
   * "StreamOrDownload", not the constant name.
   */
  public enum DeliveryTypeEnum {
    @SerializedName("Stream")
    STREAM("Stream"),

    @SerializedName("Download")
    DOWNLOAD("Download"),

    @SerializedName("StreamOrDownload")
    STREAMORDOWNLOAD("StreamOrDownload"),

    @SerializedName("ProgressiveDownload")
    PROGRESSIVEDOWNLOAD("ProgressiveDownload");

    private String value;

    DeliveryTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("availability")
  private AvailabilityEnum availability = null;

  @SerializedName("deliveryType")
  private DeliveryTypeEnum deliveryType = null;

  /**
   * Joda-Time's DateTime.equals compares both the instant and the chronology, time zone included,
   * so the same moment held in two zones makes two offers unequal.
   */
  @SerializedName("startDate")
  private DateTime startDate = null;

  @SerializedName("endDate")
  private DateTime endDate = null;

  public Offer() {
    super();
  }

  public AvailabilityEnum getAvailability() {
    return availability;
  }

  public DeliveryTypeEnum getDeliveryType() {
    return deliveryType;
  }

  public DateTime getStartDate() {
    return startDate;
  }

  public DateTime getEndDate() {
    return endDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Offer that = (Offer) o;
    return Objects.equals(this.availability, that.availability)
        && Objects.equals(this.deliveryType, that.deliveryType)
        && Objects.equals(this.startDate, that.startDate)
        && Objects.equals(this.endDate, that.endDate);
  }

  @Override
  public int hashCode() {
    return Objects.hash(availability, deliveryType, startDate, endDate);
  }

  /**
   * The enums and the DateTime values go through writeValue as Serializable values; the order is
   * the contract with the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(availability);
    dest.writeValue(deliveryType);
    dest.writeValue(startDate);
    dest.writeValue(endDate);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads in write order; startDate and endDate share a type, so swapping them in only one method
   * would silently exchange the dates.
   */
  Offer(Parcel in) {
    availability = (AvailabilityEnum) in.readValue(Offer.class.getClassLoader());
    deliveryType = (DeliveryTypeEnum) in.readValue(Offer.class.getClassLoader());
    startDate = (DateTime) in.readValue(Offer.class.getClassLoader());
    endDate = (DateTime) in.readValue(Offer.class.getClassLoader());
  }

  public static final Parcelable.Creator<Offer> CREATOR =
      new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel parcel) {
          return new Offer(parcel);
        }

        @Override
        public Offer[] newArray(int i) {
          return new Offer[i];
        }
      };
}
