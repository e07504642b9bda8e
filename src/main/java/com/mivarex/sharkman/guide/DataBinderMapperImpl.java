/*
 * Maps this module's three data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks
 * the root view's tag before building the matching Impl. getLayoutId goes the other way, from a
 * tag string back to the resource id. Other modules' layouts are not known here;
 * collectDependencies supplies their mappers.
 */
package com.mivarex.sharkman.guide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.guide.databinding.GuideActClockBindingImpl;
import com.mivarex.sharkman.guide.databinding.GuideActKbnBindingImpl;
import com.mivarex.sharkman.guide.databinding.GuideLayoutTalkViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GUIDEACTCLOCK = 1;

  private static final int LAYOUT_GUIDEACTKBN = 2;

  private static final int LAYOUT_GUIDELAYOUTTALKVIEW = 3;

  /**
   * Capacity 3 matches the three layouts. SparseIntArray.get returns 0 for a key it does not hold,
   * which is why the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.guide.R.layout.guide_act_clock, LAYOUT_GUIDEACTCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.guide.R.layout.guide_act_kbn, LAYOUT_GUIDEACTKBN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.guide.R.layout.guide_layout_talk_view, LAYOUT_GUIDELAYOUTTALKVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result means layoutId is not one of this module's three layouts, and the method ends
    // by returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be checked, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GUIDEACTCLOCK: {
          // Example: a root inflated from guide_act_clock carries the tag layout/guide_act_clock_0
          // and gets a GuideActClockBindingImpl; a root carrying any other tag under this layout
          // id throws below.
          if ("layout/guide_act_clock_0".equals(tag)) {
            return new GuideActClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_act_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEACTKBN: {
          if ("layout/guide_act_kbn_0".equals(tag)) {
            return new GuideActKbnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_act_kbn is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDELAYOUTTALKVIEW: {
          if ("layout/guide_layout_talk_view_0".equals(tag)) {
            return new GuideLayoutTalkViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_layout_talk_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id, so this mapper builds no multi-root bindings.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id; this mapper keeps no table of property names.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the base-adapter mapper followed by the common and dataengine module mappers,
    // in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.common.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.dataengine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes a nested class only on first use, so sKeys is filled the first time
   * getLayoutId gets a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/guide_act_clock_0", com.mivarex.sharkman.guide.R.layout.guide_act_clock);
      sKeys.put("layout/guide_act_kbn_0", com.mivarex.sharkman.guide.R.layout.guide_act_kbn);
      sKeys.put("layout/guide_layout_talk_view_0", com.mivarex.sharkman.guide.R.layout.guide_layout_talk_view);
    }
  }
}
