/*
 * One audio item's id, name and local path, linked by animId and typeId.
 */
package com.mivarex.sharkman.entity

class AudioEntity(
    var id: Long,
    var name: String,
    var localPath: String,
    var animId: Long,
    var typeId: Long)
