/*
 * Holds the list of languages for the internationalisation section of the configuration, filled by
 * Gson from "languages" and parceled as one value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigI18n implements Parcelable{
  /**
   * Initialised to an empty list, so when Gson finds no "languages" key the field is empty rather
   * than null; equals, hashCode and toString handle either state.
   */
  @SerializedName("languages")
  private List<Language> languages = new ArrayList<>();

  public AppConfigI18n() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigI18n appConfigI18n = (AppConfigI18n) o;
    return Objects.equals(this.languages, appConfigI18n.languages);
  }

  @Override
  public int hashCode() {
    return Objects.hash(languages);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigI18n {\n");
    sb.append("    languages: ").append(toIndentedString(languages)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue stores the list and its type tag as one value, which is the only value the Parcel
    // constructor reads back.
    dest.writeValue(languages);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  AppConfigI18n(Parcel in) {
    // Language's class loader lets the Parcelable entries of the list be recreated; because of
    // erasure the cast to List<Language> is unchecked.
    languages = (List<Language>) in.readValue(Language.class.getClassLoader());
  }

  public static final Parcelable.Creator<AppConfigI18n> CREATOR =
          new Parcelable.Creator<AppConfigI18n>() {
            @Override
            public AppConfigI18n createFromParcel(Parcel parcel) {
              return new AppConfigI18n(parcel);
            }

            @Override
            public AppConfigI18n[] newArray(int i) {
              return new AppConfigI18n[i];
            }
          };
}
