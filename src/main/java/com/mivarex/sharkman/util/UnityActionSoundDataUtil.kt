/*
 * Serves action and sound entries stored as one JSON list in direct-boot shared preferences. Every
 * lookup goes through getUnityAllDataList, which reads and parses the whole list again on each
 * call. The result is then filtered by numeric type or searched through each entry's actionGroup
 * for an actionId.
 */
package com.mivarex.sharkman.util

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.CPSPUtils
import com.mivarex.sharkman.entity.ActionSoundDo
import com.google.gson.reflect.TypeToken

object UnityActionSoundDataUtil {

    /**
     * Keeps the stored order; a type that no entry has gives an empty list.
     */
    fun getUnityDataListByType(type: Int): List<ActionSoundDo> {
        val result = ArrayList<ActionSoundDo>()
        getUnityAllDataList().forEach {
            if(it.type == type){
                result.add(it)
            }
        }
        return result
    }

    fun getActionDataList(): List<ActionSoundDo> {
        return getUnityDataListByType(1)
    }

    fun getSoundDataList(): List<ActionSoundDo> {
        return getUnityDataListByType(2)
    }

    fun getIdleDataList(): List<ActionSoundDo> {
        return getUnityDataListByType(3)
    }

    fun getMuteDataList(): List<ActionSoundDo> {
        return getUnityDataListByType(4)
    }

    fun getRechargeDataList(): List<ActionSoundDo> {
        return getUnityDataListByType(5)
    }

    fun getKBNIdle(): List<ActionSoundDo> {
        return getUnityDataListByType(7)
    }

    fun getBackDesktopDataList(): List<ActionSoundDo> {
        return getUnityDataListByType(6)
    }

    /**
     * Scans every entry without stopping early, so when several entries contain the actionId the
     * last one is returned; returns null when none matches.
     */
    fun getSoundInfoBySoundId(actionId: Int): ActionSoundDo? {
        var actionDo: ActionSoundDo?=null
        getUnityAllDataList().forEach{ data ->
            data.actionGroup.forEach {
                if(it.actionId == actionId){
                    actionDo = data
                }
            }
        }
        return actionDo
    }

    fun getActionGroupInfoByActionId(actionId: Int):ActionSoundDo.ActionGroupBean? {
        // Returns the last group of the entry found, which need not be the group whose actionId
        // matched.
        return getSoundInfoBySoundId(actionId)?.actionGroup?.lastOrNull()
    }

    fun getActionIdArrayByActionGroupList(actionGroupDo: List< ActionSoundDo.ActionGroupBean>): List<Int> {
        val result = ArrayList<Int>()
        actionGroupDo.forEach {
            result.add(it.actionId)
        }
        return result
    }

    /**
     * Same search as getSoundInfoBySoundId: the last entry whose groups contain the actionId, or
     * null.
     */
    fun getActionBeanByActionId(actionId: Int): ActionSoundDo? {
        var result: ActionSoundDo? = null
        getUnityAllDataList().forEach {
            it.actionGroup.forEach { actionGroupBean ->
                if(actionGroupBean.actionId == actionId){
                    result = it
                }
            }
        }
        return result
    }

fun getIdleIdArray(isChecked:Boolean = true) : IntArray {
    // With isChecked false, this returns an empty array without reading the stored data.
    return if (isChecked) {
        getActionIdArrayByType(3)
    } else {
        IntArray(0)
    }
}

    /**
     * 获取指定类型包含的 actionId
     */
    fun getActionIdArrayByType(type: Int):IntArray{
        // Collects the actionIds of all groups of every entry of that type, in stored order and
        // with duplicates kept.
        val result = ArrayList<Int>()
        getUnityDataListByType(type).forEach {
            it.actionGroup.forEach { group ->
                result.add(group.actionId)
            }
        }
        return result.toIntArray()
    }

    fun getUnityAllDataList(): List<ActionSoundDo>{
        // The "[]" default makes a missing key parse to an empty list.
        val data = CPSPUtils.getDirectBootInstance("sp_sharkman")["unity_model_action_sound_data", "[]"]
        return try {
            JunkUtil.getSGson().fromJson(
                data,
                object : TypeToken<List<ActionSoundDo>?>() {}.type
            )
        }catch (e:Exception){
            // A parse failure or a null result from Gson falls back to an empty list, so callers
            // never get null.
            null
        } ?: ArrayList()
    }
}
