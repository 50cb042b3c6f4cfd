/*
 * Resolves data-binding classes for this module's two binding layouts. getDataBinder turns a
 * global layout resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * root view's tag before it builds the binding. getLayoutId runs the reverse path, from tag string
 * to resource id. Layouts this class does not know yield null or 0, which leaves them to the
 * mappers returned by collectDependencies. InnerBrLookup supplies names for binding variable ids.
 */
package com.norrenix.live.rtcliveplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.live.rtcliveplayer.databinding.ItemRoomMemberBindingImpl;
import com.norrenix.live.rtcliveplayer.databinding.WindowLiveRoomMemberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ITEMROOMMEMBER = 1;

  private static final int LAYOUT_WINDOWLIVEROOMMEMBER = 2;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_member, LAYOUT_ITEMROOMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_live_room_member, LAYOUT_WINDOWLIVEROOMMEMBER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMROOMMEMBER: {
          // The tag must be exactly "layout/<layout name>_0". Any other tag on a known layout
          // throws rather than falling through to null.
          if ("layout/item_room_member_0".equals(tag)) {
            return new ItemRoomMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_member is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWLIVEROOMMEMBER: {
          if ("layout/window_live_room_member_0".equals(tag)) {
            return new WindowLiveRoomMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_live_room_member is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that check this path returns null for every
      // layout, including the two known ones.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same "no layout" value that getDataBinder uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts and ids that this class does not resolve are looked up in these two mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norrenix.video.apputils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "liveRoomMemberWindow");
      sKeys.put(2, "userInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_room_member_0", R.layout.item_room_member);
      sKeys.put("layout/window_live_room_member_0", R.layout.window_live_room_member);
    }
  }
}
