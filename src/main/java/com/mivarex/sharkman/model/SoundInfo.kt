/*
 * One sound entry read from a JSON asset. It adds an id, a type, an audio path and text to the
 * shared FunctionBean fields.
 */
package com.mivarex.sharkman.model

import com.mivarex.sharkman.weight.functionlist.FunctionBean

class SoundInfo(val id:String,val type:String,val soundPath:String,val text:String): FunctionBean() {
    override fun toString(): String {
        return "SoundInfo(id='$id', name='$name', type='$type', soundPath='$soundPath', actionId='$actionId', text='$text')"
    }

}
