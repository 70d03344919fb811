/*
 * Carries the general section of the app configuration: site address, tokens and keys, image type
 * names, currency, custom fields, rating limit, sign-in flag and time zone settings, each filled
 * by Gson from its named JSON key. Only websiteUrl and customFields have getters here, yet every
 * field takes part in equals, hashCode, toString and parceling. writeToParcel and the Parcel
 * constructor move the eleven fields in one fixed order, which must stay identical in both.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;

public class AppConfigGeneral implements Parcelable {
  @SerializedName("websiteUrl")
  private String websiteUrl = null;

  @SerializedName("gaToken")
  private String gaToken = null;

  @SerializedName("stripeKey")
  private String stripeKey = null;

  @SerializedName("facebookAppId")
  private String facebookAppId = null;

  @SerializedName("itemImageTypes")
  private Map<String, String> itemImageTypes = null;

  @SerializedName("currencyCode")
  private String currencyCode = null;

  /**
   * Declared as Object, so Gson picks the runtime type from the JSON value itself, and the same
   * runtime type decides how writeValue parcels it.
   */
  @SerializedName("customFields")
  private Object customFields = null;

  /**
   * Boxed types let a missing key stay null, which is distinct from 0 or false; unboxing such a
   * null would throw a NullPointerException.
   */
  @SerializedName("maxUserRating")
  private Integer maxUserRating = null;

  @SerializedName("mandatorySignIn")
  private Boolean mandatorySignIn = null;

  @SerializedName("defaultTimeZone")
  private String defaultTimeZone = null;

  /**
   * BigDecimal.equals also compares scale, so an offset of 5.5 and one of 5.50 make two otherwise
   * identical configs unequal, and they hash differently as well.
   */
  @SerializedName("epgTimeZoneOffset")
  private BigDecimal epgTimeZoneOffset = null;

  public AppConfigGeneral() {
    super();
  }

  /**
   * The url of the primary website.
   *
   * @return websiteUrl
   **/
  @ApiModelProperty("The url of the primary website.")
  public String getWebsiteUrl() {
    return websiteUrl;
  }

  /**
   * A map of custom configuration fields.
   *
   * @return customFields
   **/
  @ApiModelProperty("A map of custom configuration fields.")
  public Object getCustomFields() {
    // Returns the live object with no copy, so a caller who modifies it modifies this
    // configuration.
    return customFields;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigGeneral appConfigGeneral = (AppConfigGeneral) o;
    // All eleven fields are compared with Objects.equals, which treats two nulls as equal; the map
    // fields compare by their entries.
    return Objects.equals(this.websiteUrl, appConfigGeneral.websiteUrl) &&
            Objects.equals(this.gaToken, appConfigGeneral.gaToken) &&
            Objects.equals(this.stripeKey, appConfigGeneral.stripeKey) &&
            Objects.equals(this.facebookAppId, appConfigGeneral.facebookAppId) &&
            Objects.equals(this.itemImageTypes, appConfigGeneral.itemImageTypes) &&
            Objects.equals(this.currencyCode, appConfigGeneral.currencyCode) &&
            Objects.equals(this.customFields, appConfigGeneral.customFields) &&
            Objects.equals(this.maxUserRating, appConfigGeneral.maxUserRating) &&
            Objects.equals(this.mandatorySignIn, appConfigGeneral.mandatorySignIn) &&
            Objects.equals(this.defaultTimeZone, appConfigGeneral.defaultTimeZone) &&
            Objects.equals(this.epgTimeZoneOffset, appConfigGeneral.epgTimeZoneOffset);
  }

  @Override
  public int hashCode() {
    return Objects.hash(websiteUrl, gaToken, stripeKey, facebookAppId, itemImageTypes, currencyCode, customFields, maxUserRating, mandatorySignIn, defaultTimeZone, epgTimeZoneOffset);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigGeneral {\n");

    sb.append("    websiteUrl: ").append(toIndentedString(websiteUrl)).append("\n");
    sb.append("    gaToken: ").append(toIndentedString(gaToken)).append("\n");
    sb.append("    stripeKey: ").append(toIndentedString(stripeKey)).append("\n");
    sb.append("    facebookAppId: ").append(toIndentedString(facebookAppId)).append("\n");
    sb.append("    itemImageTypes: ").append(toIndentedString(itemImageTypes)).append("\n");
    sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
    sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
    sb.append("    maxUserRating: ").append(toIndentedString(maxUserRating)).append("\n");
    sb.append("    mandatorySignIn: ").append(toIndentedString(mandatorySignIn)).append("\n");
    sb.append("    defaultTimeZone: ").append(toIndentedString(defaultTimeZone)).append("\n");
    sb.append("    epgTimeZoneOffset: ").append(toIndentedString(epgTimeZoneOffset)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // A null prints as the word null; otherwise four spaces follow every line break, so a
    // multi-line value stays aligned under its label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each writeValue tags its value with a type; Strings, the Map, Integer and Boolean use
    // Parcel's built-in forms, while BigDecimal is none of those and goes through its Serializable
    // form.
    dest.writeValue(websiteUrl);
    dest.writeValue(gaToken);
    dest.writeValue(stripeKey);
    dest.writeValue(facebookAppId);
    dest.writeValue(itemImageTypes);
    dest.writeValue(currencyCode);
    dest.writeValue(customFields);
    dest.writeValue(maxUserRating);
    dest.writeValue(mandatorySignIn);
    dest.writeValue(defaultTimeZone);
    dest.writeValue(epgTimeZoneOffset);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  AppConfigGeneral(Parcel in) {
    // Reads in the write order; a null class loader is enough for the platform types, while the
    // offset read passes BigDecimal's loader for its Serializable form.
    websiteUrl = (String) in.readValue(null);
    gaToken = (String) in.readValue(null);
    stripeKey = (String) in.readValue(null);
    facebookAppId = (String) in.readValue(null);
    itemImageTypes = (Map<String, String>) in.readValue(null);
    currencyCode = (String) in.readValue(null);
    customFields = in.readValue(null);
    maxUserRating = (Integer) in.readValue(null);
    mandatorySignIn = (Boolean) in.readValue(null);
    defaultTimeZone = (String) in.readValue(null);
    epgTimeZoneOffset = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
  }

  /**
   * Android uses this field to rebuild instances from a Parcel; newArray returns an array of nulls
   * for the platform to fill.
   */
  public static final Parcelable.Creator<AppConfigGeneral> CREATOR =
          new Parcelable.Creator<AppConfigGeneral>() {
            @Override
            public AppConfigGeneral createFromParcel(Parcel parcel) {
              return new AppConfigGeneral(parcel);
            }

            @Override
            public AppConfigGeneral[] newArray(int i) {
              return new AppConfigGeneral[i];
            }
          };
}
