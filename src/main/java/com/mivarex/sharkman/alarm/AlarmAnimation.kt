/*
 * Keeps in-memory catalogs of alarm types, video animations and audio choices, and builds these
 * model objects from database entities. initData fills the type list and the built-in random and
 * silence audio entries once, and it must run before any motion lookup. The get* lookups check the
 * in-memory entries first, then ask AlarmHelper, and fall back to a freshly built default, so each
 * of them returns a non-null object. All the model classes compare and hash by id only, so list
 * searches and map lookups match on id alone.
 */
package com.mivarex.sharkman.alarm

import android.net.Uri

import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.database.entity.AlarmAnimationEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmAudioEntity
import com.mivarex.sharkman.datasource.database.entity.AlarmMotionEntity

/**
 * 闹钟音频，动画文件等管理
 */
object AlarmAnimation {
    private const val TAG = "AlarmAnimation"

    /**
     * The id constants fall in separate numeric bands: audio ids start with 10, type ids with 200
     * and animation ids with 300. The lookups below compare them exactly.
     */
    const val ID_ANIMATION_FIRST = 30001L
    const val DEFAULT_ANIMATION_ID = 30011L
    const val ID_TYPE_SYSTEM = 20000L
    const val ID_TYPE_1 = 20001L
    const val ID_TYPE_2 = 20002L
    const val ID_TYPE_3 = 20003L
    const val ID_TYPE_4 = 20004L
    const val ID_TYPE_5 = 20005L

    /**
     * After initData, ID_AUDIO_RANDOM and ID_AUDIO_SILENCE are keys in defaultAudioMap, so
     * getAnimationAudio serves them without asking AlarmHelper.
     */
    const val ID_AUDIO_RANDOM = 10001L
    const val ID_AUDIO_SILENCE = 10002L
    const val ID_AUDIO_LOCAL = 10003L
    const val ID_AUDIO_FIRST = 10011L
    const val DEFAULT_ANIMATION_AUDIO_ID = 10101L
    const val ID_MOTION_ANIMATION_DEFAULT = 130011L
    //默认音频类型


    const val AUDIO_TYPE_DEFAULT = 0
    /**
     * These values are stored in AnimationAudio.type, and the random and silence entries are
     * tagged with them.
     */
    const val AUDIO_TYPE_RANDOM = 1
    const val AUDIO_TYPE_SILENCE = 2
    const val AUDIO_TYPE_LOCAL = 3

    /**
     * Within this object, animationList and audioListMap are only cleared and read; they are
     * public and mutable, so entries can be added from outside.
     */
    val animationTypeList = arrayListOf<AnimationType>()
    val animationList = arrayListOf<VideoAnimation>()
    /**
     * The keys come from audioMapKey, so any writer must build keys the same way for getAudioList
     * to find them.
     */
    val audioListMap = hashMapOf<String, ArrayList<AnimationAudio>>()
    /**
     * The values are always the non-null entries put by initData, which the !! in
     * getAnimationAudio depends on.
     */
    private val defaultAudioMap = hashMapOf<Long, AnimationAudio>()
    val extraAudio = ArrayList<AnimationAudio>()
    private lateinit var randomMotion: AlarmMotion

    /**
     * Returns the same extraAudio list as a read-only type, not a copy, so later changes to
     * extraAudio show through it.
     */
    val extraAudio_2: Collection<AnimationAudio> get() = extraAudio

