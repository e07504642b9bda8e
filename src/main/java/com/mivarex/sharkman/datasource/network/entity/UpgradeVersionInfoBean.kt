package com.mivarex.sharkman.datasource.network.entity

import java.util.ArrayList

/**
 * No SerializedName here, so JSON keys must equal the Kotlin property names.
 */
class UpgradeVersionInfoBean {
    var desc: String? = null
    var force: ForceBean? = null

    class ForceBean {
        var needUpgradePlatform: ArrayList<String>? =  null
        var containVersion: ArrayList<String>? = null
        var lowVersion: String? = null
        var isForce = false
    }
}
