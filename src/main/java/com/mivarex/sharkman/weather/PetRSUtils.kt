/*
 * Tracks which downloaded pet is active, resolves its files, and maps weather codes to pet weather
 * actions with a day or night picture. The active pet's id and folder are cached in curRunPetId
 * and curRunPetPath. setRunPet and getRunPetInfo fill them from PetSPManager, clearRunPet empties
 * them, and getActionPath and getSoundPath build paths under that folder. Weather lookups parse an
 * asset JSON list once into an id-keyed map.
 */
package com.mivarex.sharkman.weather

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.helper.PetSPManager
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PetRSUtils {
    private val weatherJsonPath = "json/Weather.json"
    /**
     * Built once by initData and never rebuilt. Keys are each PetWeatherAction's id, so a later
     * duplicate id in the JSON replaces an earlier one.
     */
    private var mPetRouseMap : HashMap<String,com.mivarex.sharkman.weather.PetWeatherAction> ?= null

    private val mPetSPManager: PetSPManager by lazy {
        PetSPManager(BaseApplication.instance)
    }

    private val petActiocnFileName = "action"
    private val petSoundFileName = "sound"

    /**
     * getRunPetInfo skips storage only when both fields are non-empty. The path is the base folder
     * for getActionPath and getSoundPath.
     */
    var curRunPetId =""
    var curRunPetPath =""

    /**
     * Login is checked against whichever account manager Utils.useMyAccount selects. Returns true
     * only when logged in and PetSPManager holds at least one entry.
     */
    fun hasLocalPet() : Boolean{
        val hasLogin = if (Utils.useMyAccount()) {
            MyAccountManager.userIsLogin()
        } else {
            BsAccountManager.userIsLogin()
        }
        return (hasLogin && !mPetSPManager.getAll().isEmpty())
    }

    /**
     * On top of hasLocalPet, requires a stored, non-empty current-run id.
     */
    fun hasPetRunning():Boolean{
        if(hasLocalPet() && null != mPetSPManager.getCurRunPetId()
            && mPetSPManager.getCurRunPetId()!!.length>0){
            return true
        }
        return false
    }
    /**
     * Prefers a direction-specific GIF and falls back to the plain name without checking that
     * file. For example, "Show" with isShowLeft true tries <path>/action/leftShow.gif, then
     * returns <path>/action/Show.gif.
     */
    fun getActionPath(actionName: String, isShowLeft: Boolean): String {
        var actiionPath = curRunPetPath + "/${petActiocnFileName}/right${actionName}.gif"
        if (isShowLeft) {
            actiionPath = curRunPetPath + "/${petActiocnFileName}/left${actionName}.gif"
        }
        if (!File(actiionPath).exists()) {
            LogUtils.d("getActionPath:路径不存在")
            actiionPath = curRunPetPath + "/${petActiocnFileName}/${actionName}.gif"
        }
        LogUtils.d("getActionPath:${actiionPath}")
        return actiionPath
    }

    fun getSoundPath(soundName: String): String {
        return curRunPetPath + "/${petSoundFileName}/${soundName}.MP3"
    }


    /**
     * Picks the first stored pet id and treats the value stored under it as the pet's folder.
     * Returns without changes if there is no id or no stored value.
     */
    fun setRunPet(){
        val run_pet_id = mPetSPManager.getAllPetId().firstOrNull()
        if (run_pet_id==null)return
        val run_pet_json = mPetSPManager.get(run_pet_id!!)
        if (run_pet_json==null)return
        LogUtils.d("setRunPet:${run_pet_json},petid:${run_pet_id}")
        if( null != run_pet_json && !run_pet_json.isNullOrEmpty() && !run_pet_id.isNullOrEmpty()){
            mPetSPManager.putCurRunPetId(run_pet_id)
            curRunPetId = run_pet_id
        }else{
            if(!mPetSPManager.getAllPetId().isEmpty()){
                mPetSPManager.putCurRunPetId(mPetSPManager.getAllPetId()[0])
                curRunPetId = mPetSPManager.getAllPetId()[0]
            }
        }
        curRunPetPath =  run_pet_json
    }

    fun clearRunPet(){
        LogUtils.d("curRun-clearRunPet:${curRunPetPath},petid:${curRunPetId}")
        // The stored id and the cached curRunPetId and curRunPetPath are all cleared, so
        // getRunPetInfo reads from storage again.
        mPetSPManager.cleranCurRunPet()
        curRunPetId = ""
        curRunPetPath = ""
    }


    /**
     * Uses the cache when both fields are set. Otherwise it reloads them from storage, overwriting
     * the cache even when null is returned.
     */
    suspend fun  getRunPetInfo():PetInfo?{
        if(curRunPetId.length>0 && curRunPetPath.length>0){
            return loadPetConfig(curRunPetPath)
        }
        curRunPetId = mPetSPManager.getCurRunPetId()?:""
        curRunPetPath =  mPetSPManager.get(curRunPetId)
        LogUtils.d("getPetUnZipPath:${DownloadHelper.getPetUnZipPath()},curRunPetPath:${curRunPetPath}")

        // The stored folder must equal the unzip root plus the id; for example, root /x/pets and
        // id p1 require /x/pets/p1.
        if("${DownloadHelper.getPetUnZipPath()}/${curRunPetId}"==curRunPetPath&&curRunPetId.length>0&&curRunPetPath.length>0){
            return  loadPetConfig(curRunPetPath)
        }else
            return null
    }



    /**
     * Runs on the IO dispatcher. A missing config.json is only logged, and the read then fails
     * inside the try, so missing files, parse errors and failed validation all yield null.
     */
    private suspend fun loadPetConfig(filePath: String):PetInfo?{
        return withContext(Dispatchers.IO) {
            val file = File(filePath, "config.json")
            if(!file.exists()){
                LogUtils.d("curRun-File","file  is  not exists()")
            }
            try {
                file.reader().use { reader ->
                    Gson().fromJson(reader, PetInfo::class.java).also { validateConfig(it) }
                }
            } catch (e: Exception) {
                LogUtils.d("curRun-JSON","Parse error: ${e.message}")
                null
            }
        }
    }

    /**
     * Rejects a blank id or an empty weather list by throwing, which loadPetConfig turns into
     * null.
     */
    private fun validateConfig(config: PetInfo) {
        if (config.id.isBlank()) {
            throw IllegalArgumentException("curRun-Invalid pet ID")
        }
        if (config.weatherConfig.isEmpty()) {
            throw IllegalArgumentException("curRun-Weather config cannot be empty")
        }
    }

    public fun initWeatherData(){
        initData()
        FloatingPetService.initWeatherData()
    }


    private fun initData(){
            if(mPetRouseMap == null){
                val jsonStr = getJsonWeather(weatherJsonPath,BaseApplication.instance)
                FloatingPetService.showLog("curRun-jsonStr:${jsonStr}")
                val typeToken = object : TypeToken<List<PetWeatherAction>>() {}.type
                // The asset holds a JSON array of PetWeatherAction, and the parsed result is cast
                // unchecked to that list type.
                val Weatherlist = Gson().fromJson<Any>(jsonStr,typeToken) as List<PetWeatherAction>
                mPetRouseMap = hashMapOf()
                for(item in Weatherlist){
                    mPetRouseMap!!.put(item.id,item)
                }
        }
    }

    /**
     * Codes are padded by getPicId, so "3" becomes "03", and "301" and "302" are remapped to fixed
     * ids. A hit is the shared cached object, so every call overwrites its weatherCode and
     * weatherPicVo.
     */
    fun getPetWeatherAction(code : String): PetWeatherAction?{
        initData()
        var petWeatherAction : PetWeatherAction?=null
        var id =  getPicId(code)
        if(code=="301"){
            id = "07"
        }
        if(code=="302"){
            id = "14"
        }
        FloatingPetService.showLog("mPetRouseMap-id:${id}")
        petWeatherAction = mPetRouseMap?.get(id)

        if(petWeatherAction!=null)petWeatherAction.weatherCode=code;
        // The picture name is the day/night prefix plus the id; for example, code "3" at 09:00
        // loads weatherpic/d03.png.
        if(petWeatherAction!=null)petWeatherAction.weatherPicVo= getWeatherPic("${getDayIdStartwith()}${id}")
        return petWeatherAction
    }


    /**
     * Compares after padding, so "5" and "05" match, but the 301/302 remapping is not applied
     * here.
     */
    fun checkoutIdEqueal (id1 : String,id2 :String):Boolean{
        val curid = getPicId(id1)
        val newid= getPicId(id2)
        LogUtils.d("checkoutIdEqueal:${curid},${newid}")
        return (curid==newid)
    }
    /**
     * Only exact single-digit strings get a leading zero; "10" or "05" come back unchanged.
     */
    private fun getPicId (id : String):String{
        if(arrayOf("0","1","2","3","4","5","6","7","8","9").contains(id)){
            return "0$id";
        }
        return id;
    }

    /**
     * Hours 7 through 17 inclusive count as day, so 17:59 gives "d" and 18:00 gives "n".
     */
    private fun getDayIdStartwith():String{
        val hour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return if (hour in 7..17) {
            "d"//这当前是白天
        } else {
            "n"
        };
    }


    /**
     * Returns null when the asset cannot be opened.
     */
    private fun getWeatherPic(text : String) : Bitmap? {
        var bitmap : Bitmap ?=null
        try {
            val `is` = BaseApplication.instance.getAssets()
                .open("weatherpic/${text}.png")
            bitmap = `is`.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }
    /**
     * Lines are joined without separators. On an IOException, the text read so far is returned.
     */
    private fun getJsonWeather(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()

        try {
            val assetManager = context.assets

            BufferedReader(InputStreamReader(assetManager.open(fileName))).use { bf ->
                var line :String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

}
