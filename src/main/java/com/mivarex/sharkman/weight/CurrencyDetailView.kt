/*
 * Shows the user's currency balances in a RelativeLayout and opens popups about them. refreshData
 * subscribes to four GlobalVM LiveData streams through the context's lifecycle owner, writes icons
 * and counts into the inflated binding, copies the event currency list into eventCurrencyList, and
 * can optionally ask GlobalVM to reload. bindClicks attaches throttled click handlers whose
 * subscriptions are held in mDis; they are bound on inflate or on the first attach and cleared on
 * detach. Tapping the event currency row opens a list popup built from eventCurrencyList, while
 * the other two rows open HTML text hints.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.sharkman.common.adapter.MultiDataBindBinder
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.LineDecoration
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ItemEventCurrencyListBinding
import com.mivarex.sharkman.mall.databinding.PopupEventCurrencyBinding
import com.mivarex.sharkman.mall.databinding.PopupHintCurrency0Binding
import com.mivarex.sharkman.mall.databinding.PopupHintCurrency1Binding
import com.mivarex.sharkman.mall.databinding.ViewCurrencyDetailBinding
import com.mivarex.sharkman.pojo.CurrencyVo
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter

import io.reactivex.disposables.CompositeDisposable

class CurrencyDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Resolved on first use, so creating the view does not touch GlobalVM until refreshData runs.
     */
    private val mGlobalVM: GlobalVM by lazy {
        GlobalVM.getInstance()
    }
    /**
     * Inflated into this layout with attachToRoot true, so the child views exist as soon as
     * construction ends; the inflater comes from the application context.
     */
    private var viewCurrencyDetailBinding: ViewCurrencyDetailBinding =
        DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), R.layout.view_currency_detail, this, true)
    private val mDis = CompositeDisposable()
    private val eventCurrencyList = mutableListOf<CurrencyVo>()

    /**
     * The icon URL for slot 5 is read from preferences and loaded only when the row is shown;
     * hiding uses GONE, so the row takes no space.
     */
    fun showCurrency5(show: Boolean) {
        if (show) {
            Glide.with(context).load(PreferencesUtils.spCurrencyIconUrl(5))
                .into(viewCurrencyDetailBinding.ivCurrency5)
            viewCurrencyDetailBinding.rlCurrency5.visibility = View.VISIBLE
        } else {
            viewCurrencyDetailBinding.rlCurrency5.visibility = View.GONE
        }
    }

    /**
     * Nothing happens, not even the reload request, when JunkUtil.lifecycleOwner returns null for
     * this context. Pass false to rebind the observers without triggering a new request.
     */
    fun refreshData(isResetRequest: Boolean = true) {
        Log.d(TAG, "refreshData: isResetRequest=$isResetRequest")

        // 1.observer数据
        val lifecycleOwner = JunkUtil.lifecycleOwner(context)
        lifecycleOwner?.let {
            mGlobalVM.observerUserCurrencyLd(it) { userCurrency ->
                LogUtils.d("observerUserCurrencyLd refreshData: currency=$userCurrency")

                // toffee
                GlideUtil.loadImage(
                    viewCurrencyDetailBinding.ivCurrency0, userCurrency.icon, null,
                    R.drawable.ic_toolbar_currency
                )
                // The digit count picks the font size: 7 to 9 digits use 10.91dp, and every other
                // length uses 14.55dp.
                val countLen = userCurrency.count.toString().length
                if (countLen == 7 || countLen == 8 || countLen == 9) {
                    // long counts use a smaller font and are left-padded with spaces
                    viewCurrencyDetailBinding.tvCurrency0Count.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10.91F
                    )
                    // The target width is 2 * (len - 7) + 7: 7 digits stay 7 characters wide, 8
                    // digits become 9 (one leading space), and 9 digits become 11 (two leading
                    // spaces).
                    val padStart = (2 * (countLen - 7) + 7).toString()
                    viewCurrencyDetailBinding.tvCurrency0Count.text =
                        userCurrency.count.toString().padStart(padStart.toInt(), ' ')
                } else {
                    viewCurrencyDetailBinding.tvCurrency0Count.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14.55F
                    )
                    viewCurrencyDetailBinding.tvCurrency0Count.text =
                        userCurrency.count.toString()
                }
            }
            // Sea spar shows its raw count at one fixed size, with ic_toolbar_spar as the fallback
            // image.
            mGlobalVM.observerSeaSparLd(it) { userCurrency ->
                LogUtils.d("observerSeaSparLd refreshData: currency=$userCurrency")
                GlideUtil.loadImage(
                    viewCurrencyDetailBinding.ivCurrency1, userCurrency.icon, null,
                    R.drawable.ic_toolbar_spar
                )
                viewCurrencyDetailBinding.tvCurrency1Count.text = userCurrency.count.toString()
            }
            // Fills the slot 5 views whether or not showCurrency5 has made the row visible.
            mGlobalVM.observerWishChipLd(it) { userCurrency ->
                LogUtils.d("observerWishChipLd refreshData: currency=$userCurrency")
                GlideUtil.loadImage(
                    viewCurrencyDetailBinding.ivCurrency5, userCurrency.icon,
                )
                viewCurrencyDetailBinding.tvCurrency5Count.text = userCurrency.count.toString()
            }
            mGlobalVM.observerUserCurrencyListLd(it) { currencyList ->
                LogUtils.d("observerUserCurrencyListLd refreshData: currencyList=${currencyList.size}")
                // A null list leaves the previous contents in place; a non-null list replaces them
                // entirely, so showCurrencyListPop always sees the latest emission.
                currencyList?.let {
                    // Cleared and refilled in place; each popup adapter works on its own copy.
                    eventCurrencyList.clear()
                    eventCurrencyList.addAll(it)
                }
            }

            // 2.主动请求
            if (isResetRequest) {
                // Runs after the observers are registered, so the reply is delivered to them.
                mGlobalVM.requestUserCurrencyDetail()
            }
        }
    }

    /**
     * Only called when the view is inflated from XML; this binds the clicks before the first
     * attach, so that attach finds mDis non-empty and skips binding again.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindClicks()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty mDis means the clicks were never bound (view created in code) or were cleared
        // by onDetachedFromWindow, so they must be bound again.
        if (mDis.size() == 0) {
            bindClicks()
        }
    }

    /**
     * Each handler ignores further taps for 500 ms after the first, and its subscription is added
     * to mDis so that detach can dispose of it.
     */
    private fun bindClicks() {
        // event currency
        JunkUtil.clickThrottleFirst(viewCurrencyDetailBinding.rlEventCurrency, mDis, 500) {
            showCurrencyListPop()
        }
        // toffee
        JunkUtil.clickThrottleFirst(viewCurrencyDetailBinding.rlCurrency0, mDis, 500) {
            showCurrency0HintPop()
        }
        // sea spar
        JunkUtil.clickThrottleFirst(viewCurrencyDetailBinding.rlCurrency1, mDis, 500) {
            showCurrency1HintPop()
        }
    }

    private fun showCurrency0HintPop() {
        // content
        val popupHintCurrency0Binding: PopupHintCurrency0Binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_hint_currency0, null, false)
        // FROM_HTML_MODE_LEGACY needs API 24 or later, and it lets the string resource carry
        // simple markup.
        popupHintCurrency0Binding.tvText.text =
            Html.fromHtml(context.getString(R.string.hint_toffee), FROM_HTML_MODE_LEGACY)

        // window
        val width = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_340)
        val height = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_560)
        val xOffset = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_120)
        val yOffset = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_18)
        // Focusable and touchable outside, so a tap anywhere else dismisses it; the negative
        // offsets shift it up and left of rlCurrency0.
        val popupWindow =
            PopupWindow(popupHintCurrency0Binding.root, height, width, true).apply {
                isOutsideTouchable = true
                showAsDropDown(
                    viewCurrencyDetailBinding.rlCurrency0,
                    -xOffset, -yOffset, Gravity.TOP
                )
                setOnDismissListener {
                }
            }

        // 隐藏导航栏
        JunkUtil.hideNavigationBar(popupWindow)
    }

    /**
     * Same layout as the toffee hint, but with the spar text, a wider gxd_dimen_380 dimension, and
     * anchored on rlCurrency1.
     */
    private fun showCurrency1HintPop() {
        // content
        val popupHintCurrency1Binding: PopupHintCurrency1Binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_hint_currency1, null, false)
        popupHintCurrency1Binding.tvText.text =
            Html.fromHtml(context.getString(R.string.hint_spar), FROM_HTML_MODE_LEGACY)

        // window
        val width = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_380)
        val height = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_560)
        val xOffset = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_120)
        val yOffset = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_18)
        val popupWindow =
            PopupWindow(popupHintCurrency1Binding.root, height, width, true).apply {
                isOutsideTouchable = true
                showAsDropDown(
                    viewCurrencyDetailBinding.rlCurrency1,
                    -xOffset, -yOffset, Gravity.TOP
                )
                setOnDismissListener {
                }
            }

        // 隐藏导航栏
        JunkUtil.hideNavigationBar(popupWindow)
    }

    /**
     * Tells the list state apart from the empty state: only a non-empty eventCurrencyList gets an
     * adapter and resizes the window; otherwise the no-currency view is shown.
     */
    private fun showCurrencyListPop() {
        // content
        val popupEventCurrencyBinding: PopupEventCurrencyBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_event_currency, null, false)

        // window
        val xOffset = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_16)
        val singleHeight = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_96)
        var width = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_144)
        val height = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_360)
        if (eventCurrencyList.isNotEmpty()) {
            // A fresh adapter is built on each open, over a copy of eventCurrencyList.
            with(MultiTypeAdapter(eventCurrencyList.toList())) {
                // CurrencyBinder is an inner class, so each row binder can reach this view's
                // members.
                register(CurrencyVo::class.java, CurrencyBinder())
                popupEventCurrencyBinding.recyclerCurrencyList.apply {
                    adapter = this@with
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // The binding is freshly inflated on every open, so this check only stops a
                    // second decoration from being added within this call.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(LineDecoration())
                    }
                    itemAnimator = null
                }
            }
            // Grows with the item count: with 3 entries it becomes gxd_dimen_16 + 3 × gxd_dimen_96
            // pixels; with none it stays at gxd_dimen_144.
            width = xOffset + singleHeight * eventCurrencyList.size
            popupEventCurrencyBinding.recyclerCurrencyList.visibility = View.VISIBLE
            popupEventCurrencyBinding.llNoEventCurrency.visibility = View.GONE
        } else {
            popupEventCurrencyBinding.recyclerCurrencyList.visibility = View.GONE
            popupEventCurrencyBinding.llNoEventCurrency.visibility = View.VISIBLE
        }
        val popupWindow =
            PopupWindow(popupEventCurrencyBinding.root, height, width, true).apply {
                isOutsideTouchable = true
                // The same xOffset is used on both axes, so this window shifts equally up and left
                // of rlEventCurrency.
                showAsDropDown(
                    viewCurrencyDetailBinding.rlEventCurrency, -xOffset,
                    -xOffset, Gravity.TOP
                )
                setOnDismissListener {}
            }

        // 隐藏导航栏
        JunkUtil.hideNavigationBar(popupWindow)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the throttled click subscriptions, so they no longer hold this view once it
        // leaves the window; they are set again on the next attach.
        mDis.clear()
    }

    /**
     * Each row calls the base bind first, then sets the icon, count and name from the CurrencyVo.
     */
    inner class CurrencyBinder :
        MultiDataBindBinder<CurrencyVo, ItemEventCurrencyListBinding>(
            R.layout.item_event_currency_list, 20
        ) {
        override fun onBindViewHolder(
            holder: VH,
            item: CurrencyVo
        ) {
            super.onBindViewHolder(holder, item)
            GlideUtil.loadImage(holder.parent.ivCurrencyIcon, item.icon)
            holder.parent.tvCurrencyCount.text = item.count.toString()
            holder.parent.tvCurrency.text = item.name
        }
    }

    companion object {
        const val TAG = "CurrencyDetailView"
    }
}
