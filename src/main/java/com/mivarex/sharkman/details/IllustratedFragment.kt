/*
 * Shows a moment's detail images in a swipeable ViewPager2 with a page counter and a caption,
 * hides or shows the toolbar and caption on each tap, and opens the share screen for the image on
 * screen. initOnce reads the moment from the fragment arguments, fills picList and wires the
 * adapter and the page callback. onPageSelected keeps currentPosition in step, so
 * onShowShareDialog sends the right image URL. A share guide may run on top, and its NEXT action
 * opens the share screen with the guide flag set. When the share screen reports a saved image, a
 * download event and a task report are sent.
 */
package com.mivarex.sharkman.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2
import com.mivarex.share.ShareActivity
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.FragmentIllustratedBinding
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.share.ShareGuide
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.FragmentUtils
import java.io.Serializable

class IllustratedFragment : CommonDbFragment<FragmentIllustratedBinding>() {
    companion object {
        const val TAG = "IllustratedFragment"
        const val ILLUSTRATED_FRAGMENT = "com.mivarex.sharkman.details.IllustratedFragment"
    }

    private var currentPosition = 0
    private val shareGuide by lazy { ShareGuide() }
    private var mCallBackClickListener: FragmentUtils.OnBackClickListener? = null
    private var viewPagesAdapter: ViewPagesAdapter? = null
    private var moment: MomentsDto.Moment? = null
    private lateinit var picList: List<String>
    internal val mGuideVm by lazy { GuideVM(requireActivity().application) }
    private val mTaskVM by lazy { TaskVM(requireActivity().application) }

    override fun layoutResId(): Int  = R.layout.fragment_illustrated

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws if the host activity does not implement
        // FragmentUtils.OnBackClickListener; MomentsDetailsActivity does.
        mCallBackClickListener = activity as FragmentUtils.OnBackClickListener
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.toolbar.ivBack.clickThrottleFirst(mDis) {
            mCallBackClickListener?.onBackClick()
        }
        mDbHost.toolbar.ivMore.clickThrottleFirst(mDis) {
            onShowShareDialog()
        }

        // This key matches the one MomentsDetailsActivity.jumpTo writes, and the activity passes
        // that same bundle as the fragment arguments, so the moment arrives here.
        moment = arguments?.getParcelable(MomentsDetailsActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS)
        Log.d(
            TAG,
            "onCreateView === moment = [$moment]"
        )
        moment?.let {
            BSEventHelper.momentOption(momentId = it.mid, type = it.type)
            val dImages = it.detailImages
            // When the moment or its images are missing, picList stays uninitialised and no
            // adapter is set; onShowShareDialog checks isInitialized for exactly this case.
            if (dImages != null && dImages.isNotEmpty()) {
                picList = dImages
                mDbHost.toolbar.toolbarLayout.visibility = View.VISIBLE
                mDbHost.description.visibility = View.VISIBLE

                // The counter starts on page one, for example "1/4" for four images.
                mDbHost.footerNum.text = "1/${picList.size}"
                mDbHost.description.text =  it.content ?: ""

                viewPagesAdapter = ViewPagesAdapter(picList, requireActivity(), onPageItemListener)
                mDbHost.viewpager2.adapter = viewPagesAdapter
                mDbHost.viewpager2.registerOnPageChangeCallback(onPageChange)
            }
        }
        listenerBackPress()
        checkShareGuide()
    }

    private fun listenerBackPress() {
        // isShow(0) is compared with true, so a null result counts as not showing and the back
        // press finishes the activity.
        requireActivity().onBackPressedDispatcher.addCallback {
            //监听返回键
            if (shareGuide.isShow(0) == true) {
                shareGuide.stopGuide()
            } else {
                requireActivity().finish()
            }
        }
    }

    private val onPageChange: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Log.d(
                TAG,
                "onPageSelected position = [$position]"
            )
            currentPosition = position
            // Position is zero-based, so the third of five pages shows "3/5".
            mDbHost.footerNum.text = "${position + 1}/${picList.size}"
        }

    }

    private val onPageItemListener: ViewPagesAdapter.ViewPagesItemListener = object :
        ViewPagesAdapter.ViewPagesItemListener {
        override fun onClick(view: View, position: Int) {
            // The caption's visibility serves as the shared state, so the toolbar and caption
            // always flip together.
            if (mDbHost.description.visibility == View.VISIBLE) {
                mDbHost.toolbar.toolbarLayout.visibility = View.GONE
                mDbHost.description.visibility = View.GONE
            } else {
                mDbHost.toolbar.toolbarLayout.visibility = View.VISIBLE
                mDbHost.description.visibility = View.VISIBLE
            }
        }
    }

    fun checkShareGuide() {
        mGuideVm.checkGuide {
            if (GuideConfig.isNeedShare()) {
                shareGuide.initSharePage(mDbHost.root) { modelId, action ->
                    when (modelId) {
                        // Only guide model 100000 is handled; NEXT opens the share screen in guide
                        // mode, and SKIP records guide "4" through the view model.
                        100000 -> {
                            when (action) {
                                ShareGuide.NEXT -> {
                                    onShowShareDialog(true)
                                }
                                ShareGuide.SKIP -> {
                                    mGuideVm.setGuide("4")
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the guide's player whenever the fragment leaves the foreground.
        shareGuide.stopPlayer()
    }

    fun onShowShareDialog(showGuide: Boolean = false) {
        // Returns early for moments without images, where picList was never assigned.
        if (!::picList.isInitialized || picList.isEmpty()) return
        val intent = Intent(activity, ShareActivity::class.java)
        // currentPosition is set only by onPageSelected, so it stays within picList's range.
        intent.putExtra(ShareActivity.INTENT_REQUEST_URL, picList[currentPosition])
        intent.putExtra(ShareActivity.INTENT_REQUEST_MOMENT_ID, moment?.mid as Serializable?)
        intent.putExtra(ShareActivity.INTENT_REQUEST_SHOW_GUIDE, showGuide);
        startActivityForResult(intent,REQUEST_SHARE_CODE)
    }

    /**
     * The field is declared after its first use but is set when the fragment is built, before any
     * click can reach onShowShareDialog.
     */
    private val REQUEST_SHARE_CODE = 1001

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_SHARE_CODE && resultCode == Activity.RESULT_OK){
            // A missing extra yields 0, and only RESULT_TYPE_SAVE_IMAGE goes on to the events
            // below.
            val code = data?.getIntExtra(ShareActivity.INTENT_RESULT_TYPE,0)
            if(code != null && code == ShareActivity.RESULT_TYPE_SAVE_IMAGE){
                moment?.let {
                    if(picList.isNotEmpty()){
                        BSEventHelper.momentDownload(momentId = it.mid)
                    }
                    // The task report is sent for any saved image of a known moment, outside the
                    // picList check.
                    mTaskVM.reportTaskByEvent(arrayListOf(15))
                }
            }
        }
    }
}
