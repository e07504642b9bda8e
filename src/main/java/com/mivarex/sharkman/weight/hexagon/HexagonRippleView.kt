/*
 * Draws three nested white hexagons centered in the view and, after start(), animates them as an
 * outward ripple. Each ring keeps its own apothem and alpha. onDraw paints every ring whose alpha
 * is still non-negative. While mStart is set, it then grows and fades the rings one step and
 * requests the next frame about 10 ms later. Once the inner ring is spent, the fields reset and
 * the view hides itself.
 */
package com.mivarex.sharkman.weight.hexagon

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class HexagonRippleView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        mPath = Path()
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = android.graphics.Color.WHITE
        // The corner effect rounds each hexagon vertex with a 12 px radius.
        mPaint.pathEffect = CornerPathEffect(12F)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // getPath reads mPointF, which is lateinit and assigned only here, so drawing depends on a
        // size change having happened first.
        mPointF = PointF()
        mPointF.x = width / 2F
        mPointF.y = height / 2F
    }

    private lateinit var mPointF: PointF


    /**
     * 计算正六边形的顶点: 下标0为中心点, 1~6从顶部开始顺时针排列
     * height为中心点到左右两条边的距离, 中心到顶点的距离为 height / tan(60°) * 2
     */
    fun getHexagonPoints(centerPoint: PointF?, height: Int): Array<PointF?> {
        // For height 110, r1 = 110 / 1.732 * 2 ≈ 127, so the top vertex sits about 127 px above
        // the center and the vertical sides lie 110 px to either side.
        val r1 = (height / Math.tan(Math.PI / 3) * 2).toFloat()
        val r2 = height.toFloat()
        val points = arrayOf(
            centerPoint,
            PointF(centerPoint!!.x, centerPoint.y - r1),
            PointF(centerPoint.x + r2, centerPoint.y - r1 / 2),
            PointF(centerPoint.x + r2, centerPoint.y + r1 / 2),
            PointF(centerPoint.x, centerPoint.y + r1),
            PointF(centerPoint.x - r2, centerPoint.y + r1 / 2),
            PointF(centerPoint.x - r2, centerPoint.y - r1 / 2)
        )
        return points
    }

    var mStart = false
    fun start() {
        mStart = true
        postInvalidate()
    }

    private var height1 = 110
    private var height2 = 130
    private var height3 = 160

    private var alpha1 = 50
    private var alpha2 = 30
    private var alpha3 = 10

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (alpha1 >= 0) {
            mPaint.alpha = alpha1
            val path = getPath(height1)
            canvas.drawPath(path, mPaint)
        }
        if (alpha2 >= 0) {
            mPaint.alpha = alpha2
            val path = getPath(height2)
            canvas.drawPath(path, mPaint)
        }
        if (alpha3 >= 0) {
            mPaint.alpha = alpha3
            val path = getPath(height3)
            canvas.drawPath(path, mPaint)
        }
        if (mStart) {
            // Frames run in three phases. From alpha3 = 10 the outer ring alone steps 3 times,
            // down to 4. Then the middle ring joins while alpha2 runs 30, 26, 22, 18. Then all
            // three step for 9 frames while alpha1 runs 50 down to 2, after which the reset
            // follows.
            when {
                alpha3 > 5 -> {
                    alpha3 -= 2
                    height3 += 5
                }
                alpha2 > 15 -> {
                    alpha3 -= 2
                    height3 += 5
                    alpha2 -= 4
                    height2 += 8
                }
                alpha1 > 0 -> {
                    alpha3 -= 2
                    height3 += 5
                    alpha2 -= 4
                    height2 += 8
                    alpha1 -= 6
                    height1 += 11
                }
                else -> {
                    // Restoring the starting values lets the next start() replay the ripple from
                    // scratch; returning skips the frame request, so the animation ends with the
                    // view gone.
                    height1 = 110
                    height2 = 130
                    height3 = 160
                    alpha1 = 50
                    alpha2 = 30
                    alpha3 = 10
                    mStart = false
                    visibility = View.GONE
                    return
                }
            }
            postInvalidateDelayed(10)
        }
    }

    fun pause() {
        // Stops stepping but keeps the current sizes and alphas, so a later start() resumes from
        // this frame.
        mStart = false
        postInvalidate()
    }

    private fun getPath(height: Int): Path {
        // One Path is reused for every ring; this works because onDraw draws each path before
        // building the next.
        mPath.reset()
        val points = getHexagonPoints(mPointF, height)
        mPath.moveTo(points[1]!!.x, points[1]!!.y)
        mPath.lineTo(points[2]!!.x, points[2]!!.y)
        mPath.lineTo(points[3]!!.x, points[3]!!.y)
        mPath.lineTo(points[4]!!.x, points[4]!!.y)
        mPath.lineTo(points[5]!!.x, points[5]!!.y)
        mPath.lineTo(points[6]!!.x, points[6]!!.y)
        mPath.close()
        return mPath
    }


    private lateinit var mPath: Path
    private lateinit var mPaint: Paint
}
