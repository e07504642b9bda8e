/*
 * Carries four strings, split by cover versus video and by less or more than 70.
 */
package com.mivarex.sharkman.mall.entity

class RechargeUseDo(
    var coverLessThan70: String,
    var coverMoreThan70: String,
    var videoLessThan70: String,
    var videoMoreThan70: String
)
