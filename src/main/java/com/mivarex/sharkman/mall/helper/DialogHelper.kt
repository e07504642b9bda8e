/*
 * Builds the mall's modal dialogs on top of CustomDialog: a skin video preview that owns an
 * ExoPlayer for the dialog's lifetime, a paged image viewer, a bind prompt, a coupon-aware
 * currency chooser and a balance-checked purchase confirmation. The purchase path has an order:
 * showConvertMethodDialog first fetches coupons through MallRepo and opens only when that request
 * answers, then reports the chosen ConvertInfoBean and optional CouponItem, the same pair that
 * showConvertDialog takes. showConvertDialog compares the GlobalVM balance with the discounted
 * price and either routes to a top-up flow or calls MallRepo.exchangeResource. Four of the five
 * dialogs call hideSystemUi for immersive display, and the singleton shares the lazily built
 * GlobalVM and MallRepo and a flag that debounces the milk-candy fragment.
 */
package com.mivarex.sharkman.mall.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.common.adapter.MultiDataBindBinder
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.util.toMivarexFont
import com.mivarex.sharkman.common.widget.CommonViewpager
import com.mivarex.sharkman.common.widget.CustomDialog
import com.mivarex.sharkman.common.widget.customview.CustomPlayerView
import com.mivarex.sharkman.common.widget.customview.CustomTimeBar
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.BR
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.adapter.SkinImageDlgAdapter
import com.mivarex.sharkman.mall.databinding.ItemCouponBinding
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.InvocationTargetException
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
object DialogHelper{

    /**
     * Lazily fetched shared view model; showConvertDialog reads the user's balance for a currency
     * id from it.
     */
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * One repository built on first use and shared by every call, for both the coupon fetch and
     * the exchange request.
     */
    private val mMallRepo : MallRepo by lazy { MallRepo() }

    private  val mDis = CompositeDisposable()

