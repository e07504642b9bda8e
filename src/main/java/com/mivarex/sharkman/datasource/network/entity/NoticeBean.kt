package com.mivarex.sharkman.datasource.network.entity

/**
 * The home notice, parsed from the "notice" config's Context JSON. content and descDetail are HTML.
 */
class NoticeBean {
    var title: String? = null
    var content: String? = null
    var descDetail: String? = null
    var btnStr: String? = null
}
