/*
 * Integer ids for the data-binding variable and property names, used by setVariable and
 * notifyPropertyChanged in place of the names. It has the same names and numbers as the BR in the
 * dataengine package, so an id means the same name in either.
 */
package com.mivarex.sharkman.guide;

public class BR {
    /**
     * 0 is the id for all properties, so notifying it refreshes every bound expression.
     */
    public static final int _all = 0;

    /**
     * Constant ints are inlined where they are used, so a changed value needs every user rebuilt.
     */
    public static final int actVo = 1;

    public static final int alarm = 2;

    public static final int alarmAlertVM = 3;

    public static final int alarmClockVo = 4;

    public static final int alarmEditVM = 5;

    public static final int alarmsVM = 6;

    public static final int buttonClick = 7;

    public static final int cdk = 8;

    public static final int clickListener = 9;

    public static final int couponVo = 10;

    public static final int detailVo = 11;

    public static final int isDouble = 12;

    public static final int isEditMode = 13;

    public static final int itemVo = 14;

    public static final int mActivity = 15;

    public static final int mAdapter = 16;

    public static final int mData = 17;

    public static final int mFeedBackModel = 18;

    public static final int mItemPosition = 19;

    public static final int mModel = 20;

    public static final int mView = 21;

    public static final int mallChargeVo = 22;

    public static final int mallSkinVo = 23;

    public static final int mallSpaceVo = 24;

    public static final int onClick = 25;

    public static final int onShortcutClick = 26;

    /**
     * Distinct from onClick (25): names are matched case-sensitively.
     */
    public static final int onclick = 27;

    public static final int rankInfoVo = 28;

    public static final int rankRewardVo = 29;

    public static final int rankVo = 30;

    public static final int reward = 31;

    public static final int selfRacKVo = 32;

    public static final int shortcutVo = 33;

    public static final int status = 34;

    public static final int taskVo = 35;

    public static final int volumnSettingVo = 36;

    public static final int wallpaperVo = 37;
}
