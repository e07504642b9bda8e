/*
 * Keeps per-user pet data in a private SharedPreferences file whose name is built from the current
 * user union id. One reserved key, run_pet_id, holds the running pet id, and every other key maps
 * an id to a string value. Each public method first calls checkOut, so it reads or writes the file
 * of whichever user is current at call time, and edits are written with apply.
 */
package com.mivarex.sharkman.mall.helper

import android.content.Context
import android.content.SharedPreferences
import com.mivarex.sharkman.datasource.sp.PreferencesUtils

class PetSPManager(private val context: Context) {

    private var sharedPrefs: SharedPreferences? = null

    /**
     * The file is resolved again on every call rather than cached, so a change of user union id
     * between calls switches to another file.
     */
    private fun checkOut() {
        sharedPrefs = context.getSharedPreferences("app_pet_${PreferencesUtils.spUserUnionId()}",Context.MODE_PRIVATE)
    }

    fun putCurRunPetId(petId:String){
        checkOut()
        sharedPrefs?.edit()?.apply {
            putString("run_pet_id",petId)
            apply()
        }
    }

    fun getCurRunPetId():String?{
        checkOut()
        return sharedPrefs?.getString("run_pet_id",null)
    }

    fun cleranCurRunPet(){
        checkOut()
        sharedPrefs?.edit()?.apply {
            remove("run_pet_id")
            apply()
        }
    }

    fun put(key: String, value: String) {
        checkOut()
        sharedPrefs?.edit()?.apply {
            putString(key, value)
            apply()
        }
    }

    private fun remove(key: String) {
        checkOut()
        sharedPrefs?.edit()?.apply {
            remove(key)
            apply()
        }
    }

    private fun clearAll() {
        checkOut()
        sharedPrefs?.edit()?.apply {
            clear()
            apply()
        }
    }

    fun get(key: String, default: String = ""): String {
        checkOut()
        return sharedPrefs?.getString(key, default) ?: default
    }

    fun getAll():Map<String,String>{
        checkOut()
        return sharedPrefs?.all?.mapValues { it.value.toString() } ?: hashMapOf()
    }

    fun getAllPetId():List<String>{
        checkOut()
        val list = arrayListOf<String>()
        // Every key except run_pet_id counts as a pet id, and getAllPath returns the values of
        // those same entries.
        sharedPrefs?.all?.keys!!.forEach {
            if (it != "run_pet_id") list.add(it)
        }
        return list
    }

    fun getAllPath():List<String>{
        checkOut()
        val list = arrayListOf<String>()
        sharedPrefs?.all?.filterKeys { it != "run_pet_id" }?.values!!.forEach {
            list.add(it.toString())
        }
        return list
    }

}
