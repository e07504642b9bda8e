/*
 * Picks the binding class for this module's two layouts. getDataBinder turns a resource layout id
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root's tag against that
 * layout's marker string and constructs the matching binding. getLayoutId goes the other way, from
 * a tag to a layout id, through a separate map that loads on first use. Unknown ids give null or
 * 0, and collectDependencies returns the base adapters mapper and the common module's mapper for
 * the rest.
 */
package com.mivarex.sharkman.dataengine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.dataengine.databinding.FragmentIntimacyBindingImpl;
import com.mivarex.sharkman.dataengine.databinding.FragmentPersonalInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 has to mean
   * "not this module".
   */
  private static final int LAYOUT_FRAGMENTINTIMACY = 1;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 2;

  /**
   * Sized for the two layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.dataengine.R.layout.fragment_intimacy, LAYOUT_FRAGMENTINTIMACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.dataengine.R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this module maps to 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to either layout, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINTIMACY: {
          // The whole tag string must match; a known layout with any other tag throws below rather
          // than binding.
          if ("layout/fragment_intimacy_0".equals(tag)) {
            return new FragmentIntimacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intimacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new FragmentPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout, so another mapper can be asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id when given several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same result as an unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives 0; for example "layout/fragment_personal_info_0" gives
    // R.layout.fragment_personal_info.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Lookups this mapper cannot answer can be served by these two mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, it builds sKeys only when getLayoutId first reads it, under Java's class
   * initialization rules.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_intimacy_0", com.mivarex.sharkman.dataengine.R.layout.fragment_intimacy);
      sKeys.put("layout/fragment_personal_info_0", com.mivarex.sharkman.dataengine.R.layout.fragment_personal_info);
    }
  }
}
