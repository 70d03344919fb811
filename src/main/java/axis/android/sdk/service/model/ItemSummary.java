/*
 * Describes one catalogue item in summary form: identity, type and subtype, display text, paths,
 * images, offers, classification, genres, numbering and counts, rating, scopes and custom fields.
 * Gson fills the fields from the JSON keys in the annotations, and the two nested enums map the
 * string codes for type and subtype onto constants. Client code can change many fields through
 * setters, and id, type, title and images also have chainable forms. equals, hashCode,
 * writeToParcel and the Parcel constructor each walk all twenty-five fields. The two parcel
 * methods must share one order, and ItemDetail extends this class and appends its own values after
 * these.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * ItemSummary, as the media-service API sends and takes it.
 */
public class ItemSummary implements Parcelable {
  /**
   * Each constant's SerializedName matches its stored value, so Gson reads "movie" as MOVIE and
   * writes MOVIE back as "movie"; getValue and toString both return that lower-case wire string,
   * not the constant name.
   */
  public enum TypeEnum {
    @SerializedName("movie")
    MOVIE("movie"),

    @SerializedName("show")
    SHOW("show"),

    @SerializedName("season")
    SEASON("season"),

    @SerializedName("episode")
    EPISODE("episode"),

    @SerializedName("trailer")
    TRAILER("trailer"),

    @SerializedName("article")
    ARTICLE("article");

    /**
     * Set once by the constructor and never reassigned, so each constant always reports the same
     * wire string.
     */
    private String value;

