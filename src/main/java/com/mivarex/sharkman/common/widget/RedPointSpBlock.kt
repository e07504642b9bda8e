package com.mivarex.sharkman.common.widget

/**
 * Keeps a per-tab flag for whether its notification was shown.
 */
interface RedPointSpBlock {
    /**
     * @param tab 传入想保存的tab
     *
     * 标记对应的tab中所有点击事件都已经处理
     */
    fun setTabNotificationShown(tab: String)

    /**
     * @param tab 想要操作的tab
     * @return 对应tab的提醒状态
     */
    fun spTabNotificationShown(tab: String): Boolean
}
