/*
 * Declares the callbacks a moments list raises when a moment is liked, opened or fed.
 */
package com.mivarex.sharkman.moments

import com.mivarex.sharkman.datasource.protocol.MomentsDto

interface ItemClickListener {

    fun likeClick(moment: MomentsDto.Moment)

    fun itemClick(moment: MomentsDto.Moment)

    fun feedClick(moment: MomentsDto.Moment)
}
