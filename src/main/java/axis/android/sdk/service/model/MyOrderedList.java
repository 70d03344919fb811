package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MyOrderedList, as the media-service API sends and takes it.
 */
public class MyOrderedList {
  @SerializedName("myOrderedList")
  private List<ItemSummary> myOrderedList = null;

  public MyOrderedList() {
    super();
  }

  public List<ItemSummary> getMyOrderedList() {
    return myOrderedList;
  }
}
