package com.mivarex.sharkman.common.util

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mivarex.sharkman.common.R
import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Toast-like overlay with picture and text, added to the window manager by TN and removed after
 * mDuration milliseconds.
 */
class ToastPicture() {

    val LENGTH_LONG: Int = 1
    val LENGTH_SHORT: Int = 0

    var mContext: Context? = null
    var mNextView: View? = null

    var mTN: TN? = null

    constructor(context: Context, looper: Looper?) : this() {
        mContext = context
        // Defaults are horizontally centred with a y offset of 380 px; setGravity replaces gravity
        // and both offsets.
        mTN = TN(context.packageName, looper).apply { mY = 380 }
        mTN?.mGravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Show the view for the specified duration.
     */
    fun show() {
        // setView or makeText must have provided the view before showing.
        if (null == mNextView) {
            throw RuntimeException("setView must have been called")
        }
        val tn = mTN!!
        tn.mNextView = mNextView
        when(mContext) {
            is Activity -> {
                // The activity window's token is sent with SHOW and becomes the toast window's
                // token in handleShow.
                val token = (mContext as Activity).window?.attributes?.token
                tn.show(token)
            }
            is Fragment -> {
                val token = (mContext as Fragment).activity?.window?.attributes?.token
                tn.show(token)
            }
        }
    }

    fun cancel() {
        mTN?.cancel()
    }

    /**
     * Set the view to show.
     *
     * @see .getView
     */
    fun setView(view: View) {
        mNextView = view
    }

    /**
     * Return the view.
     *
     * @see .setView
     */
    fun getView(): View? = mNextView

    /**
     * Set how long to show the view for, in milliseconds.
     */
    fun setDuration(duration: Long) {
        // Only affects later show calls, because show reads mDuration when it schedules the
        // dismissal.
        mTN?.mDuration = duration
    }

    /**
     * Return the duration.
     *
     * @see .setDuration
     */
    fun getDuration(): Long = mTN?.mDuration ?: 0

    /**
     * Set the margins of the view.
     *
     * @param horizontalMargin The horizontal margin, in percentage of the
     * container width, between the container's edges and the
     * notification
     * @param verticalMargin The vertical margin, in percentage of the
     * container height, between the container's edges and the
     * notification
     */
    fun setMargin(horizontalMargin: Float, verticalMargin: Float) {
        mTN?.mHorizontalMargin = horizontalMargin
        mTN?.mVerticalMargin = verticalMargin
    }

    /**
     * Return the horizontal margin.
     */
    fun getHorizontalMargin(): Float = mTN?.mHorizontalMargin ?: 0f

    /**
     * Return the vertical margin.
     */
    fun getVerticalMargin(): Float = mTN?.mVerticalMargin ?: 0f

    /**
     * Set the location at which the notification should appear on the screen.
     *
     * @see [Gravity]
     *
     * @see [.getGravity]
     * */
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        mTN?.mGravity = gravity
        mTN?.mX = xOffset
        mTN?.mY = yOffset
    }

    /**
     * Get the location at which the notification should appear on the screen.
     * @see [Gravity]
     *
     * @see [.setGravity]
     */
    fun getGravity(): Int = mTN?.mGravity ?: Gravity.CENTER_HORIZONTAL

    /**
     * Return the X offset in pixels to apply to the gravity's location.
     */
    fun getXOffset(): Int = mTN?.mX ?: 0

    /**
     * Return the Y offset in pixels to apply to the gravity's location.
     */
    fun getYOffset(): Int = mTN?.mY ?: 0

    /**
     * Owns the window params and the handler; every add and remove of the view runs on the
     * handler's looper.
     */
    class TN(packageName: String, looper: Looper?) {

        private val mParams: WindowManager.LayoutParams = WindowManager.LayoutParams()

        /**
         * Overwritten by makeText with the caller's duration.
         */
        var mDuration = 1000L

        var mNextView: View? = null

        var mHorizontalMargin: Float = 0.toFloat()
        var mVerticalMargin: Float = 0.toFloat()

        var mView: View? = null
        var mPackageName: String? = packageName
        var mHandler: Handler? = null

        var mGravity: Int = 0
        var mX: Int = 0
        var mY: Int = 0

        var mWM: WindowManager? = null

        init {
            mParams.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
                format = PixelFormat.TRANSLUCENT
                windowAnimations = R.style.Animation_PictureToast
                // Not focusable or touchable, so input passes to the window below; the screen
                // stays on while it is shown.
                flags = (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }

            // Without an explicit looper the calling thread's looper is used, so a thread with no
            // looper throws here.
            val looperRef = looper ?: Looper.myLooper() ?: throw RuntimeException(
                "Can't toast on a thread that has not called Looper.prepare()")
            mHandler = object : Handler(looperRef) {
                override fun handleMessage(msg: Message) {
                    when {
                        msg.what == SHOW -> {
                            val windowToken = msg.obj as? IBinder
                            handleShow(windowToken)
                        }
                        msg.what == HIDE -> {
                            handleHide()
                            // Don't do this in handleHide() because it is also
                            // invoked by handleShow()
                            mNextView = null
                        }
                        msg.what == CANCEL -> {
                            handleHide()
                            // Don't do this in handleHide() because it is also
                            // invoked by handleShow()
                            mNextView = null
                        }
                    }
                }
            }
        }

