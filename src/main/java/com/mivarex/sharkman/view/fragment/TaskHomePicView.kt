/*
 * Displays a home-screen promotional picture as a view that leaves its own removal to whoever sets
 * dismissBlock. The host inflates it and passes a HomePicVo to initData to load the picture. The
 * close area, the jump area and dismiss all call dismissBlock. A jump with actId 0 follows the
 * stored deeplink; any other id opens TaskActActivity for that id and records an event.
 */
package com.mivarex.sharkman.view.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.helper.BindingAdapter
import com.mivarex.sharkman.pojo.HomePicVo
import com.mivarex.sharkman.view.activity.TaskActActivity

class TaskHomePicView(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    var dismissBlock: (() -> Unit)? = null
    var picVo: HomePicVo? = null

    var ivPic: ImageView

    init {
        inflate(context, R.layout.layout_home_pic_dialog, this)
        ivPic = findViewById(R.id.iv_pic)
        ivPic.layoutParams.let {
            // The picture is sized twice as wide as it is tall, with both sides taken from the
            // same dimension resource.
            it.width = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_1000) * 2
            it.height = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_1000)
            ivPic.layoutParams = it
        }
        findViewById<View>(R.id.close_view).setOnClickListener {
            dismissBlock?.invoke()
        }
        findViewById<View>(R.id.jump_view).setOnClickListener {
            // A null picVo gives null here, which is not 0L, so it takes the else branch and opens
            // the activity with -1.
            if (picVo?.actId == 0L) {
                JunkUtil.deeplinkJump(context, picVo?.deeplink)
            } else {
                TaskActActivity.startByDeeplink(context, picVo?.actId ?: -1L)
                BSEventHelper.homePicEvent(picVo?.actId ?: -1L, 2)
            }
            dismissBlock?.invoke()
        }
    }

    fun initData(picVo: HomePicVo) {
        // Stored for the jump handler, so clicks before initData see null.
        this.picVo = picVo
        with(BindingAdapter) { ivPic.loadImgUrl(picVo.picUrl) }
    }

    fun dismiss() {
        dismissBlock?.invoke()
    }
}
