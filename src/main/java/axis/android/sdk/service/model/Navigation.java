/*
 * Groups the site navigation into a list of header entries plus a single account entry and a
 * single footer entry, each a NavEntry that may hold children. Gson fills the three fields, and
 * the parcel methods carry them in header, account, footer order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Navigation, as the media-service API sends and takes it.
 */
public class Navigation implements Parcelable {
  @SerializedName("header")
  private List<NavEntry> header = null;

  @SerializedName("account")
  private NavEntry account = null;

  @SerializedName("footer")
  private NavEntry footer = null;

  public Navigation() {
    super();
  }

  public List<NavEntry> getHeader() {
    return header;
  }

  public NavEntry getAccount() {
    return account;
  }

  public NavEntry getFooter() {
    return footer;
  }

  /**
   * Each NavEntry is Parcelable, so writeValue records its class name and delegates to its own
   * writeToParcel, which in turn writes its children.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(header);
    dest.writeValue(account);
    dest.writeValue(footer);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads header, account and footer in write order; the class loader lets NavEntry be found for
   * the nested values.
   */
  Navigation(Parcel in) {
    header = (List<NavEntry>) in.readValue(Navigation.class.getClassLoader());
    account = (NavEntry) in.readValue(Navigation.class.getClassLoader());
    footer = (NavEntry) in.readValue(Navigation.class.getClassLoader());
  }

  public static final Parcelable.Creator<Navigation> CREATOR =
      new Parcelable.Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel parcel) {
          return new Navigation(parcel);
        }

        @Override
        public Navigation[] newArray(int i) {
          return new Navigation[i];
        }
      };
}
