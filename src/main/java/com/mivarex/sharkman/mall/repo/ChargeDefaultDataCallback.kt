/*
 * Runs with an unzip path: stores a path derived from it on the resource entity, then saves the
 * entity through the repo.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import com.mivarex.sharkman.helper.download.DownloadHelper

class ChargeDefaultDataCallback(private val resourceEntity : ResourceEntity,
                               private val repo: MallRepo) : Function1<String, Unit> {
    override fun invoke(unZipPath : String) {
        resourceEntity.assetsLocalPath = DownloadHelper.getExcludeRootPath(unZipPath)
        // The entity is saved only after its local path has been set.
        repo.mResponseDao.insertOrUpdate(resourceEntity)
    }
}
