/*
 * Gson model of the feedback-entry switch returned by the status request.
 */
package com.mivarex.sharkman.datasource.network.bury

import com.google.gson.annotations.SerializedName

class FeedbackStatusBean {
    @SerializedName("IsEnable")
    var IsEnable: Boolean = false
}
