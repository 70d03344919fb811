/*
 * Holds a titled list of item summaries with its paging state, images and free-form custom fields,
 * as the media-service API returns them. Gson binds each field to the JSON key in its annotation.
 * A few setters and the fluent paging and addItemsItem methods let client code adjust a list or
 * build one. equals and hashCode cover all eleven fields, and writeToParcel and the Parcel
 * constructor move the same eleven values in one fixed order, so adding a field means touching all
 * four methods.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * ItemList, as the media-service API sends and takes it.
 */
public class ItemList implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("tagline")
  private String tagline = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("parameter")
  private String parameter = null;

  @SerializedName("size")
  private Integer size = null;

  @SerializedName("images")
  private Map<String,String> images = null;

  @SerializedName("paging")
  private Pagination paging = null;

  @SerializedName("items")
  private List<ItemSummary> items = null;

  /**
   * Typed as Object, so whatever Gson builds for the JSON value is kept as is and compared through
   * that object's own equals.
   */
  @SerializedName("customFields")
  private Object customFields = null;

  public ItemList() {
    super();
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getTagline() {
    return tagline;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getParameter() {
    return parameter;
  }

  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }

  public Map<String,String> getImages() {
    return images;
  }

  public void setImages(Map<String,String> images) {
    this.images = images;
  }

  /**
   * Returns this so calls chain, for example new ItemList().paging(p).addItemsItem(a) sets paging
   * and adds one item in one expression.
   */
  public ItemList paging(Pagination paging) {
    this.paging = paging;
    return this;
  }

  public Pagination getPaging() {
    return paging;
  }

  /**
   * Creates the list on first use, so a fresh list, or one parsed without an items key, starts a
   * new ArrayList; after setItems(x) it appends to x itself, which must then accept add.
   */
  public ItemList addItemsItem(ItemSummary itemsItem) {
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    this.items.add(itemsItem);
    return this;
  }

  public List<ItemSummary> getItems() {
    return items;
  }

  /**
   * Stores the caller's reference rather than a copy, so a later addItemsItem also changes the
   * caller's list; passing null makes the next addItemsItem start a new one.
   */
  public void setItems(List<ItemSummary> items) {
    this.items = items;
  }

  public Object getCustomFields() {
    return customFields;
  }

  /**
   * Checks the exact class first and then compares field by field, so two lists that differ only
   * in customFields are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemList that = (ItemList) o;
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.title, that.title)
        && Objects.equals(this.description, that.description)
        && Objects.equals(this.tagline, that.tagline)
        && Objects.equals(this.path, that.path)
        && Objects.equals(this.parameter, that.parameter)
        && Objects.equals(this.size, that.size)
        && Objects.equals(this.images, that.images)
        && Objects.equals(this.paging, that.paging)
        && Objects.equals(this.items, that.items)
        && Objects.equals(this.customFields, that.customFields);
  }

  /**
   * Hashes the same eleven fields as equals, so equal lists always hash equally.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, title, description, tagline, path, parameter, size, images, paging, items, customFields);
  }

  /**
   * writeValue tags each value with its type, which is how null, the image map and the nested
   * Pagination all survive the trip; the order is the contract with the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(title);
    dest.writeValue(description);
    dest.writeValue(tagline);
    dest.writeValue(path);
    dest.writeValue(parameter);
    dest.writeValue(size);
    dest.writeValue(images);
    dest.writeValue(paging);
    dest.writeValue(items);
    dest.writeValue(customFields);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Mirrors writeToParcel's order exactly; customFields needs no cast because it is declared as
   * Object.
   */
  ItemList(Parcel in) {
    id = (String) in.readValue(ItemList.class.getClassLoader());
    title = (String) in.readValue(ItemList.class.getClassLoader());
    description = (String) in.readValue(ItemList.class.getClassLoader());
    tagline = (String) in.readValue(ItemList.class.getClassLoader());
    path = (String) in.readValue(ItemList.class.getClassLoader());
    parameter = (String) in.readValue(ItemList.class.getClassLoader());
    size = (Integer) in.readValue(ItemList.class.getClassLoader());
    images = (Map<String,String>) in.readValue(ItemList.class.getClassLoader());
    paging = (Pagination) in.readValue(ItemList.class.getClassLoader());
    items = (List<ItemSummary>) in.readValue(ItemList.class.getClassLoader());
    customFields = in.readValue(ItemList.class.getClassLoader());
  }

  /**
   * Lets Android rebuild an ItemList from a parcel, including one nested in an ItemDetail's
   * seasons or episodes.
   */
  public static final Parcelable.Creator<ItemList> CREATOR =
      new Parcelable.Creator<ItemList>() {
        @Override
        public ItemList createFromParcel(Parcel parcel) {
          return new ItemList(parcel);
        }

        @Override
        public ItemList[] newArray(int i) {
          return new ItemList[i];
        }
      };
}
