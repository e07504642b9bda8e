/*
 * Resolves Android data binding requests for this module's layouts: given a layout resource id and
 * an inflated root view, it picks the matching binding class and constructs it. It also answers
 * reverse lookups, from layout tag strings to resource ids and from binding variable ids to
 * variable names. Resource ids are first turned into small local indices through a SparseIntArray
 * filled in a static block, and those indices drive the switch in getDataBinder. Each case checks
 * the root view's tag against the expected "layout/<name>_0" string before building the binding.
 * Two holder classes keep the string tables, and collectDependencies returns the mappers of other
 * modules for ids this one does not handle.
 */
package com.mivarex.sharkman.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.databinding.ActTaskBindingImpl;
import com.mivarex.sharkman.mall.databinding.ActivityExchangeWishBindingImpl;
import com.mivarex.sharkman.mall.databinding.ActivityRechargeDetailBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogExchangeDigitalWishSuccBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogExchangeEntryWishSuccBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogExchangeRecordsBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogExchangeWishBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogInputAddressBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogIntimacyInstructionBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogRankRewardBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogRankRewardSuccessBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogRankRuleBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogScreenShotShareBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogShareBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogTaskExchangeBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogTaskExchangeFinishBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogTaskRuleBindingImpl;
import com.mivarex.sharkman.mall.databinding.DialogTaskViewBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragRankActBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentActBrowserBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentAlarmclockBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentChargeBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentPetBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentSharkSpaceBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentSkinBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentSpacePreviewBindingImpl;
import com.mivarex.sharkman.mall.databinding.FragmentWishBoxBindingImpl;
import com.mivarex.sharkman.mall.databinding.FrgTaskActBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemCouponBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemEventCurrencyListBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemMallPreviewBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemRankBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemRechargeDetailListBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemSpacePreviewBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemTaskBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemTaskCdkBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemTaskRewardBindingImpl;
import com.mivarex.sharkman.mall.databinding.ItemWallpaperPreviewBindingImpl;
import com.mivarex.sharkman.mall.databinding.LayoutFrgMallSharkBindingImpl;
import com.mivarex.sharkman.mall.databinding.PopupEventCurrencyBindingImpl;
import com.mivarex.sharkman.mall.databinding.PopupHintCurrency0BindingImpl;
import com.mivarex.sharkman.mall.databinding.PopupHintCurrency1BindingImpl;
import com.mivarex.sharkman.mall.databinding.TaskActButtonLayoutBindingImpl;
import com.mivarex.sharkman.mall.databinding.ViewCurrencyDetailBindingImpl;
import com.mivarex.sharkman.mall.databinding.ViewWishBoxCurrencyDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps four lookup tables that must agree entry for entry: the local index constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases in getDataBinder, and InnerLayoutIdLookup. Adding or
 * removing a layout means touching all four. A layout left out of any one of them is either
 * returned as null, or its tag lookup yields 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 45 with no gaps. They follow the order of the layout file names,
   * not the order in which the constants are declared. For example, act_task sorts before
   * activity_exchange_wish, so LAYOUT_ACTTASK is 1 even though it is declared third. Zero is never
   * used, because SparseIntArray.get reports a missing key as 0, and getDataBinder treats 0 as
   * "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYEXCHANGEWISH = 2;

  private static final int LAYOUT_ACTIVITYRECHARGEDETAIL = 3;

  /**
   * Declared after the two ACTIVITY constants because the names are sorted by constant name, and
   * 'I' sorts before 'T'. Its value still comes first, from the layout file name.
   */
  private static final int LAYOUT_ACTTASK = 1;

  private static final int LAYOUT_DIALOGEXCHANGEDIGITALWISHSUCC = 4;

  private static final int LAYOUT_DIALOGEXCHANGEENTRYWISHSUCC = 5;

  private static final int LAYOUT_DIALOGEXCHANGERECORDS = 6;

  private static final int LAYOUT_DIALOGEXCHANGEWISH = 7;

  private static final int LAYOUT_DIALOGINPUTADDRESS = 8;

  private static final int LAYOUT_DIALOGINTIMACYINSTRUCTION = 9;

  private static final int LAYOUT_DIALOGRANKREWARD = 10;

  private static final int LAYOUT_DIALOGRANKREWARDSUCCESS = 11;

  private static final int LAYOUT_DIALOGRANKRULE = 12;

  private static final int LAYOUT_DIALOGSCREENSHOTSHARE = 13;

  private static final int LAYOUT_DIALOGSHARE = 14;

  private static final int LAYOUT_DIALOGTASKEXCHANGE = 15;

  private static final int LAYOUT_DIALOGTASKEXCHANGEFINISH = 16;

  private static final int LAYOUT_DIALOGTASKRULE = 17;

  private static final int LAYOUT_DIALOGTASKVIEW = 18;

  private static final int LAYOUT_FRAGRANKACT = 19;

  private static final int LAYOUT_FRAGMENTACTBROWSER = 20;

  private static final int LAYOUT_FRAGMENTALARMCLOCK = 21;

  private static final int LAYOUT_FRAGMENTCHARGE = 22;

  private static final int LAYOUT_FRAGMENTPET = 23;

  private static final int LAYOUT_FRAGMENTSHARKSPACE = 24;

  private static final int LAYOUT_FRAGMENTSKIN = 25;

  private static final int LAYOUT_FRAGMENTSPACEPREVIEW = 26;

  private static final int LAYOUT_FRAGMENTWISHBOX = 27;

  private static final int LAYOUT_FRGTASKACT = 28;

  private static final int LAYOUT_ITEMCOUPON = 29;

  private static final int LAYOUT_ITEMEVENTCURRENCYLIST = 30;

  private static final int LAYOUT_ITEMMALLPREVIEW = 31;

  private static final int LAYOUT_ITEMRANK = 32;

  private static final int LAYOUT_ITEMRECHARGEDETAILLIST = 33;

  private static final int LAYOUT_ITEMSPACEPREVIEW = 34;

  private static final int LAYOUT_ITEMTASK = 35;

  private static final int LAYOUT_ITEMTASKCDK = 36;

  private static final int LAYOUT_ITEMTASKREWARD = 37;

  private static final int LAYOUT_ITEMWALLPAPERPREVIEW = 38;

  private static final int LAYOUT_LAYOUTFRGMALLSHARK = 39;

  /**
   * The three popup constants, 40 to 42, keep the digit suffixes of their layout names. The
   * trailing 0 or 1 belongs to the file name and is not a variant index.
   */
  private static final int LAYOUT_POPUPEVENTCURRENCY = 40;

  private static final int LAYOUT_POPUPHINTCURRENCY0 = 41;

  private static final int LAYOUT_POPUPHINTCURRENCY1 = 42;

  private static final int LAYOUT_TASKACTBUTTONLAYOUT = 43;

  private static final int LAYOUT_VIEWCURRENCYDETAIL = 44;

  /**
   * Highest local index. The capacities of both INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys equal this count of 45.
   */
  private static final int LAYOUT_VIEWWISHBOXCURRENCYDETAIL = 45;

  /**
   * Maps R.layout resource ids, which are large integers assigned at build time, to the dense
   * local indices above, so the switch can branch on small constants. It is sized 45 so the static
   * block below fills it without growing. It is only read after class initialisation, so it is
   * shared by all callers without further writes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs one layout resource with its local index. A duplicate resource id would
    // overwrite the earlier entry, so each layout must appear exactly once. An index used twice
    // would send two layouts to the same switch case, where the tag check would reject one of
    // them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.act_task, LAYOUT_ACTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.activity_exchange_wish, LAYOUT_ACTIVITYEXCHANGEWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.activity_recharge_detail, LAYOUT_ACTIVITYRECHARGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_exchange_digital_wish_succ, LAYOUT_DIALOGEXCHANGEDIGITALWISHSUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_exchange_entry_wish_succ, LAYOUT_DIALOGEXCHANGEENTRYWISHSUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_exchange_records, LAYOUT_DIALOGEXCHANGERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_exchange_wish, LAYOUT_DIALOGEXCHANGEWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_input_address, LAYOUT_DIALOGINPUTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_intimacy_instruction, LAYOUT_DIALOGINTIMACYINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_rank_reward, LAYOUT_DIALOGRANKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_rank_reward_success, LAYOUT_DIALOGRANKREWARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_rank_rule, LAYOUT_DIALOGRANKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_screen_shot_share, LAYOUT_DIALOGSCREENSHOTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_task_exchange, LAYOUT_DIALOGTASKEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_task_exchange_finish, LAYOUT_DIALOGTASKEXCHANGEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_task_rule, LAYOUT_DIALOGTASKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.dialog_task_view, LAYOUT_DIALOGTASKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.frag_rank_act, LAYOUT_FRAGRANKACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_act_browser, LAYOUT_FRAGMENTACTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_alarmclock, LAYOUT_FRAGMENTALARMCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_charge, LAYOUT_FRAGMENTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_pet, LAYOUT_FRAGMENTPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_shark_space, LAYOUT_FRAGMENTSHARKSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_skin, LAYOUT_FRAGMENTSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_space_preview, LAYOUT_FRAGMENTSPACEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.fragment_wish_box, LAYOUT_FRAGMENTWISHBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.frg_task_act, LAYOUT_FRGTASKACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_event_currency_list, LAYOUT_ITEMEVENTCURRENCYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_mall_preview, LAYOUT_ITEMMALLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_recharge_detail_list, LAYOUT_ITEMRECHARGEDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_space_preview, LAYOUT_ITEMSPACEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_task, LAYOUT_ITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_task_cdk, LAYOUT_ITEMTASKCDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_task_reward, LAYOUT_ITEMTASKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.item_wallpaper_preview, LAYOUT_ITEMWALLPAPERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.layout_frg_mall_shark, LAYOUT_LAYOUTFRGMALLSHARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.popup_event_currency, LAYOUT_POPUPEVENTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.popup_hint_currency0, LAYOUT_POPUPHINTCURRENCY0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.popup_hint_currency1, LAYOUT_POPUPHINTCURRENCY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.task_act_button_layout, LAYOUT_TASKACTBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.view_currency_detail, LAYOUT_VIEWCURRENCYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.sharkman.mall.R.layout.view_wish_box_currency_detail, LAYOUT_VIEWWISHBOXCURRENCYDETAIL);
  }

  /**
   * Builds the binding for a single root view. The layout id is mapped to a local index, the
   * view's tag is required to be non-null, and the tag must equal the string recorded for that
   * layout. Ids from other modules fall through to null. Any known layout either returns a new
   * binding or throws; it never returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0 here, so an unknown or foreign layout skips the whole block
    // below and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The check is made before the tag is read, so views of other modules' layouts are never
    // required to carry a tag by this mapper.
    if(localizedLayoutId > 0) {
      // The tag is the marker string written on the layout's root view. It is compared below with
      // equals, so a tag of any non-String type simply fails the match.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be confirmed against its expected string. That
      // case fails with a RuntimeException here instead of the IllegalArgumentException used for a
      // wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: it compares the tag with "layout/<name>_0" and returns the
      // matching binding, or else throws. None of them falls through to another case, because each
      // ends in either a return or a throw.
      switch(localizedLayoutId) {
        // Example trace: R.layout.act_task maps to 1, which selects this case. A view tagged
        // "layout/act_task_0" yields an ActTaskBindingImpl, and any other non-null tag reaches the
        // throw.
        case  LAYOUT_ACTTASK: {
          if ("layout/act_task_0".equals(tag)) {
            return new ActTaskBindingImpl(component, view);
          }
          // Reached when the root carries a tag for a different layout, or some other value such
          // as a suffix other than _0. The message includes the received tag to help find the
          // mismatched inflation.
          throw new IllegalArgumentException("The tag for act_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGEWISH: {
          if ("layout/activity_exchange_wish_0".equals(tag)) {
            return new ActivityExchangeWishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_wish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEDETAIL: {
          if ("layout/activity_recharge_detail_0".equals(tag)) {
            return new ActivityRechargeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGEDIGITALWISHSUCC: {
          if ("layout/dialog_exchange_digital_wish_succ_0".equals(tag)) {
            return new DialogExchangeDigitalWishSuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_digital_wish_succ is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGEENTRYWISHSUCC: {
          if ("layout/dialog_exchange_entry_wish_succ_0".equals(tag)) {
            return new DialogExchangeEntryWishSuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_entry_wish_succ is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGERECORDS: {
          if ("layout/dialog_exchange_records_0".equals(tag)) {
            return new DialogExchangeRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_records is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGEWISH: {
          if ("layout/dialog_exchange_wish_0".equals(tag)) {
            return new DialogExchangeWishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_wish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTADDRESS: {
          if ("layout/dialog_input_address_0".equals(tag)) {
            return new DialogInputAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTIMACYINSTRUCTION: {
          if ("layout/dialog_intimacy_instruction_0".equals(tag)) {
            return new DialogIntimacyInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intimacy_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRANKREWARD: {
          if ("layout/dialog_rank_reward_0".equals(tag)) {
            return new DialogRankRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRANKREWARDSUCCESS: {
          if ("layout/dialog_rank_reward_success_0".equals(tag)) {
            return new DialogRankRewardSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank_reward_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRANKRULE: {
          if ("layout/dialog_rank_rule_0".equals(tag)) {
            return new DialogRankRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCREENSHOTSHARE: {
          if ("layout/dialog_screen_shot_share_0".equals(tag)) {
            return new DialogScreenShotShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_screen_shot_share is invalid. Received: " + tag);
        }
        // The tag is compared with the full string, not by prefix, so the tag of dialog_share_0
        // and that of a longer name such as dialog_screen_shot_share_0 never match each other's
        // case.
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKEXCHANGE: {
          if ("layout/dialog_task_exchange_0".equals(tag)) {
            return new DialogTaskExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKEXCHANGEFINISH: {
          if ("layout/dialog_task_exchange_finish_0".equals(tag)) {
            return new DialogTaskExchangeFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_exchange_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKRULE: {
          if ("layout/dialog_task_rule_0".equals(tag)) {
            return new DialogTaskRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKVIEW: {
          if ("layout/dialog_task_view_0".equals(tag)) {
            return new DialogTaskViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGRANKACT: {
          if ("layout/frag_rank_act_0".equals(tag)) {
            return new FragRankActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_rank_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTBROWSER: {
          if ("layout/fragment_act_browser_0".equals(tag)) {
            return new FragmentActBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_act_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMCLOCK: {
          if ("layout/fragment_alarmclock_0".equals(tag)) {
            return new FragmentAlarmclockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarmclock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARGE: {
          if ("layout/fragment_charge_0".equals(tag)) {
            return new FragmentChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPET: {
          if ("layout/fragment_pet_0".equals(tag)) {
            return new FragmentPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARKSPACE: {
          if ("layout/fragment_shark_space_0".equals(tag)) {
            return new FragmentSharkSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shark_space is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKIN: {
          if ("layout/fragment_skin_0".equals(tag)) {
            return new FragmentSkinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPACEPREVIEW: {
          if ("layout/fragment_space_preview_0".equals(tag)) {
            return new FragmentSpacePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_space_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWISHBOX: {
          if ("layout/fragment_wish_box_0".equals(tag)) {
            return new FragmentWishBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wish_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGTASKACT: {
          if ("layout/frg_task_act_0".equals(tag)) {
            return new FrgTaskActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_task_act is invalid. Received: " + tag);
        }
        // Example: R.layout.item_coupon maps to 29 through the static table. Only the tag
        // "layout/item_coupon_0" produces an ItemCouponBindingImpl.
        case  LAYOUT_ITEMCOUPON: {
          if ("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTCURRENCYLIST: {
          if ("layout/item_event_currency_list_0".equals(tag)) {
            return new ItemEventCurrencyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_currency_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLPREVIEW: {
          if ("layout/item_mall_preview_0".equals(tag)) {
            return new ItemMallPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANK: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEDETAILLIST: {
          if ("layout/item_recharge_detail_list_0".equals(tag)) {
            return new ItemRechargeDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACEPREVIEW: {
          if ("layout/item_space_preview_0".equals(tag)) {
            return new ItemSpacePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_space_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKCDK: {
          if ("layout/item_task_cdk_0".equals(tag)) {
            return new ItemTaskCdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_cdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKREWARD: {
          if ("layout/item_task_reward_0".equals(tag)) {
            return new ItemTaskRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLPAPERPREVIEW: {
          if ("layout/item_wallpaper_preview_0".equals(tag)) {
            return new ItemWallpaperPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallpaper_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRGMALLSHARK: {
          if ("layout/layout_frg_mall_shark_0".equals(tag)) {
            return new LayoutFrgMallSharkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_frg_mall_shark is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEVENTCURRENCY: {
          if ("layout/popup_event_currency_0".equals(tag)) {
            return new PopupEventCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_event_currency is invalid. Received: " + tag);
        }
        // The expected tag is "layout/popup_hint_currency0_0". The layout name already ends in 0,
        // and the _0 suffix is appended after it all the same, so both zeros must be present.
        case  LAYOUT_POPUPHINTCURRENCY0: {
          if ("layout/popup_hint_currency0_0".equals(tag)) {
            return new PopupHintCurrency0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_hint_currency0 is invalid. Received: " + tag);
        }
        // Differs from the previous case only in the digit inside the name. Each of the two popups
        // must carry its own tag, and swapping them throws.
        case  LAYOUT_POPUPHINTCURRENCY1: {
          if ("layout/popup_hint_currency1_0".equals(tag)) {
            return new PopupHintCurrency1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_hint_currency1 is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKACTBUTTONLAYOUT: {
          if ("layout/task_act_button_layout_0".equals(tag)) {
            return new TaskActButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_act_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCURRENCYDETAIL: {
          if ("layout/view_currency_detail_0".equals(tag)) {
            return new ViewCurrencyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_currency_detail is invalid. Received: " + tag);
        }
        // Last case, index 45. A new layout added after it needs its own constant, a lookup entry,
        // a case here and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_VIEWWISHBOXCURRENCYDETAIL: {
          if ("layout/view_wish_box_currency_detail_0".equals(tag)) {
            return new ViewWishBoxCurrencyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wish_box_currency_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP. A null result tells
    // the caller this mapper has no binding for the id, so it can be looked up elsewhere.
    return null;
  }

  /**
   * Variant for a layout whose content is given as several root views. For every input it returns
   * null. The one observable effect is the RuntimeException thrown when the id belongs to this
   * module and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so an empty input cannot raise an
    // index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id table as the single-view method, so an unknown id again yields 0
    // and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views in the array are not inspected
      // at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. It returns 0 both for a null tag and
   * for a tag no layout here uses, so 0 means "not found" to the caller.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so sKeys is never queried with a null key, and
    // InnerLayoutIdLookup is not loaded for such calls.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_rank_0" returns R.layout.item_rank. A tag such as "layout/item_rank_1"
    // is absent and gives null, which becomes 0 below. The null check is needed because unboxing a
    // null Integer would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 18 give a name, and
   * any other id gives null from SparseArray.get, which is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the base adapters library and three sibling modules, in a fixed order,
   * so the caller can consult them for layouts and ids this one returns null or 0 for. A new list
   * with new mapper instances is built on every call, and the list's capacity of 4 matches the
   * number of entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.common.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.dataengine.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.unity.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: sKeys is filled by its static initialiser the first time it is accessed, so the
   * table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 matches the keys 0 to 18 put below, so filling the array needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is "_all", the entry that stands for every variable at once. Ids 1 to 18 are variable
      // names in sorted order, and each name keeps its exact spelling and case as stored here.
      sKeys.put(0, "_all");
      sKeys.put(1, "actVo");
      sKeys.put(2, "alarmClockVo");
      sKeys.put(3, "cdk");
      sKeys.put(4, "couponVo");
      sKeys.put(5, "itemVo");
      sKeys.put(6, "mallChargeVo");
      sKeys.put(7, "mallSkinVo");
      sKeys.put(8, "mallSpaceVo");
      sKeys.put(9, "onShortcutClick");
      sKeys.put(10, "rankInfoVo");
      sKeys.put(11, "rankRewardVo");
      sKeys.put(12, "rankVo");
      sKeys.put(13, "reward");
      sKeys.put(14, "selfRacKVo");
      sKeys.put(15, "shortcutVo");
      sKeys.put(16, "status");
      sKeys.put(17, "taskVo");
      sKeys.put(18, "wallpaperVo");
    }
  }

  /**
   * Holder for the tag-to-resource table used by getLayoutId. It is initialised on first access,
   * separately from INTERNAL_LAYOUT_ID_LOOKUP, which the outer class fills as soon as it loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 45 and HashMap's default load factor of 0.75, the table rounds
     * up to 64 buckets with a resize threshold of 48. The 45 entries below therefore fit without a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Every key is "layout/" plus the layout name plus "_0", which is the exact string the
      // switch in getDataBinder compares against. An entry changed here without the matching case
      // there would let getLayoutId find a layout whose binding then throws.
      sKeys.put("layout/act_task_0", com.mivarex.sharkman.mall.R.layout.act_task);
      sKeys.put("layout/activity_exchange_wish_0", com.mivarex.sharkman.mall.R.layout.activity_exchange_wish);
      sKeys.put("layout/activity_recharge_detail_0", com.mivarex.sharkman.mall.R.layout.activity_recharge_detail);
      sKeys.put("layout/dialog_exchange_digital_wish_succ_0", com.mivarex.sharkman.mall.R.layout.dialog_exchange_digital_wish_succ);
      sKeys.put("layout/dialog_exchange_entry_wish_succ_0", com.mivarex.sharkman.mall.R.layout.dialog_exchange_entry_wish_succ);
      sKeys.put("layout/dialog_exchange_records_0", com.mivarex.sharkman.mall.R.layout.dialog_exchange_records);
      sKeys.put("layout/dialog_exchange_wish_0", com.mivarex.sharkman.mall.R.layout.dialog_exchange_wish);
      sKeys.put("layout/dialog_input_address_0", com.mivarex.sharkman.mall.R.layout.dialog_input_address);
      sKeys.put("layout/dialog_intimacy_instruction_0", com.mivarex.sharkman.mall.R.layout.dialog_intimacy_instruction);
      sKeys.put("layout/dialog_rank_reward_0", com.mivarex.sharkman.mall.R.layout.dialog_rank_reward);
      sKeys.put("layout/dialog_rank_reward_success_0", com.mivarex.sharkman.mall.R.layout.dialog_rank_reward_success);
      sKeys.put("layout/dialog_rank_rule_0", com.mivarex.sharkman.mall.R.layout.dialog_rank_rule);
      sKeys.put("layout/dialog_screen_shot_share_0", com.mivarex.sharkman.mall.R.layout.dialog_screen_shot_share);
      sKeys.put("layout/dialog_share_0", com.mivarex.sharkman.mall.R.layout.dialog_share);
      sKeys.put("layout/dialog_task_exchange_0", com.mivarex.sharkman.mall.R.layout.dialog_task_exchange);
      sKeys.put("layout/dialog_task_exchange_finish_0", com.mivarex.sharkman.mall.R.layout.dialog_task_exchange_finish);
      sKeys.put("layout/dialog_task_rule_0", com.mivarex.sharkman.mall.R.layout.dialog_task_rule);
      sKeys.put("layout/dialog_task_view_0", com.mivarex.sharkman.mall.R.layout.dialog_task_view);
      sKeys.put("layout/frag_rank_act_0", com.mivarex.sharkman.mall.R.layout.frag_rank_act);
      sKeys.put("layout/fragment_act_browser_0", com.mivarex.sharkman.mall.R.layout.fragment_act_browser);
      sKeys.put("layout/fragment_alarmclock_0", com.mivarex.sharkman.mall.R.layout.fragment_alarmclock);
      sKeys.put("layout/fragment_charge_0", com.mivarex.sharkman.mall.R.layout.fragment_charge);
      sKeys.put("layout/fragment_pet_0", com.mivarex.sharkman.mall.R.layout.fragment_pet);
      sKeys.put("layout/fragment_shark_space_0", com.mivarex.sharkman.mall.R.layout.fragment_shark_space);
      sKeys.put("layout/fragment_skin_0", com.mivarex.sharkman.mall.R.layout.fragment_skin);
      sKeys.put("layout/fragment_space_preview_0", com.mivarex.sharkman.mall.R.layout.fragment_space_preview);
      sKeys.put("layout/fragment_wish_box_0", com.mivarex.sharkman.mall.R.layout.fragment_wish_box);
      sKeys.put("layout/frg_task_act_0", com.mivarex.sharkman.mall.R.layout.frg_task_act);
      sKeys.put("layout/item_coupon_0", com.mivarex.sharkman.mall.R.layout.item_coupon);
      sKeys.put("layout/item_event_currency_list_0", com.mivarex.sharkman.mall.R.layout.item_event_currency_list);
      sKeys.put("layout/item_mall_preview_0", com.mivarex.sharkman.mall.R.layout.item_mall_preview);
      sKeys.put("layout/item_rank_0", com.mivarex.sharkman.mall.R.layout.item_rank);
      sKeys.put("layout/item_recharge_detail_list_0", com.mivarex.sharkman.mall.R.layout.item_recharge_detail_list);
      sKeys.put("layout/item_space_preview_0", com.mivarex.sharkman.mall.R.layout.item_space_preview);
      sKeys.put("layout/item_task_0", com.mivarex.sharkman.mall.R.layout.item_task);
      sKeys.put("layout/item_task_cdk_0", com.mivarex.sharkman.mall.R.layout.item_task_cdk);
      sKeys.put("layout/item_task_reward_0", com.mivarex.sharkman.mall.R.layout.item_task_reward);
      sKeys.put("layout/item_wallpaper_preview_0", com.mivarex.sharkman.mall.R.layout.item_wallpaper_preview);
      sKeys.put("layout/layout_frg_mall_shark_0", com.mivarex.sharkman.mall.R.layout.layout_frg_mall_shark);
      sKeys.put("layout/popup_event_currency_0", com.mivarex.sharkman.mall.R.layout.popup_event_currency);
      // Spelled with the double zero, as in the matching switch case: the layout name's own 0,
      // then the _0 suffix.
      sKeys.put("layout/popup_hint_currency0_0", com.mivarex.sharkman.mall.R.layout.popup_hint_currency0);
      sKeys.put("layout/popup_hint_currency1_0", com.mivarex.sharkman.mall.R.layout.popup_hint_currency1);
      sKeys.put("layout/task_act_button_layout_0", com.mivarex.sharkman.mall.R.layout.task_act_button_layout);
      sKeys.put("layout/view_currency_detail_0", com.mivarex.sharkman.mall.R.layout.view_currency_detail);
      // Last of the 45 entries. The count must stay equal to the number of switch cases and of
      // INTERNAL_LAYOUT_ID_LOOKUP entries for the two lookup directions to agree.
      sKeys.put("layout/view_wish_box_currency_detail_0", com.mivarex.sharkman.mall.R.layout.view_wish_box_currency_detail);
    }
  }
}
