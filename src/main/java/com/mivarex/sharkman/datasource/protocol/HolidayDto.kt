/*
 * Models a holiday reply as nested data classes: Response wraps Code, Message and Data, whose
 * optional DataCH holds a mutable HolidayInfo list.
 */
package com.mivarex.sharkman.datasource.protocol

sealed class HolidayDto {

    data class Response(
        var Code: Int = 0,
        var Message: String = "",
        var Data: Data = Data()
    )

    data class Data(var flag: Int = 0, var updatetime: Long = 0, var year: Int = 0, var data: DataCH? = null)
    data class DataCH(var ch: MutableList<HolidayInfo> = mutableListOf())
    data class HolidayInfo(var id:Int=0,var year:Int = 0, var month: Int = 0, var work:String? = "",var rest:String?="")
}
