package com.mivarex.sharkman.datasource.network.entity

/**
 * msgId and msgType default to -1, which marks them as not supplied.
 */
data class BsPushDto(
    var msgId: Int = -1,
    var msgType: Int = -1,
    var content: String? = null,
) {
    data class Simple(
        var title: String? = null,
        var desc: String? = null,
    )

    data class DeepLink(
        var title: String? = null,
        var desc: String? = null,
        var bgPicUrl: String? = null,
        var dlUri: String? = null,
    )
}
