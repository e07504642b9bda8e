package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.dao.AlarmAudioDao

/**
 * Defers database access until invoked; each call reads AlarmDatabase.getInstance().
 */
internal object AlarmAudioDaoProvider : Function0<AlarmAudioDao> {
    override fun invoke(): AlarmAudioDao {
        return AlarmDatabase.getInstance().getAlarmAudioDao()
    }
}
