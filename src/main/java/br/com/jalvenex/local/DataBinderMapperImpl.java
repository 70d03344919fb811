/*
 * Data-binding mapper that resolves no layouts of its own. Its layout table and tag lookup are
 * both empty, so both getDataBinder overloads return null and getLayoutId returns 0. Real binding
 * therefore falls to the mappers returned by collectDependencies: the base adapters mapper and the
 * data module's mapper.
 */
package br.com.jalvenex.local;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An empty SparseIntArray returns 0 for any key, so the positive-ID branches in getDataBinder
   * are not entered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.jalvenex.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A positive value would mean the layout is known here; in that case the view must carry a
    // tag, or a RuntimeException is thrown.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty views array returns null before any lookup, which also keeps views[0] below
    // from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag absent from idToLayoutId both map to 0, the value that means no
    // matching layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.idToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every ID.
    return null;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String,Integer> idToLayoutId = new HashMap<String,Integer>(0);
  }
}
