/*
 * A singleton of animation helpers for the home screen and its function panels, mostly showing or
 * hiding a view by animating translation and alpha together. Each show/hide method picks its start
 * and end values through getAnimParam. It sets VISIBLE before a show animation and sets GONE when
 * a hide animation finishes. The controller, function list and bottom background animations keep
 * their latest animator per view in weak maps. A new call cancels the running one for that view,
 * and the stale end callback is ignored. The place video animation tracks one shared set, while
 * rotation, scale and the skin list use the older view Animation API.
 */
package com.mivarex.sharkman.common.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import com.blankj.utilcode.util.ConvertUtils
import java.util.WeakHashMap

/**
 *  首页及功能栏的显示/隐藏动画
 */

object AnimHelper {

    //    位置居中
    private const val FUNCTION_LAYOUT_CENTER_OFFSET: Int = 0

    //    操作栏 结束位置
    private const val FUNCTION_LAYOUT_END_OFFSET: Int = 100

    //    透明 起始 alpha
    private const val FUNCTION_LAYOUT_ALPHA_START: Float = 0f

    //    显示 alpha
    private const val FUNCTION_LAYOUT_ALPHA_SHOW: Float = 1f

    /**
     * Durations are in milliseconds; HOME_FUNCTION_ALL_ANIM_DURATION aliases
     * FUNCTION_ANIM_DURATION1, so both are 300 ms.
     */
    private const val MUSIC_GUIDE_PLAY_ANIM_DURATION = 160L
    private const val SKIN_ANIM_DURATION = 300L
    private const val FUNCTION_ANIM_DURATION = 200L
    private const val FUNCTION_ANIM_DURATION1 = 300L
    private const val HOME_FUNCTION_ALL_ANIM_DURATION = FUNCTION_ANIM_DURATION1

    //    导航栏透明的起始 alpha
    private const val HOME_TOP_NAVIGATION_BAR_ALPHA_START: Float = 0.7f

    //    导航栏 起始位置
    private const val HOME_TOP_NAVIGATION_BAR_START_OFFSET: Float = -55f

    //    导航栏 隐藏位置
    private const val HOME_TOP_NAVIGATION_BAR_HIDDEN_OFFSET: Float = -200f

    //    消息框 隐藏位置
    private const val HOME_MSG_BOX_HIDDEN_OFFSET: Float = -300f

    //    上拉图 起始位置
    private const val HOME_PLACE_VIDEO_START_OFFSET: Int = -100

    //    下拉一个窗口的位置
    private const val HOME_PLACE_VIDEO_END_OFFSET: Int = 100

    // 空间描述的位置动画和透明动画
    // 起始图标的位置
    private const val FUNCTION_PLACE_DESC_START_OFFSET = -100

    // 功能列表 起始位置
    private const val FUNCTION_LIST_START_OFFSET = -100

    // 底部背景动画 50 隐藏  0 显示
    private const val FUNCTION_BOTTOM_BG_HIDDEN_OFFSET = 50f
    /**
     * These offsets go straight into View translation properties, so they are pixels, not dp; only
     * doSkinListAnim converts from dp.
     */
    private const val FUNCTION_BOTTOM_BG_SHOW_OFFSET = 0f

    //    音乐按钮 隐藏位置
    private const val MUSIC_GUIDE_PLAY_START_OFFSET = 190f

    //    音乐按钮 显示位置
    private const val MUSIC_GUIDE_PLAY_HIDDEN_OFFSET1 = 0f

    //    鲨鱼空间按钮 隐藏位置
    private const val MUSIC_GUIDE_PLAY_START_OFFSET1 = 270f

    //    鲨鱼空间按钮 显示位置
    private const val MUSIC_GUIDE_PLAY_HIDDEN_OFFSET2 = 0f

    //    右边控制按钮 起始位置
    private const val HOME_BUTTON_LAYOUT_START_OFFSET: Int = -100

    //    位置居中
    private const val HOME_BUTTON_LAYOUT_CENTER_OFFSET: Int = 0

    //    右边控制按钮 结束位置
    private const val HOME_BUTTON_LAYOUT_END_OFFSET: Int = 100

    // 首页下拉视频动画，开始新动画前先 cancel() end() 上一个
    var mHomePlaceVideoAnimatorSet: AnimatorSet? = null

