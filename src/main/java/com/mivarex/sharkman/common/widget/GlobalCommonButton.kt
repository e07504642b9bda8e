/*
 * A TextView-based button that shows one of five states: unlock, normal, go-apply, expired and
 * loading. The state is chosen by the `global_button_state` attribute at inflation or by calling
 * the matching setter, and `global_button_size` picks the regular or small look. Each setter sets
 * the text size, background, text colour and the `state` code. In state 4 a looping ValueAnimator
 * steps an index through 20 frame bitmaps, and `onDraw` paints that frame, a grey fill and a
 * cropped progress bitmap beneath the text. `setProgress` moves the fill, and detaching from the
 * window stops the animation and frees the frames.
 */
package com.mivarex.sharkman.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.mivarex.sharkman.common.R
import com.blankj.utilcode.util.StringUtils

class GlobalCommonButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) :
    TextView(context, attr) {
    /**
     * Frame index from 0 to 19, written by the animator and read by `onDraw`.
     */
    private var index: Int = 0
    /**
     * Download percentage: 0 shows the waiting text, and 100 makes the animator stop itself.
     */
    private var progress = 0
    var valueAnimation: ValueAnimator? = null

    /**
     * Resolved lazily on the first `setLoading`, which runs after `init` has read `size`, so the
     * attribute decides the frame set: `size` 0 gives the large frames and any other value gives
     * the small frames.
     */
    private val progressRes: ArrayList<Int> by lazy {
        if (size == 0) arrayListOf(
            R.drawable.noun_00,
            R.drawable.noun_01,
            R.drawable.noun_02,
            R.drawable.noun_03,
            R.drawable.noun_04,
            R.drawable.noun_05,
            R.drawable.noun_06,
            R.drawable.noun_07,
            R.drawable.noun_08,
            R.drawable.noun_09,
            R.drawable.noun_10,
            R.drawable.noun_11,
            R.drawable.noun_12,
            R.drawable.noun_13,
            R.drawable.noun_14,
            R.drawable.noun_15,
            R.drawable.noun_16,
            R.drawable.noun_17,
            R.drawable.noun_18,
            R.drawable.noun_19
        )
        else
            arrayListOf(
                R.drawable.small_noun_task_00,
                R.drawable.small_noun_task_01,
                R.drawable.small_noun_task_02,
                R.drawable.small_noun_task_03,
                R.drawable.small_noun_task_04,
                R.drawable.small_noun_task_05,
                R.drawable.small_noun_task_06,
                R.drawable.small_noun_task_07,
                R.drawable.small_noun_task_08,
                R.drawable.small_noun_task_09,
                R.drawable.small_noun_task_10,
                R.drawable.small_noun_task_11,
                R.drawable.small_noun_task_12,
                R.drawable.small_noun_task_13,
                R.drawable.small_noun_task_14,
                R.drawable.small_noun_task_15,
                R.drawable.small_noun_task_16,
                R.drawable.small_noun_task_17,
                R.drawable.small_noun_task_18,
                R.drawable.small_noun_task_19
            )

    }
    /**
     * Filled once by `setLoading` and emptied in `onDetachedFromWindow`, so the frames are rebuilt
     * after the view is attached again.
     */
    private val progressBitmaps: ArrayList<Bitmap> by lazy {
        ArrayList()
    }

    /**
     * 0 unlock, 1 normal, 2 go-apply, 3 expired, 4 loading; `onDraw` paints the progress overlay
     * only for 4.
     */
    var state = 0
    /**
     * Text size checks `size == 1` but drawables check `size == 0`, so a value such as 2 gets
     * large text with small backgrounds.
     */
    private var size = 0

    init {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.GlobalCommonButton)
        state = typedArray.getInteger(R.styleable.GlobalCommonButton_global_button_state, 0)
        size = typedArray.getInteger(R.styleable.GlobalCommonButton_global_button_size, 0)
        typedArray.recycle()
        // A state value outside 0 to 4 applies no setter, which leaves the default TextView look.
        when (state) {
            0 -> {
                setUnlock()
            }

            1 -> {
                setNormal()
            }

            2 -> {
                setGoApply()
            }

            3 -> {
                setExpired()
            }

            4 -> {
                setLoading()
            }
        }

        gravity = Gravity.CENTER
    }

    fun setContent(resId: Int) {
        val content = StringUtils.getString(resId)
        setContent(content)
    }

    fun setContent(content: String) {
        text = content
    }

    @JvmOverloads
    fun setUnlock(content: String = "") {
        if (content.isNotBlank())
            setContent(content)
        if (size == 1) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_28).toFloat()
            )
        } else {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_48).toFloat()
            )
        }
        state = 0
        background =
            AppCompatResources.getDrawable(
                context,
                if (size == 0) R.drawable.ic_global_button_unlock else R.drawable.ic_global_button_unlock_small
            )
        setTextColor(context.getColor(R.color.common_black))

        // Only the layout preview gets a placeholder label, so a real empty button stays empty.
        if (isInEditMode && text.isNullOrEmpty()) {
            text = "解锁"
        }
    }

    @JvmOverloads
    fun setNormal(content: String = "") {
        if (content.isNotBlank())
            setContent(content)

        if (size == 1) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_28).toFloat()
            )
        } else {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_48).toFloat()
            )
        }
        state = 1
        background =
            AppCompatResources.getDrawable(
                context,
                if (size == 0) R.drawable.ic_ic_global_button_normal else R.drawable.ic_ic_global_button_normal_small
            )
        setTextColor(context.getColor(R.color.common_00D766))

        if (isInEditMode && text.isNullOrEmpty()) {
            text = "领取"
        }
    }

    @JvmOverloads
    fun setGoApply(content: String = "") {
        if (content.isNotBlank())
            setContent(content)

        if (size == 1) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_28).toFloat()
            )
        } else {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_48).toFloat()
            )
        }
        state = 2
        background =
            AppCompatResources.getDrawable(
                context,
                if (size == 0) R.drawable.ic_ic_global_button_apply else R.drawable.ic_ic_global_button_apply_small
            )
        setTextColor(context.getColor(R.color.common_white))
        if (isInEditMode && text.isNullOrEmpty()) {
            text = "去应用"
        }
    }

    @JvmOverloads
    fun setExpired(content: String = "") {
        if (content.isNotBlank())
            setContent(content)
        if (size == 1) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_28).toFloat()
            )
        } else {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_48).toFloat()
            )
        }

        state = 3
        background =
            AppCompatResources.getDrawable(
                context,
                if (size == 0) R.drawable.ic_ic_global_button_expired else R.drawable.ic_ic_global_button_expired_small
            )
        setTextColor(context.getColor(R.color.common_81898E))

        if (isInEditMode && text.isNullOrEmpty()) {
            text = "活动已过期"
        }
    }

    /**
     * Text size here is smaller than in the other states (20 or 40 instead of 28 or 48) so that
     * the percentage label fits.
     */
    fun setProgress(progress: Int) {
        if (size == 1) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_20).toFloat()
            )
        } else {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.gxd_dimen_40).toFloat()
            )
        }

        this.progress = progress
        // A progress of 0 selects the waiting string, and any other value selects the downloading
        // string with an argument such as "45%".
        text = StringUtils.format(
            StringUtils.getString(
                if (progress == 0) {
                    R.string.download_waiting
                } else {
                    R.string.downloading
                }, "$progress%"
            )
        )
    }

    /**
     * This property is declared after `init`, but it is only read in `onDraw`, so it resolves with
     * the final `size`.
     */
    private val progressLargeBitmap: Bitmap? by lazy {
        getBitmapFromDrawable(
            context,
            if (size == 0) R.drawable.ic_download_progress_bg else R.drawable.ic_download_progress_bg_small
        )
    }

    /**
     * The steps run in this order: cancel any running animator, build the frames once, reset
     * progress, start the frame loop, and set state 4 so `onDraw` begins painting. Then
     * `setProgress(0)` applies the text size and the waiting text.
     */
    fun setLoading() {
        stopAnim()
        if (progressBitmaps.isEmpty()) {
            for (drawableId in progressRes) {
                // Drawables that are neither bitmaps nor vectors give null and are skipped, so the
                // list may hold fewer than 20 frames; `getOrNull` in `onDraw` allows for that.
                val bitmapFromDrawable = getBitmapFromDrawable(context, drawableId) ?: continue
                progressBitmaps.add(bitmapFromDrawable)
            }
        }

        progress = 0
        startProgressAnim()
        state = 4
        background =
            AppCompatResources.getDrawable(
                context,
                if (size == 0) R.drawable.ic_ic_global_button_expired else R.drawable.ic_ic_global_button_expired_small
            )
        setTextColor(context.getColor(R.color.common_white))
        setProgress(0)
        if (isInEditMode && text.isNullOrEmpty()) {
            text = "下载中（30%）"
        }
    }

    /**
     * True only while the animator runs and progress is strictly between 0 and 100, so a download
     * that is waiting or finished does not count as loading.
     */
    fun isLoading(): Boolean {
        val isRunning = valueAnimation?.isRunning ?: false
        return isRunning && !(progress == 0 || progress == 100)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4B575E")
        style = Paint.Style.FILL
    }
    /**
     * This is set after `init` has read `size`, so it is 8 px of inset for the regular button and
     * 4 px for the small one.
     */
    private val roundSpace = if (size == 0) 8 else 4
    private val progressRect by lazy {
        Rect()
    }
    private val progressBitmapRect by lazy {
        Rect()
    }
    private val progressParentRect by lazy {
        Rect()
    }

    override fun onDraw(canvas: Canvas?) {
        // Both the frame and the overlay are drawn before `super.onDraw`, so the label is painted
        // on top of them.
        if (state == 4 && progressLargeBitmap != null && !progressLargeBitmap!!.isRecycled) {
            // current animation frame, aligned to the right edge
            progressBitmaps.getOrNull(index)?.let {
                if (!it.isRecycled) {
                    canvas?.drawBitmap(
                        it,
                        maxOf(measuredWidth - it.width.toFloat(), roundSpace.toFloat()),
                        0f,
                        progressPaint
                    )
                }
            }

            // For example, with width 200, roundSpace 8 and progress 50, the per-cent width is 2
            // and `endPercentage` is 108. `leftPercentage` is then min(196, 108) = 108, and the
            // grey fill spans x 108 to 192.
            val percentageWidth = measuredWidth / 100f
            val endPercentage = percentageWidth * progress + roundSpace
            val leftPercentage = minOf(measuredWidth - roundSpace / 2, endPercentage.toInt())

            progressRect.set(
                leftPercentage,
                roundSpace,
                measuredWidth - roundSpace,
                measuredHeight - roundSpace
            )

            canvas?.drawRect(progressRect, rectPaint)

            val bitmapWidth = progressLargeBitmap!!.width
            val bitmapHeight = progressLargeBitmap!!.height

            val startHeight = measuredHeight - bitmapHeight

            // 右边界矩形视图
            progressBitmapRect.set(
                (bitmapWidth / 100f * (100 - progress)).toInt(),
                startHeight,
                (bitmapWidth / 100f * 100).toInt(),
                height - startHeight
            )

            // In that same example the destination spans x max(8, 100 - 200) = 8 to 108, so the
            // cropped bitmap is scaled into the filled part, which ends where the grey fill
            // begins.
            progressParentRect.set(
                maxOf(
                    roundSpace,
                    (measuredWidth / 100f * progress).toInt() - measuredWidth
                ),
                startHeight,
                leftPercentage,
                height - startHeight
            )

            canvas?.drawBitmap(progressLargeBitmap!!, progressBitmapRect, progressParentRect, progressPaint)
        }
        super.onDraw(canvas)
    }

    private fun startProgressAnim() {
        valueAnimation?.cancel()
        // The loop shows 20 frames per second and repeats without end (`repeatCount` -1) until
        // `stopAnim` cancels it.
        val valueAnimator = ValueAnimator.ofInt(0, 19)
        valueAnimator.duration = 1000
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.repeatCount = -1
        valueAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            index = animatedValue
            invalidate()
            // The loop stops itself on the first tick after progress reaches 100, so the last
            // frame stays on screen.
            if (progress == 100) {
                stopAnim()
            }
        }
        valueAnimation = valueAnimator
        valueAnimation?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
        // Only mutable bitmaps are recycled, which includes those made by `createBitmap` below;
        // bitmaps taken directly from a BitmapDrawable may be immutable and are left alone.
        progressBitmaps.forEach {
            if (!it.isRecycled && it.isMutable)
                it.recycle()
        }
        progressBitmaps.clear()
    }

    private fun stopAnim() {
        valueAnimation?.cancel()
        valueAnimation = null
    }

    /**
     * A BitmapDrawable gives back its own bitmap. A vector is rendered into a new ARGB_8888 bitmap
     * at its intrinsic size. Any other drawable type, or an unresolved drawable, gives null.
     */
    fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val drawable = ContextCompat.getDrawable(context, drawableId)

        when (drawable) {
            is BitmapDrawable -> {
                bitmap = drawable.bitmap
            }
            is VectorDrawable, is VectorDrawableCompat -> {
                bitmap = Bitmap.createBitmap(
                    drawable!!.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }

        return bitmap
    }
}
