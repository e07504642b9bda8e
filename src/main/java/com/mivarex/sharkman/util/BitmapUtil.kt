/*
 * Captures what a GLSurfaceView has drawn as a Bitmap. glSurfaceToBitmap queues the capture on the
 * view's GL thread and delivers the result, or null, to OnBitmapResultListener on the UI thread.
 * createBitmapFromGLSurface reads pixels from whichever EGL context is current on the thread that
 * calls it.
 */
package com.mivarex.sharkman.util

import android.graphics.Bitmap
import android.opengl.GLException
import android.opengl.GLSurfaceView
import com.blankj.utilcode.util.ThreadUtils
import java.nio.IntBuffer
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

object BitmapUtil {
    fun glSurfaceToBitmap(glSurfaceView: GLSurfaceView, onBitmapResultListener: OnBitmapResultListener) {
        // queueEvent runs this block on the renderer thread, so glReadPixels reads from the
        // surface's own context.
        glSurfaceView.queueEvent {
            val surfaceViewBitmap = createBitmapFromGLSurface(glSurfaceView)
            ThreadUtils.runOnUiThread { onBitmapResultListener.onBitmapResult(surfaceViewBitmap) }
        }

    }

    @Throws(OutOfMemoryError::class)
    fun createBitmapFromGLSurface(glSurfaceView: GLSurfaceView): Bitmap? {
        // Each array holds one int per pixel. A 1080x1920 view needs 2,073,600 ints, about 8 MB
        // per array, and two arrays are allocated.
        val bitmapBuffer = IntArray((glSurfaceView.width * glSurfaceView.height))
        val bitmapSource = IntArray((glSurfaceView.width * glSurfaceView.height))
        val intBuffer: IntBuffer = IntBuffer.wrap(bitmapBuffer)
        intBuffer.position(0)
        try {
            val egl: EGL10 = EGLContext.getEGL() as EGL10
            val gl: GL10 = egl.eglGetCurrentContext().gl as GL10
            gl.glReadPixels(
                0,
                0,
                glSurfaceView.width,
                glSurfaceView.height,
                GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE,
                intBuffer
            )

            // Flip rows vertically and swap the red and blue channels
            for (i in 0 until glSurfaceView.height) {
                val k: Int = i * glSurfaceView.width
                // GL rows start at the bottom, so source row i is written to row height-1-i. With
                // a height of 4, row 0 lands in row 3.
                val l = (glSurfaceView.height - i - 1) * glSurfaceView.width
                for (j in 0 until glSurfaceView.width) {
                    val pix: Int = bitmapBuffer[k + j]
                    // On a little-endian device the RGBA bytes read as 0xAABBGGRR. Blue moves to
                    // the low byte and red moves up, while the mask keeps alpha and green. For
                    // example, 0xFF332211 becomes 0xFF112233.
                    val pb = pix shr 16 and 0xff
                    val pr = pix shl 16 and 0x00ff0000
                    val pix1 = pix and -0xff0100
                    bitmapSource[l + j] = pix1 or pr or pb
                }
            }
        } catch (e: GLException) {
            // A GL failure returns null, and glSurfaceToBitmap passes that null to the listener
            // unchanged.
            return null
        }

        return bitmapSource.let {
            Bitmap.createBitmap(
                it,
                glSurfaceView.width,
                glSurfaceView.height,
                Bitmap.Config.ARGB_8888
            )
        }
    }

    interface OnBitmapResultListener {
        fun onBitmapResult(bitmap: Bitmap?);
    }
}
