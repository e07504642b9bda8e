/*
 * Builds a menu of five hexagon buttons that fan out from a centre icon when unfolded and collapse
 * back into it when folded, and tracks which hexagon is selected. Clicks on a hexagon or on either
 * centre icon set mFunctionType and report one Int to the OnViewClickListener. The centre icons do
 * not animate anything themselves; the owner calls doUnfold or doFold. Those start two centre-icon
 * animations and five staggered hexagon animations, and the centre animations alone update mIsFold
 * when they end. The view must be built on a thread that has a Looper, because mHandler requires
 * one.
 */
package com.mivarex.sharkman.weight.hexagon

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.helper.AnimHelper
import com.mivarex.sharkman.util.SoundPoolUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/***
 *  @Desc:    展开收起的六边形功能选择器
 */
class HexagonSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) :RelativeLayout(context,attrs,defStyleAttr) {

    /**
     * The five hexagons, held both here and in hexagonViewList in the same order, so list position
     * equals the index used by clicks, mIndex and doControllerAnim.
     */
    private var mHexagonPlace: HexagonView? = null
    private var mHexagonSkin: HexagonView? = null
    private var mHexagonAction: HexagonView? = null
    private var mHexagonSound: HexagonView? = null
    private var mHexagonSetup: HexagonView? = null

    /**
     * mIvFold is the icon shown while folded; its click reports UNFOLD. mIvUnFold is shown while
     * unfolded and reports FOLD.
     */
    private var mIvUnFold: ImageView? = null
    private var mIvFold: ImageView? = null

    private var mRippleView: HexagonRippleView? = null

    /**
     * Starts true and changes only when a centre animation ends or is cancelled, so while an
     * animation runs it still holds the state from before it.
     */
    var mIsFold = true

    private var onViewClickListener: OnViewClickListener?=null

    /**
     * Looper.myLooper() is null on a thread without a Looper, so constructing the view there
     * throws.
     */
    internal val mHandler = Handler(Looper.myLooper()!!)

    // 默认收起
    var mFunctionType = FunctionType.FOLD

    //申请动画索引
    internal val mIndexArray = arrayOf(0, 1, 2, 3, 4)

    /**
     * -1 means no hexagon is selected yet, so the first changeSelectedStyle call always passes its
     * guard.
     */
    private var mIndex = -1

    val ANIM_TYPE_UNFOLD = 1
    val ANIM_TYPE_FOLD = 2

    /**
     * Filled in init in index order 0 to 4.
     */
    private val hexagonViewList: MutableList<HexagonView> = ArrayList()

    init {
        // Runs after the property initialisers above, so hexagonViewList and mHandler already
        // exist when the listeners are wired.
        init(context)
    }

