/*
 * Runs with an unzip path: hands it to the repo's alarm-data import, then saves the default clock
 * resource.
 */
package com.mivarex.sharkman.mall.repo

import android.util.Log

class ClockDefaultDataCallback(private val repo: MallRepo, private val destFilePath : String) : Function1<String, Unit> {
    override fun invoke(unZipPath: String) {
        Log.d(repo.tag, "initClockDefaultData: " + unZipPath)
        repo.addDataToAlarmsDB(unZipPath)
        // 初始化资源
        val resourceEntity = repo.getDefaultClockResource(destFilePath)
        // Keeps the raw unzip path, whereas ChargeDefaultDataCallback derives its path through
        // DownloadHelper first.
        resourceEntity.assetsLocalPath = unZipPath
        repo.mResponseDao.insertOrUpdate(resourceEntity)
        Log.d(repo.tag, "initClockDefaultData END. $unZipPath")
    }
}