    // 每个 view 最近一次的右边控制按钮动画 / 功能列表动画
    private val controllerAnims = WeakHashMap<View, Animator>()
    /**
     * Same scheme as controllerAnims: the value is the latest set started for that view key, used
     * both to cancel it and to spot stale end callbacks. Weak keys let an entry drop once the view
     * is no longer strongly held elsewhere.
     */
    private val functionListAnims = WeakHashMap<View, Animator>()
    private val bottomBgAnims = WeakHashMap<View, Animator>()

    /**
     * Only doSkinListAnim uses this, and each call overwrites it, so an earlier skin animation
     * ending reports to whichever listener was set last.
     */
    private var onFunctionAnimListener: OnFunctionAnimListener?= null

    /**
     * Both methods have empty default bodies, so an implementer overrides only the callback it
     * needs.
     */
    interface OnFunctionAnimListener {
        // 功能列表动画播放完成
        fun onFunctionAnimEnd(isShow: Boolean) {}

        // 空间描述动画播放完成
        fun onFunctionPlaceDescAnimEnd(isShow: Boolean) {}
    }

    // 右边控制按钮上下滑动显示/隐藏
    fun doHomeControllerShowAnim(view: View, isShow: Boolean) {
        // Showing needs the view visible first so the fade-in can be seen; hiding keeps it visible
        // until the end callback sets GONE.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        // Show runs translationY -100 to 0 with alpha 0.7 to 1; hide runs 0 to 100 with alpha 1 to
        // 0.
        val offsetStart =
            getAnimParam(isShow, HOME_BUTTON_LAYOUT_START_OFFSET.toFloat(), HOME_BUTTON_LAYOUT_CENTER_OFFSET.toFloat())
        val offsetEnd =
            getAnimParam(isShow, HOME_BUTTON_LAYOUT_CENTER_OFFSET.toFloat(), HOME_BUTTON_LAYOUT_END_OFFSET.toFloat())
        val alphaStart =
            getAnimParam(isShow, HOME_TOP_NAVIGATION_BAR_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW)
        val alphaEnd =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", offsetStart, offsetEnd)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.duration = HOME_FUNCTION_ALL_ANIM_DURATION
        animatorSet.playTogether(animator1, animator2)
        // put returns the set previously stored for this view, which is cancelled so two sets
        // don't drive translationY and alpha at once. The map already holds the new set, so the
        // old listener's identity check makes it return without touching visibility.
        controllerAnims.put(view, animatorSet)?.cancel()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Animator.cancel() also calls onAnimationEnd; a set replaced by a newer call leaves
            // the visibility alone.
            override fun onAnimationEnd(animation: Animator) {
                // Reference equality: only the set still registered for this view may clear the
                // entry and hide the view.
                if (controllerAnims[view] !== animation) return
                controllerAnims.remove(view)
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * Scales from 0 to 1 around the default pivot, the view centre, in 200 ms. It is not tracked,
     * so rapid calls overlap, and there is no matching hide path.
     */
    fun doHomeControllerRippleShowAnim(view: View){
//        先显示
        view.visibility = View.VISIBLE

        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.duration = FUNCTION_ANIM_DURATION
        animatorSet.start()
    }

    /**
     * 功能列表显示/隐藏动画
     */
    fun doFunctionListViewAnim(
        view: View,
        isShow: Boolean,
        onFunctionAnimListener: OnFunctionAnimListener?
    ) {
        // Same pattern as the controller animation, but alpha starts from 0, the duration is 200
        // ms and the caller's listener is notified at the end.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val offsetStart = getAnimParam(isShow, FUNCTION_LIST_START_OFFSET.toFloat(), FUNCTION_LAYOUT_CENTER_OFFSET.toFloat())
        val offsetEnd = getAnimParam(isShow, FUNCTION_LAYOUT_CENTER_OFFSET.toFloat(), FUNCTION_LAYOUT_END_OFFSET.toFloat())
        val alphaStart =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW)
        val alphaEnd =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", offsetStart, offsetEnd)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.duration = FUNCTION_ANIM_DURATION
        // Cancelling the replaced set runs its end callback at once, but the check below makes it
        // return early.
        functionListAnims.put(view, animatorSet)?.cancel()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // A replaced animation also skips the listener, so onFunctionAnimEnd fires only
                // for the latest call on each view.
                if (functionListAnims[view] !== animation) return
                functionListAnims.remove(view)
                if (!isShow) {
                    view.visibility = View.GONE
                }
                // Runs after GONE is applied, so on a hide the listener already sees the final
                // visibility.
                onFunctionAnimListener?.onFunctionAnimEnd(isShow)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * 播放顶部导航栏
     */
    fun doHomeTopNavigationBarShowAnim(view: View, isShow: Boolean) {
        // Show goes from -55 to 0 with alpha 0.7 to 1; hide goes from 0 to -200 with alpha 1 to
        // 0.7. With no end listener, a hidden bar stays VISIBLE, shifted up and at alpha 0.7.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val animator1 = ObjectAnimator.ofFloat(
            view, "translationY",
            getAnimParam(isShow, HOME_TOP_NAVIGATION_BAR_START_OFFSET, FUNCTION_LAYOUT_CENTER_OFFSET.toFloat()),
            getAnimParam(isShow, FUNCTION_LAYOUT_CENTER_OFFSET.toFloat(), HOME_TOP_NAVIGATION_BAR_HIDDEN_OFFSET)
        )
        val animator2 = ObjectAnimator.ofFloat(
            view, "alpha",
            getAnimParam(isShow, HOME_TOP_NAVIGATION_BAR_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW),
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, HOME_TOP_NAVIGATION_BAR_ALPHA_START)
        )
        val animtorSet = AnimatorSet()
        animtorSet.duration = 300
        animtorSet.playTogether(animator1, animator2)
        animtorSet.start()
    }