        fun show(windowToken: IBinder?) {
            // Each call posts a SHOW now and, after mDuration, a CANCEL.
            mHandler?.obtainMessage(SHOW, windowToken)?.sendToTarget()
            // Dismiss the toast on the main thread once the duration has passed
            GlobalScope.launch {
                delay(mDuration)
                launch(Dispatchers.Main) {
                    cancel()
                }
            }
        }

        fun hide() {
            mHandler?.obtainMessage(HIDE)?.sendToTarget()
        }

        fun cancel() {
            mHandler?.obtainMessage(CANCEL)?.sendToTarget()
        }

        fun handleShow(windowToken: IBinder?) {
            // A pending CANCEL or HIDE would remove the view right away, so adding it is skipped.
            if (mHandler?.hasMessages(CANCEL) == true) {
                // Cancel has been received, don't add the view.
                return
            }
            if (mHandler?.hasMessages(HIDE) == true) {
                // Don't even bother making the view visible if there's a hide message.
                return
            }
            // Showing the same view again is a no-op; only a new view is swapped in.
            if (mView != mNextView) {
                // remove the old view if necessary
                handleHide()
                mView = mNextView
                if (mNextView == null) {
                    return
                }
                val context = mNextView!!.context.applicationContext
                val packageName = mView!!.context?.opPackageName
                // handleHide later removes views through this same mWM.
                mWM = (context ?: mView?.context)?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

                // Resolve the gravity using the layout direction of the view's configuration
                val config = mView!!.context.resources.configuration
                // Resolves START and END by layout direction, e.g. START in a right-to-left layout
                // becomes RIGHT.
                val gravity = Gravity.getAbsoluteGravity(mGravity,
                    config.layoutDirection)
                mParams.gravity = gravity
                // FILL gravity only stretches the window when the matching weight is set.
                if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.FILL_HORIZONTAL) {
                    mParams.horizontalWeight = 1.0f
                }
                if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.FILL_VERTICAL) {
                    mParams.verticalWeight = 1.0f
                }
                mParams.x = mX
                mParams.y = mY
                mParams.verticalMargin = mVerticalMargin
                mParams.horizontalMargin = mHorizontalMargin
                mParams.packageName = packageName
                mParams.token = windowToken

                // addView throws if the view still has a parent, so it is detached first.
                if (mView?.parent != null) {
                    mWM?.removeView(mView)
                }
                try {
                    // An invalid token, e.g. from a destroyed activity, throws BadTokenException;
                    // the toast is then not shown.
                    mWM?.addView(mView, mParams)
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
        }

        fun handleHide() {
            if (mView != null) {
                if (mView?.parent != null) {
                    // Removed synchronously so the old view is detached before a new one is added.
                    mWM!!.removeViewImmediate(mView)
                }
                mView = null
            }
        }

        companion object {
            val SHOW = 0
            val HIDE = 1
            val CANCEL = 2
        }

    }

    companion object {

        const val TAG = "ToastPicture"
        const val localLOGV = false

        /**
         * Make a toast that contains a text and an icon.
         *
         * @param context  The context to use.  Usually your
         * [android.app.Application] or
         * [android.app.Activity] object.
         * @param text     The text to show.  Can be formatted text.
         * @param iconUrl   The icon url.
         * @param duration How long to display the message, in milliseconds.
         *
         * @return toast       PictureToast object this method call does not
         * display toast, [ToastPicture.show] should be use to display toast.
         */
        fun makeText(context: Context, text: CharSequence, iconUrl: String, duration: Long): ToastPicture = makeText(context, null, text, iconUrl, duration)

        /**
         * @param context The context to use.  Usually your
         * [android.app.Application] or
         * [android.app.Activity] object.
         * @param text The text to show.  Can be formatted text.
         * @param iconUrl The icon url.
         * @param duration How long to display the message, in milliseconds.
         * @param looper The looper used to handle the toast messages.
         */
        fun makeText(context: Context, looper: Looper?, text: CharSequence, iconUrl: String, duration: Long): ToastPicture {
            return ToastPicture(context, looper).apply {
                // Use layout inflater to combine text and layout
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated with a null root, so layout_ attributes on the root are ignored and the
                // window's WRAP_CONTENT sizes it.
                val layout: View = inflater.inflate(R.layout.view_picture_toast, null)
                val tx = layout.findViewById<View>(R.id.tv_toast_content) as TextView
                val ic = layout.findViewById<View>(R.id.iv_toast_icon) as ImageView
                // The icon loads asynchronously and can appear after the toast is already on
                // screen.
                Glide.with(context).load(iconUrl).into(ic)
                tx.text = text
                // Sets the view directly, the same as setView.
                mNextView = layout
                setDuration(duration)
            }
        }
    }
}
