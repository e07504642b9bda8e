package com.mivarex.sharkman.entity

/**
 * Two cover and video pairs, picked by whether the charge level is below or above 70.
 */
class ChargeUsePathDo (
        var coverLessThan70 :String,//低电量 图片
        var videoLessThan70 :String,//低电量 视频
        var coverMoreThan70 :String,//超过70 图片
        var videoMoreThan70 :String)//超过70 视频
