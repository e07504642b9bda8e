/*
 * Maps message kinds to integers: the intro kinds are negative and UNSUPPORT is zero.
 */
package com.mivarex.sharkman.datasource.database.entity

enum class MsgType(val value: Int) {
    INTRO_HI(-1),
    INTRO_OK(-2),
    UNSUPPORT(0),
    TEXT(1),
    AUDIO(2),
    IMAGE(3)
}
