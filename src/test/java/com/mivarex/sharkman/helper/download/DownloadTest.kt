package com.mivarex.sharkman.helper.download

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.helper.download.http.HttpDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.FutureTask

/** The device is on Wi-Fi: downloads pause on mobile data. */
fun onWifi() = shadowOf(TestHost.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
)

/** On Wi-Fi, runs the download service the app started (Robolectric only records the start). */
fun runDownloadService() {
    onWifi()
    var intent: Intent? = null
    TestHost.waitFor {
        intent = generateSequence { shadowOf(TestHost.app as Application).nextStartedService }
            .firstOrNull { it.component?.className == HttpDownloadService::class.java.name }
        intent != null
    }
    Robolectric.buildService(HttpDownloadService::class.java, intent).create().startCommand(0, 1)
}

/** Runs block off the main thread (Room refuses main-thread queries) and returns its result. */
fun <T> offMain(block: () -> T): T = FutureTask(block).also { Thread(it).start() }.get()

// Each pack the server serves is fetched and unzipped into its type's folder; a second download in the same process works too.
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @Test
    fun packsUnzipIntoTheirTypeFolders() {
        val unzipped = mutableMapOf<String, String>()
        DownloadHelper.addCallback(object : DownloadHelper.DownloadCallback {
            override fun unZipFinish(url: String, assetPath: String) { unzipped[url] = assetPath }
        })
        val packs = listOf(
            Triple(11, 2, File(DownloadHelper.getClockUnZipPath(), "clock11/alarm.conf")),
            Triple(21, 3, File(DownloadHelper.getChargeUnZipPath(), "charge21/videoLessThan70.mp4"))
        )
        for ((id, type, file) in packs) {
            val url = "${TestHost.server.url}/assets/res-$id-v1.zip"
            DownloadHelper.putTypeByUrl(url, type)
            DownloadHelper.downloadZipResource(url, type)
            runDownloadService()
            TestHost.waitFor { unzipped[url] != null }
            assertEquals(file.parent, unzipped[url])
            assertTrue(file.isFile)
        }
    }
}
