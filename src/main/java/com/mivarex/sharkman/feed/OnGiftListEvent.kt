/*
 * Callbacks from GiftListAdapter: a gift was selected, or the last row was bound.
 */
package com.mivarex.sharkman.feed

import com.mivarex.sharkman.datasource.protocol.GiftListDto

interface OnGiftListEvent {
    fun giftSelected(giftDto: GiftListDto.GiftDto)
    fun wantLoadMore()
}
