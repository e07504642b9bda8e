/*
 * Mutable currency record whose ids default to -1 and text to empty.
 */
package com.mivarex.sharkman.datasource.database.entity

data class CurrencyEntity(
    var currencyId: Int = -1,
    var type: Int = -1,
    var name: String = "",
    var icon: String = ""
)