    fun initData() {
        // Because of this guard, a second call does nothing. The clears below only ever run while
        // the type list is still empty, on the first call.
        if (animationTypeList.isNotEmpty()) {
            return
        }
        animationTypeList.clear()
        animationTypeList.add(
            createAnimationType(
                ID_TYPE_1,
                "唤醒闹铃",
                R.drawable.svg_alarm_type_1
            )
        )
        animationTypeList.add(
            createAnimationType(
                ID_TYPE_2,
                "干饭提醒",
                R.drawable.svg_alarm_type_2
            )
        )
        animationTypeList.add(
            createAnimationType(
                ID_TYPE_3,
                "睡眠提醒",
                R.drawable.svg_alarm_type_3
            )
        )
        animationTypeList.add(
            createAnimationType(
                ID_TYPE_4,
                "工作提醒",
                R.drawable.svg_alarm_type_4
            )
        )
        animationTypeList.add(
            createAnimationType(
                ID_TYPE_5,
                "学习提醒",
                R.drawable.svg_alarm_type_5
            )
        )


        animationList.clear()
        audioListMap.clear()
        extraAudio.clear()
        // The random and silence entries have typeId and animId 0, so they belong to no particular
        // animation or type.
        val defaultAudioRandom = createAudio(
            ID_AUDIO_RANDOM,
            0,
            0,
            "随机",
            iconRes = R.drawable.ic_random_ringtone,
            type = AUDIO_TYPE_RANDOM
        )
        extraAudio.add(defaultAudioRandom)
        defaultAudioMap[defaultAudioRandom.id] = defaultAudioRandom
        val defaultAudioSilence = createAudio(
            ID_AUDIO_SILENCE,
            0,
            0,
            "无",
            iconRes = R.drawable.ic_silence,
            type = AUDIO_TYPE_SILENCE
        )
        extraAudio.add(defaultAudioSilence)
        defaultAudioMap[defaultAudioSilence.id] = defaultAudioSilence
        // randomMotion is lateinit, so getAlarmMotion and extraMotion throw
        // UninitializedPropertyAccessException if initData has not run yet. It reuses
        // ID_AUDIO_RANDOM as its id so getAlarmMotion can match it.
        randomMotion =
            createMotion(ID_AUDIO_RANDOM, 0, "随机").apply {
                iconRes = R.drawable.ic_random_ringtone
                type = AUDIO_TYPE_RANDOM
            }
    }

    /**
     * If initData has not run, this builds a type that is in no list. It has ID_TYPE_1 but a
     * different name and cover than the listed one.
     */
    private fun getDefaultAnimationType(): AnimationType {
        if (animationTypeList.size > 0) {
            return animationTypeList[0]
        }
        return createAnimationType(
            ID_TYPE_1,
            "早安",
            R.drawable.bg_animation_type_default
        )
    }


    private fun getDefaultVideoAnimation(): VideoAnimation {
        // This fallback has only an id and an empty name. It has no resources or paths.
        return createVideoAnimation(ID_ANIMATION_FIRST, "")
    }

    /**
     * The id 10011 equals ID_AUDIO_FIRST. The uri is the system alarm ringtone setting, so
     * playback follows the device's chosen alarm sound. Each call builds a new object.
     */
    fun getDefaultAnimationAudio(): AnimationAudio {
        return createAudio(
            10011L,
            ID_TYPE_1,
            ID_ANIMATION_FIRST,
            "",
            uri = Uri.parse("content://settings/system/alarm_alert")
        )
    }

    /**
     * For example, animId 30011 and typeId 20001 give the key "30011_20001".
     */
    fun audioMapKey(animId: Long, typeId: Long) = "${animId}_$typeId"

    fun getAudioList(animId: Long, typeId: Long): ArrayList<AnimationAudio> {
        // A missing key returns a new empty list that is not stored in the map, so adding to it
        // registers nothing.
        return audioListMap[audioMapKey(animId, typeId)] ?: arrayListOf()
    }

    fun getAnimationType(typeId: Long): AnimationType {
        // A probe with only the id is enough, because AnimationType.equals compares ids only, so
        // indexOf finds the listed entry with the same id.
        val anmType = createAnimationType(typeId)
        val index = animationTypeList.indexOf(anmType)
        return if (index >= 0) {
            animationTypeList[index]
        } else {
            getDefaultAnimationType()
        }
    }