    /**
     * The dialog cannot be cancelled by an outside touch. The SimpleExoPlayer is created in the
     * layout callback and released in the dismiss listener. Because `player` is a local var
     * captured by both lambdas, the listener sees the instance created later. The player passed to
     * onDialogVideoPlayerCallback is released when the dialog is dismissed, so the receiver must
     * not use it after that.
     */
    fun showSkinVideoPlayDialog(activity: AppCompatActivity, videoUrl: String, onDialogDismissCallback: OnDialogDismissCallback?, onDialogVideoPlayerCallback: OnDialogVideoPlayerCallback?){
        var player : SimpleExoPlayer?= null
        CustomDialog(activity).showDialog(R.layout.dlg_skin_video_show, Gravity.CENTER,  object : CustomDialog.OnCustomDialogListener{
            override fun onCustomDialog(dialog: CustomDialog, view: View) {
                dialog?.setCanceledOnTouchOutside(false)
                // The dialog window is asserted non-null here, and the navigation bar stays hidden
                // while the video plays.
                BarUtils.setNavBarVisibility(dialog?.window!!, false)
                val videoView = view?.findViewById<CustomPlayerView>(R.id.video_view)
                videoView?.setErrorResetPlay(true)
                val closeView = view?.findViewById<ImageView>(R.id.iv_close)
                val progress = view?.findViewById<CustomTimeBar>(R.id.exo_progress)
                val position = view?.findViewById<TextView>(R.id.exo_position)
                val playIcon = view?.findViewById<ImageView>(R.id.exo_play)
                // Tapping play builds a fresh progressive media source for the same URL and
                // prepares the existing player again, which restarts playback from the start, for
                // example after it ended or failed.
                playIcon?.setOnClickListener {
                    player?.playWhenReady = true
                    videoView?.player = player
                    val videoUri = Uri.parse(videoUrl)
                    val dataSourceFactory = DefaultHttpDataSourceFactory("user-agent")
                    val mediaSource =
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri)
                    player?.prepare(mediaSource)
                }
                // The player is assigned after the play listener above is registered. That works
                // because the click can only run later, when `player` is already set. It uses the
                // default track selector and load control.
                player =
                    ExoPlayerFactory.newSimpleInstance(activity, DefaultTrackSelector(), DefaultLoadControl())
                val back = view?.findViewById<ImageView>(R.id.iv_back)
                val volumeBtn = view?.findViewById<ImageView>(R.id.iv_volume)
                volumeBtn?.setSelected(true)
                back?.visibility = View.GONE
                closeView?.setOnClickListener {
                    dialog.doDismiss()
                }
                // With playWhenReady set before prepare, playback starts as soon as enough of the
                // stream has buffered, without a tap.
                player?.playWhenReady = true
                videoView?.player = player
                videoView?.player?.let {
                    onDialogVideoPlayerCallback?.onDialogVideoPlayer(it)
                }
                val videoUri = Uri.parse(videoUrl)
                val dataSourceFactory = DefaultHttpDataSourceFactory("user-agent")
                val mediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri)
                player?.prepare(mediaSource)
            }

        }).setOnDismissListener {
            // Stopping and releasing frees the player's decoders and network source. `player` is
            // still null only if the layout callback never ran.
            if(player != null){
                player?.playWhenReady = false
                player?.stop()
                player?.release()
            }
            // The dialog had hidden the bar on its own window, so the activity window's navigation
            // bar is hidden again after dismissal to keep the screen consistent.
            BarUtils.setNavBarVisibility(activity.window, false)
            onDialogDismissCallback?.onDialogDismiss()
        }
}

    /**
     * `data` goes straight to SkinImageDlgAdapter as one entry per page. The arrows and the page
     * counter appear only when there are at least two entries. With a single entry they stay
     * hidden, and the pager shows that one page.
     */
    fun showSkinImageDialog(activity: Activity, data : List<String>){
        CustomDialog(activity).showDialog(R.layout.dlg_skin_image_show,  Gravity.CENTER, object : CustomDialog.OnCustomDialogListener{
            override fun onCustomDialog(dialog: CustomDialog, view: View) {
                if (dialog != null) {
                    hideSystemUi(dialog)
                }
                dialog?.setCanceledOnTouchOutside(false)
                val closeView = view?.findViewById<ImageView>(R.id.iv_close)
                val turnPageLeft = view?.findViewById<ImageView>(R.id.iv_turn_page_left)
                val turnPageRight = view?.findViewById<ImageView>(R.id.iv_turn_page_right)
                val tvPage = view?.findViewById<TextView>(R.id.tv_page)
                val pager = view?.findViewById<CommonViewpager>(R.id.vp_image)
                turnPageLeft?.visibility = if(data.size > 1) View.VISIBLE else View.GONE
                turnPageRight?.visibility = if(data.size > 1) View.VISIBLE else View.GONE
                if(data.size > 1){
                    tvPage?.visibility = View.VISIBLE
                    if (tvPage != null) {
                        tvPage.toMivarexFont()
                    }
                    // The counter starts at the first page because the pager opens on index 0.
                    // onPageSelected keeps it current after that.
                    tvPage?.text = "1" + " / " + data.size
                }else{
                    tvPage?.visibility = View.GONE
                }
                closeView?.setOnClickListener {
                    dialog?.doDismiss()
                }
                turnPageLeft?.setOnClickListener {
                    // Clamped at the ends. With 3 images, left on page 0 stays at 0 and right on
                    // page 2 stays at 2, so a tap past the edge does nothing.
                    pager?.currentItem = max(pager.currentItem - 1, 0)
                }
                turnPageRight?.setOnClickListener {
                    pager?.currentItem = min(pager.currentItem + 1, data.size - 1)
                }
                pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        // Position 1 of 3 images shows "2 / 3". The modulo keeps the counter in
                        // range even if the adapter reports positions past data.size.
                        tvPage?.text = "${position % data.size + 1} / ${data.size}"
                        // The arrows switch to their "no more" drawables on the last and first
                        // pages. Until the first page change they keep the images set in the
                        // layout.
                        turnPageRight?.setImageResource(if (position == data.size - 1) R.drawable.ic_turn_page_right_no_more else R.drawable.ic_turn_page_right)
                        turnPageLeft?.setImageResource(if (position == 0) R.drawable.ic_turn_page_left_no_more else R.drawable.ic_turn_page_left)
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
                // The adapter is set after the listener is registered, so every later page
                // selection updates the counter and arrows.
                pager?.setAdapter(SkinImageDlgAdapter(activity, data))
            }
        })
    }

    /**
     * Puts the dialog into sticky immersive full-screen mode and lays it out under short-edge
     * display cutouts. It asks the window not to fit its decor to system windows. It returns
     * early, changing nothing, when the dialog has no window yet.
     */
    fun hideSystemUi(dialog: Dialog) {
        val decorView = dialog.window?.decorView ?: return

        // Infix `or` binds tighter than `!=`, so this compares against the whole five-flag mask.
        // The flags are written only when the current value differs from that mask.
        if (decorView.systemUiVisibility != View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Whenever the system reports any other visibility, for instance after clearing the flags
        // when bars are revealed, the full mask is written back so the dialog returns to immersive
        // mode.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility != View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // SHORT_EDGES lets the dialog's content extend into the cutout area along the short edges
        // of the screen.
        dialog.window?.let { it.attributes = it.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES } }
        // `?: return` ends the method quietly if the window vanished.
        setDecorFitsSystemWindows(dialog.window ?: return, false)
    }

    // Invoked by reflection because Window.setDecorFitsSystemWindows is missing on older platforms
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        // Each failure is printed and swallowed: the class or method is absent, access is denied,
        // or the call itself throws. On platforms without the method, the call is a no-op.
        try {
            val clz = Class.forName("android.view.Window")
            // The lookup uses the primitive boolean type because the method's parameter is
            // `boolean`. Asking for the boxed Boolean class would not match and would throw
            // NoSuchMethodException.
            val m = clz.getMethod("setDecorFitsSystemWindows", Boolean::class.javaPrimitiveType)
            m.invoke(w, fits)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Neither an outside touch nor back cancels this prompt. Close dismisses without calling back.
     * The "to get" action dismisses and then calls callback(true), so the callback never receives
     * false here.
     */
    fun showBindSkinConvertDialog(activity: AppCompatActivity, mall: MallSkinVo, callback: ((openBind: Boolean) -> Unit)? = null){
        CustomDialog(activity).showDialog(R.layout.dlg_mall_bind_convert_method,  Gravity.CENTER, object : CustomDialog.OnCustomDialogListener{
            override fun onCustomDialog(dialog: CustomDialog, view: View) {
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                if (dialog != null) {
                    hideSystemUi(dialog)
                }
                val closeView = view?.findViewById<ImageView>(R.id.iv_close)
                closeView?.setOnClickListener {
                    dialog?.dismiss()
                }
                val tvToGet = view?.findViewById<TextView>(R.id.to_get)
                tvToGet?.setOnClickListener {
                    dialog?.dismiss()
                    callback?.invoke(true)
                }
                val nameView = view?.findViewById<TextView>(R.id.res_name)
                nameView?.text = mall.name
                val imgView = view?.findViewById<ImageView>(R.id.res_img)
                // The layout must contain res_img, because the view is asserted non-null before
                // Glide loads the thumbnail into it.
                Glide.with(activity).load(mall.thumbnail).into(imgView!!)
            }

        })
    }

    /**
     * Shows one payment row per supported currency, with currency id 1 filling the toffee row and
     * 28 the spar row. It also shows an optional coupon list whose selection lowers the price on
     * the row with the matching currency. A row tap reports the bean, plus the coupon only if its
     * currency matches that row.
     */
    fun showConvertMethodDialog(
        goodsId: Long,
        activity: AppCompatActivity,
        convertInfoBeans: List<ConvertInfoBean>,
        callback: ((convertInfoBean: ConvertInfoBean, coupon: CouponDto.CouponItem?) -> Unit)? = null){

        // The dialog is built inside the repository callback, so it appears only after the coupon
        // request completes. On failure it still opens, but without a coupon list.
        mMallRepo.getCouponsFromServer(1, goodsId){ success: Boolean, couponList: List<CouponDto.CouponItem> ->
            CustomDialog(activity).showDialog(R.layout.dlg_mall_convert_method,  Gravity.CENTER, object : CustomDialog.OnCustomDialogListener{
                override fun onCustomDialog(dialog: CustomDialog, view: View) {
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(false)
                    if (dialog != null) {
                        hideSystemUi(dialog)
                    }
                    val closeView = view?.findViewById<ImageView>(R.id.iv_close)
                    closeView?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    //公共字段
                    val convertViaToffee = view?.findViewById<LinearLayout>(R.id.ll_convert_via_toffee)
                    // Both rows start hidden and without click handlers. The convertInfoBeans loop
                    // below reveals them only for ids 1 and 28, so beans with any other id produce
                    // no row.
                    convertViaToffee?.visibility = View.GONE
                    convertViaToffee?.setOnClickListener(null)
                    val tvToffee = view?.findViewById<TextView>(R.id.tv_convert_via_toffee)
                    val convertViaSpar = view?.findViewById<LinearLayout>(R.id.ll_convert_via_spar)
                    convertViaSpar?.visibility = View.GONE
                    convertViaSpar?.setOnClickListener(null)
                    val tvSpar = view?.findViewById<TextView>(R.id.tv_convert_via_spar)
                    val recycler = view?.findViewById<RecyclerView>(R.id.recycler)
                    recycler?.visibility = View.GONE

                    // binder stays null when the fetch failed or returned no coupons. The code
                    // below then shows full prices and always passes a null coupon.
                    var binder: CouponBinder? = null
                    if (success) {
                        if (couponList.isNotEmpty()) {
                            recycler?.visibility = View.VISIBLE
                            binder = CouponBinder(couponList)
                            // On every tap, both rows are first reset to full price. If a coupon
                            // is still selected, its discountCount is taken off only the row
                            // matching its currencyID. Example: toffee price 100 and a selected
                            // coupon with currencyID 1 and discountCount 20 make the toffee row
                            // show 80, while spar stays full.
                            binder.registerListener(object : OnChooseCouponAction() {
                                override fun onClick(position: Int) {
                                    // Rebinding all rows lets the binder redraw both the old and
                                    // the new selection indicator.
                                    recycler?.adapter?.notifyDataSetChanged()
                                    convertInfoBeans.forEach {
                                        when (it.currencyId) {
                                            1 -> {
                                                tvToffee?.text = it.resourceCurrencyCount.toString()
                                            }
                                            28 -> {
                                                tvSpar?.text = it.resourceCurrencyCount.toString()
                                            }
                                        }
                                    }
                                    // -1 means the user tapped the selected coupon again and
                                    // cleared the selection, so the full prices set above remain.
                                    if(binder!!.selectedPosition != -1){
                                        when(couponList.getOrNull(binder!!.selectedPosition)?.currencyID){
                                            1 -> {
                                                convertInfoBeans.forEach {
                                                    if(it.currencyId == 1){
                                                        tvToffee?.text = (it.resourceCurrencyCount - couponList.getOrNull(binder!!.selectedPosition)?.discountCount!!).toString()
                                                    }
                                                }
                                            }
                                            28 -> {
                                                convertInfoBeans.forEach {
                                                    if(it.currencyId == 28){
                                                        tvSpar?.text = (it.resourceCurrencyCount - couponList.getOrNull(binder!!.selectedPosition)?.discountCount!!).toString()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                            // Coupon rows are bound by CouponBinder through a MultiTypeAdapter
                            // registered for CouponItem, in a vertical list.
                            var adapter = MultiTypeAdapter(couponList)
                            adapter.register(CouponDto.CouponItem::class.java, binder)
                            recycler?.apply{
                                this.adapter = adapter
                                this.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            }
                        }
                    }


                    // Fills the initial prices. CouponBinder starts with selectedPosition 0, so
                    // the first coupon is already selected, and its discount is applied at once
                    // when its currency matches a row.
                    convertInfoBeans.forEach{
                        when(it.currencyId){
                            1 -> {
                                tvToffee?.text = it.resourceCurrencyCount.toString()
                                if(binder!= null){
                                    if(binder.selectedPosition != -1){
                                        if(couponList.getOrNull(binder.selectedPosition)?.currencyID == 1){
                                            tvToffee?.text = "${it.resourceCurrencyCount - couponList.getOrNull(binder.selectedPosition)?.discountCount!!}"
                                        }
                                    }
                                }

                                convertViaToffee?.visibility = View.VISIBLE
                                // The exchange event is logged with the undiscounted count. Then
                                // the selected coupon is passed only when its currencyID is 1;
                                // otherwise it is null. The dialog closes after the callback.
                                convertViaToffee?.setOnClickListener { _ ->
                                    BSEventHelper.resourceExchange(it.resourceId, it.currencyId, it.resourceCurrencyCount)
                                    if(binder != null){
                                        if(binder.selectedPosition != -1 && couponList.getOrNull(binder.selectedPosition)?.currencyID == 1){
                                            callback?.invoke(it, couponList.getOrNull(binder.selectedPosition))
                                        }else{
                                            callback?.invoke(it, null)
                                        }
                                    }else{
                                        callback?.invoke(it, null)
                                    }
                                    dialog?.dismiss()
                                }
                            }

                            // Mirrors the id-1 branch for currency id 28, using the spar row and
                            // coupons whose currencyID is 28.
                            28 -> {
                                tvSpar?.text = it.resourceCurrencyCount.toString()
                                if(binder!= null){
                                    if(binder.selectedPosition != -1){
                                        if(couponList.getOrNull(binder.selectedPosition)?.currencyID == 28){
                                            tvSpar?.text = "${it.resourceCurrencyCount - couponList.getOrNull(binder.selectedPosition)?.discountCount!!}"
                                        }
                                    }
                                }
                                convertViaSpar?.visibility = View.VISIBLE
                                convertViaSpar?.setOnClickListener { _ ->
                                    BSEventHelper.resourceExchange(it.resourceId, it.currencyId, it.resourceCurrencyCount)
                                    if(binder != null){
                                        if(binder.selectedPosition != -1 && couponList.getOrNull(binder.selectedPosition)?.currencyID == 28){
                                            callback?.invoke(it, couponList.getOrNull(binder.selectedPosition))
                                        }else{
                                            callback?.invoke(it, null)
                                        }
                                    }else{
                                        callback?.invoke(it, null)
                                    }
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Compares the user's balance with convertInfoBean.discountValue(coupon). When short, the
     * dialog shows the shortfall and its button leads to a top-up flow. Otherwise it shows the
     * price, and the button requests the exchange, with `callback` handed to MallRepo to report
     * the outcome. Neither an outside touch nor back cancels it.
     */
    fun showConvertDialog(activity: AppCompatActivity, convertInfoBean: ConvertInfoBean, coupon: CouponDto.CouponItem?, callback: ((exchangeStatus: Boolean, remretion: Long) -> Unit)? = null) {
        // A throttle subscription container scoped to this one dialog, disposed in the dismiss
        // listener below.
        val dis = CompositeDisposable()
        CustomDialog(activity).showDialog(R.layout.dlg_mall_convert,  Gravity.CENTER, object : CustomDialog.OnCustomDialogListener{
            override fun onCustomDialog(dialog: CustomDialog, view: View) {
                // The balance is read once when the dialog is built and is not refreshed while it
                // is open. A missing entry counts as 0, so any positive price takes the shortfall
                // path.
                val hasCurrencyCount = mGlobalVM.getUserCurrencyCountById(convertInfoBean.currencyId) ?: 0L
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                if (dialog != null) {
                    hideSystemUi(dialog)
                }
                val closeView = view?.findViewById<ImageView>(R.id.iv_close)
                val tvDesc = view?.findViewById<TextView>(R.id.tv_desc)
                val tvResourceSuffix = view?.findViewById<TextView>(R.id.tv_resource_suffix)
                val tvResourcePrefix = view?.findViewById<TextView>(R.id.tv_resource_prefix)
                val tvConvert = view?.findViewById<TextView>(R.id.tv_convert)
                val ivCurrency = view?.findViewById<ImageView>(R.id.iv_currency_icon)
                val tvCurrency = view?.findViewById<TextView>(R.id.tv_currency_name)
                val tvResourceCurrency = view?.findViewById<TextView>(R.id.tv_resource_currency)
                closeView?.setOnClickListener {
                    dialog?.dismiss()
                }
                LogUtils.d("hasCurrencyCount: ${hasCurrencyCount.hashCode()}")
                // When short, the button reads exchange plus the currency name for id 1, buy plus
                // the name for id 28, and enter for any other id. When the balance suffices it
                // always reads enter.
                tvConvert?.text = if(hasCurrencyCount < convertInfoBean.discountValue(coupon)) {
                    when(convertInfoBean.currencyId){
                        1 -> {
                            activity.resources.getString(R.string.currency_action_exchange) + convertInfoBean.currencyName
                        }
                        28 -> {
                            activity.resources.getString(R.string.currency_action_buy) + convertInfoBean.currencyName
                        }
                        else -> {
                            activity.resources.getString(R.string.enter)
                        }
                    }} else{
                    activity.resources.getString(R.string.enter)
                }
                // Repeated taps are throttled. The subscription is added to `dis`, which belongs
                // to this dialog and is disposed when the dialog is dismissed.
                tvConvert?.clickThrottleFirst(dis){
                    // Shortfall path. Id 1 first registers the account through MyAccountManager or
                    // BsAccountManager, as Utils.useMyAccount selects, and opens the milk-candy
                    // fragment in that callback. Id 28 routes to the currency exchange activity
                    // with a slide-up animation. Other ids only dismiss.
                    if(hasCurrencyCount < convertInfoBean.discountValue(coupon)){
                        when(convertInfoBean.currencyId){
                            1 -> {
                                activity.fragmentManager
                                if(Utils.useMyAccount()){
                                    MyAccountManager.registerToShark(src = "dialog_helper"){
                                        showMilkCandyExchangeDialog(activity.supportFragmentManager)
                                    }
                                }else{
                                    BsAccountManager.registerToShark(src = "dialog_helper"){
                                        showMilkCandyExchangeDialog(activity.supportFragmentManager)
                                    }
                                }

                            }
                            28 -> {
                                val options = ActivityOptionsCompat.makeCustomAnimation(
                                    activity.applicationContext,
                                    R.anim.activity_up_in,
                                    android.R.anim.fade_out
                                )
                                val bundle = Bundle()
                                bundle.putString("src_index", "4")
                                ARouter.getInstance().build("/app/activity/currencyExchange")
                                    .withOptionsCompat(options)
                                    .withBundle(":settings:show_fragment_args", bundle)
                                    .navigation()
                            }
                        }
                                dialog?.dismiss()
                            }else {
                    // Requests the exchange with coupon id 0 when no coupon was chosen. The
                    // undiscounted resourceCurrencyCount is sent together with that coupon id.
                    mMallRepo.exchangeResource(convertInfoBean.resourceId,
                        convertInfoBean.resourceType,
                        convertInfoBean.currencyId,
                        convertInfoBean.resourceCurrencyCount,
                        coupon?.id ?:0,
                        callback)
                    dialog?.dismiss()
                }
                }
                // The description, prefix and suffix texts all switch on the same balance test, so
                // the dialog reads either as a shortfall notice or as a purchase confirmation.
                tvDesc?.text = if(hasCurrencyCount < convertInfoBean.discountValue(coupon)) {
                    activity.resources.getString(
                        R.string.balance_unenough,
                        convertInfoBean.currencyName)} else{
                    activity.resources.getString(R.string.convert_title)
                }
                tvResourceSuffix?.text = if(hasCurrencyCount < convertInfoBean.discountValue(coupon)) activity.resources.getString(R.string.dlg_balance_unenough_suffix_str) else activity.resources.getString(R.string.dlg_buy_suffix_str, convertInfoBean.resourceTitle)
                tvResourcePrefix?.text = if(hasCurrencyCount < convertInfoBean.discountValue(coupon)) activity.resources.getString(R.string.dlg_balance_unenough_prefix_str) else activity.resources.getString(
                    R.string.dlg_need_currency)
                if (ivCurrency != null) {
                    GlideUtil.loadImage(ivCurrency, convertInfoBean.currencyIcon)
                }
                tvCurrency?.text = convertInfoBean.currencyName
                // Shows the missing amount when short, otherwise the price. For example, a balance
                // of 30 against a discounted price of 50 shows 20, and a balance of 60 shows 50.
                tvResourceCurrency?.text = if(hasCurrencyCount < convertInfoBean.discountValue(coupon)) (convertInfoBean.discountValue(coupon) - hasCurrencyCount).toString() else
                    convertInfoBean.discountValue(coupon).toString()
            }

        }).setOnDismissListener {
            // Disposing stops the throttled click subscription with the dialog, and the activity's
            // navigation bar is hidden again.
            dis.dispose()
            BarUtils.setNavBarVisibility(activity.window, false)
        }
    }

    /**
     * Set for 200 ms after an add is committed. The commit runs asynchronously and isAdded stays
     * false until it executes, so this flag keeps a second quick call from adding the fragment
     * twice.
     */
    private var showMilkCandyExchangeDialogFlag = false
    private fun showMilkCandyExchangeDialog(fragmentManager: FragmentManager) {
        // An existing fragment is reused by tag; otherwise ARouter creates one. The cast requires
        // that route to yield a Fragment.
        var frag = fragmentManager.findFragmentByTag("milkCandyDialog")
        if (frag == null) {
            frag = ARouter.getInstance()
                .build("/app/fragment/milkCandy")
                .navigation() as Fragment
        }
        if (!frag.isAdded && !showMilkCandyExchangeDialogFlag) {
            showMilkCandyExchangeDialogFlag = true
            // Allowing state loss lets the add go through even after the activity saved its state.
            // In that case the transaction is not restored with the activity.
            fragmentManager.beginTransaction().add(frag, "milkCandyDialog")
                .commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) {
                showMilkCandyExchangeDialogFlag = false
            }
        }
    }

    /**
     * Receives the new selectedPosition after a tap, which is -1 when the user cleared the
     * selection.
     */
    abstract class OnChooseCouponAction {
        abstract fun onClick(position : Int)
    }

    /**
     * Single-choice binding for coupon rows. selectedPosition starts at 0, so the first coupon is
     * selected before any tap. Tapping the selected row sets it to -1, and tapping another row
     * moves the selection there. The binder does not refresh rows itself, so the registered
     * listener must notify the adapter to redraw the indicators.
     */
    class CouponBinder constructor(var list: List<CouponDto.CouponItem>) : MultiDataBindBinder<CouponDto.CouponItem, ItemCouponBinding>(R.layout.item_coupon, BR.couponVo){
        private var listener : OnChooseCouponAction? = null
        var selectedPosition = 0
        fun registerListener(action: OnChooseCouponAction){
            this.listener = action
        }
        override fun onBindViewHolder(holder: VH, item: CouponDto.CouponItem) {
            super.onBindViewHolder(holder, item)
            ((holder.parent as ItemCouponBinding).ivStatus).isSelected = (holder.adapterPosition == selectedPosition)
            // adapterPosition is read when the click happens rather than at bind time, so the
            // selection follows the row's current position in the adapter.
            holder.itemView.setOnClickListener {
                if(selectedPosition == holder.adapterPosition){
                    selectedPosition = -1
                }else{
                    selectedPosition = holder.adapterPosition
                }
                listener?.onClick(selectedPosition)
            }
        }
    }

    /**
     * A fun interface, so callers can pass a lambda that runs after the video dialog is dismissed
     * and its player released.
     */
    fun interface OnDialogDismissCallback{
        fun onDialogDismiss()
    }

    /**
     * Receives the player as soon as it is attached to the view and before it is prepared. The
     * same instance is released when the dialog closes.
     */
    fun interface OnDialogVideoPlayerCallback{
        fun onDialogVideoPlayer(player : Player);
    }
}
