/*
 * Registers the "mall" route group by writing seven path entries, all of type FRAGMENT, into the
 * map the caller supplies. Nothing is stored in this class, and a repeated call simply overwrites
 * the same seven keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.sharkman.view.fragment.ExchangeDigitalWishSuccDialogFragment;
import com.mivarex.sharkman.view.fragment.ExchangeEntryWishSuccDialogFragment;
import com.mivarex.sharkman.view.fragment.ExchangeRecordsDialogFragment;
import com.mivarex.sharkman.view.fragment.InputAddressDialogFragment;
import com.mivarex.sharkman.view.fragment.IntimacyInstructionDialogFragment;
import com.mivarex.sharkman.view.fragment.ShareDialogFragment;
import com.mivarex.sharkman.view.fragment.WishExchangeConfirmDialogFragment;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  /**
   * Each entry's group string "mall" matches the second segment of its key. The stored path is the
   * key lowercased, so "/mall/fragment/wishExchangeRecords" becomes
   * "/mall/fragment/wishexchangerecords".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter types, priority -1 and extra Integer.MIN_VALUE are repeated unchanged on
    // every line of this group.
    atlas.put("/mall/fragment/inputAddress", RouteMeta.build(RouteType.FRAGMENT, InputAddressDialogFragment.class, "/mall/fragment/inputaddress", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/fragment/intimacyInstruction", RouteMeta.build(RouteType.FRAGMENT, IntimacyInstructionDialogFragment.class, "/mall/fragment/intimacyinstruction", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/fragment/share", RouteMeta.build(RouteType.FRAGMENT, ShareDialogFragment.class, "/mall/fragment/share", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/fragment/wishExchangeConfirm", RouteMeta.build(RouteType.FRAGMENT, WishExchangeConfirmDialogFragment.class, "/mall/fragment/wishexchangeconfirm", "mall", null, -1, Integer.MIN_VALUE));
    // The key wishExchangeDigitalWishSucc and the class ExchangeDigitalWishSuccDialogFragment do
    // not share a name. This table is the only link shown from the path to the class.
    atlas.put("/mall/fragment/wishExchangeDigitalWishSucc", RouteMeta.build(RouteType.FRAGMENT, ExchangeDigitalWishSuccDialogFragment.class, "/mall/fragment/wishexchangedigitalwishsucc", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/fragment/wishExchangeEntryWishSucc", RouteMeta.build(RouteType.FRAGMENT, ExchangeEntryWishSuccDialogFragment.class, "/mall/fragment/wishexchangeentrywishsucc", "mall", null, -1, Integer.MIN_VALUE));
    // Two keys for different paths can point at classes with similar names, so a new entry needs
    // its own distinct key to avoid replacing an existing route.
    atlas.put("/mall/fragment/wishExchangeRecords", RouteMeta.build(RouteType.FRAGMENT, ExchangeRecordsDialogFragment.class, "/mall/fragment/wishexchangerecords", "mall", null, -1, Integer.MIN_VALUE));
  }
}
