package com.mivarex.sharkman.weight.functionlist

import com.mivarex.sharkman.mall.pojo.MallSkinVo

/**
 * Remembers the skins the list showed last time, so skins gone from the new list can show once
 * more before the list settles.
 */
object LastShowSkin {
    private var lastSkins: List<MallSkinVo> = emptyList()

    /**
     * Returns the skins of the previous call that [list] no longer has (by id), and keeps [list]
     * for the next call.
     */
    fun getLastShowSkins(list: List<MallSkinVo>): List<MallSkinVo> {
        val ids = list.map { it.id }.toHashSet()
        val gone = lastSkins.filter { it.id !in ids }
        lastSkins = list.toList()
        return gone
    }
}
