/*
 * Single-method callback that receives a whole list; fun interface allows lambdas.
 */
package com.mivarex.sharkman.mall.repo

fun interface OnGetDataCallback<T> {
    /** 返回数据  */
    fun onGetData(data: List<T>)
}
