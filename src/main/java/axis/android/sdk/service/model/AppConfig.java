/*
 * Holds the application configuration as a plain value object. Gson fills each field from the JSON
 * key named in its SerializedName, and the nested sections (subscription, playback, general,
 * display, i18n, linear) are Parcelable models themselves. Equality, hashing and the text form
 * cover all thirteen fields. To pass an instance between Android components, writeToParcel writes
 * each field with Parcel.writeValue, and the package-private Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence. The class depends on that shared sequence.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AppConfig implements Parcelable {
  /**
   * Every field starts null, so a key missing from the JSON stays null and callers of the getters
   * must expect that.
   */
  @SerializedName("version")
  private String version = null;

  @SerializedName("classification")
  private Map<String, Classification> classification = null;

  @SerializedName("subscription")
  private AppConfigSubscription subscription = null;

  @SerializedName("playback")
  private AppConfigPlayback playback = null;

  @SerializedName("general")
  private AppConfigGeneral general = null;

  @SerializedName("navigation")
  private Navigation navigation = null;

  @SerializedName("sitemap")
  private List<PageSummary> sitemap = null;

  @SerializedName("display")
  private AppConfigDisplay display = null;

  @SerializedName("profileImages")
  private Map<String, ProfileImage> profileImages = null;

  @SerializedName("chromecastReceiver")
  private Map<String, ChomecastRecieverBackgroundImages> chromecastReceiver = null;

  @SerializedName("alerts")
  private List<Alerts> alerts = null;

  @SerializedName("i18n")
  private AppConfigI18n i18n = null;

  @SerializedName("linear")
  private AppConfigLinear linear = null;

  /**
   * Gson uses this public no-arg constructor when one exists, so the field initialisers run before
   * the JSON values are assigned.
   */
  public AppConfig() {
    super();
  }

  /**
   * The map of classification ratings.
   *
   * @return classification
   **/
  @ApiModelProperty("The map of classification ratings.")
  public Map<String, Classification> getClassification() {
    // Returns the stored map itself rather than a copy, so a caller's changes show up in this
    // object and in its equals and hashCode.
    return classification;
  }

  /**
   * Get general
   *
   * @return general
   **/
  @ApiModelProperty("")
  public AppConfigGeneral getGeneral() {
    return general;
  }

  /**
   * Get navigation
   *
   * @return navigation
   **/
  @ApiModelProperty("")
  public Navigation getNavigation() {
    return navigation;
  }

  /**
   * Get sitemap
   *
   * @return sitemap
   **/
  @ApiModelProperty("")
  public List<PageSummary> getSitemap() {
    return sitemap;
  }

  /**
   * A map of profile images itemIds =&gt; profile image object
   *
   * @return profileImages
   **/
  @ApiModelProperty("A map of profile images itemIds => profile image object")
  public Map<String, ProfileImage> getProfileImages() {
    return profileImages;
  }

  /**
   * A map of ChromeCast receiver background images itemIds =&gt; wallpaper image object
   *
   * @return chromecastReceiver
   **/
  @ApiModelProperty("A map of ChromeCast receiver background images itemIds => wallpaper image object")
  public Map<String, ChomecastRecieverBackgroundImages> getChromecastReceiver() {
    return chromecastReceiver;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means a subclass instance is never equal to
    // an AppConfig, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfig appConfig = (AppConfig) o;
    // Objects.equals treats two nulls as equal, so two freshly constructed configs compare equal;
    // maps and lists compare by content.
    return Objects.equals(this.version, appConfig.version)
            && Objects.equals(this.classification, appConfig.classification)
            && Objects.equals(this.subscription, appConfig.subscription)
            && Objects.equals(this.playback, appConfig.playback)
            && Objects.equals(this.general, appConfig.general)
            && Objects.equals(this.navigation, appConfig.navigation)
            && Objects.equals(this.sitemap, appConfig.sitemap)
            && Objects.equals(this.display, appConfig.display)
            && Objects.equals(this.profileImages, appConfig.profileImages)
            && Objects.equals(this.chromecastReceiver, appConfig.chromecastReceiver)
            && Objects.equals(this.alerts, appConfig.alerts)
            && Objects.equals(this.i18n, appConfig.i18n)
            && Objects.equals(this.linear, appConfig.linear);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so equal objects get equal hash codes;
    // a null field contributes 0.
    return Objects.hash(version, classification, subscription, playback, general, navigation, sitemap, display, profileImages, chromecastReceiver, alerts, i18n, linear);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfig {\n");

    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
    sb.append("    subscription: ").append(toIndentedString(subscription)).append("\n");
    sb.append("    playback: ").append(toIndentedString(playback)).append("\n");
    sb.append("    general: ").append(toIndentedString(general)).append("\n");
    sb.append("    navigation: ").append(toIndentedString(navigation)).append("\n");
    sb.append("    sitemap: ").append(toIndentedString(sitemap)).append("\n");
    sb.append("    display: ").append(toIndentedString(display)).append("\n");
    sb.append("    profileImages: ").append(toIndentedString(profileImages)).append("\n");
            sb.append("    chromecastReceiver: ").append(toIndentedString(chromecastReceiver)).append("\n");
    sb.append("    alerts: ").append(toIndentedString(alerts)).append("\n");
    sb.append("    i18n: ").append(toIndentedString(i18n)).append("\n");
    sb.append("    linear: ").append(toIndentedString(linear)).append("\n");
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
    // Every line break gains four spaces, which lets a nested model print one level deeper: a
    // child text "class AppConfigLinear {\n    viewingWindowDaysAfter: 7\n}" comes out with eight
    // spaces before its field and four before its closing brace.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type tag before each value, so nulls and nested Parcelables both
    // survive the trip; these thirteen writes must stay in exactly the order the Parcel
    // constructor reads them.
    dest.writeValue(version);
    dest.writeValue(classification);
    dest.writeValue(subscription);
    dest.writeValue(playback);
    dest.writeValue(general);
    dest.writeValue(navigation);
    dest.writeValue(sitemap);
    dest.writeValue(display);
    dest.writeValue(profileImages);
    dest.writeValue(chromecastReceiver);
    dest.writeValue(alerts);
    dest.writeValue(i18n);
    dest.writeValue(linear);
  }

  @Override
  public int describeContents() {
    // 0 signals that the parcel carries no file descriptors or other special objects.
    return 0;
  }

  AppConfig(Parcel in) {
    // Each readValue takes the next value written by writeToParcel. A String needs no class
    // loader, hence null; the other reads pass the loader of the model or element class so nested
    // Parcelables can be instantiated.
    version = (String) in.readValue(null);
    // The generic cast is unchecked: because of erasure only the Map type is checked here, so a
    // different element type would only show when an entry is used.
    classification = (Map<String, Classification>) in.readValue(Classification.class.getClassLoader());
    subscription = (AppConfigSubscription) in.readValue(AppConfigSubscription.class.getClassLoader());
    playback = (AppConfigPlayback) in.readValue(AppConfigPlayback.class.getClassLoader());
    general = (AppConfigGeneral) in.readValue(AppConfigGeneral.class.getClassLoader());
    navigation = (Navigation) in.readValue(Navigation.class.getClassLoader());
    // sitemap and alerts are both Lists, and the three maps share a type too, so swapping two of
    // those reads would not fail at the cast but would put the wrong contents into the field.
    sitemap = (List<PageSummary>) in.readValue(PageSummary.class.getClassLoader());
    display = (AppConfigDisplay) in.readValue(AppConfigDisplay.class.getClassLoader());
    profileImages = (Map<String, ProfileImage>) in.readValue(ProfileImage.class.getClassLoader());
    chromecastReceiver = (Map<String, ChomecastRecieverBackgroundImages>) in.readValue(ChomecastRecieverBackgroundImages.class.getClassLoader());
    alerts = (List<Alerts>) in.readValue(Alerts.class.getClassLoader());
    i18n = (AppConfigI18n) in.readValue(AppConfigI18n.class.getClassLoader());
    linear = (AppConfigLinear) in.readValue(AppConfigLinear.class.getClassLoader());
  }

  /**
   * Android looks up this static field by name to rebuild an AppConfig from a Parcel; newArray
   * only allocates, leaving every slot null.
   */
  public static final Parcelable.Creator<AppConfig> CREATOR =
          new Parcelable.Creator<AppConfig>() {
            @Override
            public AppConfig createFromParcel(Parcel parcel) {
              return new AppConfig(parcel);
            }

            @Override
            public AppConfig[] newArray(int i) {
              return new AppConfig[i];
            }
          };
}
