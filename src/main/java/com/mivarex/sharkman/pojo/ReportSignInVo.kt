package com.mivarex.sharkman.pojo

/**
 * 上报今日签到数据
 * */
class ReportSignInVo(
    var currencyId: Int = 0,
    var totalCount: Long = 0,
    var variation: Long = 0,
    var weekday: Int = 0,
    var status: Int = 0,
    var icon: String= ""

)
