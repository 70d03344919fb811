/*
 * Extends the item summary with the detail fields a media-service response carries: text, a rating
 * count, credits, custom metadata, trailers, links to the parent show and season, and season and
 * episode lists. Gson fills the fields from the JSON keys named in the annotations, and the
 * getters only read them back. Parceling starts with the parent: writeToParcel calls the
 * superclass writer and then appends ten values. The Parcel constructor calls the superclass
 * reader before reading the same ten in the same order, so both sides must change together.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ItemDetail, as the media-service API sends and takes it.
 */
public class ItemDetail extends ItemSummary {
  @SerializedName("description")
  private String description = null;

  @SerializedName("copyright")
  private String copyright = null;

  @SerializedName("totalUserRatings")
  private Integer totalUserRatings = null;

  @SerializedName("credits")
  private List<Credit> credits = null;

  @SerializedName("customMetadata")
  private List<ItemCustomMetadata> customMetadata = null;

  @SerializedName("trailers")
  private List<ItemSummary> trailers = null;

  /**
   * Typed as ItemDetail itself, so an item can nest its show and that show can nest further
   * details; equals, hashCode and parceling all recurse through each level.
   */
  @SerializedName("show")
  private ItemDetail show = null;

  @SerializedName("season")
  private ItemDetail season = null;

  @SerializedName("seasons")
  private ItemList seasons = null;

  @SerializedName("episodes")
  private ItemList episodes = null;

  public ItemDetail() {
    super();
  }

  public String getDescription() {
    return description;
  }

  public String getCopyright() {
    return copyright;
  }

  public Integer getTotalUserRatings() {
    return totalUserRatings;
  }

  public List<Credit> getCredits() {
    return credits;
  }

  public List<ItemCustomMetadata> getCustomMetadata() {
    return customMetadata;
  }

  public List<ItemSummary> getTrailers() {
    return trailers;
  }

  public ItemDetail getShow() {
    return show;
  }

  public ItemDetail getSeason() {
    return season;
  }

  public ItemList getSeasons() {
    return seasons;
  }

  public ItemList getEpisodes() {
    return episodes;
  }

  /**
   * Requires identical runtime classes, so an ItemSummary and an ItemDetail with the same summary
   * fields are never equal; super.equals compares the inherited fields and this method adds the
   * ten declared here.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemDetail that = (ItemDetail) o;
    return super.equals(o)
        && Objects.equals(this.description, that.description)
        && Objects.equals(this.copyright, that.copyright)
        && Objects.equals(this.totalUserRatings, that.totalUserRatings)
        && Objects.equals(this.credits, that.credits)
        && Objects.equals(this.customMetadata, that.customMetadata)
        && Objects.equals(this.trailers, that.trailers)
        && Objects.equals(this.show, that.show)
        && Objects.equals(this.season, that.season)
        && Objects.equals(this.seasons, that.seasons)
        && Objects.equals(this.episodes, that.episodes);
  }

  /**
   * Folds the parent hash in as the first element, so equal objects keep equal hashes, matching
   * equals' use of super.equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), description, copyright, totalUserRatings, credits, customMetadata, trailers, show, season, seasons, episodes);
  }

  /**
   * writeValue tags each value with its type, so null fields come back as null; the order here is
   * the contract with the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeValue(description);
    dest.writeValue(copyright);
    dest.writeValue(totalUserRatings);
    dest.writeValue(credits);
    dest.writeValue(customMetadata);
    dest.writeValue(trailers);
    dest.writeValue(show);
    dest.writeValue(season);
    dest.writeValue(seasons);
    dest.writeValue(episodes);
  }

  /**
   * Reads in exactly the write order after the parent's values; reading into the wrong field
   * either swaps two same-typed fields or fails on the cast. The class loader lets nested
   * Parcelable values such as show or the credit entries be located.
   */
  ItemDetail(Parcel in) {
    super(in);
    description = (String) in.readValue(ItemDetail.class.getClassLoader());
    copyright = (String) in.readValue(ItemDetail.class.getClassLoader());
    totalUserRatings = (Integer) in.readValue(ItemDetail.class.getClassLoader());
    credits = (List<Credit>) in.readValue(ItemDetail.class.getClassLoader());
    customMetadata = (List<ItemCustomMetadata>) in.readValue(ItemDetail.class.getClassLoader());
    trailers = (List<ItemSummary>) in.readValue(ItemDetail.class.getClassLoader());
    show = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
    season = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
    seasons = (ItemList) in.readValue(ItemDetail.class.getClassLoader());
    episodes = (ItemList) in.readValue(ItemDetail.class.getClassLoader());
  }

  /**
   * Declared here so that a parceled ItemDetail, found by its class name, is rebuilt through this
   * constructor rather than the parent's and keeps its detail fields.
   */
  public static final Parcelable.Creator<ItemDetail> CREATOR =
      new Parcelable.Creator<ItemDetail>() {
        @Override
        public ItemDetail createFromParcel(Parcel parcel) {
          return new ItemDetail(parcel);
        }

        @Override
        public ItemDetail[] newArray(int i) {
          return new ItemDetail[i];
        }
      };
}
