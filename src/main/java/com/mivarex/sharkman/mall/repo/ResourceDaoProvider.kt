/*
 * Each call fetches the resource DAO from BsMallDB.getInstance(), so the database is reached only
 * when invoked.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.dao.ResourceDao

internal object ResourceDaoProvider : () -> ResourceDao{
    override fun invoke(): ResourceDao {
        return BsMallDB.getInstance().resourceDao()
    }
}
