/*
 * Gson model of a person's credit on an item (role, name, character played and path), with value
 * equality and Parcelable support. The role enum maps the JSON strings actor and director to
 * constants. Gson's enum handling leaves role null for any other role string.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Credit, as the media-service API sends and takes it.
 */
public class Credit implements Parcelable {
  public enum RoleEnum {
    @SerializedName("actor")
    ACTOR("actor"),

    @SerializedName("director")
    DIRECTOR("director");

    private String value;

    RoleEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the JSON text, for example director for DIRECTOR; toString gives the same text.
     */
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("role")
  private RoleEnum role = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("character")
  private String character = null;

  @SerializedName("path")
  private String path = null;

  public Credit() {
    super();
  }

  public RoleEnum getRole() {
    return role;
  }

  public String getName() {
    return name;
  }

  public String getCharacter() {
    return character;
  }

  public String getPath() {
    return path;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Credit that = (Credit) o;
    // All four fields take part in equality, so the same person credited as both actor and
    // director gives two unequal credits.
    return Objects.equals(this.role, that.role)
        && Objects.equals(this.name, that.name)
        && Objects.equals(this.character, that.character)
        && Objects.equals(this.path, that.path);
  }

  @Override
  public int hashCode() {
    return Objects.hash(role, name, character, path);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Enums are Serializable, so writeValue stores the role through serialization, and readValue
    // returns the same constant.
    dest.writeValue(role);
    dest.writeValue(name);
    dest.writeValue(character);
    dest.writeValue(path);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the four values in the order they were written; the casts fail if that order changes.
   */
  Credit(Parcel in) {
    role = (RoleEnum) in.readValue(Credit.class.getClassLoader());
    name = (String) in.readValue(Credit.class.getClassLoader());
    character = (String) in.readValue(Credit.class.getClassLoader());
    path = (String) in.readValue(Credit.class.getClassLoader());
  }

  public static final Parcelable.Creator<Credit> CREATOR =
      new Parcelable.Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel parcel) {
          return new Credit(parcel);
        }

        @Override
        public Credit[] newArray(int i) {
          return new Credit[i];
        }
      };
}