    TypeEnum(String value) {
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
   * Unlike TypeEnum, these wire strings are mixed case, such as "MainTrailer", and toString
   * returns them unchanged rather than the upper-case constant name MAINTRAILER.
   */
  public enum SubTypeEnum {
    @SerializedName("MainTrailer")
    MAINTRAILER("MainTrailer"),

    @SerializedName("Trailer")
    TRAILER("Trailer");

    private String value;

    SubTypeEnum(String value) {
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
   * Has both a setter and a chainable id method, and both overwrite this same field.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Has a getter but no setter, so within this class only Gson or the Parcel constructor give it a
   * value.
   */
  @SerializedName("subType")
  private SubTypeEnum subType = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("contextualTitle")
  private String contextualTitle = null;

  @SerializedName("shortDescription")
  private String shortDescription = null;

  @SerializedName("tagline")
  private String tagline = null;

  @SerializedName("badge")
  private String badge = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("watchPath")
  private String watchPath = null;

  @SerializedName("customId")
  private String customId = null;

  @SerializedName("images")
  private Map<String,String> images = null;

  /**
   * Compared in equals element by element through Offer.equals, which looks at all four offer
   * fields.
   */
  @SerializedName("offers")
  private List<Offer> offers = null;

  @SerializedName("classification")
  private ClassificationSummary classification = null;

  @SerializedName("genres")
  private List<String> genres = null;

  /**
   * Boxed Integers here and below, so a key absent from the JSON stays null rather than becoming
   * zero, and equals treats null and 0 as different.
   */
  @SerializedName("releaseYear")
  private Integer releaseYear = null;

  @SerializedName("duration")
  private Integer duration = null;

  @SerializedName("seasonNumber")
  private Integer seasonNumber = null;

  @SerializedName("episodeNumber")
  private Integer episodeNumber = null;

  @SerializedName("episodeCount")
  private Integer episodeCount = null;

  @SerializedName("availableEpisodeCount")
  private Integer availableEpisodeCount = null;

  @SerializedName("availableSeasonCount")
  private Integer availableSeasonCount = null;

  /**
   * BigDecimal keeps the rating's decimal digits exactly, and its equals also compares scale, so
   * ratings of 4.5 and 4.50 make two summaries unequal.
   */
  @SerializedName("averageUserRating")
  private BigDecimal averageUserRating = null;

  @SerializedName("scopes")
  private List<String> scopes = null;

  /**
   * Declared as Object, so it holds whatever Gson builds for the JSON value and is written and
   * read without a cast.
   */
  @SerializedName("customFields")
  private Object customFields = null;

  public ItemSummary() {
    super();
  }

  /**
   * Returns this so calls chain, for example new
   * ItemSummary().id("a").type(TypeEnum.MOVIE).title("t") sets three fields in one expression.
   */
  public ItemSummary id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ItemSummary type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public SubTypeEnum getSubType() {
    return subType;
  }

  public ItemSummary title(String title) {
    this.title = title;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContextualTitle() {
    return contextualTitle;
  }

  public void setContextualTitle(String contextualTitle) {
    this.contextualTitle = contextualTitle;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  public String getTagline() {
    return tagline;
  }

  public String getBadge() {
    return badge;
  }

  public void setBadge(String badge) {
    this.badge = badge;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getWatchPath() {
    return watchPath;
  }

  public void setWatchPath(String watchPath) {
    this.watchPath = watchPath;
  }

  public String getCustomId() {
    return customId;
  }

  public void setCustomId(String customId) {
    this.customId = customId;
  }

  public ItemSummary images(Map<String,String> images) {
    this.images = images;
    return this;
  }

  public Map<String,String> getImages() {
    return images;
  }

  /**
   * Stores the caller's map reference rather than a copy, so later changes to that map show up
   * here and in equals.
   */
  public void setImages(Map<String,String> images) {
    this.images = images;
  }

  public List<Offer> getOffers() {
    return offers;
  }

  public ClassificationSummary getClassification() {
    return classification;
  }

  public void setClassification(ClassificationSummary classification) {
    this.classification = classification;
  }

  public List<String> getGenres() {
    return genres;
  }

  public void setGenres(List<String> genres) {
    this.genres = genres;
  }

  public Integer getReleaseYear() {
    return releaseYear;
  }

  public void setReleaseYear(Integer releaseYear) {
    this.releaseYear = releaseYear;
  }

  public Integer getDuration() {
    return duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public Integer getSeasonNumber() {
    return seasonNumber;
  }

  public Integer getEpisodeNumber() {
    return episodeNumber;
  }

  public void setEpisodeNumber(Integer episodeNumber) {
    this.episodeNumber = episodeNumber;
  }

  public Integer getEpisodeCount() {
    return episodeCount;
  }

  public void setEpisodeCount(Integer episodeCount) {
    this.episodeCount = episodeCount;
  }

  public Integer getAvailableEpisodeCount() {
    return availableEpisodeCount;
  }

  public void setAvailableEpisodeCount(Integer availableEpisodeCount) {
    this.availableEpisodeCount = availableEpisodeCount;
  }

  public Integer getAvailableSeasonCount() {
    return availableSeasonCount;
  }

  public void setAvailableSeasonCount(Integer availableSeasonCount) {
    this.availableSeasonCount = availableSeasonCount;
  }

  public BigDecimal getAverageUserRating() {
    return averageUserRating;
  }

  public void setAverageUserRating(BigDecimal averageUserRating) {
    this.averageUserRating = averageUserRating;
  }

  public List<String> getScopes() {
    return scopes;
  }

  public void setScopes(List<String> scopes) {
    this.scopes = scopes;
  }

  public Object getCustomFields() {
    return customFields;
  }

  /**
   * The getClass comparison means an ItemSummary never equals an ItemDetail, even one with the
   * same summary fields; each of the twenty-five fields is compared with Objects.equals, so two
   * nulls match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemSummary that = (ItemSummary) o;
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.type, that.type)
        && Objects.equals(this.subType, that.subType)
        && Objects.equals(this.title, that.title)
        && Objects.equals(this.contextualTitle, that.contextualTitle)
        && Objects.equals(this.shortDescription, that.shortDescription)
        && Objects.equals(this.tagline, that.tagline)
        && Objects.equals(this.badge, that.badge)
        && Objects.equals(this.path, that.path)
        && Objects.equals(this.watchPath, that.watchPath)
        && Objects.equals(this.customId, that.customId)
        && Objects.equals(this.images, that.images)
        && Objects.equals(this.offers, that.offers)
        && Objects.equals(this.classification, that.classification)
        && Objects.equals(this.genres, that.genres)
        && Objects.equals(this.releaseYear, that.releaseYear)
        && Objects.equals(this.duration, that.duration)
        && Objects.equals(this.seasonNumber, that.seasonNumber)
        && Objects.equals(this.episodeNumber, that.episodeNumber)
        && Objects.equals(this.episodeCount, that.episodeCount)
        && Objects.equals(this.availableEpisodeCount, that.availableEpisodeCount)
        && Objects.equals(this.availableSeasonCount, that.availableSeasonCount)
        && Objects.equals(this.averageUserRating, that.averageUserRating)
        && Objects.equals(this.scopes, that.scopes)
        && Objects.equals(this.customFields, that.customFields);
  }

  /**
   * Hashes the same twenty-five fields as equals, so equal summaries always have equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, type, subType, title, contextualTitle, shortDescription, tagline, badge, path, watchPath, customId, images, offers, classification, genres, releaseYear, duration, seasonNumber, episodeNumber, episodeCount, availableEpisodeCount, availableSeasonCount, averageUserRating, scopes, customFields);
  }

  /**
   * writeValue tags each value with its type; Strings and Integers use their own tags, the enums
   * and BigDecimal travel as Serializable values, and null gets a null marker. Subclasses call
   * this first and then append their own values.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(subType);
    dest.writeValue(title);
    dest.writeValue(contextualTitle);
    dest.writeValue(shortDescription);
    dest.writeValue(tagline);
    dest.writeValue(badge);
    dest.writeValue(path);
    dest.writeValue(watchPath);
    dest.writeValue(customId);
    dest.writeValue(images);
    dest.writeValue(offers);
    dest.writeValue(classification);
    dest.writeValue(genres);
    dest.writeValue(releaseYear);
    dest.writeValue(duration);
    dest.writeValue(seasonNumber);
    dest.writeValue(episodeNumber);
    dest.writeValue(episodeCount);
    dest.writeValue(availableEpisodeCount);
    dest.writeValue(availableSeasonCount);
    dest.writeValue(averageUserRating);
    dest.writeValue(scopes);
    dest.writeValue(customFields);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the twenty-five values in the order writeToParcel wrote them. Swapping two String
   * fields, such as title and contextualTitle, in only one of the methods would silently exchange
   * their values, while a swap across types fails on the cast. Package-private so ItemDetail can
   * read these values first.
   */
  ItemSummary(Parcel in) {
    id = (String) in.readValue(ItemSummary.class.getClassLoader());
    type = (TypeEnum) in.readValue(ItemSummary.class.getClassLoader());
    subType = (SubTypeEnum) in.readValue(ItemSummary.class.getClassLoader());
    title = (String) in.readValue(ItemSummary.class.getClassLoader());
    contextualTitle = (String) in.readValue(ItemSummary.class.getClassLoader());
    shortDescription = (String) in.readValue(ItemSummary.class.getClassLoader());
    tagline = (String) in.readValue(ItemSummary.class.getClassLoader());
    badge = (String) in.readValue(ItemSummary.class.getClassLoader());
    path = (String) in.readValue(ItemSummary.class.getClassLoader());
    watchPath = (String) in.readValue(ItemSummary.class.getClassLoader());
    customId = (String) in.readValue(ItemSummary.class.getClassLoader());
    images = (Map<String,String>) in.readValue(ItemSummary.class.getClassLoader());
    offers = (List<Offer>) in.readValue(ItemSummary.class.getClassLoader());
    classification = (ClassificationSummary) in.readValue(ItemSummary.class.getClassLoader());
    genres = (List<String>) in.readValue(ItemSummary.class.getClassLoader());
    releaseYear = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    duration = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    seasonNumber = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    episodeNumber = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    episodeCount = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    availableEpisodeCount = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    availableSeasonCount = (Integer) in.readValue(ItemSummary.class.getClassLoader());
    averageUserRating = (BigDecimal) in.readValue(ItemSummary.class.getClassLoader());
    scopes = (List<String>) in.readValue(ItemSummary.class.getClassLoader());
    customFields = in.readValue(ItemSummary.class.getClassLoader());
  }

  /**
   * Rebuilds an ItemSummary from a parcel; ItemDetail declares its own CREATOR so its instances
   * come back with their detail fields.
   */
  public static final Parcelable.Creator<ItemSummary> CREATOR =
      new Parcelable.Creator<ItemSummary>() {
        @Override
        public ItemSummary createFromParcel(Parcel parcel) {
          return new ItemSummary(parcel);
        }

        @Override
        public ItemSummary[] newArray(int i) {
          return new ItemSummary[i];
        }
      };
}