    fun getAnimationVideo(videoId: Long): VideoAnimation {
        // ID_ANIMATION_FIRST is answered by the first animationList entry when the list has one.
        // Otherwise it falls through to AlarmHelper like any other id.
        if (videoId == ID_ANIMATION_FIRST) {
            if (animationList.size > 0) {
                return animationList[0]
            }
        }
        return AlarmHelper.getAlarmAnimation(videoId) ?: getDefaultVideoAnimation()
    }

    fun getAnimationAudio(audioId: Long): AnimationAudio {
        if (defaultAudioMap.containsKey(audioId)) {
            return defaultAudioMap[audioId]!!
        }
        return AlarmHelper.getAlarmAudio(audioId) ?: getDefaultAnimationAudio()
    }

    fun getAlarmMotion(id: Long): AlarmMotion {
        if (id == ID_AUDIO_RANDOM) {
            return randomMotion
        }
        // An unknown id falls back to randomMotion instead of null, so an id that cannot be found
        // makes the alarm use the random motion.
        return AlarmHelper.getAlarmMotion(id) ?: randomMotion
    }

    // Each read returns a new array, but it wraps the same shared randomMotion.
    val extraMotion: Array<AlarmMotion> get() = arrayOf(randomMotion)

    private fun createAnimationType(
        id: Long,
        name: String = "",
        coverRes: Int = 0,
        ringtoneAssets: String? = null
    ): AnimationType {
        val animationType = AnimationType(id)
        animationType.apply {
            this.name = name
            this.coverRes = coverRes
            this.ringtoneAssets = ringtoneAssets
        }
        return animationType
    }

    private fun createVideoAnimation(
        id: Long,
        name: String,
        coverRes: Int = 0,
        coverUrl: String? = null,
        previewRes: Int = 0,
        previewUrl: String? = null,
        animationRes: Int = 0,
        animationUrl: String? = null,
        isLightBg: Int = 0
    ): VideoAnimation {
        val video = VideoAnimation(id)
        video.apply {
            this.name = name
            this.coverRes = coverRes
            this.coverPath = coverUrl
            this.previewRes = previewRes
            this.previewPath = previewUrl
            this.animationRes = animationRes
            this.animationPath = animationUrl
            this.isLightBg = isLightBg
        }
        return video
    }

    fun createVideoAnimation(entity: AlarmAnimationEntity): VideoAnimation {
        // A null entity name becomes "". The cover, preview and animation fields are then copied
        // as paths, and all resource ids stay 0.
        val video = createVideoAnimation(entity.id, entity.name ?: "")
        video.coverPath = entity.cover
        video.previewPath = entity.previewFile
        video.animationPath = entity.animationFile
        video.isLightBg = entity.lightBg
        video.avatarCode = entity.avatarCode
        return video
    }

    fun createAnimationAudio(entity: AlarmAudioEntity): AnimationAudio {
        // A null typeId or animId becomes 0. iconRes and type keep their createAudio defaults, and
        // localAssets and uri stay null.
        val audio = createAudio(
            entity.id, entity.typeId
                ?: 0, entity.animId ?: 0, entity.name ?: "", localPath = entity.localPath
        )
        return audio
    }

    private fun createAudio(
        id: Long,
        typeId: Long,
        animId: Long,
        name: String,
        localAssets: String? = null,
        localPath: String? = null,
        uri: Uri? = null,
        iconRes: Int = R.drawable.ic_default_ringtone,
        type: Int = AUDIO_TYPE_DEFAULT
    ): AnimationAudio {
        val audio = AnimationAudio(id)
        audio.apply {
            this.animId = animId
            this.typeId = typeId
            this.name = name
            this.localAssets = localAssets
            this.localPath = localPath
            this.uri = uri
            this.iconRes = iconRes
            this.type = type
        }
        return audio
    }

