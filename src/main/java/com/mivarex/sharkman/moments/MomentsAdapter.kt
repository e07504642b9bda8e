/*
 * Shows a list of moments in a RecyclerView. Each row is one shared base layout plus a child view
 * picked by the row's view type. The base layout holds the date, the publish time, the like and
 * feed buttons and a container with rounded corners. Click handlers are attached once per holder
 * and read the current Moment from view tags set in bind(). Like, feed and detail actions go to
 * the fragment through a weak reference. Voice moments play through MediaPlayerUtils with this
 * adapter as the listener, and one set of fields tracks the playing row; clicks,
 * AudioViewHolder.bind() and the player callbacks all update it.
 */
package com.mivarex.sharkman.moments

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.widget.LoadingImageView
import com.mivarex.sharkman.databinding.ItemMomentsBaseBinding
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.datasource.protocol.MomentsDto.Moment
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The adapter reads data by position and never copies it. Every throttled click handler receives
 * mDis, and the fragment is held only weakly.
 */
class MomentsAdapter constructor(context: Context, var data: List<MomentsDto.Moment>, frg:MomentFragment, val mDis: CompositeDisposable) : RecyclerView.Adapter<MomentsAdapter.BaseViewHolder>(),
    View.OnClickListener, MediaPlayerUtils.OnOnlineMusicListener {

    private val inflater: LayoutInflater
    var context: Context
    /**
     * The adapter does not keep the fragment alive. Once the fragment is collected, get() returns
     * null and like, feed and detail clicks do nothing.
     */
    private val mFrgRef = WeakReference<MomentFragment>(frg)

    // 语音播放状态
    private var audioPlayView: LottieAnimationView? = null
    private var audioButtonView: LottieAnimationView? = null
    /**
     * Holds the URL of the clip last started from a click. onComplete() only acts when its URL
     * matches this one, and AudioViewHolder.bind() uses it to restart the animation on a recycled
     * row.
     */
    private var audioUrl: String? = null
    /**
     * This spinner belongs to the row that is loading. It is shown while an uncached file
     * downloads and hidden by onStart(), onPlayError() or stopAudioPlayAnimation().
     */
    private var mProgressbarVoiceLoading: ProgressBar? = null

    init {
        this.context = context
        inflater = LayoutInflater.from(this.context)

        val displayMetrics = this.context.getResources().getDisplayMetrics()
        // These sizes are stored in companion fields, so every adapter built overwrites them for
        // all instances. Holders read them when they set the container height: 181.82dp and 240dp.
        childHeight500 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 181.82F, displayMetrics).toInt()
        childHeight660 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240F, displayMetrics).toInt()
        containerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.09F, displayMetrics)
        // Sets center-crop as the default request option on the Glide manager for this context.
        Glide.with(this.context).applyDefaultRequestOptions(RequestOptions.centerCropTransform())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {


        // The binding is inflated without attaching to the parent, because RecyclerView adds the
        // item view itself.
        val baseViewBinding = DataBindingUtil.inflate<ItemMomentsBaseBinding>(inflater, R.layout.item_moments_base, parent, false)

        //item 逻辑动作和位置无关，复用
        Log.d("MomentsAdapter", "onCreateViewHolder: " + viewType)
        // 圆角裁剪
        baseViewBinding.rvContainer.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline reads the view's current width and height on each call, so it still
                // fits after resetContainerHeight() changes the height.
                outline.setRoundRect(0, 0, view.width, view.height, containerRadius)
            }
        })
        // Clipping to the outline trims the children added into the container, such as the images,
        // to the rounded rectangle.
        baseViewBinding.rvContainer.setClipToOutline(true)

        // The view types come from getItemViewType(). Type -2 is locked, -1 is private, and 1 to 4
        // are content types. Any other type gets the bare base holder with no child view.
        val viewHolder = when (viewType) {
            -2 -> {
                LockedViewHolder(baseViewBinding,View.inflate(context, R.layout.item_moments_list_locked,null))
            }
            -1 -> {
                PrivateViewHolder(baseViewBinding,View.inflate(context, R.layout.item_moments_list_private_top,null),
                    View.inflate(context, R.layout.item_moments_list_private_bottom,null))
            }
            1 -> { //文字
                TextViewHolder(baseViewBinding,createTextChildWithLayoutParams(context))
            }
            2 -> { //图文
                TextPicViewHolder(baseViewBinding,View.inflate(context, R.layout.item_moments_list_pictures,null))
            }
            3 -> { // 语音
                AudioViewHolder(baseViewBinding,View.inflate(context, R.layout.item_moments_list_voice,null))
            }
            4 -> {  //视频
                VideoViewHolder(baseViewBinding,View.inflate(context, R.layout.item_moments_list_video,null))
            }
            else -> {
                BaseViewHolder(baseViewBinding)
            }
        }
        // These handlers are attached once per holder and read the Moment from the view tag set in
        // bind(), so they always act on the currently bound item. `it` is the clicked view.
        baseViewBinding.lottieIsLike.clickThrottleFirst(mDis) {
            val moment = it.tag as? Moment ?: return@clickThrottleFirst
            // The network check runs before anything changes, so an offline tap leaves the count
            // and the heart animation as they were.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showWhiteToast(R.string.network_toast, true)
                return@clickThrottleFirst
            }
            // Sent before the local toggle: the fragment likes an unliked moment on the server,
            // and its answer replaces the count shown.
            mFrgRef.get()?.likeClick(moment)
            // 本地切换点赞状态并刷新点赞数
            moment.liked = !moment.liked
            // The like state is toggled locally at once. For example, 5 likes going from unliked
            // to liked becomes 6, and unliking it again gives 5.
            moment.likes = if (moment.liked) moment.likes + 1 else moment.likes - 1
            // The count is written straight into this holder's text view, without notifying the
            // adapter, so the row is not rebound.
            viewHolder.binding.tvTotalHeart.text = convertToString(moment.likes)
            // A positive speed plays the heart animation forward to its liked end, and a negative
            // speed plays it back. bind() only snaps the progress to 1 or 0, without any
            // animation.
            it.speed = if (moment.liked) 1f else -1f
            it.playAnimation()
        }
        baseViewBinding.ivFeed.clickThrottleFirst(mDis) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showWhiteToast(R.string.network_toast, true)
                return@clickThrottleFirst
            }
            // As with likes, the network is checked before the moment is read from the tag.
            val moment = it.tag as MomentsDto.Moment
            // The fragment is only called while canFeed() is true. bind() uses the same test to
            // choose the feed icon.
            if (moment.canFeed()) {
                mFrgRef?.get()?.feedClick(moment)
            }
        }
        // A tap on the container either toggles voice playback for type 3 or opens the detail
        // page. Locked and private moments only log the tap.
        baseViewBinding.rvContainer.clickThrottleFirst(mDis) {
            val moment = it.tag as? Moment ?: return@clickThrottleFirst

            if (moment.type == 3) { //语音
                val ivVoicePlay = it.findViewById<LottieAnimationView>(R.id.iv_voice_play)
                val ivVoice = it.findViewById<LottieAnimationView>(R.id.iv_voice)
                val mProgressbarVoiceLoading = it.findViewById<ProgressBar>(R.id.progress_bar_voice_click_loading)

                // Tapping the row that is already tracked stops playback and resets its views,
                // instead of restarting it.
                if (audioPlayView == ivVoicePlay) {
                    MediaPlayerUtils.stopPlay()
                    stopAudioPlayAnimation()
                    return@clickThrottleFirst
                }

                // The event is only reported when playback is about to start, not when a tap stops
                // it.
                BSEventHelper.momentOption(moment.mid, moment.type)

                // If mediaUrl is null, nothing plays and the tracked views stay unchanged.
                moment.mediaUrl?.let {

                    val isPlaying = audioPlayView?.isAnimating ?: false
                    // If another row is still animating, its wave is reset and its button is
                    // played backward before tracking moves to this row.
                    if (isPlaying) {
                        audioPlayView?.cancelAnimation()
                        audioPlayView?.progress = 0f
                        audioButtonView?.speed = -1f
                        audioButtonView?.playAnimation()
                    }
                    audioPlayView = ivVoicePlay
                    audioButtonView = ivVoice;
                    this@MomentsAdapter.mProgressbarVoiceLoading = mProgressbarVoiceLoading
                    audioUrl = it

                    // When the file is not cached, the spinner replaces the button until onStart()
                    // swaps them back.
                    val audioFileExist = MediaPlayerUtils.checkFileExist(it, moment.hash)
                    if (!audioFileExist) {
                        Log.d("MomentsAdapter", "audio file not exist")
                        this@MomentsAdapter.mProgressbarVoiceLoading?.visibility = View.VISIBLE
                        audioButtonView?.visibility = View.GONE
                    }

                    // The adapter is passed as the listener, so the result arrives in onStart(),
                    // onComplete() or onPlayError().
                    MediaPlayerUtils.playOnlineMusic(it, moment.hash, this@MomentsAdapter)
                }

            } else if (moment.isLocked()){
                Log.d("MomentsAdapter", "moment locked, pass click ~")
            }else if (moment.isPrivate()){
                Log.d("MomentsAdapter", "moment private, pass click ~")
            }else {
                //去详情页
                mFrgRef?.get()?.itemClick(moment)
            }
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Private is checked before locked, so a moment that is both gets type -1. Only when neither
     * is true does the moment's own type decide the holder.
     */
    override fun getItemViewType(position: Int): Int {
        val moment = data.get(position)
        if (moment.isPrivate()) return -1
        if (moment.isLocked()) return -2
        return data[position].type
    }

    /**
     * Resets the tracked row: it hides the spinner, stops the wave at frame 0 and plays the button
     * backward. It then clears all tracking, so the next tap starts a fresh playback.
     */
    fun stopAudioPlayAnimation() {
        mProgressbarVoiceLoading?.visibility = View.GONE
        audioButtonView?.visibility = View.VISIBLE
        audioPlayView?.cancelAnimation()
        audioPlayView?.progress = 0f
        audioPlayView = null
        audioButtonView?.speed = -1f
        audioButtonView?.playAnimation()
        audioButtonView = null
        audioUrl = null
    }

    /**
     * The text child fills the container through constraints on all four sides to the parent,
     * inset by margins. Text longer than ten lines ends in an ellipsis.
     */
    private fun createTextChildWithLayoutParams(context: Context): TextView {

        return TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.09F)
            setTextColor(context.getColor(R.color.mask_30))
            maxLines = 10
            ellipsize = TextUtils.TruncateAt.END

            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            // Each margin is converted from dp for the current display. For example, at density 2,
            // 9.09dp becomes 18px after the fraction is dropped.
            layoutParams.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.09F, context.resources.displayMetrics).toInt()
            layoutParams.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.09F, context.resources.displayMetrics).toInt()
            layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.73F, context.resources.displayMetrics).toInt()
            layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37.45F, context.resources.displayMetrics).toInt()

            this.layoutParams = layoutParams
        }
    }


    /**
     * An Int's hashCode is the value itself, so the id always equals the position.
     */
    override fun getItemId(position: Int): Long {
        return position.hashCode().toLong()
    }

    /**
     * Rotates through five backgrounds by position. For example, position 7 gives 7 % 5 = 2, which
     * is bg_3, and positions 0, 5 and 10 give bg_1.
     */
    fun getAudioBg(position: Int): Int {
        return when (position % 5) {
            1 -> R.drawable.ic_audio_default_bg_2
            2 -> R.drawable.ic_audio_default_bg_3
            3 -> R.drawable.ic_audio_default_bg_4
            4 -> R.drawable.ic_audio_default_bg_5
            else -> R.drawable.ic_audio_default_bg_1
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = data.get(position)
        val monthDay = item.getDateTitle()
        // isPubTime is true when the previous item has the same day and month title. Both parts
        // must match, and position 0 is always false, so the date is shown once at the start of
        // each group.
        val isPubTime = if (position > 0 && (monthDay.first == data.get(position - 1).getDateTitle().first) && (monthDay.second == data.get(position - 1).getDateTitle().second)) true else false

        holder.bind(item, isPubTime, position)
        // Sets the row's alpha back to full on every bind.
        holder.binding.root.alpha = 1f
    }

    companion object {
        private var childHeight500: Int = 0
        private var childHeight660: Int = 0
        private var containerRadius = 0f

        /**
         * Reuses the existing params and only creates new ones when there are none. The layout is
         * only updated when the height really changes.
         */
        private fun resetContainerHeight(viewGroup: ConstraintLayout, height: Int) {
            var lp = viewGroup.layoutParams
            if (lp == null)
                lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height)
            // This early return skips setLayoutParams() when the height already matches, which
            // avoids a new layout pass on every rebind.
            if (lp?.height == height)
                return;
            lp?.height = height
            viewGroup.setLayoutParams(lp)
        }

        /**
         * Values above 1000 are shortened to one decimal with the default locale. For example,
         * 1500 becomes 1.5k and 1001 becomes 1.0k, while exactly 1000 stays 1000.
         */
        fun convertToString(num: Long): String {
            return if (num > 1000)
                String.format(Locale.getDefault(), "%.1fk", num / 1000f)
            else
                num.toString()
        }

        /**
         * Returns new params on each call, so no two child views share one params object.
         */
        private fun defaultLayoutParams(): ConstraintLayout.LayoutParams {

            return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Forwards the click to the SensorsData auto-track helper.
     */
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }



    override fun onStart(url: String) {
        // The tag compared here was set to the moment's mediaUrl in AudioViewHolder.bind(), so a
        // start for a URL whose row is no longer tracked is ignored.
        if (audioPlayView?.tag == url) {
            // Only starts the animations when they are not already running. It hides the spinner,
            // shows the button and plays the button forward.
            if (audioPlayView?.isAnimating == false) {
                mProgressbarVoiceLoading?.visibility = View.GONE
                audioPlayView?.playAnimation()
                audioButtonView?.visibility = View.VISIBLE
                audioButtonView?.speed = 1f
                audioButtonView?.playAnimation()
            }
        }
    }

    /**
     * Hides the spinner, shows the button and drops all tracking, so the next tap starts playback
     * again.
     */
    override fun onPlayError() {
        mProgressbarVoiceLoading?.visibility = View.GONE
        audioButtonView?.visibility = View.VISIBLE
        audioPlayView = null
        audioButtonView = null
        audioUrl = null
    }

    override fun onComplete(url: String) {
        // The URL must match, so a completion from an older clip leaves the current row's
        // animation running.
        if (audioUrl == url) {
            audioPlayView?.cancelAnimation()
            audioPlayView?.progress = 0f
            audioPlayView = null
            audioButtonView?.speed = -1f
            audioButtonView?.playAnimation()
            audioButtonView = null
            audioUrl = null
        }
    }

    open class BaseViewHolder(val binding: ItemMomentsBaseBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every shared view from the moment on each bind, because holders are reused for
         * other moments of the same view type. The moment is stored as the tag of the three click
         * targets, where the handlers from onCreateViewHolder read it.
         */
        open fun bind(moment: MomentsDto.Moment, isPubTime: Boolean, position: Int) {
            val monthDay = moment.getDateTitle()
            // INVISIBLE keeps the date's space in the layout, so grouped rows stay aligned with
            // the first row of their group.
            if (isPubTime) {
                binding.tvDay.visibility = View.INVISIBLE
                binding.tvMonth.visibility = View.INVISIBLE
            } else {
                binding.tvDay.visibility = View.VISIBLE
                binding.tvMonth.visibility = View.VISIBLE
                binding.tvDay.text = monthDay.first
                binding.tvMonth.text = monthDay.second
            }

            binding.tvUpdateTime.setText(moment.getPublishTime())

            // Snaps the heart to its liked or unliked frame without animation, to match the
            // moment's current state.
            if(moment.liked){
                binding.lottieIsLike.setProgress(1f)
            }else{
                binding.lottieIsLike.setProgress(0f)
            }
            if (moment.canFeed()) {
                binding.ivFeed.setImageResource(R.drawable.icon_moment_unreward)
            } else {
                binding.ivFeed.setImageResource(R.drawable.icon_moment_rewarded)
            }
            binding.tvTotalHeart.setText(convertToString(moment.likes))
            binding.lottieIsLike.tag =  moment

            binding.rvContainer.tag = moment

            binding.ivFeed.tag = moment
        }
    }

    class TextViewHolder : BaseViewHolder {
        var tvContent: TextView
        /**
         * The container height is set once here rather than in bind(), because every text row uses
         * the same 240dp height.
         */
        constructor(itemView: ItemMomentsBaseBinding,child: TextView) : super(itemView) {
            binding.rvContainer.addView(child, 0)
            binding.rvContainer.setBackgroundColor(binding.rvContainer.resources.getColor(R.color.color_f3f4))
            resetContainerHeight(binding.rvContainer, childHeight660)
            this.tvContent =  child
            binding.tvTotalHeart.setTextColor(Color.BLACK)
            binding.tvTitle.visibility = View.GONE

        }

        /**
         * Only the text changes per moment, since styling and height were fixed in the
         * constructor.
         */
        override fun bind(moment: Moment, isPubTime: Boolean, position: Int) {
            super.bind(moment, isPubTime, position)
            tvContent?.text = moment.content
        }
    }

    class PrivateViewHolder : BaseViewHolder {
        var ivImage: LoadingImageView
        var tvNextLevel: TextView
        var tvNextPermission: TextView

        /**
         * The top child goes into the content container and the bottom child fills the bottom
         * area. Both are added at index 0.
         */
        constructor(itemView: ItemMomentsBaseBinding,childTop: View,childBottom: View) : super(itemView) {
            binding.rvContainer.addView(childTop, 0, defaultLayoutParams())
            binding.bottomContainer.addView(childBottom, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))

            this.ivImage = childTop.findViewById(R.id.iv_image)
            this.tvNextLevel = childBottom.findViewById(R.id.tv_next_level)
            this.tvNextPermission = childBottom.findViewById(R.id.tv_next_permission)
        }

        override fun bind(moment: Moment, isPubTime: Boolean, position: Int) {
            super.bind(moment, isPubTime, position)
            // Only the first private image is shown. A null or empty list only logs a warning.
            moment.privImages?.firstOrNull()?.let {
                ivImage?.loadImageView(it)
            } ?: Log.w("MomentsAdapter", "no private image, resource lose")
            // These views are hidden on every bind. Holders are only reused for their own view
            // type, so other row types never see these hidden views.
            binding?.tvTitle?.visibility = View.INVISIBLE
            binding?.tvUpdateTime?.visibility = View.INVISIBLE
            binding?.lottieIsLike?.visibility = View.GONE
            binding?.ivFeed?.visibility = View.GONE
            binding?.tvTotalHeart?.visibility = View.GONE
            // The hint is a string resource formatted with the next level name, where null becomes
            // empty, and then parsed as HTML in legacy mode.
            tvNextLevel.setText(Html.fromHtml(tvNextLevel?.context?.getString(R.string.hint_text_moment_not_reach, moment?.nextLevelName ?: ""),Html.FROM_HTML_MODE_LEGACY))
            tvNextPermission.setText(moment.nextPermissionName ?: "")
        }

    }

    class LockedViewHolder : BaseViewHolder {
        var tvNextLevel: TextView
        var tvNextPermission: TextView

        constructor(itemView: ItemMomentsBaseBinding,child: View) : super(itemView) {
            // Unlike the other holders, this child is added to the outer item container rather
            // than the content container.
            binding.itemContainer.addView(child, 0, defaultLayoutParams())
            this.tvNextLevel = child.findViewById(R.id.tv_next_level)
            this.tvNextPermission = child.findViewById(R.id.tv_next_permission)
        }

        override fun bind(moment: Moment, isPubTime: Boolean, position: Int) {
            super.bind(moment, isPubTime, position)
            // The date is hidden here even after the base bind showed it, so locked rows never
            // show a date.
            binding!!.tvDay.visibility = View.INVISIBLE
            binding!!.tvMonth.visibility = View.INVISIBLE
            binding!!.tvTitle.visibility = View.INVISIBLE
            binding!!.tvUpdateTime.visibility = View.INVISIBLE
            binding?.lottieIsLike?.visibility = View.GONE
            binding?.ivFeed?.visibility = View.GONE
            binding?.tvTotalHeart?.visibility = View.GONE
            tvNextLevel.setText(Html.fromHtml(tvNextLevel?.context?.getString(R.string.hint_text_moment_not_reach, moment?.nextLevelName ?: ""),Html.FROM_HTML_MODE_LEGACY))
            tvNextPermission.setText(moment.nextPermissionName ?: "")
        }

    }

    class VideoViewHolder : BaseViewHolder {
        var cover: LoadingImageView
        var playView: ImageView

        constructor(itemView: ItemMomentsBaseBinding,child: View) : super(itemView) {
            binding.rvContainer.addView(child, 0, defaultLayoutParams())
            this.cover = child.findViewById(R.id.iv_cover)
            this.playView = child.findViewById(R.id.iv_play)
        }

        override fun bind(moment: Moment, isPubTime: Boolean, position: Int) {
            super.bind(moment, isPubTime, position)
            // The title shows the moment's text, and the cover is loaded from mediaCover.
            binding?.tvTitle?.setText(moment.content)
            cover?.loadImageView(moment.mediaCover)
        }

    }

    /**
     * An inner class, because bind() reads and writes the adapter's playback tracking fields and
     * calls getAudioBg().
     */
    inner class AudioViewHolder : BaseViewHolder {
        var cover: ImageView
        var playView: LottieAnimationView
        var durationView: TextView
        var playButtonView: LottieAnimationView

        constructor(itemView: ItemMomentsBaseBinding,child: View) : super(itemView) {
            binding.rvContainer.addView(child, 0, defaultLayoutParams())
            this.cover = child.findViewById(R.id.iv_cover)
            this.playView = child.findViewById(R.id.iv_voice_play)
            this.durationView = child.findViewById(R.id.tv_duration)

            // The wave animation loops forever from the start until it is cancelled by a stop, by
            // a completion or when the row is rebound.
            playView.setAnimation("lottie/moments/audio.json")
            playView.repeatMode = LottieDrawable.RESTART
            playView.repeatCount = LottieDrawable.INFINITE
            playButtonView = child.findViewById(R.id.iv_voice)
        }

        override fun bind(moment: Moment, isPubTime: Boolean, position: Int) {
            super.bind(moment, isPubTime, position)
            binding?.tvTitle?.setText(moment.content)
            durationView.setText("${moment.mediaDuration}''")

            // A recycled row now showing the clip that is playing takes over tracking. Its wave is
            // restarted and its button set to the playing frame.
            if (null != moment.mediaUrl && moment.mediaUrl == audioUrl) {
                playView.playAnimation()
                audioPlayView = playView
                audioButtonView = playButtonView
                playButtonView.setProgress(1f)
            } else {
                // If this view was tracked for a different clip, tracking is dropped, so later
                // callbacks cannot animate a row that now shows another moment.
                if (audioPlayView == playView) {
                    audioPlayView = null
                    audioButtonView = null
                }
                playView.cancelAnimation()
                playView.progress = 0f
                playButtonView.setProgress(0f)
            }
            // onStart() compares this tag with the URL it receives.
            playView.tag = moment.mediaUrl
            // The background depends on the list position, not on the moment, so it can change
            // when items move.
            cover.setImageResource(getAudioBg(position))
        }
    }

    class TextPicViewHolder : BaseViewHolder {
        var startTop: LoadingImageView
        var endTop: LoadingImageView
        var startBottom: LoadingImageView
        var endBottom: LoadingImageView

        constructor(itemView: ItemMomentsBaseBinding,child: View) : super(itemView) {

            binding.rvContainer.addView(child, 0, defaultLayoutParams())
            this.startTop = child.findViewById(R.id.iv_start_top)
            this.endTop = child.findViewById(R.id.iv_end_top)
            this.startBottom = child.findViewById(R.id.iv_start_bottom)
            this.endBottom = child.findViewById(R.id.iv_end_bottom)
            binding.tvTitle.visibility = View.VISIBLE
            // The title starts at one line here. bind() later switches between one and two lines
            // depending on how many detail images there are.
            binding.tvTitle.setLines(1)
        }

        override fun bind(moment: Moment, isPubTime: Boolean, position: Int) {
            super.bind(moment, isPubTime, position)

            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.setText(moment.content)
            val size = moment.images?.size ?: 0
            // A moment with exactly one image and no text shows only that image, at the taller
            // height.
            val containerEmpty = size == 1 && moment.content.isNullOrEmpty()

            // Layout by image count. With 0 or 1 images, only the top-start slot is used. Two
            // images fill both start slots, and three fill top-start and both end slots.
            when (size) {
                0, 1 -> {
                    endTop.setVisibility(View.GONE)
                    startBottom.setVisibility(View.GONE)
                    endBottom.setVisibility(View.GONE)
                    if (size == 1) {
                        startTop.loadImageView(moment.images?.get(0))
                    } else {
                        // With no images, the top-start slot is cleared so a recycled row does not
                        // keep an older picture.
                        startTop.setImageResource(0)
                    }

                }
                2 -> {
                    endTop.setVisibility(View.GONE)
                    startBottom.setVisibility(View.VISIBLE)
                    endBottom.setVisibility(View.GONE)
                    startTop.loadImageView(moment.images?.get(0))
                    startBottom.loadImageView(moment.images?.get(1))
                }
                3 -> {
                    endTop.setVisibility(View.VISIBLE)
                    startBottom.setVisibility(View.GONE)
                    endBottom.setVisibility(View.VISIBLE)
                    startTop.loadImageView(moment.images?.get(0))
                    endTop.loadImageView(moment.images?.get(1))
                    endBottom.loadImageView(moment.images?.get(2))
                }
                else -> {
                    endTop.setVisibility(View.VISIBLE)
                    startBottom.setVisibility(View.VISIBLE)
                    endBottom.setVisibility(View.VISIBLE)
                    startTop.loadImageView(moment.images?.get(0))
                    endTop.loadImageView(moment.images?.get(1))
                    startBottom.loadImageView(moment.images?.get(2))
                    endBottom.loadImageView(moment.images?.get(3))
                }
            }
            // An image-only row hides the browse group, the title and the picture count, and uses
            // the 240dp height.
            if (containerEmpty) {
                binding.browserGroup.visibility = View.GONE
                resetContainerHeight(binding.rvContainer, MomentsAdapter.childHeight660)
                binding.tvTitle.visibility = View.GONE
                binding.tvPicTotal.visibility = View.GONE
            } else {
                binding.browserGroup.visibility = View.VISIBLE
                // Every other case uses the 181.82dp height, because the title and browse group
                // take space below the images.
                resetContainerHeight(binding.rvContainer, childHeight500)
                val detailSize = moment.detailImages?.size ?: 0

                // The count label only appears when there is more than one detail image. For
                // example, 6 images show 共6张 and the title is cut to one line.
                when (detailSize) {
                    in 0..1 -> {
                        binding.tvPicTotal.visibility = View.GONE
                        binding.tvTitle.setLines(2)
                    }
                    else -> {
                        binding.tvPicTotal.visibility = View.VISIBLE
                        binding.tvPicTotal.setText("共${detailSize}张")
                        binding.tvTitle.setLines(1)
                    }
                }
            }
        }
    }
}
