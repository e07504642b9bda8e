/*
 * Listener that receives the list of new message-box entries after a fetch.
 */
package com.mivarex.sharkman.manager

import com.mivarex.sharkman.datasource.database.entity.MsgboxMessageEntry

interface FetchNewMessagesCallback {
    fun onFetchNewMessages(messages: List<MsgboxMessageEntry>)
}