    fun convertAlarmMotion(audio: AnimationAudio): AlarmMotion {
        // Only id, name, iconRes and type are carried over. typeId and animId are 0, and paths and
        // uri are not copied.
        val motion = AlarmMotion(audio.id, animId = 0)
        motion.apply {
            this.name = audio.name
            this.iconRes = audio.iconRes
            this.type = audio.type
        }
        return motion
    }

    fun createAlarmMotion(entity: AlarmMotionEntity): AlarmMotion {
        // A null motionId becomes 0 and a null animId becomes 0. The audioPath is split between
        // localAssets and localPath by createMotion.
        return createMotion(
            entity.id,
            entity.animId ?: 0,
            entity.name ?: "",
            entity.previewFile,
            entity.audioPath,
            entity.motionId ?: 0
        )
    }

    private fun createMotion(
        id: Long,
        animId: Long,
        name: String,
        previewPath: String? = null,
        audioPath: String? = null,
        motionId: Int = 0
    ): AlarmMotion {
        // If audioPath is null, the else branch stores null in localPath, and both path fields
        // stay null.
        val motion = AlarmMotion(id, animId = animId)
        motion.animId = animId
        motion.name = name
        motion.previewPath = previewPath
        // Paths under "defaultdata" are bundled assets, others are local files
        if (audioPath != null && audioPath.startsWith("defaultdata")) {
            motion.localAssets = audioPath
        } else {
            motion.localPath = audioPath
        }
        motion.motionId = motionId
        return motion
    }

    /**
     * Equality and hashCode use id only, so two types with the same id but different names are
     * equal. The generated copy() takes only the constructor id, so a copy resets name, coverRes
     * and ringtoneAssets to their defaults.
     */
    data class AnimationType(var id: Long = 0L) {
        var name = ""
        var coverRes = 0
        var ringtoneAssets: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as AnimationType
            return id == other.id
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnimationType(id=$id, name='$name', coverRes=$coverRes, ringtoneAssets=$ringtoneAssets)"
        }
    }

    /**
     * As with AnimationType, equality uses id alone, and copy() keeps only the id. isLightBg and
     * avatarCode are not printed by toString.
     */
    data class VideoAnimation(var id: Long = 0L) {
        var name = ""
        var coverRes = 0
        var coverPath: String? = null
        var previewRes = 0
        var previewPath: String? = null
        var animationRes = 0
        var animationPath: String? = null
        var isLightBg = 0
        var avatarCode: Int = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as VideoAnimation
            return id == other.id
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoAnimation(id=$id, name='$name', coverRes=$coverRes, coverPath=$coverPath, previewRes=$previewRes, previewPath=$previewPath, animationRes=$animationRes, animationPath=$animationPath)"
        }
    }

    /**
     * equals uses an is-check rather than a class match, so an AlarmMotion and an AnimationAudio
     * with the same id are equal and share a hash.
     */
    open class AnimationAudio(
        var id: Long = 0L,
        var typeId: Long = 0L,
        var animId: Long = 0L
    ) {
        var name = ""
        var localAssets: String? = null  //从assets获取数据
        var localPath: String? = null
        var uri: Uri? = null
        var iconRes: Int = 0
        var type = AUDIO_TYPE_DEFAULT
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnimationAudio) {
                return false
            }
            return this.id == other.id
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnimationAudio(id=$id, typeId=$typeId, animId=$animId, name='$name', localAssets=$localAssets, localPath=$localPath, uri=$uri, iconRes=$iconRes, type=$type)"
        }
    }

    /**
     * It inherits the id-only equality from AnimationAudio and adds a preview path and a motionId.
     * The motionId is 0 when the entity has none.
     */
    class AlarmMotion(
        id: Long = 0L,
        typeId: Long = 0L,
        animId: Long = 0L
    ) : AnimationAudio(id, typeId, animId) {
        var previewPath: String? = null
        var motionId = 0
    }
}
