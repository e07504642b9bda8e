/*
 * Registers the "app" route group by filling the caller's atlas map with six entries, each keyed
 * by a path and pointing at the activity or dialog fragment that path opens. The class holds no
 * state of its own. Each call writes the same six keys, and put replaces any earlier value under
 * an equal key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.sharkman.currency.BugGiftDialogFragment;
import com.mivarex.sharkman.currency.ChipExchangeDialogFragment;
import com.mivarex.sharkman.currency.CurrencyExchangeActivity;
import com.mivarex.sharkman.currency.KeyExchangeDialogFragment;
import com.mivarex.sharkman.currency.MinkCandyExchangeDialogFragment;
import com.mivarex.sharkman.ui.IntimacyUpgradeActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Keys keep camel case, while the path stored in each RouteMeta is lowercased, for example
   * "/app/activity/currencyExchange" versus "/app/activity/currencyexchange". Map lookup is
   * case-sensitive, so callers must use the key exactly as written.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the group name, every entry passes null parameter types, priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/app/activity/currencyExchange", RouteMeta.build(RouteType.ACTIVITY, CurrencyExchangeActivity.class, "/app/activity/currencyexchange", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/intimacyUpgrade", RouteMeta.build(RouteType.ACTIVITY, IntimacyUpgradeActivity.class, "/app/activity/intimacyupgrade", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/fragment/bugGift", RouteMeta.build(RouteType.FRAGMENT, BugGiftDialogFragment.class, "/app/fragment/buggift", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/fragment/chipExchange", RouteMeta.build(RouteType.FRAGMENT, ChipExchangeDialogFragment.class, "/app/fragment/chipexchange", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/fragment/keyExchange", RouteMeta.build(RouteType.FRAGMENT, KeyExchangeDialogFragment.class, "/app/fragment/keyexchange", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/fragment/milkCandy", RouteMeta.build(RouteType.FRAGMENT, MinkCandyExchangeDialogFragment.class, "/app/fragment/milkcandy", "app", null, -1, Integer.MIN_VALUE));
  }
}
