/*
 * Holds one entry of a page as the media-service API returns it, with Gson filling each field from
 * the JSON name in its SerializedName annotation. The entry can be passed between Android
 * components as a Parcel: writeToParcel and the Parcel constructor move the nine fields in one
 * fixed order, and CREATOR is what the platform calls to rebuild an entry from that stream. Only
 * template, item, list and people can be changed by callers; the other fields are set only by Gson
 * or by unparceling.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * PageEntry, as the media-service API sends and takes it.
 */
public class PageEntry implements Parcelable {
  /**
   * Gson reads and writes each constant through its SerializedName string, which matches the text
   * passed to its constructor, so getValue and toString give the same text as the wire form; a
   * type string not listed here reads as null with Gson's built-in enum handling.
   */
  public enum TypeEnum {
    @SerializedName("ItemEntry")
    ITEMENTRY("ItemEntry"),

    @SerializedName("ItemDetailEntry")
    ITEMDETAILENTRY("ItemDetailEntry"),

    @SerializedName("ListEntry")
    LISTENTRY("ListEntry"),

    @SerializedName("ListDetailEntry")
    LISTDETAILENTRY("ListDetailEntry"),

    @SerializedName("UserEntry")
    USERENTRY("UserEntry"),

    @SerializedName("TextEntry")
    TEXTENTRY("TextEntry"),

    @SerializedName("ImageEntry")
    IMAGEENTRY("ImageEntry"),

    @SerializedName("CustomEntry")
    CUSTOMENTRY("CustomEntry"),

    @SerializedName("PeopleEntry")
    PEOPLEENTRY("PeopleEntry");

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

  @SerializedName("id")
  private String id = null;

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("template")
  private String template = null;

  @SerializedName("images")
  private Map<String,String> images = null;

  @SerializedName("item")
  private ItemDetail item = null;

  @SerializedName("list")
  private ItemList list = null;

  @SerializedName("people")
  private List<Person> people = null;

  /**
   * Declared as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans,
   * whatever shape the JSON has.
   */
  @SerializedName("customFields")
  private Object customFields = null;

  public PageEntry() {
    super();
  }

  public String getId() {
    return id;
  }

  public TypeEnum getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public Map<String,String> getImages() {
    return images;
  }

  public ItemDetail getItem() {
    return item;
  }

  public void setItem(ItemDetail item) {
    this.item = item;
  }

  public ItemList getList() {
    return list;
  }

  public void setList(ItemList list) {
    this.list = list;
  }

  public List<Person> getPeople() {
    return people;
  }

  public void setPeople(List<Person> people) {
    this.people = people;
  }

  public Object getCustomFields() {
    return customFields;
  }

  /**
   * Each field goes through writeValue, which writes a type tag before the value; a value whose
   * type Parcel.writeValue does not support makes the whole write throw a RuntimeException.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(title);
    dest.writeValue(template);
    dest.writeValue(images);
    dest.writeValue(item);
    dest.writeValue(list);
    dest.writeValue(people);
    dest.writeValue(customFields);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the fields back in exactly the order writeToParcel wrote them; adding or moving a field
   * in one method but not the other shifts every later read onto the wrong value. The generic
   * casts are unchecked, so a wrong element type only shows up when the list or map is used.
   */
  PageEntry(Parcel in) {
    id = (String) in.readValue(PageEntry.class.getClassLoader());
    type = (TypeEnum) in.readValue(PageEntry.class.getClassLoader());
    title = (String) in.readValue(PageEntry.class.getClassLoader());
    template = (String) in.readValue(PageEntry.class.getClassLoader());
    images = (Map<String,String>) in.readValue(PageEntry.class.getClassLoader());
    item = (ItemDetail) in.readValue(PageEntry.class.getClassLoader());
    list = (ItemList) in.readValue(PageEntry.class.getClassLoader());
    people = (List<Person>) in.readValue(PageEntry.class.getClassLoader());
    customFields = in.readValue(PageEntry.class.getClassLoader());
  }

  public static final Parcelable.Creator<PageEntry> CREATOR =
      new Parcelable.Creator<PageEntry>() {
        @Override
        public PageEntry createFromParcel(Parcel parcel) {
          return new PageEntry(parcel);
        }

        @Override
        public PageEntry[] newArray(int i) {
          return new PageEntry[i];
        }
      };
}
