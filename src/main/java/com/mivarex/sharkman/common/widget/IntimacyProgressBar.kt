/*
 * Draws a five-segment progress gauge. The view width is split into five equal slices, and each
 * slice shows a slanted dark box over a translucent parallelogram; a progress value from 0 to 100
 * fills the boxes in steps of 20. updateProgress clamps the value and turns it into per-slice fill
 * fractions. onMeasure then derives every size from the measure spec and rebuilds every Path, and
 * onDraw only paints the stored paths. Because paths are built only in onMeasure, a progress
 * change needs a layout pass before the new fill appears.
 */
package com.mivarex.sharkman.common.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class IntimacyProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val mBorderLightPaint = Paint() // 边框高光画笔
    private val mBoxPaint = Paint() // 子视图画笔

    private val mOuterProgressPaint = Paint() // 进度条外框画笔

    private val mInnerProgressPaint = Paint() // 进度条内框画笔

    private var mPaintShadow: MaskFilter? = null //边框高光阴影
    /**
     * Holds one RectCoordinate per slice and is filled by generateCoordinates. The box, shadow and
     * progress builders index it by slice, so it must be filled before they run.
     */
    private val mRectCoordinates = ArrayList<RectCoordinate>()
    /**
     * Dark slanted boxes, one per slice. Each is inset from its slice by mBorderLightRadius, which
     * leaves room for the glow drawn around it.
     */
    private val mBlackBoxPaths = ArrayList<Path>()
    /**
     * Full-slice parallelograms, drawn first as the translucent backing layer.
     */
    private val mShadowRectPaths = ArrayList<Path>()
    /**
     * Progress shapes, one per entry of mProgressValue, so this list is empty when progress is 0.
     */
    private val mOuterBoxPaths = ArrayList<Path>()
    private val mInnerBoxPaths = ArrayList<Path>()
    /**
     * Fill fraction of each slice in order: 1 for each full slice, then a partial value for the
     * last slice.
     */
    private val mProgressValue = ArrayList<Float>()
    /**
     * Kept in 0..100, because updateProgress clamps the value before storing it.
     */
    private var mProgress = 0
    // single bar width
    private var mSingleBarWidth:Int = 0
    // single bar height
    private var mSingleBarHeight:Int = 0

    //子盒相对父盒左上角的宽度间距 单位：px
    private var mBoxWidthOffset = 0

    // 里盒百分占比的宽度 单位：px
    private var mInnerBoxWidth = 0f

    // 外盒百分占比的宽度 单位：px
    private var mOuterBoxWidth = 0f

    // 在盒内偏移高光宽度的一半
    private var mBoxAlignOffset = 0f

    // 高光半径
    private var mBorderLightRadius = 0f

    /**
     * 初始化各画笔
     */
    init {
        // A software layer is used so that the blur mask filter set in drawBlackBox is applied
        // when the glow is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mBorderLightPaint.style = Paint.Style.FILL
        mBorderLightPaint.isAntiAlias = true
        mBorderLightPaint.isDither = true
        mBoxPaint.color = Color.parseColor("#040B0A")
        mBoxPaint.style = Paint.Style.FILL
        mBoxPaint.isAntiAlias = true // 设置抗锯齿
        mBoxPaint.isDither = true //设置防抖动
        mOuterProgressPaint.color = Color.parseColor("#FDFF9E")
        mOuterProgressPaint.style = Paint.Style.FILL
        mOuterProgressPaint.isAntiAlias = true
        mOuterProgressPaint.isDither = true
        mInnerProgressPaint.color = Color.parseColor("#FFAD00")
        mInnerProgressPaint.style = Paint.Style.FILL
        mInnerProgressPaint.isAntiAlias = true // 设置抗锯齿
        mInnerProgressPaint.isDither = true
        // mProgress is still 0 here, so this leaves mProgressValue empty and nothing is filled
        // until updateProgress is called.
        calculateProgressValue()
    }

    /**
     * 根据测量的宽高计算各盒尺寸并生成路径
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        val viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Integer division, so a width of 503 gives 100 per slice and the last 3 px on the right
        // stay empty.
        mSingleBarWidth = viewWidth / 5
        mSingleBarHeight = MeasureSpec.getSize(heightMeasureSpec)
        mBoxWidthOffset = mSingleBarWidth/8
        mBorderLightRadius = viewHeight/10f
        mOuterBoxWidth =mSingleBarWidth-mBoxWidthOffset.toFloat()
        // Worked example for a 500×50 spec: bar 100, offset 12, radius 5, inner 100 − 12 − 10 =
        // 78, align 2.5. The radius is subtracted on both sides so the glow fits inside the slice.
        mInnerBoxWidth =mSingleBarWidth-mBoxWidthOffset-2*mBorderLightRadius
        mBoxAlignOffset = mBorderLightRadius/2
        // Order matters. Coordinates come first because all three path builders read
        // mRectCoordinates, and setUpPainter reads the radius computed above.
        generateCoordinates(viewWidth,viewHeight)
        generateBoxPath()
        generateShadowPath()
        generateProgressPath()
        setUpPainter()

    }

    /**
     * Splits mProgress into chunks of 20, one per slice. For example, 47 gives [1, 1, 0.35]
     * (remainder 7/20), and 42 gives [1, 1, 0.1] because a remainder of 2 or less is raised to
     * 0.1. Progress 100 gives five 1s, and 0 gives an empty list.
     */
    private fun calculateProgressValue(){
        mProgressValue.clear()
        var progress = mProgress
        if (progress <= 0) {
            return
        }
        while (progress>0){
            if(progress>=20){
                mProgressValue.add(1f)
            }else{
                if(progress<=2){
                    mProgressValue.add(0.1f)
                }else{
                    mProgressValue.add(progress/20f)
                }
            }
            progress-=20
        }
    }

    /**
     * 生成子视图坐标
     */
    private fun generateSingleBlackBoxPath(viewWidth: Int, viewHeight: Int, index:Int):RectCoordinate{
        // Slice index spans x from index × bar width to (index + 1) × bar width and covers the
        // full height; y grows downward from 0.
        val leftTopCoordinate = Pair(mSingleBarWidth*index.toFloat(), 0f)
        val rightTopCoordinate = Pair(mSingleBarWidth*(index + 1).toFloat(), 0f)
        val leftBottomCoordinate = Pair(mSingleBarWidth*index.toFloat(), viewHeight.toFloat())
        val rightBottomCoordinate = Pair(mSingleBarWidth*(index + 1).toFloat(), viewHeight.toFloat())
        return RectCoordinate(
            leftBottomCoordinate,
            leftTopCoordinate,
            rightTopCoordinate,
            rightBottomCoordinate
        )
    }

    /**
     * 生成子视图坐标
     */
    private fun generateCoordinates(viewWidth: Int, viewHeight: Int){
        mRectCoordinates.clear()
        for(i in 0..4){
            val singleRectCoordinate = generateSingleBlackBoxPath(viewWidth,viewHeight,i)
            mRectCoordinates.add(singleRectCoordinate)
        }
    }

    /**
     * 根据坐标生成子视图的外层path
     */
    private fun generateBoxPath(){
        mBlackBoxPaths.clear()
        for (i in 0..4){

            // 生成外层path
            val rectCoordinate = mRectCoordinates[i]
            val path = Path()
            // For slice 0 with the example sizes, the corners are (7.5, 45), (17, 5), (92.5, 5)
            // and (83, 45). The top edge sits further right than the bottom, which gives the
            // slant.
            path.moveTo(rectCoordinate.leftBottom.first + mBorderLightRadius+mBoxAlignOffset,
                rectCoordinate.leftBottom.second - mBorderLightRadius)
            path.lineTo(rectCoordinate.leftTop.first + mBorderLightRadius + mBoxWidthOffset,mBorderLightRadius)
            path.lineTo(rectCoordinate.leftTop.first + mBoxWidthOffset + mBorderLightRadius + mInnerBoxWidth -mBoxAlignOffset, mBorderLightRadius)
            path.lineTo(rectCoordinate.leftBottom.first + mBorderLightRadius + mInnerBoxWidth, rectCoordinate.rightBottom.second - mBorderLightRadius)
            path.close()
            mBlackBoxPaths.add(path)
        }
    }

    /**
     * 根据坐标生成子视图的内层阴影部分path
     */
    private fun generateShadowPath(){
        mShadowRectPaths.clear()
        for (i in 0..4){
            val rectCoordinate = mRectCoordinates[i]
            val path = Path()
            // For slice 0 this is (0, 50), (12, 0), (100, 0), (88, 50): the whole slice, leaning
            // right by mBoxWidthOffset.
            path.moveTo(rectCoordinate.leftBottom.first, rectCoordinate.leftBottom.second)
            path.lineTo(rectCoordinate.leftTop.first + mBoxWidthOffset, rectCoordinate.leftTop.second)
            path.lineTo(rectCoordinate.rightTop.first, rectCoordinate.leftTop.second)
            path.lineTo(rectCoordinate.rightBottom.first - mBoxWidthOffset, rectCoordinate.rightBottom.second)
            path.close()
            mShadowRectPaths.add(path)
        }
    }

    /**
     * Builds an inner and an outer shape for each filled slice. The inner shape is the black box
     * with its right side scaled by the fill fraction. The outer shape is that inner shape grown
     * by mBorderLightRadius, and it is drawn underneath as a rim.
     */
    private fun generateProgressPath(){

        mInnerBoxPaths.clear()
        mOuterBoxPaths.clear()
        //每个进度值为所在父盒的填充比例，i为父盒归属 i为0~4

        for ((i,progress) in mProgressValue.withIndex()) {
            // The clamp to 100 keeps mProgressValue at five entries or fewer, so i stays within
            // the five coordinates.
            val rectCoordinate = mRectCoordinates[i]

            //  里盒的起点
            val innerPathBottomLeft = Pair(
                rectCoordinate.leftBottom.first + mBorderLightRadius+ mBoxAlignOffset,
                rectCoordinate.leftBottom.second - mBorderLightRadius
            )

            //  里盒的终点
            val innerPathBottomRight = Pair(
                rectCoordinate.leftBottom.first + mBorderLightRadius + mInnerBoxWidth*progress,
                rectCoordinate.rightBottom.second - mBorderLightRadius)

            // 里盒的顶点
            val innerPathTopLeft = Pair(
                rectCoordinate.leftTop.first + mBoxWidthOffset + mBorderLightRadius,
                mBorderLightRadius)

            // At fill 1 these corners equal the black box corners. At 0.35 with the example sizes,
            // the right corners are 5 + 27.3 = 32.3 at the bottom and 12 + 5 + 27.3 − 2.5 = 41.8
            // at the top.
            val innerPathTopRight = Pair(
                rectCoordinate.leftTop.first + mBoxWidthOffset + mBorderLightRadius + mInnerBoxWidth*progress - mBoxAlignOffset,
                mBorderLightRadius)

            // 生成里盒的路径path
            val innerPath = Path()
            innerPath.moveTo(innerPathBottomLeft.first, innerPathBottomLeft.second)
            innerPath.lineTo(innerPathTopLeft.first, innerPathTopLeft.second)
            innerPath.lineTo(innerPathTopRight.first, innerPathTopRight.second)
            innerPath.lineTo(innerPathBottomRight.first, innerPathBottomRight.second)
            innerPath.close()
            mInnerBoxPaths.add(innerPath)

            // 外盒的起点
            val outerPathBottomLeft = Pair(
                innerPathBottomLeft.first-mBorderLightRadius-mBoxAlignOffset,
                innerPathBottomLeft.second+mBorderLightRadius)

            // 外盒的终点
            val outerPathBottomRight = when {
                // The right corner is capped at the slice's right edge. At fill 1 the bottom-right
                // corner reaches exactly right − offset (83 + 5 = 88 in the example), so a full
                // outer shape coincides with the shadow parallelogram.
                innerPathBottomRight.first + mBorderLightRadius > rectCoordinate.rightBottom.first -> {
                    Pair(
                        rectCoordinate.rightBottom.first,
                        innerPathBottomRight.second + mBorderLightRadius
                    )
                }
                innerPathBottomRight.first + mBorderLightRadius <= rectCoordinate.rightBottom.first -> {
                    Pair(
                        innerPathBottomRight.first + mBorderLightRadius,
                        innerPathBottomRight.second + mBorderLightRadius
                    )
                }
                else -> {
                    Pair(
                        innerPathBottomRight.first + mBorderLightRadius,
                        innerPathBottomRight.second + mBorderLightRadius
                    )
                }
            }

            // 外盒的顶点
            val outerPathTopLeft = Pair(
                innerPathTopLeft.first - mBorderLightRadius,
                innerPathTopLeft.second - mBorderLightRadius)

            val outerPathTopRight = when {
                // Adding mBoxAlignOffset back brings the top edge to the slice's right edge at
                // full fill (92.5 + 5 + 2.5 = 100), which keeps the slant of the shadow.
                innerPathTopRight.first + mBorderLightRadius+mBoxAlignOffset > rectCoordinate.rightTop.first -> {
                    Pair(
                        rectCoordinate.rightTop.first,
                        innerPathTopRight.second - mBorderLightRadius
                    )
                }

                innerPathTopRight.first + mBorderLightRadius+mBoxAlignOffset <= rectCoordinate.rightTop.first -> {
                    Pair(
                        innerPathTopRight.first + mBorderLightRadius+mBoxAlignOffset,
                        innerPathTopRight.second - mBorderLightRadius
                    )
                }
                else -> Pair(
                    innerPathTopRight.first + mBorderLightRadius+mBoxAlignOffset,
                    innerPathTopRight.second - mBorderLightRadius
                )
            }

            // 生成外盒的路径path
            val outPath = Path()
            // This path is painted before the inner path, so only the mBorderLightRadius band
            // around the inner shape stays visible.
            outPath.moveTo(outerPathBottomLeft.first, outerPathBottomLeft.second)
            outPath.lineTo(outerPathTopLeft.first, outerPathTopLeft.second)
            outPath.lineTo(outerPathTopRight.first, outerPathTopRight.second)
            outPath.lineTo(outerPathBottomRight.first, outerPathBottomRight.second)
            outPath.close()
            mOuterBoxPaths.add(outPath)
        }
    }

    /**
     * 初始化画笔效果，比如阴影
     */
    private fun setUpPainter() {
        // OUTER blurs only outside the shape's edge, with a blur radius three times the glow
        // radius (15 px for a height of 50).
        mPaintShadow = BlurMaskFilter(mBorderLightRadius*3, BlurMaskFilter.Blur.OUTER)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 动态更新亲密进度
     * @param progress
     */
    fun updateProgress(progress: Int) {
        var progress = progress
        // 最大100封顶
        if (progress > 100) {
            progress = 100
        } else if (progress < 0) { //最小0封顶
            progress = 0
        }
        mProgress = progress
        calculateProgressValue()
        // Paths are rebuilt only in onMeasure, so requestLayout is what regenerates the progress
        // shapes; invalidate then redraws them.
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Painted back to front: shadow parallelograms, then the dark boxes with glow, then the
        // outer rim, and finally the inner fill on top.
        drawShadowBox(canvas)
        drawBlackBox(canvas)
        drawOuterProgress(canvas)
        drawInnerProgress(canvas)
    }

    private fun drawShadowBox(canvas: Canvas){
        mBorderLightPaint.color = Color.parseColor("#66FFFFFF")
        // mBorderLightPaint is shared with drawBlackBox, which leaves the blur filter set on it.
        // Clearing the filter here keeps the shadow shapes sharp on every redraw.
        mBorderLightPaint.maskFilter = null
        for (rectPath in mShadowRectPaths){
            canvas.drawPath(rectPath, mBorderLightPaint)
        }
    }

    private fun drawBlackBox(canvas: Canvas){
        mBorderLightPaint.color = Color.parseColor("#33FDFF9E")
        mBorderLightPaint.maskFilter = mPaintShadow
        for (rectPath in mBlackBoxPaths){
            // Each box is filled solid first, and then the same path is drawn with the outer blur,
            // which puts a soft halo just outside its edge.
            canvas.drawPath(rectPath, mBoxPaint)
            canvas.drawPath(rectPath, mBorderLightPaint)
        }
    }

    private fun drawOuterProgress(canvas: Canvas){
        for (rectPath in mOuterBoxPaths){
            canvas.drawPath(rectPath, mOuterProgressPaint)
        }
    }

    private fun drawInnerProgress(canvas: Canvas){
        for (rectPath in mInnerBoxPaths){
            canvas.drawPath(rectPath, mInnerProgressPaint)
        }
    }

    /**
     * The four corners of one slice as (x, y) pairs. The left corners share x, the top corners
     * have y 0, and the bottom corners have y equal to the view height.
     */
    data class RectCoordinate(
        val leftBottom: Pair<Float, Float>,
        val leftTop: Pair<Float, Float>,
        val rightTop: Pair<Float, Float>,
        val rightBottom: Pair<Float, Float>
    )
}
