package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.database.dao.AlarmAnimationDao

/**
 * Defers database access until invoked; each call reads AlarmDatabase.getInstance().
 */
internal object AlarmAnimationDaoProvider : Function0<AlarmAnimationDao> {
    override fun invoke(): AlarmAnimationDao {
        return AlarmDatabase.getInstance().getAlarmAnimationDao()
    }
}