    /**
     * 播放消息框显示/隐藏动画
     */
    fun doHomeMsgBoxShowAnim(view: View, isShow: Boolean) {
        // Show slides from -300 to 0 and hide from 0 back to -300, fading between 0.7 and 1. No
        // listener is attached, so visibility never changes on hide.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val animator1 = ObjectAnimator.ofFloat(
            view, "translationY",
            getAnimParam(isShow, HOME_MSG_BOX_HIDDEN_OFFSET, FUNCTION_LAYOUT_CENTER_OFFSET.toFloat()),
            getAnimParam(isShow, FUNCTION_LAYOUT_CENTER_OFFSET.toFloat(), HOME_MSG_BOX_HIDDEN_OFFSET)
        )
        val animator2 = ObjectAnimator.ofFloat(
            view, "alpha",
            getAnimParam(isShow, HOME_TOP_NAVIGATION_BAR_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW),
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, HOME_TOP_NAVIGATION_BAR_ALPHA_START)
        )
        val animtorSet = AnimatorSet()
        animtorSet.duration = 300
        animtorSet.playTogether(animator1, animator2)
        animtorSet.start()
    }

    /**
     * 首页进入别的页面下拉视频动画
     */
    fun doHomePlaceVideoAnim(view: View, isShow: Boolean) {
        // Show runs translationY -100 to 0 with alpha 0 to 1; hide runs 0 to 100 with alpha 1 to
        // 0.
        val animator1 = ObjectAnimator.ofFloat(
            view, "translationY",
            getAnimParam(isShow, HOME_PLACE_VIDEO_START_OFFSET.toFloat(), 0f),
            getAnimParam(isShow, 0f, HOME_PLACE_VIDEO_END_OFFSET.toFloat())
        )
        val animator2 = ObjectAnimator.ofFloat(
            view, "alpha",
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW),
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        )
        // Cancelling a running previous set runs its end callback now. That callback applies the
        // old call's visibility (GONE if it was a hide) and nulls this field.
        mHomePlaceVideoAnimatorSet?.cancel()
        mHomePlaceVideoAnimatorSet?.end()
        // This comes after the cancel, so a new show's VISIBLE overrides a GONE just applied by
        // the cancelled hide.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        // A new set is stored before it starts, so a later call can find and stop it through this
        // shared field.
        mHomePlaceVideoAnimatorSet = AnimatorSet()
        mHomePlaceVideoAnimatorSet?.playTogether(animator1, animator2)
        mHomePlaceVideoAnimatorSet?.duration = 300
        mHomePlaceVideoAnimatorSet?.start()
        mHomePlaceVideoAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Unlike the per-view maps, there is no identity check; the callback acts on whatever
            // isShow this call captured.
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
                // Null means no place video animation is pending, so the next call has nothing to
                // stop.
                mHomePlaceVideoAnimatorSet = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * Same values as the function list, but 300 ms long and untracked. Overlapping calls each
     * apply their own visibility and fire the listener, so a hide that ends after a newer show
     * still sets GONE.
     */
    fun doFunctionPlaceDescAnim(
        view: View,
        isShow: Boolean,
        onFunctionAnimListener: OnFunctionAnimListener?
    ) {
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val offsetStart = getAnimParam(isShow, FUNCTION_PLACE_DESC_START_OFFSET.toFloat(), FUNCTION_LAYOUT_CENTER_OFFSET.toFloat())
        val offsetEnd = getAnimParam(isShow, FUNCTION_LAYOUT_CENTER_OFFSET.toFloat(), FUNCTION_LAYOUT_END_OFFSET.toFloat())
        val alphaStart =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW)
        val alphaEnd =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", offsetStart, offsetEnd)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.duration = HOME_FUNCTION_ALL_ANIM_DURATION
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
                onFunctionAnimListener?.onFunctionPlaceDescAnimEnd(isShow)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * 首页操作区域底部渐变背景的显示/隐藏动画
     */
    fun doHomeBottomBgAnim(view: View, isShow: Boolean) {
        // 执行动画
        if (isShow) {
            // Show moves translationY 50 to 0 with alpha 0 to 1; hide moves 0 to 50 with alpha 1
            // to 0, over 160 ms.
            view.visibility = View.VISIBLE
        }
        // 高度变化
        val offsetStart = getAnimParam(isShow, FUNCTION_BOTTOM_BG_HIDDEN_OFFSET, FUNCTION_BOTTOM_BG_SHOW_OFFSET)
        val offsetEnd = getAnimParam(isShow, FUNCTION_BOTTOM_BG_SHOW_OFFSET, FUNCTION_BOTTOM_BG_HIDDEN_OFFSET)
        // 透明度变化
        val alphaStart =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW)
        val alphaEnd =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", offsetStart, offsetEnd)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.duration = MUSIC_GUIDE_PLAY_ANIM_DURATION
        animatorSet.playTogether(animator1, animator2)
        // Same replace-and-cancel handling as the controller and function list maps, keyed by this
        // view.
        bottomBgAnims.put(view, animatorSet)?.cancel()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (bottomBgAnims[view] !== animation) return
                bottomBgAnims.remove(view)
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * 播放反馈提交的loading图片
     */
    fun doFeedbackSubmitLoadingAnim(view: View) {
        // Rotates 0 to 359 degrees about the view centre; repeatCount -1 is Animation.INFINITE,
        // with one turn per 500 ms at constant speed.
        val rotateAnimation = RotateAnimation(
            0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.repeatCount = -1
        rotateAnimation.duration = 500
        // It is attached with setAnimation rather than startAnimation and no handle is returned,
        // so the view is the only way to stop it, for example clearAnimation().
        view.animation = rotateAnimation
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.start()
    }

    /**
     * 无限旋转动画，返回动画以便调用方取消
     */
    fun doRotationRepeat(view: View): RotateAnimation {
        // Same endless centre rotation, but each turn takes 200 ms. The animation is returned so
        // the caller can cancel it.
        val rotateAnimation = RotateAnimation(
            0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.repeatCount = -1
        rotateAnimation.duration = 200
        rotateAnimation.interpolator = LinearInterpolator()
        view.startAnimation(rotateAnimation)

        return rotateAnimation
    }

    /**
     * 主界面跳转按钮缩放动画
     */
    fun doHomePageJumpBtnAnim(view: View, type: Int) {
        // Type 1 puts the pivot on the bottom edge and type 2 on the vertical centre; any other
        // value leaves 0, the top edge. For example, a height of 80 with type 2 gives a pivot y of
        // 40.
        var scalePivotYValue = 0f
        when (type) {
            1 -> scalePivotYValue = view.height.toFloat()
            2 -> scalePivotYValue = view.height.toFloat() / 2
        }
        // Scales from 1 to 1.2 over 250 ms about the horizontal centre; without fillAfter the view
        // snaps back to normal size at the end. width and height are read at call time, so a view
        // not yet laid out gives 0.
        val scaleAnimation = ScaleAnimation(
            1f,
            1.2f,
            1f,
            1.2f,
            Animation.ABSOLUTE,
            view.width / 2f,
            Animation.ABSOLUTE,
            scalePivotYValue
        )
        scaleAnimation.duration = 250
        view.startAnimation(scaleAnimation)
    }

    /**
     * 皮肤列表平移动画
     */
    fun doSkinListAnim(
        view: View,
        isShow: Boolean,
        onFunctionAnimListener: OnFunctionAnimListener? = null
    ) {
        // The default null argument clears any listener left by a previous call.
        this.onFunctionAnimListener = onFunctionAnimListener
        // The start is 0 in both cases, so every call starts from the laid-out position, not from
        // where a previous run stopped.
        val fromValue =
            getAnimParam(isShow, 0f, 0f)
        // The end is +65.45 dp converted to pixels when showing and the negative of that when
        // hiding. At a density of 2 this is about ±131 px.
        val toValue = getAnimParam(
            isShow,
            ConvertUtils.dp2px(65.45f).toFloat(),
            0f - ConvertUtils.dp2px(65.45f)
        )
        val translateAnimation = TranslateAnimation(
            fromValue,
            toValue,
            0f,
            0f
        )
        translateAnimation.duration = SKIN_ANIM_DURATION
        // 设置动画停留在结束位置
        translateAnimation.fillAfter = true
        // fillAfter keeps only the drawn position; the view's layout bounds and touch area stay
        // where they were.
        view.startAnimation(translateAnimation)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // 回调最近一次设置的监听
                AnimHelper.onFunctionAnimListener?.onFunctionAnimEnd(isShow)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * 首页音乐按钮平移显示/隐藏动画
     */
    fun doHomeMusicButtonAnim(view: View, isShow: Boolean) {
        // Horizontal slide: show goes from translationX 190 to 0 and hide from 0 to 190, fading
        // with alpha over 160 ms. It is untracked, so overlapping calls run together.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val offsetStart = getAnimParam(isShow, MUSIC_GUIDE_PLAY_START_OFFSET, MUSIC_GUIDE_PLAY_HIDDEN_OFFSET1)
        val offsetEnd = getAnimParam(isShow, MUSIC_GUIDE_PLAY_HIDDEN_OFFSET1, MUSIC_GUIDE_PLAY_START_OFFSET)
        val alphaStart =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW)
        val alphaEnd =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        val animator1 = ObjectAnimator.ofFloat(view, "translationX", offsetStart, offsetEnd)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.duration = MUSIC_GUIDE_PLAY_ANIM_DURATION
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * 首页鲨鱼空间按钮平移显示/隐藏动画
     */
    fun doHomeSharkSpaceButtonAnim(view: View, isShow: Boolean) {
        // Same as the music button but starting from 270 px. Each call runs on its own without
        // cancelling earlier ones.
        if (isShow) {
            view.visibility = View.VISIBLE
        }
        val offsetStart = getAnimParam(isShow, MUSIC_GUIDE_PLAY_START_OFFSET1, MUSIC_GUIDE_PLAY_HIDDEN_OFFSET2)
        val offsetEnd = getAnimParam(isShow, MUSIC_GUIDE_PLAY_HIDDEN_OFFSET2, MUSIC_GUIDE_PLAY_START_OFFSET1)
        val alphaStart =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_START, FUNCTION_LAYOUT_ALPHA_SHOW)
        val alphaEnd =
            getAnimParam(isShow, FUNCTION_LAYOUT_ALPHA_SHOW, FUNCTION_LAYOUT_ALPHA_START)
        val animator1 = ObjectAnimator.ofFloat(view, "translationX", offsetStart, offsetEnd)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd)
        val animatorSet = AnimatorSet()
        animatorSet.duration = MUSIC_GUIDE_PLAY_ANIM_DURATION
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * Returns the first value when showing and the second when hiding; every call in this object
     * passes the show-side value first.
     */
    private fun getAnimParam(isShow: Boolean, showValue: Float, unShowValue: Float): Float {
        return if (isShow) showValue else unShowValue
    }

}
