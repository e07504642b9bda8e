package com.mivarex.sharkman.service.wallpaper

import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.SurfaceView
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.manager.UnityPlayerManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

// J46: the live wallpaper's engine starts Unity (stand-in), follows visibility, and a two-finger long press opens the shortcut overlay.
@RunWith(RobolectricTestRunner::class)
class UnityWallpaperServiceTest {
    private fun touch(action: Int, n: Int) = MotionEvent.obtain(
        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, n,
        Array(n) { MotionEvent.PointerProperties().apply { id = it } },
        Array(n) { MotionEvent.PointerCoords().apply { x = 100f + it * 100; y = 100f } }, 0, 0, 1f, 1f, 0, 0, 0, 0
    )

    @Before
    fun dropPlayerOfEarlierTests() {
        // The manager is a process singleton; a player made under an earlier test's app cannot unregister here.
        UnityPlayerManager::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }.set(UnityPlayerManager.instance, null)
    }

    @Test
    fun engineFollowsVisibilityAndTwoFingerPress() {
        TestHost.unlockUser()
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(UnityWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine()
        engine.onSurfaceCreated(SurfaceView(TestHost.app).holder)
        val unity = UnityPlayerManager.instance
        TestHost.waitFor { unity.isUnityReady() }

        engine.onVisibilityChanged(true)
        assertTrue(unity.isTouchEnable())
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1))
        engine.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2))
        TestHost.waitFor { service.isShowShortcutView }

        engine.onVisibilityChanged(false)
        assertFalse(unity.isTouchEnable())
    }
}
