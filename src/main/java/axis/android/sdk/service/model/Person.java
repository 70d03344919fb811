/*
 * Holds a person as the API returns it, a name and a path, with value equality over both fields
 * and Parcel support so that the people lists in PageEntry and SearchResults can be passed between
 * components.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Person, as the media-service API sends and takes it.
 */
public class Person implements Parcelable {
  @SerializedName("name")
  private String name = null;

  @SerializedName("path")
  private String path = null;

  public Person() {
    super();
  }

  public String getName() {
    return name;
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
    Person that = (Person) o;
    // Two people with the same path but different names are not equal; a null name on both sides
    // still counts as a match.
    return Objects.equals(this.name, that.name)
        && Objects.equals(this.path, that.path);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, path);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(name);
    dest.writeValue(path);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads name then path, the order writeToParcel uses.
   */
  Person(Parcel in) {
    name = (String) in.readValue(Person.class.getClassLoader());
    path = (String) in.readValue(Person.class.getClassLoader());
  }

  public static final Parcelable.Creator<Person> CREATOR =
      new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel parcel) {
          return new Person(parcel);
        }

        @Override
        public Person[] newArray(int i) {
          return new Person[i];
        }
      };
}