    private fun init(context: Context){
        // Inflates straight into this layout, so the found views are children of this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_hexagon_selector_view, this)
        mHexagonPlace = rootView.findViewById(R.id.hexagon_place)
        mHexagonSkin = rootView.findViewById(R.id.hexagon_skin)
        mHexagonAction = rootView.findViewById(R.id.hexagon_action)
        mHexagonSound = rootView.findViewById(R.id.hexagon_sound)
        mHexagonSetup = rootView.findViewById(R.id.hexagon_setup)
        mIvUnFold = rootView.findViewById(R.id.iv_unfold)
        mIvFold = rootView.findViewById(R.id.iv_fold)
        mRippleView = rootView.findViewById(R.id.ripple_view)

        // Each `!!` throws if the layout lacks that id, so a missing hexagon fails here at
        // construction rather than later.
        hexagonViewList.add(mHexagonPlace!!)
        hexagonViewList.add(mHexagonSkin!!)
        hexagonViewList.add(mHexagonAction!!)
        hexagonViewList.add(mHexagonSound!!)
        hexagonViewList.add(mHexagonSetup!!)

        //位置
        mHexagonPlace?.setOnClickListener {
            // Clicking the hexagon that is already selected changes nothing and does not notify
            // the listener; the tracking call below still runs. The reported 0 equals
            // FunctionType.PLACE. The same pattern holds for the next four hexagons.
            if (mIndex != 0) {
                mFunctionType = FunctionType.PLACE
                changeSelectedStyle(0, true)
                onViewClickListener?.onViewClick(0)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //皮肤
        mHexagonSkin?.setOnClickListener {
            if (mIndex != 1) {
                mFunctionType = FunctionType.SKIN
                changeSelectedStyle(1, true)
                onViewClickListener?.onViewClick(1)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //动态
        mHexagonAction?.setOnClickListener {
            if (mIndex != 2) {
                mFunctionType = FunctionType.ACTION
                changeSelectedStyle(2, true)
                onViewClickListener?.onViewClick(2)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //音效
        mHexagonSound?.setOnClickListener {
            if (mIndex != 3) {
                mFunctionType = FunctionType.SOUND
                changeSelectedStyle(3, true)
                onViewClickListener?.onViewClick(3)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //设置
        mHexagonSetup?.setOnClickListener {
            if (mIndex != 4) {
                mFunctionType = FunctionType.SETUP
                changeSelectedStyle(4, true)
                onViewClickListener?.onViewClick(4)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //折叠按钮
        mIvFold?.setOnClickListener {
            // Only records the mode and reports it; the listener decides whether to call doUnfold.
            mFunctionType = FunctionType.UNFOLD
            onViewClickListener?.onViewClick(FunctionType.UNFOLD)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //展开按钮
        mIvUnFold?.setOnClickListener {
            mFunctionType = FunctionType.FOLD
            onViewClickListener?.onViewClick(FunctionType.FOLD)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Selects the first hexagon without the bounce. Because mIndex starts at -1, this also
        // sets mIndex to 0, so a first click on that hexagon is ignored.
        changeSelectedStyle(0, false)

    }

    /**
     * The callback is passed only to the hexagon animations, and it runs when the last one (index
     * 4) ends.
     */
    fun doUnfold(animCallback: (() -> Unit)? = null) {

        mFunctionType = FunctionType.UNFOLD

        // The mode changes before this guard, so it changes even when the menu is already
        // unfolded. The icons stay clickable then, as no animation runs to give their clicks back.
        if (!mIsFold) return

        // Both centre icons are disabled until the centre animations end or cancel and post
        // clickable = true 100 ms later.
        mIvFold!!.isClickable = false
        mIvUnFold!!.isClickable = false

        SoundPoolUtil.playControllerClick(SoundPoolUtil.SOUND_TYPE_CONTROLLER_UNFOLD)
        doUnFoldCenterAnim(ANIM_TYPE_UNFOLD)
        // Both centre animations run at once: one grows mIvUnFold in while the other shrinks
        // mIvFold away.
        doFoldCenterAnim(ANIM_TYPE_UNFOLD)
        for (i in mIndexArray) {
            doControllerAnim(i, ANIM_TYPE_UNFOLD, animCallback)
        }
        mRippleView!!.start()
    }

    /**
     * Unlike doUnfold, this takes no callback, so nothing is told when the collapse ends.
     */
    fun doFold() {

        mFunctionType = FunctionType.FOLD

        // Same order as doUnfold: the mode is set first, and clickability and the animation are
        // left alone when already folded.
        if (mIsFold) return

        mIvUnFold!!.isClickable = false
        mIvFold!!.isClickable = false

        SoundPoolUtil.playControllerClick(SoundPoolUtil.SOUND_TYPE_CONTROLLER_FOLD)
        mRippleView!!.pause()
        AnimHelper.doHomeControllerRippleShowAnim(mRippleView!!)
        doUnFoldCenterAnim(ANIM_TYPE_FOLD)
        doFoldCenterAnim(ANIM_TYPE_FOLD)
        for (i in mIndexArray) {
            doControllerAnim(i, ANIM_TYPE_FOLD)
        }

    }


    /**
     * Sets the selection flag on every hexagon, so exactly one is selected when index is 0 to 4.
     * Only the newly selected hexagon bounces, and only when doAnim is true. A repeated index
     * returns early with no redraw.
     */
    fun changeSelectedStyle(index: Int, doAnim: Boolean) {
        if (mIndex == index) return

        mIndex = index

        hexagonViewList.forEachIndexed{ i, hexagonView ->
            hexagonView.setmSelected(index == i)
            if (index == i && doAnim) {
                doControllerClickAnim(hexagonViewList[i])
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    /**
     * Animates mIvUnFold. Unfold: a 60 ms delay, then a spin to 380° that settles back to 360°
     * while the icon scales 0.1 to 1.2 to 1.0. Fold: a spin to -210° while it shrinks to 0, then
     * it turns invisible.
     */
    fun doUnFoldCenterAnim(type: Int) {
        var set = AnimatorSet()
        val anim1: ObjectAnimator
        var anim2: ObjectAnimator
        var anim3: ObjectAnimator

        if (type == ANIM_TYPE_UNFOLD) {
            anim1 = ObjectAnimator.ofFloat(mIvUnFold, "rotation", 0f, 380f, 360f)
            anim2 = ObjectAnimator.ofFloat(mIvUnFold, "scaleX", 0.1f, 1.2f, 1.0f)
            anim3 = ObjectAnimator.ofFloat(mIvUnFold, "scaleY", 0.1f, 1.2f, 1.0f)
        } else {
            anim1 = ObjectAnimator.ofFloat(mIvUnFold, "rotation", 0f, -210f)
            anim2 = ObjectAnimator.ofFloat(mIvUnFold, "scaleX", 1f, 0f)
            anim3 = ObjectAnimator.ofFloat(mIvUnFold, "scaleY", 1f, 0f)
        }

        anim1.duration = (if (type == ANIM_TYPE_UNFOLD) 460 else 200).toLong()
        anim2.duration = (if (type == ANIM_TYPE_UNFOLD) 600 else 200).toLong()
        anim3.duration = (if (type == ANIM_TYPE_UNFOLD) 600 else 200).toLong()

        set.playTogether(anim1, anim2, anim3)
        set.startDelay = (if (type == ANIM_TYPE_UNFOLD) 60 else 0).toLong()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (type == ANIM_TYPE_UNFOLD) {
                    // The view is made visible 60 ms after the start callback, matching the set's
                    // start delay, so it does not show at its old scale before growing.
                    mHandler.postDelayed({ mIvUnFold!!.visibility = View.VISIBLE }, 60)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                mIvUnFold!!.postDelayed({ mIvUnFold!!.isClickable = true }, 100)
                // End and cancel both set the fold state, so an interrupted animation still leaves
                // mIsFold consistent with the requested direction.
                mIsFold = type == ANIM_TYPE_FOLD
                if (type == ANIM_TYPE_FOLD) {
                    mIvUnFold!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                mIvUnFold!!.postDelayed({ mIvUnFold!!.isClickable = true }, 100)
                mIsFold = type == ANIM_TYPE_FOLD
                if (type == ANIM_TYPE_FOLD) {
                    mIvUnFold!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        set.start()
    }


    /**
     * Animates mIvFold in the opposite direction. On unfold, the 600 ms set duration overrides
     * every child, and the scale children wait 100 ms, so the icon turns a little before it starts
     * shrinking.
     */
    fun doFoldCenterAnim(type: Int) {

        var set = AnimatorSet()
        var anim1: ObjectAnimator
        var anim2: ObjectAnimator
        var anim3: ObjectAnimator

        if (type == ANIM_TYPE_UNFOLD) {
            anim1 = ObjectAnimator.ofFloat(mIvFold, "rotation", 0f, 120f)
            anim2 = ObjectAnimator.ofFloat(mIvFold, "scaleX", 1f, 0f)
            anim3 = ObjectAnimator.ofFloat(mIvFold, "scaleY", 1f, 0f)

            anim2.startDelay = 100
            anim3.startDelay = 100
        } else {
            anim1 = ObjectAnimator.ofFloat(mIvFold, "rotation", 210f, 0f)
            anim2 = ObjectAnimator.ofFloat(mIvFold, "scaleX", 0f, 1f)
            anim3 = ObjectAnimator.ofFloat(mIvFold, "scaleY", 0f, 1f)
        }

        set.playTogether(anim1, anim2, anim3)
        set.duration = (if (type == ANIM_TYPE_UNFOLD) 600 else 200).toLong()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (type == ANIM_TYPE_FOLD) {
                    // On fold the icon is shown at once, because it grows from scale 0.
                    mIvFold!!.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                mIvFold!!.postDelayed({ mIvFold!!.isClickable = true }, 100)
                mIsFold = type == ANIM_TYPE_FOLD
                if (type == ANIM_TYPE_UNFOLD) {
                    mIvFold!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                mIvFold!!.postDelayed({ mIvFold!!.isClickable = true }, 100)
                mIsFold = type == ANIM_TYPE_FOLD
                if (type == ANIM_TYPE_UNFOLD) {
                    mIvFold!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        set.start()
    }

    /**
     * Moves one hexagon between its resting place and an offset near the centre. The offsets come
     * from mIvFold's layout-param width and height. For example, with width 100 and height 90,
     * index 0 starts at x = 100 / 2 + 10 = 60 and y = 90 / 3 + 20 = 50, and index 2 starts at x =
     * -(50 + 20) = -70. The else branches match no index in mIndexArray.
     */
    fun doControllerAnim(index: Int, type: Int, animCallback: (() -> Unit)? = null) {

        val startX = when (index) {
            0 -> (mIvFold!!.layoutParams.width / 2 + 10).toFloat()
            1 -> 0f
            2 -> -(mIvFold!!.layoutParams.width / 2 + 20).toFloat()
            3 -> -(mIvFold!!.layoutParams.width / 2 + 20).toFloat()
            4 -> 0f
            else-> 120f
        }

        val startY = when (index) {
            0 -> mIvFold!!.layoutParams.height.toFloat() / 3 + 20
            1 -> (mIvFold!!.layoutParams.height / 2 + 30).toFloat()
            2 -> mIvFold!!.layoutParams.height.toFloat() / 3
            3 -> -mIvFold!!.layoutParams.height.toFloat() / 3
            4 -> -(mIvFold!!.layoutParams.height / 2).toFloat()
            else -> 100f
        }

        // The middle keyframe overshoots past the resting place (0) by about 10 to 20 px before
        // settling.
        val midX = when (index) {
            0 -> -10f
            1 -> 0f
            2 -> 10f
            3 -> 10f
            4 -> 0f
            else -> -10f
        }

        val midY = when (index) {
            0 -> -10f
            1 -> -10f
            2 -> -10f
            3 -> 10f
            4 -> 20f
            else -> -10f
        }

        val target = when(index){
            0 -> mHexagonPlace
            1 -> mHexagonSkin
            2 -> mHexagonAction
            3 -> mHexagonSound
            4 -> mHexagonSetup
            else -> mHexagonPlace
        }

        // The hexagon stays unclickable until its own set ends or is cancelled.
        target!!.isClickable = false


        var delay: Long = 0
        if (type == ANIM_TYPE_UNFOLD) {
            // On unfold, each index waits 20 ms longer than the one before, so the hexagons appear
            // in sequence; fold has no stagger.
            delay = when (index) {
                0  -> 0
                1 -> 20
                2 -> 40
                3 -> 60
                4 -> 80
                else -> 0
            }.toLong()
        }

        // Shrunk right away so the view never shows full-size before its scale animation begins.
        target!!.scaleX = 0.4f
        target!!.scaleY = 0.4f

        var anim1: ObjectAnimator
        var anim2: ObjectAnimator
        var anim3: ObjectAnimator
        var anim4: ObjectAnimator
        if (type == ANIM_TYPE_UNFOLD) {
            anim1 = ObjectAnimator.ofFloat(target, "translationX", startX, midX, 0f)
            anim2 = ObjectAnimator.ofFloat(target, "translationY", startY, midY, 0f)
            anim3 = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1.0f)
            anim4 = ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1.0f)
        } else {
            anim1 = ObjectAnimator.ofFloat(target, "translationX", 0f, startX)
            anim2 = ObjectAnimator.ofFloat(target, "translationY", 0f, startY)
            anim3 = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f)
            anim4 = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f)
        }

        val set = AnimatorSet()
        // On unfold, scale runs as its own set, which the AccelerateInterpolator below does not
        // reach. For example, at index 3 the delay is 60, so both sets wait 260 ms, scale lasts
        // 200 ms and movement lasts 290 ms.
        if (type == ANIM_TYPE_UNFOLD) {
            set.playTogether(anim1, anim2)
            val scaleSet = AnimatorSet()
            scaleSet.playTogether(anim3, anim4)
            scaleSet.duration = 200
            scaleSet.startDelay = 200 + delay
            set.startDelay = scaleSet.startDelay
            set.duration = 230 + delay
            scaleSet.start()
        } else {
            set.playTogether(anim1, anim2, anim3, anim4)
            set.duration = 280
        }

        set.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                if (type == ANIM_TYPE_UNFOLD) {
                    // Visibility is posted 280 + delay ms after the start callback, so it trails
                    // the start by a longer gap for later indices.
                    mHandler.postDelayed({ target!!.visibility = View.VISIBLE }, 280 + delay)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                target!!.isClickable = true
                if (type == ANIM_TYPE_FOLD) {
                    target!!.visibility = View.INVISIBLE
                }

                // Only index 4, the last and most delayed, fires the callback; a cancelled
                // animation never fires it.
                if (index == mIndexArray.size -1) {
                    animCallback?.invoke()
                }

            }

            override fun onAnimationCancel(animation: Animator) {
                target!!.isClickable = true
                if (type == ANIM_TYPE_FOLD) {
                    target!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        set.interpolator = AccelerateInterpolator()
        set.start()

    }


    /**
     * A 200 ms bounce to 115% and back, used when a hexagon becomes selected.
     */
    fun doControllerClickAnim(targetView: View) {

        val scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.15f, 1f)
        val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.15f, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.duration = 200
        set.start()

    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?){
        this.onViewClickListener = onViewClickListener
    }

    /**
     * 点击皮肤
     */
    fun selectSkin(){
        // callOnClick runs the hexagon's listener directly, so the same-index guard and the
        // listener notification both apply.
        mHexagonSkin?.callOnClick()
    }

    /**
     * 点击折叠
     */
    fun unFoldMenu(){
        // Only reports UNFOLD through the listener, like a real tap; it does not start the
        // animation.
        mIvFold?.callOnClick()
    }

    interface FunctionType {
        companion object {
            /**
             * Hexagon codes equal their list indices, and UNFOLD and FOLD are negative, so one Int
             * can tell the listener about either kind of click without overlap.
             */
            const val PLACE = 0x00000
            const val SKIN = 0x00001
            const val ACTION = 0x00002
            const val SOUND = 0x00003
            const val SETUP = 0x00004
            const val UNFOLD = -0x00001
            const val FOLD = -0x00002
        }
    }

    interface OnViewClickListener {
        fun onViewClick(type: Int)
    }

    fun getPlaceView(): HexagonView? {
        return mHexagonPlace
    }

    fun getSkinView(): HexagonView? {
        return mHexagonSkin
    }

    fun getSetUpView(): HexagonView? {
        return mHexagonSetup
    }

}
