/*
 * Callback contract through which a list row reports a click on a space record.
 */
package com.mivarex.sharkman.space

import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo

interface ItemClickListener {
    fun itemClick(data: MallClockReChargeVo)
}
