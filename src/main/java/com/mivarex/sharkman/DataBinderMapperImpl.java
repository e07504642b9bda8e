/*
 * Maps each of fifty layouts in this package to its binding class, so that a binding object can be
 * built for an inflated root view. A static SparseIntArray turns an R.layout id into a local
 * number from 1 to 50. getDataBinder switches on that number, checks the root view's tag against
 * the one string accepted for that layout, and constructs the matching BindingImpl. getLayoutId
 * runs the reverse path, from tag string back to R.layout id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads names from InnerBrLookup. Nothing in this class writes to these tables
 * after their static initializers run, and collectDependencies returns mappers from seven other
 * packages.
 */
package com.mivarex.sharkman;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.databinding.ActivityAgreementBindingImpl;
import com.mivarex.sharkman.databinding.ActivityAlarmAlertFullScreenBindingImpl;
import com.mivarex.sharkman.databinding.ActivityAlarmEditBindingImpl;
import com.mivarex.sharkman.databinding.ActivityAlarmMessageEditBindingImpl;
import com.mivarex.sharkman.databinding.ActivityAlarmsBindingImpl;
import com.mivarex.sharkman.databinding.ActivityChangePhoneBindingImpl;
import com.mivarex.sharkman.databinding.ActivityCurrencyExchangeBindingImpl;
import com.mivarex.sharkman.databinding.ActivityDetailBindingImpl;
import com.mivarex.sharkman.databinding.ActivityFeedbackBindingImpl;
import com.mivarex.sharkman.databinding.ActivityGameBroadcasteDetailBindingImpl;
import com.mivarex.sharkman.databinding.ActivityInviteBindingImpl;
import com.mivarex.sharkman.databinding.ActivityRingPickerBindingImpl;
import com.mivarex.sharkman.databinding.ActivitySettingBindingImpl;
import com.mivarex.sharkman.databinding.ActivitySubSettingsBindingImpl;
import com.mivarex.sharkman.databinding.ActivityVolumeSettingBindingImpl;
import com.mivarex.sharkman.databinding.DialogConfirmDoubleBindingImpl;
import com.mivarex.sharkman.databinding.DialogFragmentBuyGiftBindingImpl;
import com.mivarex.sharkman.databinding.DialogFragmentChipExchangeBindingImpl;
import com.mivarex.sharkman.databinding.DialogFragmentKeyExchangeBindingImpl;
import com.mivarex.sharkman.databinding.DialogFragmentMilkCandyExchangeBindingImpl;
import com.mivarex.sharkman.databinding.DialogFragmentSignInBindingImpl;
import com.mivarex.sharkman.databinding.FragmentAlarmEditBindingImpl;
import com.mivarex.sharkman.databinding.FragmentAlarmsBindingImpl;
import com.mivarex.sharkman.databinding.FragmentBrowserBindingImpl;
import com.mivarex.sharkman.databinding.FragmentDesktopSettingBindingImpl;
import com.mivarex.sharkman.databinding.FragmentFeedBindingImpl;
import com.mivarex.sharkman.databinding.FragmentIllustratedBindingImpl;
import com.mivarex.sharkman.databinding.FragmentIntimacyUpgradeBindingImpl;
import com.mivarex.sharkman.databinding.FragmentSparPackBindingImpl;
import com.mivarex.sharkman.databinding.FragmentSystemAlarmEditBindingImpl;
import com.mivarex.sharkman.databinding.FragmentUpgradeSettingBindingImpl;
import com.mivarex.sharkman.databinding.FragmentVideoScreenBindingImpl;
import com.mivarex.sharkman.databinding.IncludeDetailsToolbarBindingImpl;
import com.mivarex.sharkman.databinding.IncludeHomePageBtnJumpBindingImpl;
import com.mivarex.sharkman.databinding.IncluedLayoutNoNetworkPromptBindingImpl;
import com.mivarex.sharkman.databinding.ItemAnimationBindingImpl;
import com.mivarex.sharkman.databinding.ItemAnimationTypeBindingImpl;
import com.mivarex.sharkman.databinding.ItemFeedbackImgBindingImpl;
import com.mivarex.sharkman.databinding.ItemGiftBindingImpl;
import com.mivarex.sharkman.databinding.ItemMomentsBaseBindingImpl;
import com.mivarex.sharkman.databinding.ItemRingtoneBindingImpl;
import com.mivarex.sharkman.databinding.ItemSignInListBindingImpl;
import com.mivarex.sharkman.databinding.LanguageSwitchViewBindingImpl;
import com.mivarex.sharkman.databinding.LayoutFragmentOwnSpaceBindingImpl;
import com.mivarex.sharkman.databinding.LayoutFrgMomentsBindingImpl;
import com.mivarex.sharkman.databinding.LayoutFrgMsgboxBindingImpl;
import com.mivarex.sharkman.databinding.LayoutRefreshHeaderBindingImpl;
import com.mivarex.sharkman.databinding.ListItemAlarmBindingImpl;
import com.mivarex.sharkman.databinding.PopupFeedbackTypeBindingImpl;
import com.mivarex.sharkman.databinding.UiSmChargeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way and all lookups go through
 * static tables. Adding a layout takes four matching pieces, all spelled with the same layout
 * name: a new positive constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case with its tag
 * check, and an InnerLayoutIdLookup entry. Missing any one of them leaves that layout only partly
 * mapped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as a layout it has no binding for. Each constant must stay positive and
   * distinct, since it is both the value stored in the lookup and a switch label, and two equal
   * labels would not compile.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYALARMALERTFULLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYALARMEDIT = 3;

  private static final int LAYOUT_ACTIVITYALARMMESSAGEEDIT = 4;

  private static final int LAYOUT_ACTIVITYALARMS = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 6;

  private static final int LAYOUT_ACTIVITYCURRENCYEXCHANGE = 7;

  private static final int LAYOUT_ACTIVITYDETAIL = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYGAMEBROADCASTEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYINVITE = 11;

  private static final int LAYOUT_ACTIVITYRINGPICKER = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYSUBSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYVOLUMESETTING = 15;

  /**
   * Numbers run in alphabetical order of layout name with no gaps. Within this file that order
   * only aids reading, because each value is fetched by key and never by position.
   */
  private static final int LAYOUT_DIALOGCONFIRMDOUBLE = 16;

  private static final int LAYOUT_DIALOGFRAGMENTBUYGIFT = 17;

  private static final int LAYOUT_DIALOGFRAGMENTCHIPEXCHANGE = 18;

  private static final int LAYOUT_DIALOGFRAGMENTKEYEXCHANGE = 19;

  private static final int LAYOUT_DIALOGFRAGMENTMILKCANDYEXCHANGE = 20;

  private static final int LAYOUT_DIALOGFRAGMENTSIGNIN = 21;

  private static final int LAYOUT_FRAGMENTALARMEDIT = 22;

  private static final int LAYOUT_FRAGMENTALARMS = 23;

  private static final int LAYOUT_FRAGMENTBROWSER = 24;

  private static final int LAYOUT_FRAGMENTDESKTOPSETTING = 25;

  private static final int LAYOUT_FRAGMENTFEED = 26;

  private static final int LAYOUT_FRAGMENTILLUSTRATED = 27;

  private static final int LAYOUT_FRAGMENTINTIMACYUPGRADE = 28;

  private static final int LAYOUT_FRAGMENTSPARPACK = 29;

  private static final int LAYOUT_FRAGMENTSYSTEMALARMEDIT = 30;

  private static final int LAYOUT_FRAGMENTUPGRADESETTING = 31;

  private static final int LAYOUT_FRAGMENTVIDEOSCREEN = 32;

  private static final int LAYOUT_INCLUDEDETAILSTOOLBAR = 33;

  private static final int LAYOUT_INCLUDEHOMEPAGEBTNJUMP = 34;

  /**
   * This constant, the R.layout field, the tag string and the binding class all carry the same
   * layout name, so a rename must change every one of them together.
   */
  private static final int LAYOUT_INCLUEDLAYOUTNONETWORKPROMPT = 35;

  private static final int LAYOUT_ITEMANIMATION = 36;

  private static final int LAYOUT_ITEMANIMATIONTYPE = 37;

  private static final int LAYOUT_ITEMFEEDBACKIMG = 38;

  private static final int LAYOUT_ITEMGIFT = 39;

  private static final int LAYOUT_ITEMMOMENTSBASE = 40;

  private static final int LAYOUT_ITEMRINGTONE = 41;

  private static final int LAYOUT_ITEMSIGNINLIST = 42;

  private static final int LAYOUT_LANGUAGESWITCHVIEW = 43;

  private static final int LAYOUT_LAYOUTFRAGMENTOWNSPACE = 44;

  private static final int LAYOUT_LAYOUTFRGMOMENTS = 45;

  private static final int LAYOUT_LAYOUTFRGMSGBOX = 46;

  private static final int LAYOUT_LAYOUTREFRESHHEADER = 47;

  private static final int LAYOUT_LISTITEMALARM = 48;

  private static final int LAYOUT_POPUPFEEDBACKTYPE = 49;

  /**
   * 50 is the highest number and equals the count of layouts, which is also the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_UISMCHARGE = 50;

  /**
   * Keyed by R.layout id and valued by the local constants above. A missing key reads back as 0,
   * which getDataBinder takes as the sign that this mapper has no binding for the layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Filled once during class initialization, before any getDataBinder call can read it. Each
    // R.layout id is put only once; a second put for the same id would overwrite the earlier local
    // number and leave that layout's case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_alert_full_screen, LAYOUT_ACTIVITYALARMALERTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_edit, LAYOUT_ACTIVITYALARMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_message_edit, LAYOUT_ACTIVITYALARMMESSAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarms, LAYOUT_ACTIVITYALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency_exchange, LAYOUT_ACTIVITYCURRENCYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_broadcaste_detail, LAYOUT_ACTIVITYGAMEBROADCASTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ring_picker, LAYOUT_ACTIVITYRINGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_settings, LAYOUT_ACTIVITYSUBSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_volume_setting, LAYOUT_ACTIVITYVOLUMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_double, LAYOUT_DIALOGCONFIRMDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_buy_gift, LAYOUT_DIALOGFRAGMENTBUYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_chip_exchange, LAYOUT_DIALOGFRAGMENTCHIPEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_key_exchange, LAYOUT_DIALOGFRAGMENTKEYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_milk_candy_exchange, LAYOUT_DIALOGFRAGMENTMILKCANDYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_sign_in, LAYOUT_DIALOGFRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_edit, LAYOUT_FRAGMENTALARMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarms, LAYOUT_FRAGMENTALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_desktop_setting, LAYOUT_FRAGMENTDESKTOPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_illustrated, LAYOUT_FRAGMENTILLUSTRATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intimacy_upgrade, LAYOUT_FRAGMENTINTIMACYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spar_pack, LAYOUT_FRAGMENTSPARPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_alarm_edit, LAYOUT_FRAGMENTSYSTEMALARMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade_setting, LAYOUT_FRAGMENTUPGRADESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_screen, LAYOUT_FRAGMENTVIDEOSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_details_toolbar, LAYOUT_INCLUDEDETAILSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_home_page_btn_jump, LAYOUT_INCLUDEHOMEPAGEBTNJUMP);
    // The keys are whatever int values the R.layout fields hold, so the pairs sit in a sparse map
    // rather than in an array indexed by those values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inclued_layout_no_network_prompt, LAYOUT_INCLUEDLAYOUTNONETWORKPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_animation, LAYOUT_ITEMANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_animation_type, LAYOUT_ITEMANIMATIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_img, LAYOUT_ITEMFEEDBACKIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moments_base, LAYOUT_ITEMMOMENTSBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ringtone, LAYOUT_ITEMRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_in_list, LAYOUT_ITEMSIGNINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_switch_view, LAYOUT_LANGUAGESWITCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_own_space, LAYOUT_LAYOUTFRAGMENTOWNSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frg_moments, LAYOUT_LAYOUTFRGMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_frg_msgbox, LAYOUT_LAYOUTFRGMSGBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_header, LAYOUT_LAYOUTREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_alarm, LAYOUT_LISTITEMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_feedback_type, LAYOUT_POPUPFEEDBACKTYPE);
    // Last of 50 puts, one for each constant from 1 to 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_sm_charge, LAYOUT_UISMCHARGE);
  }

  /**
   * Builds the binding for a layout with a single root view. layoutId goes through
   * INTERNAL_LAYOUT_ID_LOOKUP; an unknown id gives 0, and the method returns null without touching
   * the view. A known id needs a non-null tag on the view equal to "layout/<name>_0" for that
   * layout. A match constructs the binding from the given component and view; a mismatch throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 here means the layout id has no entry, because every stored value lies between 1 and 50.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from a layout outside this table may
      // carry no tag without causing an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a missing tag surfaces as an exception instead of a null result,
        // which would look the same as an unsupported layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same key that InnerLayoutIdLookup maps back
      // to that R.layout id, so getLayoutId and this switch agree on every pair. There is no
      // default branch. Every stored value has its own case, so for a known id the switch always
      // returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGREEMENT: {
          // equals is called on the literal, so a tag of any type can be compared; a non-String
          // tag simply fails and lands in the throw below.
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          // The message embeds the received tag through string concatenation. A wrong but non-null
          // tag such as "layout/activity_agreement_1" is therefore reported exactly as found.
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMALERTFULLSCREEN: {
          if ("layout/activity_alarm_alert_full_screen_0".equals(tag)) {
            return new ActivityAlarmAlertFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_alert_full_screen is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_alarm_edit maps to 3 in the lookup and lands here. The tag must
        // be exactly "layout/activity_alarm_edit_0"; even the tag of a similar layout such as
        // "layout/fragment_alarm_edit_0" throws.
        case  LAYOUT_ACTIVITYALARMEDIT: {
          if ("layout/activity_alarm_edit_0".equals(tag)) {
            return new ActivityAlarmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMMESSAGEEDIT: {
          if ("layout/activity_alarm_message_edit_0".equals(tag)) {
            return new ActivityAlarmMessageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_message_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMS: {
          if ("layout/activity_alarms_0".equals(tag)) {
            return new ActivityAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarms is invalid. Received: " + tag);
        }
        // Number 6. The check is case-sensitive string equality, so
        // "Layout/activity_change_phone_0" would throw.
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCYEXCHANGE: {
          if ("layout/activity_currency_exchange_0".equals(tag)) {
            return new ActivityCurrencyExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // Number 10. The tag, constant and binding class all use the layout name exactly as
        // R.layout.activity_game_broadcaste_detail spells it, and must keep that spelling
        // together.
        case  LAYOUT_ACTIVITYGAMEBROADCASTEDETAIL: {
          if ("layout/activity_game_broadcaste_detail_0".equals(tag)) {
            return new ActivityGameBroadcasteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_broadcaste_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        // Number 12. The constructor receives the same view whose tag was just checked, so the
        // accepted tag and the new binding always refer to one root.
        case  LAYOUT_ACTIVITYRINGPICKER: {
          if ("layout/activity_ring_picker_0".equals(tag)) {
            return new ActivityRingPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ring_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSETTINGS: {
          if ("layout/activity_sub_settings_0".equals(tag)) {
            return new ActivitySubSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOLUMESETTING: {
          if ("layout/activity_volume_setting_0".equals(tag)) {
            return new ActivityVolumeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_volume_setting is invalid. Received: " + tag);
        }
        // Number 16, the first of the dialog layouts. Like every case, it passes the caller's
        // component straight to the binding constructor, so a null component reaches the
        // constructor as null.
        case  LAYOUT_DIALOGCONFIRMDOUBLE: {
          if ("layout/dialog_confirm_double_0".equals(tag)) {
            return new DialogConfirmDoubleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_double is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTBUYGIFT: {
          if ("layout/dialog_fragment_buy_gift_0".equals(tag)) {
            return new DialogFragmentBuyGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_buy_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCHIPEXCHANGE: {
          if ("layout/dialog_fragment_chip_exchange_0".equals(tag)) {
            return new DialogFragmentChipExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_chip_exchange is invalid. Received: " + tag);
        }
        // Number 19. Among the three exchange dialogs, numbers 18, 19 and 20, only the middle word
        // of the tag differs, so each case compares the full string and not a prefix.
        case  LAYOUT_DIALOGFRAGMENTKEYEXCHANGE: {
          if ("layout/dialog_fragment_key_exchange_0".equals(tag)) {
            return new DialogFragmentKeyExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_key_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTMILKCANDYEXCHANGE: {
          if ("layout/dialog_fragment_milk_candy_exchange_0".equals(tag)) {
            return new DialogFragmentMilkCandyExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_milk_candy_exchange is invalid. Received: " + tag);
        }
        // Number 21 is the last dialog layout; the cases after it cover fragment layouts under the
        // same one-tag rule.
        case  LAYOUT_DIALOGFRAGMENTSIGNIN: {
          if ("layout/dialog_fragment_sign_in_0".equals(tag)) {
            return new DialogFragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMEDIT: {
          if ("layout/fragment_alarm_edit_0".equals(tag)) {
            return new FragmentAlarmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMS: {
          if ("layout/fragment_alarms_0".equals(tag)) {
            return new FragmentAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
        }
        // Number 24. A view tagged "layout/fragment_browser_0" but passed with another layout's id
        // is rejected, because the tag is compared only inside the case chosen by layoutId.
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDESKTOPSETTING: {
          if ("layout/fragment_desktop_setting_0".equals(tag)) {
            return new FragmentDesktopSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_desktop_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEED: {
          if ("layout/fragment_feed_0".equals(tag)) {
            return new FragmentFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTILLUSTRATED: {
          if ("layout/fragment_illustrated_0".equals(tag)) {
            return new FragmentIllustratedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_illustrated is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTIMACYUPGRADE: {
          if ("layout/fragment_intimacy_upgrade_0".equals(tag)) {
            return new FragmentIntimacyUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intimacy_upgrade is invalid. Received: " + tag);
        }
        // Number 29. getLayoutId("layout/fragment_spar_pack_0") returns
        // R.layout.fragment_spar_pack, and passing that id back here with the same tag completes
        // the round trip to FragmentSparPackBindingImpl.
        case  LAYOUT_FRAGMENTSPARPACK: {
          if ("layout/fragment_spar_pack_0".equals(tag)) {
            return new FragmentSparPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spar_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYSTEMALARMEDIT: {
          if ("layout/fragment_system_alarm_edit_0".equals(tag)) {
            return new FragmentSystemAlarmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_alarm_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPGRADESETTING: {
          if ("layout/fragment_upgrade_setting_0".equals(tag)) {
            return new FragmentUpgradeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upgrade_setting is invalid. Received: " + tag);
        }
        // Number 32, the last of the fragment layouts.
        case  LAYOUT_FRAGMENTVIDEOSCREEN: {
          if ("layout/fragment_video_screen_0".equals(tag)) {
            return new FragmentVideoScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_screen is invalid. Received: " + tag);
        }
        // Number 33, the first include layout. Include layouts go through the same single-view
        // path as every other root.
        case  LAYOUT_INCLUDEDETAILSTOOLBAR: {
          if ("layout/include_details_toolbar_0".equals(tag)) {
            return new IncludeDetailsToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_details_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHOMEPAGEBTNJUMP: {
          if ("layout/include_home_page_btn_jump_0".equals(tag)) {
            return new IncludeHomePageBtnJumpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_home_page_btn_jump is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUEDLAYOUTNONETWORKPROMPT: {
          if ("layout/inclued_layout_no_network_prompt_0".equals(tag)) {
            return new IncluedLayoutNoNetworkPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inclued_layout_no_network_prompt is invalid. Received: " + tag);
        }
        // Number 36 and the next one, 37, differ only by the _type suffix, so the tags
        // "layout/item_animation_0" and "layout/item_animation_type_0" must not be swapped between
        // these two cases.
        case  LAYOUT_ITEMANIMATION: {
          if ("layout/item_animation_0".equals(tag)) {
            return new ItemAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANIMATIONTYPE: {
          if ("layout/item_animation_type_0".equals(tag)) {
            return new ItemAnimationTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_animation_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKIMG: {
          if ("layout/item_feedback_img_0".equals(tag)) {
            return new ItemFeedbackImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_img is invalid. Received: " + tag);
        }
        // Number 39: R.layout.item_gift gives 39 here, and the tag "layout/item_gift_0" yields a
        // new ItemGiftBindingImpl on every call, since nothing is cached.
        case  LAYOUT_ITEMGIFT: {
          if ("layout/item_gift_0".equals(tag)) {
            return new ItemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTSBASE: {
          if ("layout/item_moments_base_0".equals(tag)) {
            return new ItemMomentsBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moments_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGTONE: {
          if ("layout/item_ringtone_0".equals(tag)) {
            return new ItemRingtoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ringtone is invalid. Received: " + tag);
        }
        // Number 42. Throwing here ends the call and no later case is tried, because each case
        // block either returns or throws and none falls through.
        case  LAYOUT_ITEMSIGNINLIST: {
          if ("layout/item_sign_in_list_0".equals(tag)) {
            return new ItemSignInListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_in_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGESWITCHVIEW: {
          if ("layout/language_switch_view_0".equals(tag)) {
            return new LanguageSwitchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_switch_view is invalid. Received: " + tag);
        }
        // Number 44. The binding is constructed from the component and view only; the layout id
        // itself is not passed on.
        case  LAYOUT_LAYOUTFRAGMENTOWNSPACE: {
          if ("layout/layout_fragment_own_space_0".equals(tag)) {
            return new LayoutFragmentOwnSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_own_space is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRGMOMENTS: {
          if ("layout/layout_frg_moments_0".equals(tag)) {
            return new LayoutFrgMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_frg_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRGMSGBOX: {
          if ("layout/layout_frg_msgbox_0".equals(tag)) {
            return new LayoutFrgMsgboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_frg_msgbox is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFRESHHEADER: {
          if ("layout/layout_refresh_header_0".equals(tag)) {
            return new LayoutRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_header is invalid. Received: " + tag);
        }
        // Number 48, the only layout whose name begins with list_; its tag keeps that prefix in
        // full.
        case  LAYOUT_LISTITEMALARM: {
          if ("layout/list_item_alarm_0".equals(tag)) {
            return new ListItemAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFEEDBACKTYPE: {
          if ("layout/popup_feedback_type_0".equals(tag)) {
            return new PopupFeedbackTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_feedback_type is invalid. Received: " + tag);
        }
        // Number 50, the highest local id. A layout added after it would take 51 and would need
        // its own case here as well as entries in both lookups.
        case  LAYOUT_UISMCHARGE: {
          if ("layout/ui_sm_charge_0".equals(tag)) {
            return new UiSmChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_sm_charge is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP, because the case
    // for every known id either returns or throws.
    return null;
  }

  /**
   * Handles layouts whose roots arrive as several views. Returns null for a null or empty array
   * and for a layout id with no entry here. For a known id, it checks only that the first view's
   * tag is non-null and throws otherwise; if the tag is present, it still returns null, since no
   * branch constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs first, so views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view path: a known layout whose first view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout is known.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. A null tag returns 0 before the map is
   * touched, and an unrecognized tag also gives 0. For example, "layout/item_ringtone_0" gives
   * R.layout.item_ringtone, while "layout/item_ringtone" without the _0 suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here initializes that nested class and fills its
    // map. The table is therefore built on the first call with a non-null tag, not when this class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0 before
    // the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under a local id in InnerBrLookup, or null when the id is absent,
   * because SparseArray.get gives null for missing keys. For example, 7 gives "buttonClick", while
   * 38 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, InnerBrLookup is initialized on its first use here rather than
    // when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of seven mappers from other packages on each call, each one a new
   * instance. Callers may keep or modify the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven adds below; adding another dependency only makes the list grow
    // past it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The library's base adapters mapper comes first, followed by the com.mivarex package mappers
    // in alphabetical order of package name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.share.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.common.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.dataengine.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.guide.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.mall.DataBinderMapperImpl());
    result.add(new com.mivarex.sharkman.unity.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds 38 names under ids 0 through 37 with no gaps, where id 0 holds "_all". Kept in its own
   * nested class, it is initialized only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 38 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // "_all" at 0 is the only name starting with an underscore. The rest are sorted by character
      // code, so uppercase sorts before lowercase: "mView" at 21 comes before "mallChargeVo" at
      // 22.
      sKeys.put(0, "_all");
      sKeys.put(1, "actVo");
      sKeys.put(2, "alarm");
      sKeys.put(3, "alarmAlertVM");
      sKeys.put(4, "alarmClockVo");
      sKeys.put(5, "alarmEditVM");
      sKeys.put(6, "alarmsVM");
      sKeys.put(7, "buttonClick");
      sKeys.put(8, "cdk");
      sKeys.put(9, "clickListener");
      sKeys.put(10, "couponVo");
      sKeys.put(11, "detailVo");
      sKeys.put(12, "isDouble");
      sKeys.put(13, "isEditMode");
      sKeys.put(14, "itemVo");
      sKeys.put(15, "mActivity");
      sKeys.put(16, "mAdapter");
      sKeys.put(17, "mData");
      sKeys.put(18, "mFeedBackModel");
      sKeys.put(19, "mItemPosition");
      sKeys.put(20, "mModel");
      sKeys.put(21, "mView");
      sKeys.put(22, "mallChargeVo");
      sKeys.put(23, "mallSkinVo");
      sKeys.put(24, "mallSpaceVo");
      sKeys.put(25, "onClick");
      sKeys.put(26, "onShortcutClick");
      // "onclick" at 27 and "onClick" at 25 are separate entries, because lookup is by int id and
      // the two names differ only in case.
      sKeys.put(27, "onclick");
      sKeys.put(28, "rankInfoVo");
      sKeys.put(29, "rankRewardVo");
      sKeys.put(30, "rankVo");
      sKeys.put(31, "reward");
      sKeys.put(32, "selfRacKVo");
      sKeys.put(33, "shortcutVo");
      sKeys.put(34, "status");
      sKeys.put(35, "taskVo");
      sKeys.put(36, "volumnSettingVo");
      sKeys.put(37, "wallpaperVo");
    }
  }

  /**
   * Inverse of getDataBinder's tag checks: 50 tag strings of the form "layout/<name>_0", each
   * mapped to the R.layout id of the same name. Loaded on the first getLayoutId call that passes a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap compares String keys with equals, the same equality getDataBinder uses when it
     * checks a tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Every key here must match the string literal in the corresponding switch case character
      // for character, or getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_agreement_0", com.mivarex.sharkman.R.layout.activity_agreement);
      sKeys.put("layout/activity_alarm_alert_full_screen_0", com.mivarex.sharkman.R.layout.activity_alarm_alert_full_screen);
      sKeys.put("layout/activity_alarm_edit_0", com.mivarex.sharkman.R.layout.activity_alarm_edit);
      sKeys.put("layout/activity_alarm_message_edit_0", com.mivarex.sharkman.R.layout.activity_alarm_message_edit);
      sKeys.put("layout/activity_alarms_0", com.mivarex.sharkman.R.layout.activity_alarms);
      sKeys.put("layout/activity_change_phone_0", com.mivarex.sharkman.R.layout.activity_change_phone);
      sKeys.put("layout/activity_currency_exchange_0", com.mivarex.sharkman.R.layout.activity_currency_exchange);
      sKeys.put("layout/activity_detail_0", com.mivarex.sharkman.R.layout.activity_detail);
      sKeys.put("layout/activity_feedback_0", com.mivarex.sharkman.R.layout.activity_feedback);
      sKeys.put("layout/activity_game_broadcaste_detail_0", com.mivarex.sharkman.R.layout.activity_game_broadcaste_detail);
      sKeys.put("layout/activity_invite_0", com.mivarex.sharkman.R.layout.activity_invite);
      sKeys.put("layout/activity_ring_picker_0", com.mivarex.sharkman.R.layout.activity_ring_picker);
      sKeys.put("layout/activity_setting_0", com.mivarex.sharkman.R.layout.activity_setting);
      sKeys.put("layout/activity_sub_settings_0", com.mivarex.sharkman.R.layout.activity_sub_settings);
      sKeys.put("layout/activity_volume_setting_0", com.mivarex.sharkman.R.layout.activity_volume_setting);
      sKeys.put("layout/dialog_confirm_double_0", com.mivarex.sharkman.R.layout.dialog_confirm_double);
      sKeys.put("layout/dialog_fragment_buy_gift_0", com.mivarex.sharkman.R.layout.dialog_fragment_buy_gift);
      sKeys.put("layout/dialog_fragment_chip_exchange_0", com.mivarex.sharkman.R.layout.dialog_fragment_chip_exchange);
      sKeys.put("layout/dialog_fragment_key_exchange_0", com.mivarex.sharkman.R.layout.dialog_fragment_key_exchange);
      sKeys.put("layout/dialog_fragment_milk_candy_exchange_0", com.mivarex.sharkman.R.layout.dialog_fragment_milk_candy_exchange);
      sKeys.put("layout/dialog_fragment_sign_in_0", com.mivarex.sharkman.R.layout.dialog_fragment_sign_in);
      sKeys.put("layout/fragment_alarm_edit_0", com.mivarex.sharkman.R.layout.fragment_alarm_edit);
      sKeys.put("layout/fragment_alarms_0", com.mivarex.sharkman.R.layout.fragment_alarms);
      sKeys.put("layout/fragment_browser_0", com.mivarex.sharkman.R.layout.fragment_browser);
      sKeys.put("layout/fragment_desktop_setting_0", com.mivarex.sharkman.R.layout.fragment_desktop_setting);
      sKeys.put("layout/fragment_feed_0", com.mivarex.sharkman.R.layout.fragment_feed);
      sKeys.put("layout/fragment_illustrated_0", com.mivarex.sharkman.R.layout.fragment_illustrated);
      sKeys.put("layout/fragment_intimacy_upgrade_0", com.mivarex.sharkman.R.layout.fragment_intimacy_upgrade);
      sKeys.put("layout/fragment_spar_pack_0", com.mivarex.sharkman.R.layout.fragment_spar_pack);
      sKeys.put("layout/fragment_system_alarm_edit_0", com.mivarex.sharkman.R.layout.fragment_system_alarm_edit);
      sKeys.put("layout/fragment_upgrade_setting_0", com.mivarex.sharkman.R.layout.fragment_upgrade_setting);
      sKeys.put("layout/fragment_video_screen_0", com.mivarex.sharkman.R.layout.fragment_video_screen);
      sKeys.put("layout/include_details_toolbar_0", com.mivarex.sharkman.R.layout.include_details_toolbar);
      sKeys.put("layout/include_home_page_btn_jump_0", com.mivarex.sharkman.R.layout.include_home_page_btn_jump);
      sKeys.put("layout/inclued_layout_no_network_prompt_0", com.mivarex.sharkman.R.layout.inclued_layout_no_network_prompt);
      sKeys.put("layout/item_animation_0", com.mivarex.sharkman.R.layout.item_animation);
      sKeys.put("layout/item_animation_type_0", com.mivarex.sharkman.R.layout.item_animation_type);
      sKeys.put("layout/item_feedback_img_0", com.mivarex.sharkman.R.layout.item_feedback_img);
      sKeys.put("layout/item_gift_0", com.mivarex.sharkman.R.layout.item_gift);
      sKeys.put("layout/item_moments_base_0", com.mivarex.sharkman.R.layout.item_moments_base);
      sKeys.put("layout/item_ringtone_0", com.mivarex.sharkman.R.layout.item_ringtone);
      sKeys.put("layout/item_sign_in_list_0", com.mivarex.sharkman.R.layout.item_sign_in_list);
      sKeys.put("layout/language_switch_view_0", com.mivarex.sharkman.R.layout.language_switch_view);
      sKeys.put("layout/layout_fragment_own_space_0", com.mivarex.sharkman.R.layout.layout_fragment_own_space);
      sKeys.put("layout/layout_frg_moments_0", com.mivarex.sharkman.R.layout.layout_frg_moments);
      sKeys.put("layout/layout_frg_msgbox_0", com.mivarex.sharkman.R.layout.layout_frg_msgbox);
      sKeys.put("layout/layout_refresh_header_0", com.mivarex.sharkman.R.layout.layout_refresh_header);
      sKeys.put("layout/list_item_alarm_0", com.mivarex.sharkman.R.layout.list_item_alarm);
      sKeys.put("layout/popup_feedback_type_0", com.mivarex.sharkman.R.layout.popup_feedback_type);
      // Last entry, making 50 keys, one per local constant. A repeated key would replace the
      // earlier R.layout id without any error.
      sKeys.put("layout/ui_sm_charge_0", com.mivarex.sharkman.R.layout.ui_sm_charge);
    }
  }
}
