/*
 * Turns three sources into Bitmaps delivered through OnBitmapResultListener: the current GL
 * framebuffer, a Base64 string and an image URL loaded by Glide. The GL path reads pixels
 * synchronously on the calling thread and posts the result to the UI thread. The string path calls
 * back on the calling thread. The URL path calls back when Glide delivers the drawable.
 */
package com.mivarex.sharkman.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.opengl.GLException
import android.util.Base64
import android.view.SurfaceView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.nio.IntBuffer
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

object BitmapUtil {

    fun interface OnBitmapResultListener {
        fun onBitmapResult(bitmap: Bitmap?)
    }

    fun glSurfaceToBitmap(
        glSurfaceView: SurfaceView,
        onBitmapResultListener: OnBitmapResultListener
    ) {
        // Must run on a thread whose EGL context is current, since the pixels are read from that
        // context; only the callback moves to the UI thread.
        val bitmap: Bitmap? = createBitmapFromGLSurface(glSurfaceView)
        ThreadUtils.runOnUiThread { onBitmapResultListener.onBitmapResult(bitmap) }
    }

    @Throws(OutOfMemoryError::class)
    fun createBitmapFromGLSurface(glSurfaceView: SurfaceView): Bitmap? {
        val bitmapBuffer =
            IntArray(glSurfaceView.width * glSurfaceView.height)
        val bitmapSource =
            IntArray(glSurfaceView.width * glSurfaceView.height)
        val intBuffer: IntBuffer = IntBuffer.wrap(bitmapBuffer)
        intBuffer.position(0)
        try {
            val egl: EGL10 = EGLContext.getEGL() as EGL10
            val gl: GL10 = egl.eglGetCurrentContext().gl as GL10
            gl.glReadPixels(
                0, 0, glSurfaceView.width, glSurfaceView.height,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer
            )
            var offset1: Int
            var offset2: Int
            // glReadPixels rows start at the bottom, so source row i is stored at row height - 1 -
            // i to give a top-down image.
            for (i in 0 until glSurfaceView.height) {
                offset1 = i * glSurfaceView.width
                offset2 = (glSurfaceView.height - i - 1) * glSurfaceView.width
                for (j in 0 until glSurfaceView.width) {
                    val texturePixel = bitmapBuffer[offset1 + j]
                    val blue = 0xff and (texturePixel shr 16)
                    val red = texturePixel shl 16 and 0x00ff0000
                    // Swaps the red and blue bytes while keeping alpha and green under the mask
                    // 0xFF00FF00, e.g. 0xFF332211 becomes 0xFF112233, matching ARGB_8888 ints.
                    val pixel = texturePixel and -0xff0100 or red or blue
                    bitmapSource[offset2 + j] = pixel
                }
            }
        } catch (e: GLException) {
            // A GLException from the read yields null instead of a partly filled bitmap.
            return null
        }
        return Bitmap.createBitmap(
            bitmapSource,
            glSurfaceView.width,
            glSurfaceView.height,
            Bitmap.Config.ARGB_8888
        )
    }

    fun strToBitmap(str: String, onBitmapResultListener: OnBitmapResultListener) {
        try {
            // Invalid Base64 throws and is only printed, so the listener is not called; decodable
            // bytes that are not an image give the listener a null bitmap.
            val imgByte: ByteArray = Base64.decode(str, Base64.DEFAULT)
            val bitmap =
                BitmapFactory.decodeByteArray(imgByte, 0, imgByte.size)
            onBitmapResultListener.onBitmapResult(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getBitmapForUrl(imgUrl: String, onBitmapResultListener: OnBitmapResultListener?) {
        // Uses the application context, so the request is not bound to an Activity or Fragment
        // lifecycle; no failure callback is overridden, so a failed load never reaches the
        // listener.
        Glide.with(com.blankj.utilcode.util.Utils.getApp())
            .load(imgUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    onBitmapResultListener?.onBitmapResult(ConvertUtils.drawable2Bitmap(resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

}
