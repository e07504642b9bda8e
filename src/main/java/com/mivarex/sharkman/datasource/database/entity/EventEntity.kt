/*
 * Mutable event record holding display assets, rule text, a start and end time and a task currency
 * id, all with defaults.
 */
package com.mivarex.sharkman.datasource.database.entity

data class EventEntity(
    var eventId: Long = -1,
    var label: String = "",
    var type: Int = -1,
    var rankType: Int = 0,
    var bg: String = "",
    var h5Url: String? = "",
    var titleUrl: String = "",
    var bgColor: String = "",
    var rule: String = "",
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var task_currency_id: Int = 0
)
