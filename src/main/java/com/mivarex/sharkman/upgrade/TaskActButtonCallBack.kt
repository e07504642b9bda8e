/*
 * Callback fired by a button click with a currency entity, a cost and a balance.
 */
package com.mivarex.sharkman.upgrade

import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity

interface TaskActButtonCallBack {

    fun clickCallBack(flowInfo: CurrencyEntity, cost: Int, balance: Int)
}
