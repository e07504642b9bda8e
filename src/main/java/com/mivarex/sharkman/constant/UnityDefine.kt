/*
 * Holds shared constants for the Unity layer: scene codes as five-digit strings, wallpaper media
 * types, zoom targets, display extents and supported refresh rates, so callers pass these values
 * instead of raw literals.
 */
package com.mivarex.sharkman.constant

object UnityDefine {
    const val SCENES_CODE_HOMEPAGE = "10001" // 首页
    const val SCENES_CODE_MOMENTS = "10002" // 分享社区
    const val SCENES_CODE_KBN_SETTINGS = "10003" // 键位编辑
    const val SCENES_CODE_DESKTOP_WP = "10004" // 桌面壁纸
    const val SCENES_CODE_BELL = "10005" // 铃声
    const val SCENES_CODE_MALL = "10006" // 商城
    const val SCENES_CODE_SHARK_SPACE = "10007" // 游戏空间
    const val SCENES_CODE_OWN_SPACE = "10008" // 角色空间

    const val WP_TYPE_IMAGE = 1 // 图片
    const val WP_TYPE_VIDEO = 2 // 视频

    const val SPECIFIED_ACTION_1010 = 1010

    const val ZOOM_DOLL = 0 // 人物
    const val ZOOM_WALLPAPER = 1 // 壁纸

    /**
     * Display extent levels run from 0 to 2, widest first: whole figure, half, then head only.
     */
    const val SHOW_ALL = 0
    const val SHOW_HALF = 1
    const val SHOW_HEAD = 2

    // 刷新率
    const val SUPPORT_REFRESH_RATE_60HZ = 60
    const val SUPPORT_REFRESH_RATE_30HZ = 30
}
