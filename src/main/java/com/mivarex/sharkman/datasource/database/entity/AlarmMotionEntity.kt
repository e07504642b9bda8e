/*
 * Plain mutable record of an alarm motion, and every property has a default.
 */
package com.mivarex.sharkman.datasource.database.entity

data class AlarmMotionEntity(
    var id: Long = 0,
    var name: String? = null,
    var previewFile: String? = null,
    var audioPath: String? = null,
    var motionId: Int? = 0,
    var animId: Long? = 0L
)
