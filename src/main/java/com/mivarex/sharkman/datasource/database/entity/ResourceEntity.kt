/*
 * Holds one resource record as a mutable data class, with a default for every property so it can
 * be built empty and filled in field by field. Number fields start at 0, except currencyId and
 * currencyCount, which start at -1. Equality, hashCode and copy compare every constructor
 * property, including the lists and the videoInfo object.
 */
package com.mivarex.sharkman.datasource.database.entity

import com.mivarex.sharkman.datasource.protocol.CurrencyInfo
import com.mivarex.sharkman.datasource.protocol.VideoInfo

/**
 * Because every parameter has a default, Kotlin on the JVM also generates a no-argument
 * constructor. Default expressions run on each call, so each instance gets its own new ArrayList
 * and VideoInfo.
 */
data class ResourceEntity (
        var resourceId: Long = 0,
        var resourceBindId: Long = 0,
        var resourceType: Int = 0,
        var version: Int = 0,
        var actionId: Long? = 0,
        var assets: String? = "",
        var assetsMd5: String? = "",
        var label: String? = "",
        var name: String = "",
        var tip: String = "",
        var description: String = "",
        var playbill: ArrayList<String>? = ArrayList(),
        var cover: String = "",
        var applyImage: ArrayList<String>? = ArrayList(),
        var staticBg: ArrayList<String>? = ArrayList(),
        var status: Int = 0,
        var avatarCode: String? = "",
        var disableCover: String = "",
        var thumbnail: String? = "",
        var startTime: Long = 0,
        var endTime: Long = 0,
        var assetsLocalPath: String = "",
        var resourceGetTime: Long = 0,
        var currencyId: Int = -1,
        var currencyCount: Int = -1,
        var currencyList: ArrayList<CurrencyInfo>? = ArrayList(),
        var videoInfo: VideoInfo? = VideoInfo()
)
