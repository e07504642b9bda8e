package com.mivarex.sharkman.weight.functionlist

/**
 * One entry of the function lists (place, action, sound); Gson also fills it from the heisha
 * action and sound assets. isShow 1 means the entry is listed.
 */
open class FunctionBean {
    var actionId: String? = null
    var name: String? = null
    var soundId: String? = null
    var isShow: Int = 0
}
