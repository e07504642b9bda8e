/*
 * One action entry read from a JSON asset. It adds an index, a group and a type to the
 * FunctionBean fields it shares.
 */
package com.mivarex.sharkman.model

import com.mivarex.sharkman.weight.functionlist.FunctionBean

class ActionInfo(val index: Int, val group:String,val type:String):FunctionBean() {
    override fun toString(): String {
        return "ActionInfo(index=$index, actionId=$actionId, name='$name', group='$group', type='$type')"
    }

}
