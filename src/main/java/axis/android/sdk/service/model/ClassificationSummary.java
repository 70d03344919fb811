/*
 * Gson model of a classification reduced to code and name, with value equality and Parcelable
 * support. Two summaries are equal when both fields are equal, nulls included, and hashCode uses
 * the same two fields, so instances behave consistently as keys in hash maps and sets.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * ClassificationSummary, as the media-service API sends and takes it.
 */
public class ClassificationSummary implements Parcelable {
  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  public ClassificationSummary() {
    super();
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain summary, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClassificationSummary that = (ClassificationSummary) o;
    return Objects.equals(this.code, that.code)
        && Objects.equals(this.name, that.name);
  }

  @Override
  public int hashCode() {
    // Objects.hash counts a null field as 0, which agrees with equals treating two nulls as equal.
    return Objects.hash(code, name);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(code);
    dest.writeValue(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads code and then name, the order writeToParcel writes them.
   */
  ClassificationSummary(Parcel in) {
    code = (String) in.readValue(ClassificationSummary.class.getClassLoader());
    name = (String) in.readValue(ClassificationSummary.class.getClassLoader());
  }

  public static final Parcelable.Creator<ClassificationSummary> CREATOR =
      new Parcelable.Creator<ClassificationSummary>() {
        @Override
        public ClassificationSummary createFromParcel(Parcel parcel) {
          return new ClassificationSummary(parcel);
        }

        @Override
        public ClassificationSummary[] newArray(int i) {
          return new ClassificationSummary[i];
        }
      };
}
