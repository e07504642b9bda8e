/*
 * A centered text view whose text, text color and background are all chosen from one integer
 * status code. setStatus stores the code, picks three resource ids for it and applies them. The
 * init block calls it with the default code, so the view is styled before any caller sets a state.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.mivarex.sharkman.mall.R

class UpgradeStatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Integer codes accepted by setStatus; mStatus keeps the last one passed in, whether or not it
     * matched a branch.
     */
    interface UpgradeStatus {
        companion object {
            var DEFAULT = 0
            var START = 1
            var PAUSE = 2
            var INSTALL = 3
            var CHECK = 4
        }
    }
    
    var mStatus = UpgradeStatus.DEFAULT
    private var mBgResource = R.drawable.bg_00d7_corner_16px
    private var mTextColor = R.color.black
    private var mText = R.string.upgrade_default

    init {
        gravity = Gravity.CENTER
        setStatus(UpgradeStatus.DEFAULT)
    }

    /**
     * Each branch names the step the view offers next. START shows the pause string and PAUSE
     * shows the continue string. A code matching none of the five branches leaves the previous
     * three ids in place and reapplies them.
     */
    fun setStatus(status: Int) {
        mStatus = status
        when (status) {
            UpgradeStatus.DEFAULT -> {
                mTextColor = R.color.black
                mBgResource = R.drawable.bg_00d7_corner_16px
                mText = R.string.upgrade_default
            }
            UpgradeStatus.START -> {
                mTextColor = R.color.white
                mBgResource = R.drawable.bg_white_20_corner_16px
                mText = R.string.upgrade_pause
            }
            UpgradeStatus.PAUSE -> {
                mTextColor = R.color.black
                mBgResource = R.drawable.bg_00d7_corner_16px
                mText = R.string.upgrade_continue
            }
            UpgradeStatus.INSTALL -> {
                mTextColor = R.color.white
                mBgResource = R.drawable.bg_00d7_corner_16px
                mText = R.string.upgrade_install
            }
            UpgradeStatus.CHECK -> {
                mTextColor = R.color.black
                mBgResource = R.drawable.bg_00d7_corner_16px
                mText = R.string.upgrade_check
            }
        }
        // Resources.getColor with a null theme resolves the color id to an ARGB int, because
        // setTextColor takes the color value and not the resource id.
        setTextColor(resources.getColor(mTextColor,null))
        setBackgroundResource(mBgResource)
        setText(mText)
    }
}
