/*
 * Callback the JS bridge calls when the change-phone page should close.
 */
package com.mivarex.sharkman.setting.changephone

abstract class OnBackClickListener {

    /**
     * 点击返回按钮逻辑
     */
    abstract fun onBackClick()
}
