/*
 * Abstract callbacks that a host supplies; implementers must override all four.
 */
package com.mivarex.sharkman.view.fragment

abstract class OnBrowserFragmentEventListener {
    /**
     * 刷新父页面的资源详情
     */
    abstract fun onRefreshResource()
    abstract fun onToPay()
    abstract fun onToFeedPage()
    abstract fun finishPage()
}
