package com.mivarex.sharkman.datasource.network.entity

/**
 * The character's profile card, parsed from a config's Context JSON. Values are display text,
 * units included (e.g. height "180cm"), except age.
 */
class SharkManInfoBean {
    var title: String? = null
    var desc: String? = null
    var name: String? = null
    var age: Int = 0
    var birthday: String? = null
    var constellation: String? = null
    var height: String? = null
    var measurements: String? = null
    var weight: String? = null
    var bloodType: String? = null
}
