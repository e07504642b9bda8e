/*
 * Connects this module's two layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the exact expected "layout/<name>_0" string before it builds the binding.
 * getLayoutId maps a tag back to a resource id, and convertBrIdToString maps binding variable ids
 * to names. collectDependencies returns the mappers of the base adapters library and of the common
 * and dataengine modules.
 */
package com.mivarex.sharkman.unity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.unity.databinding.LayoutKbnShortcutViewBindingImpl;
import com.mivarex.sharkman.unity.databinding.ViewShortcutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTKBNSHORTCUTVIEW = 1;

  private static final int LAYOUT_VIEWSHORTCUT = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.unity.R.layout.layout_kbn_shortcut_view, LAYOUT_LAYOUTKBNSHORTCUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.unity.R.layout.view_shortcut, LAYOUT_VIEWSHORTCUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId maps to 0, skips this block and ends in the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTKBNSHORTCUTVIEW: {
          // The tag must match exactly; a known layout with a wrong tag throws instead of
          // returning null.
          if ("layout/layout_kbn_shortcut_view_0".equals(tag)) {
            return new LayoutKbnShortcutViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kbn_shortcut_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHORTCUT: {
          if ("layout/view_shortcut_0".equals(tag)) {
            return new ViewShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shortcut is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root variant; a null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout still returns null here; only the missing-tag
      // check on views[0] can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.common.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.dataengine.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onShortcutClick");
      sKeys.put(2, "shortcutVo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_kbn_shortcut_view_0", com.mivarex.sharkman.unity.R.layout.layout_kbn_shortcut_view);
      sKeys.put("layout/view_shortcut_0", com.mivarex.sharkman.unity.R.layout.view_shortcut);
    }
  }
}
