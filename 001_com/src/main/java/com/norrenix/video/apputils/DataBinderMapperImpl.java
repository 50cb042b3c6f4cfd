/*
 * Maps layout ids and view tags to generated binding classes for this module's one layout, the
 * progress dialog. getDataBinder turns a layout id into a local case number through viewTypes,
 * requires the root view's tag, and builds DialogProgressBindingImpl only when that tag matches
 * the expected string. getLayoutId goes the other way, from tag to layout id. All lookup tables
 * are static and filled once in static initializers. collectDependencies chains the base adapters
 * mapper so its bindings are also found.
 */
package com.norrenix.video.apputils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.databinding.DialogProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local case numbers. SparseIntArray.get returns 0 for an id that is
   * absent, and callers read 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray viewTypes = new SparseIntArray(1);

  static {
    viewTypes.put(R.layout.dialog_progress, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = viewTypes.get(layoutId);
    // A result of 0 returns null, so another mapper in the chain can handle the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly. Any other string throws instead of binding views from a
          // different layout.
          if("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is absent from the table gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so after the tag check this method returns null for every layout id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // BR id 0 is the catch-all "_all" entry.
      sKeys.put(0, "_all");
    }
  }
}
