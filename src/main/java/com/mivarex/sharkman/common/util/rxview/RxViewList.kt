/*
 * Collects any number of views into one observable that emits their clicks.
 */
package com.mivarex.sharkman.common.util.rxview

import android.view.View

object RxViewList {

    /**
     *
     * 添加一个点击监听
     */
    fun clicks(vararg view: View): ViewListClickObservable {
        return ViewListClickObservable(*view)
    }

}
