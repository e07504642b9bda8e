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

// The live wallpaper's engine starts Unity (stand-in), follows visibility, a two-finger long press opens the shortcut
// overlay, and a touch in the character's region wakes the player.
@RunWith(RobolectricTestRunner::class)
class UnityWallpaperServiceTest {
    private fun touch(action: Int, n: Int, x: Float = 100f, y: Float = 100f) = MotionEvent.obtain(
        SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, n,
        Array(n) { MotionEvent.PointerProperties().apply { id = it } },
        Array(n) { i -> MotionEvent.PointerCoords().also { it.x = x + i * 100; it.y = y } }, 0, 0, 1f, 1f, 0, 0, 0, 0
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

        // The scene's region of the character: the middle of the screen.
        TestHost.waitFor { !unity.isActive() }
        val screen = TestHost.app.resources.displayMetrics
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 10f, 10f))
        assertFalse(unity.isTouchEnable())
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, screen.widthPixels / 2f, screen.heightPixels / 2f))
        assertTrue(unity.isTouchEnable())
    }
}
