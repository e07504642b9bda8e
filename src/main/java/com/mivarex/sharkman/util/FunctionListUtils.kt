/*
 * Loads sound and action definitions from two JSON assets the first time the object is used.
 * getFunctionListByType picks one of three display lists by number: 0 for place, 1 for action and
 * 2 for sound. Each list is built on its first request, from the maps or from string-array
 * resources, and reused after that. The remaining getters look entries up directly in the same two
 * maps.
 */
package com.mivarex.sharkman.util

import com.mivarex.sharkman.R
import com.mivarex.sharkman.model.ActionInfo
import com.mivarex.sharkman.model.SoundInfo
import com.mivarex.sharkman.weight.functionlist.FunctionBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken

object FunctionListUtils {
    /**
     * Keyed by the top-level keys of the JSON object. It is assigned only in initDataMap and only
     * read after that.
     */
    private var mActionMap: Map<String, ActionInfo> = emptyMap()
    private var mSoundMap: Map<String, SoundInfo> = emptyMap()
    /**
     * Caches that are filled lazily. An empty list counts as not built, so a source with no
     * visible entries is scanned again on every request.
     */
    private val mSoundFunctionList = mutableListOf<FunctionBean>()
    private val mActionFunctionList = mutableListOf<FunctionBean>()
    private val mPlaceFunctionList = mutableListOf<FunctionBean>()

    init {
        initDataMap()
    }

    /**
     * Called from init, so both assets are read and parsed before any getter returns.
     */
    private fun initDataMap() {
        val soundFile = ResourceUtils.readAssets2String("heisha/heisha.sound.json")
        mSoundMap = GsonUtils.fromJson<Map<String, SoundInfo>>(soundFile,object : TypeToken<Map<String, SoundInfo>>() {}.type)
        val actionFile = ResourceUtils.readAssets2String("heisha/heisha.action.json")
        mActionMap = GsonUtils.fromJson<Map<String, ActionInfo>>(actionFile,object : TypeToken<Map<String, ActionInfo>>() {}.type)
    }

    /**
     * Any type other than 0, 1 or 2 gets a new, empty list.
     */
    fun getFunctionListByType(type:Int): List<FunctionBean> {
        return when(type){
            0 -> getFunctionListByPlace()
            1 -> getFunctionListByAction()
            2 -> getFunctionListBySound()
            else -> ArrayList<FunctionBean>()
        }
    }

    private fun getFunctionListBySound():List<FunctionBean> {
        if (mSoundFunctionList.size == 0){
            mSoundMap.forEach { (_, bean) ->
                if (bean.isShow == 1){
                    // Only entries whose isShow is 1 get a bean. Here soundId is set to the sound
                    // entry's own id.
                    val soundFunction = FunctionBean()
                    soundFunction.name = bean.name
                    soundFunction.actionId = bean.actionId
                    soundFunction.soundId = bean.id
                    mSoundFunctionList.add(soundFunction)
                }
            }
        }
        // Every call returns the same cached list instance.
        return mSoundFunctionList
    }

    private fun getFunctionListByAction():List<FunctionBean> {
        if (mActionFunctionList.size == 0){
            mActionMap.forEach { (_, bean) ->
                if (bean.isShow == 1){
                    val actionFunction = FunctionBean()
                    actionFunction.name = bean.name
                    actionFunction.actionId = bean.actionId
                    actionFunction.soundId = bean.soundId
                    mActionFunctionList.add(actionFunction)
                }
            }
        }
        return mActionFunctionList
    }

    private fun getFunctionListByPlace():List<FunctionBean> {
        if (mPlaceFunctionList.size == 0){
            // Always exactly two place entries, at indices 0 and 1. Both string arrays therefore
            // need at least two items, and name and actionId come from matching positions.
            for (index in 0..1){
                val place = FunctionBean()
                place.name = Utils.getApp().resources.getStringArray(R.array.place_list_title)[index]
                place.actionId = Utils.getApp().resources.getStringArray(R.array.place_list_action)[index]
                mPlaceFunctionList.add(place)
            }
        }
        return mPlaceFunctionList
    }

    fun getSoundInfo(soundIdsArray:String):SoundInfo?{
        // soundIdsArray is a JSON array of ids. One index is requested from RandomUtil between 0
        // and size-1, and that id is looked up, so an unknown id yields null.
        val soundIds = GsonUtils.fromJson<ArrayList<String>>(soundIdsArray,object : TypeToken<ArrayList<String>>() {}.type)
        return mSoundMap[soundIds[RandomUtil.getRandom(0, soundIds.size - 1)]]
    }

    fun getSoundInfoBySoundId(soundId: String):SoundInfo?{
        return mSoundMap[soundId]
    }

    fun getActionInfoByActionId(actionId: String):ActionInfo?{
        return mActionMap[actionId]
    }

    /**
     * Scans every action, and later matches overwrite earlier ones. The result is the name of the
     * last matching group in the map's iteration order, or an empty string if nothing matches.
     */
    fun getActionNameByGroup(group:String):String {
        var actionName = ""
        mActionMap.forEach{ _, bean ->
            if (group == bean.group) {
                actionName = "${bean.name}"
            }
        }
        return actionName
    }
}
