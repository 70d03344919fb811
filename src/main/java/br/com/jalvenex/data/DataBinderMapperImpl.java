/*
 * Data-binding mapper for this module whose registries start empty: layoutIds and keyToId are
 * created with nothing in them, and nothing in this code adds to them. Both getDataBinder
 * overloads return null or throw, getLayoutId returns 0 for any tag that is not in keyToId, and
 * convertBrIdToString returns null. collectDependencies adds the base adapters mapper, so that
 * mapper is included alongside this one.
 */
package br.com.jalvenex.data;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, @NonNull View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id that was never registered returns
    // null before the view's tag is read.
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }
    final Object tag = view.getTag();
    // A registered layout whose view carries no tag is rejected instead of returning null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null here, before views[0] could be indexed.
    if (views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which is the no-layout value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.keyToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> keyToId = new HashMap<>(0);
  }

  @Override
  @NonNull
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
