/*
 * Mutable holder for one message record; only messageId has no default, the others default to null
 * or zero.
 */
package com.mivarex.sharkman.datasource.database.entity

data class MsgboxMessageEntry(
    var id: Long? = null,

    var messageId: Int,

    var type: Int? = 0,

    var content: String? = null,

    var fileHash: String? = null,

    var errWarn: String? = null,

    var createTime: Long = 0,
)
