/*
 * Shows icons and counts for two currencies in a data-bound layout, and keeps a local copy of the
 * user's currency list. refreshData resolves a lifecycle owner from the view's context and
 * registers three observers on the shared GlobalVM with it. The first two observers write into the
 * bound views, and the third replaces the local list. It can also ask the view model to request
 * fresh currency details. A CompositeDisposable is created in init and disposed when the view is
 * detached.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ViewWishBoxCurrencyDetailBinding
import com.mivarex.sharkman.pojo.CurrencyVo
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.disposables.CompositeDisposable

class WishBoxCurrencyDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context,attrs, defStyleAttr, 0) {

    /**
     * The GlobalVM singleton is fetched on first access to this property.
     */
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    private lateinit var viewWishBoxCurrencyDetailBinding: ViewWishBoxCurrencyDetailBinding
    private lateinit var mDis: CompositeDisposable
    private lateinit var eventCurrencyList: MutableList<CurrencyVo>

    init {
        // Inflates with the application context and attaches the bound layout directly to this
        // RelativeLayout.
        viewWishBoxCurrencyDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(Utils.getApp()),
            R.layout.view_wish_box_currency_detail,this, true
        )
        mDis = CompositeDisposable()
        eventCurrencyList = mutableListOf()
    }

    /**
     * If the context yields no lifecycle owner, nothing is registered or requested. Otherwise,
     * observers are registered on every call. With false, no request is sent, and the views change
     * only from what the observers deliver.
     */
    fun refreshData(isResetRequest: Boolean = true) {
        Log.d(TAG, "refreshData: isResetRequest=" + isResetRequest)
        val owner = JunkUtil.lifecycleOwner(context)
        if (owner != null) {
            mGlobalVM.observerWishPieceLd(owner) { currency ->
                LogUtils.d("observerUserCurrencyLd refreshData: currency=" + currency)
                GlideUtil.loadImage(
                    viewWishBoxCurrencyDetailBinding.ivCurrencyWishPiece,
                    currency.icon,
                    null,
                    R.drawable.ic_toolbar_currency
                )
                // The numeric count is shown as plain text through toString.
                viewWishBoxCurrencyDetailBinding.tvCurrencyWishPieceCount.text = currency.count.toString()
            }

            mGlobalVM.observerWishKeyLd(owner) { currency ->
                LogUtils.d("observerSeaSparLd refreshData: currency=" + currency)
                GlideUtil.loadImage(
                    viewWishBoxCurrencyDetailBinding.ivCurrencyWishKey,
                    currency.icon,
                    null,
                    R.drawable.ic_toolbar_spar
                )
                viewWishBoxCurrencyDetailBinding.tvCurrencyWishKeyCount.text = currency.count.toString()
            }

            mGlobalVM.observerUserCurrencyListLd(owner) { currencyList ->
                LogUtils.d("observerUserCurrencyListLd refreshData: currencyList=" + currencyList?.size)
                // A null list leaves the previous contents untouched. A non-null list, even an
                // empty one, replaces them completely.
                if (currencyList != null) {
                    eventCurrencyList.clear()
                    eventCurrencyList.addAll(currencyList)
                }
            }

            if (isResetRequest) {
                mGlobalVM.requestUserCurrencyDetail()
            }
        }
    }

    companion object {
        const val TAG = "WishBoxCurrencyDetailView"
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This disposes the composite made in init. The observers from refreshData are bound to
        // the lifecycle owner, since the shown code never adds them to this composite.
        mDis.dispose()
    }
}
