/*
 * Describes one page of a paged API result: the page number, its size and a next value. Gson fills
 * all three, callers can set page and size, and next is set only by Gson or by unparceling. equals
 * and hashCode both use all three fields, so two instances from different responses count as equal
 * when all three match.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Pagination, as the media-service API sends and takes it.
 */
public class Pagination implements Parcelable {
  @SerializedName("page")
  private Integer page = null;

  @SerializedName("size")
  private Integer size = null;

  @SerializedName("next")
  private String next = null;

  public Pagination() {
    super();
  }

  public Integer getPage() {
    return page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  /**
   * Same effect as setSize but returns this so calls can be chained, as in new
   * Pagination().size(20).
   */
  public Pagination size(Integer size) {
    this.size = size;
    return this;
  }

  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }

  public String getNext() {
    return next;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Pagination that = (Pagination) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with nothing set compare
    // equal and hash alike.
    return Objects.equals(this.page, that.page)
        && Objects.equals(this.size, that.size)
        && Objects.equals(this.next, that.next);
  }

  @Override
  public int hashCode() {
    return Objects.hash(page, size, next);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(page);
    dest.writeValue(size);
    dest.writeValue(next);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads page, size and next in the order writeToParcel writes them.
   */
  Pagination(Parcel in) {
    page = (Integer) in.readValue(Pagination.class.getClassLoader());
    size = (Integer) in.readValue(Pagination.class.getClassLoader());
    next = (String) in.readValue(Pagination.class.getClassLoader());
  }

  public static final Parcelable.Creator<Pagination> CREATOR =
      new Parcelable.Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel parcel) {
          return new Pagination(parcel);
        }

        @Override
        public Pagination[] newArray(int i) {
          return new Pagination[i];
        }
      };
}
