/*
 * Implements a LinearLayout panel that switches between several function pages chosen by an
 * integer type: a page of entry tiles, a skin list, two kinds of action list and a setup page with
 * info, setup and story sub-states. Construction inflates the layout, reads the header text and
 * type from XML attributes, builds both RecyclerViews and wires the click handlers. Tapping an
 * action row asks UnityPlayerManager to play a random action from the row's group. Its startPlay
 * callback marks the row as playing, and a Handler runnable advances the adapter's progress every
 * 50 ms until it reaches the maximum. Skin rows are read from MallRepo on a pool thread, shown on
 * the main thread and unzipped through DownloadHelper, with results reported through
 * unZipCallback.
 */
package com.mivarex.sharkman.weight.functionlist

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.sharkman.R
import com.mivarex.sharkman.alarm.AlarmsActivity
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.util.roundview.RoundViewHelper
import com.mivarex.sharkman.common.widget.CommonNestedScrollView
import com.mivarex.sharkman.common.widget.CommonRecyclervView
import com.mivarex.sharkman.common.widget.RecyclerviewUnBugLinearLayoutManager
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.entity.SharkManInfoBean
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.entity.ActionSoundDo
import com.mivarex.sharkman.guide.home.HomeGuide
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.mall.view.activity.ReChargeDetailActivity
import com.mivarex.sharkman.manager.UnityPlayerManager
import com.mivarex.sharkman.ui.GameBroadcastDetailActivity
import com.mivarex.sharkman.unity.UnityHookObj
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.weight.SetupInfoView
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own OnClickListener for the entry tiles, routed through the throttled clicks set up
 * in initListener. The CompoundButton listener only forwards to tracking.
 */
class FunctionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Host activity used to start other screens. setActivity also hands it to the list adapter.
     * Tile clicks open nothing while it is null.
     */
    var mActivity: Activity? = null

    /**
     * Lazily fetched singleton that plays actions, shows or hides the Unity view and hides the Kbn
     * with a completion callback.
     */
    internal val mUPManager by lazy {
        UnityPlayerManager.instance
    }

    /**
     * Created on the first refreshSkinData call.
     */
    private val mMallRepo by lazy {
        MallRepo()
    }

    private var mTvHeader: TextView? = null

    private var mTvHeader2: TextView? = null

    /**
     * Last text passed to setHeader. Its first value comes from styleable index 0.
     */
    private var mStrHeader: String? = null

    private var mStrHeader2: String? = null

    /**
     * Chooses which container is visible and how action-row taps are handled. Type 2 also makes
     * progress count in seconds instead of milliseconds.
     */
    private var mFunctionType: Int = 0

    private var mBtnData: TextView? = null

    private var mBtnStory: TextView? = null

    private var mRvFunnctionList: CommonRecyclervView? = null

    private var mRvSkinList: CommonRecyclervView? = null

    var mListAdapter: FunctionListAdapter? = null

    var mSkinListAdapter: FunctionSkinListAdapter? = null


    private var mLlSetUp: LinearLayout? = null

    private var mLayoutSetUp: LinearLayout? = null

    private var mLayoutSetUpContent: LinearLayout? = null

    private var mTvSetupCharacterDesc: TextView? = null

    private var mLayoutInfo: CommonNestedScrollView? = null

    private var mIvSetupCharacterShow: ImageView? = null

    private var mLayoutPlace: NestedScrollView? = null

    private var mLayoutKanban: ConstraintLayout? = null

    private var mLayoutAlarmclock: ConstraintLayout? = null

    private var mLayoutMorningclock: ConstraintLayout? = null

    private var mViewMorningclock: View? = null

    private var mLayoutRecharge: ConstraintLayout? = null

    private var mLayoutGameBroadcast: ConstraintLayout? = null

    private var mIvGameBroadcast: ImageView? = null

    private var mTvInfoTitle: TextView? = null

    private var mTvInfoDesc: TextView? = null

    private var mItemName: SetupInfoView? = null

    private var mItemAge: SetupInfoView? = null

    private var mItemBirthday: SetupInfoView? = null

    private var mItemConstellation: SetupInfoView? = null

    private var mItemHeight: SetupInfoView? = null

    private var mItemMeasurements: SetupInfoView? = null

    private var mItemWeight: SetupInfoView? = null

    private var mItemBloodType: SetupInfoView? = null

    private var mLayoutStory: CommonNestedScrollView? = null


    /**
     * Time of the last accepted action-row tap. Example: an accepted tap at 1000 ms followed by
     * one at 1250 ms is dropped, because 250 <= 300.
     */
    private var mLastClickTime: Long = 0

    /**
     * Row most recently passed to changListItemStyle with a positive duration. stopPlay does not
     * reset it.
     */
    var mClickPos = -1

    /**
     * Holds the throttled-click subscriptions and is shared with both adapters. It is disposed
     * when the view leaves the window.
     */
    private val mDis = CompositeDisposable()

    private val TAG = "FunctionListView"

    /**
     * True only when XDevices reports PRODUCT_KSA. It is evaluated once, on first read.
     */
    private val isSupportMorningClock by lazy {
        XDevices.getProduct() == XDevices.PRODUCT_KSA
    }

    private val UNITY_LIST_CLICK_INTERVAL_TIME = 300

    internal var onListAdapterClickListener: OnListAdapterClickListener? = null

    private var onSetUpStatusListener: OnSetUpStatusListener? = null

    /**
     * Sub-state last applied by updateLayout, one of the SetUpType values.
     */
    var mSetUpStatus = SetUpType.INFO

    /**
     * Set after the progress runnable is posted and cleared by stopPlay. changListItemStyle reads
     * it to remove an old chain before posting a new one.
     */
    var mRunnableRun = false

    /**
     * With 50 ms between ticks, progress is recomputed about 20 times a second while a row plays.
     */
    private val PROGRESS_TICK_MS = 50L

    /**
     * uptimeMillis when the current row started playing. Progress is measured from this value, not
     * by counting ticks, so a late tick does not slow the bar.
     */
    private var mPlayStartTime = 0L

    /**
     * Divisor that turns elapsed milliseconds into progress units. It is 1000 for type 2, whose
     * maximum is given in seconds, and 1 otherwise, where the maximum is in milliseconds.
     */
    private var mPlayUnitMs = 1L
    /**
     * Runs once from the init block. Both recyclers are built before setFunctionType and
     * initListener, because those use mListAdapter. setFunctionType makes the first
     * changeSetupStatus call for non-setup types, which only lays out the INFO state and arms
     * mHandleModel.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_function_list_view, this)
        mTvHeader = view.findViewById(R.id.tv_header)
        mTvHeader2 = view.findViewById(R.id.tv_header2)
        mViewPlaceHolder = view.findViewById(R.id.view_placeholder)
        mBtnData = view.findViewById(R.id.btn_data)
        mBtnStory = view.findViewById(R.id.btn_story)
        mTvHeader = view.findViewById(R.id.tv_header)
        mLlSetUp = view.findViewById(R.id.ll_set_up)
        mLayoutSetUp = view.findViewById(R.id.layout_setup)
        mLayoutSetUpContent = view.findViewById(R.id.setup_character_content)
        mTvSetupCharacterDesc = view.findViewById(R.id.tv_setup_character_desc)
        mLayoutStory = view.findViewById(R.id.layout_story)
        mLayoutInfo = view.findViewById(R.id.layout_info)
        mIvSetupCharacterShow = view.findViewById(R.id.iv_setup_character_show)
        mRvFunnctionList = view.findViewById(R.id.rv_function_list)
        mTvInfoTitle = view.findViewById(R.id.tv_info_title)
        mTvInfoDesc = view.findViewById(R.id.tv_info_desc)
        mItemName = view.findViewById(R.id.item_name)
        mItemAge = view.findViewById(R.id.item_age)
        mItemBirthday = view.findViewById(R.id.item_birthday)
        mItemConstellation = view.findViewById(R.id.item_constellation)
        mItemHeight = view.findViewById(R.id.item_height)
        mItemMeasurements = view.findViewById(R.id.item_measurements)
        mItemWeight = view.findViewById(R.id.item_weight)
        mItemBloodType = view.findViewById(R.id.item_blood_type)
        mLayoutPlace = view.findViewById(R.id.layout_place)
        mLayoutKanban = view.findViewById(R.id.layout_kanban)
        mLayoutGameBroadcast = view.findViewById(R.id.layout_game_broadcast)
        mLayoutAlarmclock = view.findViewById(R.id.layout_alarmclock)
        mLayoutMorningclock = view.findViewById(R.id.layout_morningclock)
        mViewMorningclock = view.findViewById(R.id.view_morning_clock)
        mLayoutRecharge = view.findViewById(R.id.layout_recharge)
        mIvGameBroadcast = view.findViewById(R.id.iv_game_broadcast)
        mRvSkinList = view.findViewById(R.id.rv_skin_list)
        initFunctionListRecycler()
        initSkinListRecycler()
        initSharkmanInfoData()
        // Attributes are read by position: index 0 is the header text and index 1 is the type,
        // defaulting to 0 when absent. The TypedArray must be recycled once both are read.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionListView)
        mStrHeader = typedArray.getString(0)
        mFunctionType = typedArray.getInteger(1, 0)
        typedArray.recycle()
        // Selects the header and the data button to match the INFO state that setFunctionType
        // applies next.
        mTvHeader!!.isSelected = true
        mBtnData!!.isSelected = true
        setHeader(mStrHeader)
        setFunctionType(mFunctionType)
        initListener()
        RoundViewHelper(mIvSetupCharacterShow as View, 24f)
        // Runs before the checks below, so those checks decide the final visibility of the game
        // broadcast tile.
        updatSetupWidth()
        // The broadcast tile appears only on MivaRex builds running API 30 or higher. On every
        // other build it is hidden.
        if (Utils.isMivaRex()) {
            mLayoutGameBroadcast?.visibility = if (Build.VERSION.SDK_INT >= 30) View.VISIBLE else View.GONE
        } else {
            mLayoutGameBroadcast?.visibility = View.GONE
        }
        // The morning clock tile appears on MivaRex builds whether or not the product supports it.
        // An unsupported tap shows a dialog in onClick.
        mLayoutMorningclock?.visibility = if (Utils.isMivaRex()) View.VISIBLE else View.GONE
        // mViewMorningclock is shown exactly when this product does not support the morning clock.
        // The layout itself depends only on the MivaRex check.
        mViewMorningclock?.visibility = if (isSupportMorningClock) View.GONE else View.VISIBLE
    }

    /**
     * On Sdm845 devices, widens the setup and story panels to a dedicated dimension, sets the
     * content margins and swaps in a different description text. The cast requires the setup
     * content's layout params to be FrameLayout params.
     */
    private fun updatSetupWidth() {
        if (Utils.isSdm845) {
            val setupInfoParams = mLayoutSetUp?.layoutParams
            setupInfoParams?.width = resources.getDimensionPixelOffset(R.dimen.setup_content_width_845)
            mLayoutSetUp?.layoutParams = setupInfoParams
            val storyParams: ViewGroup.LayoutParams? = mLayoutStory?.layoutParams
            storyParams?.width = resources.getDimensionPixelOffset(R.dimen.setup_content_width_845)
            mLayoutStory?.layoutParams = storyParams
            val setupContentParams = mLayoutSetUpContent?.layoutParams as FrameLayout.LayoutParams
            setupContentParams.marginStart = resources.getDimensionPixelOffset(R.dimen.gxd_dimen_60)
            setupContentParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.gxd_dimen_72)
            mLayoutSetUpContent?.layoutParams = setupContentParams
            mTvSetupCharacterDesc?.setText(R.string.default_setup_character_desc_845)
        }
        // API levels above 29, i.e. 30 and up, show the tile.
        mLayoutGameBroadcast?.visibility = if (Build.VERSION.SDK_INT > 29) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getFunctionType() = mFunctionType

    /**
     * The adapter starts with an empty list and receives rows through setNewData.
     */
    private fun initFunctionListRecycler() {
        val linearLayoutManager: LinearLayoutManager =
            RecyclerviewUnBugLinearLayoutManager(context)
        mRvFunnctionList!!.layoutManager = linearLayoutManager
        mListAdapter = FunctionListAdapter(ArrayList(), mDis)
        mRvFunnctionList!!.adapter = mListAdapter
        // Turning off change animations stops rows from cross-fading on every
        // notifyDataSetChanged, which the progress runnable triggers every 50 ms while a row
        // plays.
        val simpleItemAnimator = mRvFunnctionList!!.itemAnimator as SimpleItemAnimator?
        simpleItemAnimator!!.supportsChangeAnimations = false
    }

    /**
     * The skin adapter also receives the layout manager and the shared disposable. Item clicks go
     * to a SkinAdapterClickListener built around this view.
     */
    private fun initSkinListRecycler() {
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
        mRvSkinList?.layoutManager = linearLayoutManager
        mSkinListAdapter = FunctionSkinListAdapter(mDis, ArrayList<MallSkinVo>(), linearLayoutManager)
        mRvSkinList?.adapter = mSkinListAdapter
        val simpleItemAnimator = mRvSkinList!!.itemAnimator as SimpleItemAnimator?
        simpleItemAnimator!!.supportsChangeAnimations = false
        mSkinListAdapter?.onItemClickListener = SkinAdapterClickListener(this)
    }

    /**
     * Returns null when the adapter has no selected avatar code.
     */
    fun getCurrentAvatarCode(): String? {
        return mSkinListAdapter?.getSelectAvatarCode()
    }

    /**
     * Reads the skin list from the database on a pool thread. initSkinAdapterData then moves the
     * UI work to the main thread.
     */
    fun refreshSkinData() {
        ThreadPoolUtil.execute {
            initSkinAdapterData(mMallRepo.requestSkinListForDB())
        }
    }

    /**
     * Called with the skin and the path DownloadHelper reports once that skin's archive has been
     * unzipped.
     */
    var unZipCallback: ((data: MallSkinVo, unZipPath: String) -> Unit)? = null

    /**
     * Last database result, used by reUnzipSkin to look up a skin by id. Because it is a set, rows
     * that are equal collapse into one.
     */
    var skinList: MutableSet<MallSkinVo> = mutableSetOf()

    /**
     * Called on the pool thread, so skinList is updated there and the adapter only inside the Main
     * coroutine. It first shows the list plus the extra skins from LastShowSkin, then unzips, then
     * after 2 s shows the plain list. Example: with 5 skins and 2 extras, 7 rows show at first,
     * then 5 rows. The count 2 is stored and the list scrolls to position 4.
     */
    private fun initSkinAdapterData(it: List<MallSkinVo>) {
        skinList.clear()
        skinList.addAll(it)
        GlobalScope.launch(Dispatchers.Main) {
            val firstListData = mutableListOf<MallSkinVo>()
            firstListData.addAll(it)
            val added = LastShowSkin.getLastShowSkins(it)
            firstListData.addAll(added)
            mSkinListAdapter?.setDatas(firstListData)
            // The empty view is only set when the list is empty and is never cleared here.
            if (it.isEmpty()) {
                mSkinListAdapter?.emptyView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_skin_empty_view, mRvSkinList as ViewGroup?, false)
            }
            // Unzips the adapter's current rows, which at this point include the extras from
            // LastShowSkin.
            unZipSkinResourceList()
            // delay suspends the coroutine without blocking the main thread, so the combined list
            // stays visible for the 2 s.
            delay((2000).toLong())
            mSkinListAdapter?.setDatas(it)
            StoreCacheUtil.setHasShownSkinCount(context, added.size)
            // The list scrolls to its last row only when it holds more skins than were added as
            // extras.
            if (it.size > added.size) {
                mRvSkinList?.scrollToPosition(it.size - 1)
            }
        }
    }

    /**
     * Updates the first adapter row whose id matches. The two apply-image paths are set only when
     * both files exist; otherwise the row keeps its previous images. index counts the rows before
     * the match, so a match on the third row notifies position 2.
     */
    fun refreshSkinUnZipData(id: Long, avatarCode: String, unZipPath: String) {
        val applyImageList = arrayListOf(
            "$unZipPath${MallRepo.SKIN_APPLY_IMAGE_0_PATH}",
            "$unZipPath${MallRepo.SKIN_APPLY_IMAGE_1_PATH}"
        )
        Log.i(TAG, "refreshSkinAvatarCode, avatarCode: $avatarCode")
        var index = 0
        mSkinListAdapter?.data?.apply {
            for (item in this) {
                if (item.id == id) {
                    item.avatarCode = avatarCode
                    if (File("$unZipPath${MallRepo.SKIN_APPLY_IMAGE_0_PATH}").exists() &&
                        File("$unZipPath${MallRepo.SKIN_APPLY_IMAGE_1_PATH}").exists()
                    ) {
                        item.applyImage = applyImageList
                    }
                    mSkinListAdapter?.notifyItemChanged(index)
                    break
                }
                index++
            }
        }
    }

    /**
     * Runs unZipSkinResource for every row the adapter holds at the time of the call.
     */
    fun unZipSkinResourceList() {
        mSkinListAdapter?.data?.apply {
            forEach {
                unZipSkinResource(it)
            }
        }
    }

    /**
     * Does nothing unless needUnZip() is true. The archive path comes from the skin's asset and
     * the target is the shared Unity unzip directory. unZipCallback fires once the unzip reports a
     * path.
     */
    fun unZipSkinResource(it: MallSkinVo) {
        Log.i(TAG, "it.avatarCode: ${it.avatarCode}")
        if (it.needUnZip()) {
            DownloadHelper.unZip(
                DownloadHelper.getUnityResourcePath(it.asset.toString()),
                DownloadHelper.getUnityUnZipDir()
            ) { path: String ->
                Log.i(TAG, "path1: $path")
                unZipCallback?.invoke(
                    it, path
                )
            }
        }
    }

    /**
     * Searches skinList, not the adapter rows, and unzips only the first match. An unknown id does
     * nothing.
     */
    fun reUnzipSkin(id: Long) {
        skinList.forEach {
            if (it.id == id) {
                unZipSkinResource(it)
                return
            }
        }
    }

    /**
     * Requires init to have built mListAdapter, which the constructor always does.
     */
    fun setActivity(activity: Activity) {
        mActivity = activity
        mListAdapter!!.mActivity = activity
    }

    /**
     * Fills the info page from cached JSON in preferences and skips it when the cache is null or
     * empty. Age is numeric and shown through toString.
     */
    private fun initSharkmanInfoData() {
        if (!TextUtils.isEmpty(PreferencesUtils.spSharkManInfoContent())) {
            val bean = GsonUtils.fromJson(
                PreferencesUtils.spSharkManInfoContent(),
                SharkManInfoBean::class.java
            )
            mTvInfoTitle?.text = bean.title
            mTvInfoDesc?.text = bean.desc
            mItemName?.setContent(bean.name)
            mItemAge?.setContent(bean.age.toString())
            mItemBirthday?.setContent(bean.birthday)
            mItemConstellation?.setContent(bean.constellation)
            mItemHeight?.setContent(bean.height)
            mItemMeasurements?.setContent(bean.measurements)
            mItemWeight?.setContent(bean.weight)
            mItemBloodType?.setContent(bean.bloodType)
        }
    }

    /**
     * Taps within 300 ms of the last accepted one are ignored, and only types 2 and 3 react. Both
     * build the row's action-id array and call resetClick instead of replaying when the row is
     * already playing. Type 2 passes the duration in seconds, while type 3 goes through playAction
     * in milliseconds.
     */
    fun initListener() {
        mListAdapter!!.setOnItemChildClickListener(object : FunctionListAdapter.OnItemChildClickListener {
            override fun onItemChildClick(view: View, functionDo: ActionSoundDo, position: Int) {
                if ((System.currentTimeMillis() - mLastClickTime) <= UNITY_LIST_CLICK_INTERVAL_TIME) {
                    return
                }
                mLastClickTime = System.currentTimeMillis()
                when (mFunctionType) {
                    2 -> {
                        val randomActionArray = functionDo.actionGroup.map { actionBean ->
                            actionBean.actionId
                        }.toIntArray()
                        //点击播放当前点击的位置
                        if (mListAdapter!!.mPlayPos != position) {
                            mUPManager.playRandomAction(
                                *randomActionArray,
                                callback = object : UnityHookObj.AnimationCallback {
                                    override fun startPlay(srcCode: Int, duration: Long) {
                                        Log.i("UnityPlayerManager", "srcCode: $srcCode, $randomActionArray")
                                        // Converts the millisecond duration to whole seconds.
                                        // Example: 2500 ms gives 2, but 800 ms gives 0, which
                                        // changListItemStyle ignores, so the row is not marked.
                                        changListItemStyle(position, (duration / 1000).toInt())
                                        if (onListAdapterClickListener != null) {
                                            onListAdapterClickListener!!.onActionSoundClick(
                                                duration,
                                                functionDo,
                                                srcCode
                                            )
                                        }
                                    }

                                    override fun complete(srcCode: Int) {}

                                    override fun failed(srcCode: Int) {}
                                })
                        } else if (onListAdapterClickListener != null) {
                            onListAdapterClickListener!!.resetClick()
                        }
                    }
                    3 -> {
                        val randomActionArray = functionDo.actionGroup.map { actionBean ->
                            actionBean.actionId
                        }.toIntArray()
                        //点击播放当前点击的位置
                        if (mListAdapter!!.mPlayPos != position) {
                            playAction(randomActionArray, position, functionDo)
                        } else if (onListAdapterClickListener != null) {
                            onListAdapterClickListener!!.resetClick()
                        }
                    }
                }
            }
        })
        // Returns the setup page to INFO and restores its header.
        mBtnData?.clickThrottleFirst(mDis) {
            changeSetupStatus(SetUpType.INFO)
            setHeader(R.string.function_header_set_up)
        }

        // Enters SETUP, clears any running row progress, and sets both header texts.
        mBtnStory?.clickThrottleFirst(mDis) {
            changeSetupStatus(SetUpType.SETUP)
            stopPlay()
            setHeader(R.string.function_name_setup)
            setHeader2(R.string.story)
        }
        mTvHeader?.clickThrottleFirst(mDis) {
            // On the setup page, a header tap goes back to SETUP only when the info panel is
            // hidden, i.e. from SETUP or STORY.
            if (mFunctionType == 4 && mLayoutInfo!!.visibility != View.VISIBLE) {
                changeSetupStatus(SetUpType.SETUP)
            }
        }
        mTvHeader2?.clickThrottleFirst(mDis) {
            // updateLayout selects this header only in STORY, so a tap while already in STORY is
            // ignored.
            if (mTvHeader2!!.isSelected) {
                return@clickThrottleFirst
            }
            BSEventHelper.onEventStoryClick()
            changeSetupStatus(SetUpType.STORY)
        }

        // Each tile goes through the shared throttle to onClick, where the view id picks the
        // target.
        mLayoutKanban?.clickThrottleFirst(mDis, listener = this)
        mLayoutGameBroadcast?.clickThrottleFirst(mDis, listener = this)
        mLayoutAlarmclock?.clickThrottleFirst(mDis, listener = this)
        mLayoutMorningclock?.clickThrottleFirst(mDis, listener = this)
        mLayoutRecharge?.clickThrottleFirst(mDis, listener = this)
    }

    /**
     * Reports playing whenever mPlayPos is not -1, and also when the adapter is null.
     */
    private fun unityIsPlaying(): Boolean {
        return if (mListAdapter != null && mListAdapter!!.mPlayPos == -1) {
            false
        } else true
    }

    /**
     * Clears only the playing position and redraws. Unlike stopPlay, it leaves progress, maximum,
     * mRunnableRun and any posted runnable as they are.
     */
    fun pauseUnityProgress() {
        if (!unityIsPlaying()) {
            return
        }
        mListAdapter?.mPlayPos = -1
        mListAdapter?.notifyDataSetChanged()
    }

    /**
     * startPlay logs an audio event when the played action id maps to a bean with a title. The row
     * is marked only if it is not already the playing one, with the maximum in milliseconds.
     * complete and failed do nothing, so the bar ends by ticking to its maximum.
     */
    private fun playAction(randomActionArray: IntArray, position: Int, functionDo: ActionSoundDo) {
        mUPManager.playRandomAction(*randomActionArray, callback = object : UnityHookObj.AnimationCallback {
            override fun startPlay(srcCode: Int, duration: Long) {
                UnityActionSoundDataUtil.getActionBeanByActionId(srcCode)?.apply {
                    actionTitle?.let { BSEventHelper.audioAction(srcCode, it) }
                }
                if (mListAdapter!!.mPlayPos != position) {
                    changListItemStyle(position, duration.toInt())
                    if (onListAdapterClickListener != null) {
                        onListAdapterClickListener!!.onActionSoundClick(duration, functionDo, srcCode)
                    }
                }
            }

            override fun complete(srcCode: Int) {

            }

            override fun failed(srcCode: Int) {

            }
        })
    }

    /**
     * A duration of zero or less is ignored. A new row resets progress and records the start time
     * and unit; the playing row instead goes through stopPlay. Example: type 3 with 3000 gives a
     * maximum of 3000, and 1200 ms later progress is 1200. Type 2 with 2 s gives a maximum of 2,
     * and 1500 ms later progress is 1.
     */
    fun changListItemStyle(position: Int, playDuration: Int) {
        if (playDuration <= 0) {
            return
        }
        mClickPos = position
        if (mListAdapter!!.mPlayPos != position) {
            mListAdapter!!.mPlayPos = position
            mListAdapter!!.mProgress = 0
            mListAdapter!!.mMaxProgress = playDuration
            mPlayStartTime = SystemClock.uptimeMillis()
            mPlayUnitMs = if (mFunctionType == 2) 1000L else 1L
        } else {
            stopPlay()
        }
        mListAdapter!!.notifyDataSetChanged()
        // Removing the old chain before posting keeps a single runnable ticking. Otherwise two
        // chains would each repost every 50 ms.
        if (mRunnableRun) {
            mHandler.removeCallbacks(mRunnable)
        }
        // On the stop branch, the posted run sees progress 0 and maximum 0, so it only calls
        // stopPlay again.
        mHandler.post(mRunnable)
        mRunnableRun = true
    }

    /**
     * Sets the progress from the time elapsed since play started and reposts itself after a short
     * delay until progress reaches max, then clears the play state. Only one chain exists per
     * instance because changListItemStyle removes
     * it before posting again.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mListAdapter!!.mProgress < mListAdapter!!.mMaxProgress) {
                // Example: 1230 ms after the start with unit 1 gives 1230. coerceIn keeps progress
                // from going below its last value and caps it at the maximum, which ends the chain
                // on the next run.
                val elapsed = ((SystemClock.uptimeMillis() - mPlayStartTime) / mPlayUnitMs).toInt()
                mListAdapter!!.mProgress = elapsed.coerceIn(mListAdapter!!.mProgress, mListAdapter!!.mMaxProgress)
                mHandler.postDelayed(this, PROGRESS_TICK_MS)
            } else {
                stopPlay()
            }
            mListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * If a row is part-way through, stops it and replays the same row's action group 100 ms later
     * through playAction. A row that has finished or none playing leaves everything untouched.
     */
    fun checkSoundIsPlaying() {
        mListAdapter?.apply {
            Log.d(
                "FunctionListView",
                "checkSoundisPlaying: mPlayPos=" + this.mPlayPos
                    + "---mProgress=" + this.mProgress + "---mMaxProgress=" + this.mMaxProgress
            )
            // The position is kept before stopPlay resets mPlayPos to -1. That reset also lets
            // playAction's check mark the row again.
            val playPos = this.mPlayPos
            if (this.mPlayPos < 0 || this.mProgress >= this.mMaxProgress) {
                return
            }
            stopPlay()
            mHandler.postDelayed({
                val soundInfo = this.data[playPos]
                val randomActionArray = soundInfo.actionGroup.map {
                    it.actionId
                }.toIntArray()
                playAction(randomActionArray, playPos, soundInfo)
            }, 100)
        }
    }

    /**
     * False until the first changeSetupStatus call. That first call changes only the layout, and
     * only for INFO with no guide showing.
     */
    private var mHandleModel = false

    /**
     * While this guide is showing, setFunctionType keeps Unity hidden and changeSetupStatus waits
     * for hideKbn before changing the layout.
     */
    var mHomeGuide: HomeGuide? = null

    /**
     * INFO with no visible guide updates the layout at once and shows Unity. Every other case
     * hides the Kbn and updates the layout in its callback, except on the first call, which
     * changes nothing for those cases. The love-heart flag is true only for INFO on a page other
     * than type 0.
     */
    fun changeSetupStatus(type: Int) {
        val isNotifyUnity = (mHomeGuide == null || !mHomeGuide!!.isShow()) && (type == SetUpType.INFO)
        if (isNotifyUnity) {
            updateLayout(type)
        }
        if (mHandleModel) {
            onSetUpStatusListener?.onSetUpStatus(type)
            if (isNotifyUnity) {
                mUPManager.setVisible(true)
            } else {
                mUPManager.hideKbn { _, _ ->
                    updateLayout(type)
                }
            }
            PreferencesUtils.setCanClickTouchLoveHeart(type == SetUpType.INFO && mFunctionType != 0)
        }
        mHandleModel = true
    }

    /**
     * Exactly one of the info, setup and story panels is visible, and the second header appears
     * outside INFO. The character image is loaded only while the setup panel shows, and resource 0
     * clears it otherwise.
     */
    private fun updateLayout(type: Int) {
        mSetUpStatus = type
        mLayoutInfo!!.visibility = if (type == SetUpType.INFO) View.VISIBLE else View.GONE
        mLayoutSetUp!!.visibility = if (type == SetUpType.SETUP) View.VISIBLE else View.GONE
        mLayoutStory!!.visibility = if (type == SetUpType.STORY) View.VISIBLE else View.GONE
        mTvHeader2!!.visibility = if (type == SetUpType.INFO) View.GONE else View.VISIBLE
        mViewPlaceHolder?.visibility = if (type == SetUpType.INFO) View.VISIBLE else View.GONE
        mBtnStory!!.isSelected = type != SetUpType.INFO
        mBtnData!!.isSelected = type == SetUpType.INFO
        mTvHeader!!.isSelected = type != SetUpType.STORY
        mTvHeader2!!.isSelected = type == SetUpType.STORY
        if (mLayoutSetUp?.visibility == View.VISIBLE) {
            mIvSetupCharacterShow?.setImageResource(R.drawable.ic_setup_character)
        } else {
            mIvSetupCharacterShow?.setImageResource(0)
        }
    }

    /**
     * Requires init to have bound mTvHeader.
     */
    fun setHeader(strHeader: String?) {
        mStrHeader = strHeader
        mTvHeader!!.text = strHeader
    }

    fun setHeader(resid: Int) {
        setHeader(resources.getString(resid))
    }

    fun setHeader2(strHeader: String?) {
        mStrHeader2 = strHeader
        mTvHeader2!!.text = strHeader
    }

    fun setHeader2(resid2: Int) {
        setHeader2(resources.getString(resid2))
    }

    // type 0: place, 1: skin list, 2 and 3: action lists, 4: setup
    fun setFunctionType(type: Int) {
        mFunctionType = type
        mRvFunnctionList?.visibility = if (type == 2 || type == 3) View.VISIBLE else View.GONE
        mRvSkinList?.visibility = if (type == 1) View.VISIBLE else View.GONE
        mLayoutPlace?.visibility = if (type == 0) View.VISIBLE else View.GONE
        mLlSetUp?.visibility = if (type == 4) View.VISIBLE else View.GONE

        if (mHandleModel) {
            mUPManager.setVisible(mHomeGuide == null || !mHomeGuide!!.isShow())
            PreferencesUtils.setCanClickTouchLoveHeart(true)
        }
        // Leaving the setup page resets its sub-state to INFO, so re-entering it starts from INFO.
        if (type != 4) {
            changeSetupStatus(SetUpType.INFO)
        }
        mListAdapter?.setType(type)
    }

    /**
     * Replaces the rows and scrolls to the top. Play state is not reset here.
     */
    fun setNewData(list: List<ActionSoundDo>) {
        mListAdapter!!.setNewData(list)
        mRvFunnctionList?.scrollToPosition(0)
    }

    /**
     * Resets the adapter's play fields, redraws, and removes the posted runnable. With nothing
     * playing, it only rewrites zeros and redraws.
     */
    fun stopPlay() {
        mRunnableRun = false
        mListAdapter?.mPlayPos = -1
        mListAdapter?.mProgress = 0
        mListAdapter?.mMaxProgress = 0
        mListAdapter?.notifyDataSetChanged()
        mHandler.removeCallbacks(mRunnable)
    }

    fun getOnListAdapterClickListener(): OnListAdapterClickListener? {
        return onListAdapterClickListener
    }

    fun setOnListAdapterClickListener(mOnListAdapterClickListener: OnListAdapterClickListener?) {
        onListAdapterClickListener = mOnListAdapterClickListener
    }

    fun getOnSetUpStatusListener(): OnSetUpStatusListener? {
        return onSetUpStatusListener
    }

    fun setOnSetUpStatusListener(onSetUpStatusListener: OnSetUpStatusListener?) {
        this.onSetUpStatusListener = onSetUpStatusListener
    }

    /**
     * No id is handled. Every change is only passed to tracking.
     */
    override fun onCheckedChanged(checkedView: CompoundButton, isChecked: Boolean) {
        when (checkedView.id) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(checkedView)
    }

    /**
     * Every tile except an unsupported morning clock first calls registerToShark with its own tag,
     * through MyAccountManager or BsAccountManager depending on Utils.useMyAccount(). Screens open
     * only inside that callback and only while mActivity is set. The kanban and morning clock
     * tiles open UnityCommonHostActivity, passing a fragment name under trans_flag_1.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_kanban -> if (Utils.useMyAccount()) {
                MyAccountManager.registerToShark(null, "kanban") {
                    if (mActivity != null) {
                        Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                        val intent = Intent(
                            mActivity,
                            UnityCommonHostActivity::class.java
                        )
                        intent.putExtra("trans_flag_1", "KBNSettingFragment")
                        mActivity!!.startActivity(
                            intent,
                            ActivityOptions.makeCustomAnimation(
                                mActivity!!,
                                R.anim.activity_up_in,
                                0
                            ).toBundle()
                        )
                    }
                }
            } else {
                BsAccountManager.registerToShark(null, "kanban") {
                    if (mActivity != null) {
                        Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                        val intent = Intent(
                            mActivity,
                            UnityCommonHostActivity::class.java
                        )
                        intent.putExtra("trans_flag_1", "KBNSettingFragment")
                        mActivity!!.startActivity(
                            intent,
                            ActivityOptions.makeCustomAnimation(
                                mActivity!!,
                                R.anim.activity_up_in,
                                0
                            ).toBundle()
                        )
                    }
                }
            }

            R.id.layout_game_broadcast -> {
                if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(null, "game_broadcast") {
                        if (mActivity != null) {
                            mActivity!!.startActivity(
                                Intent(
                                    mActivity,
                                    GameBroadcastDetailActivity::class.java
                                ), ActivityOptionsCompat.makeCustomAnimation(
                                    context,
                                    R.anim.activity_up_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                            )
                        }
                    }
                } else {
                    BsAccountManager.registerToShark(null, "game_broadcast") {
                        if (mActivity != null) {
                            mActivity!!.startActivity(
                                Intent(
                                    mActivity,
                                    GameBroadcastDetailActivity::class.java
                                ), ActivityOptionsCompat.makeCustomAnimation(
                                    context,
                                    R.anim.activity_up_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                            )
                        }
                    }
                }
            }

            R.id.layout_morningclock -> {
                // On products other than KSA, the tap only shows a dialog and no account call is
                // made.
                if (!isSupportMorningClock) {
                    if (mActivity != null) {
                        DialogHelper.showNotSupportMorningClock(mActivity!!)
                    }
                } else if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(null, "morning_clock") {
                        if (mActivity != null) {
                            Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                            val intent = Intent(
                                mActivity,
                                UnityCommonHostActivity::class.java
                            )
                            intent.putExtra("trans_flag_1", "SystemAlarmEditFragment")
                            mActivity!!.startActivity(
                                intent,
                                ActivityOptions.makeCustomAnimation(
                                    mActivity!!,
                                    R.anim.activity_up_in,
                                    0
                                ).toBundle()
                            )
                        }
                    }
                } else {
                    BsAccountManager.registerToShark(null, "morning_clock") {
                        if (mActivity != null) {
                            Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                            val intent = Intent(
                                mActivity,
                                UnityCommonHostActivity::class.java
                            )
                            intent.putExtra("trans_flag_1", "SystemAlarmEditFragment")
                            mActivity!!.startActivity(
                                intent,
                                ActivityOptions.makeCustomAnimation(
                                    mActivity!!,
                                    R.anim.activity_up_in,
                                    0
                                ).toBundle()
                            )
                        }
                    }
                }
            }
            R.id.layout_alarmclock -> {
                if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(null, "sweet_alarm") {
                        if (mActivity != null) {
                            mActivity!!.startActivity(
                                Intent(
                                    mActivity,
                                    AlarmsActivity::class.java
                                ), ActivityOptionsCompat.makeCustomAnimation(
                                    mActivity!!,
                                    R.anim.activity_up_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                            )
                        }
                        // The alarm click event is sent inside the callback even when no activity
                        // is set.
                        BSEventHelper.onEventClick("turning/placed/alarm")
                    }
                } else {
                    BsAccountManager.registerToShark(null, "sweet_alarm") {
                        if (mActivity != null) {
                            mActivity!!.startActivity(
                                Intent(
                                    mActivity,
                                    AlarmsActivity::class.java
                                ), ActivityOptionsCompat.makeCustomAnimation(
                                    mActivity!!,
                                    R.anim.activity_up_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                            )
                        }
                        BSEventHelper.onEventClick("turning/placed/alarm")
                    }
                }
            }

            R.id.layout_recharge -> {
                if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(null, "recharge") {
                        if (mActivity != null) {
                            ReChargeDetailActivity.jump(mActivity!!)
                        }
                    }
                } else {
                    BsAccountManager.registerToShark(null, "recharge") {
                        if (mActivity != null) {
                            ReChargeDetailActivity.jump(mActivity!!)
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        /**
         * Shared by every instance of this class and tied to the looper of the thread that first
         * loads the class. Because removeCallbacks takes a runnable, instances do not cancel each
         * other's chains.
         */
        val mHandler = Handler()

        const val SKIN_DEFAULT = 0

        const val SKIN_USING = 1

        const val SKIN_LOADING = 2
    }

    fun setSkinDataVisible(show: Boolean) {
        HandlerHelper.runOnMainThread(300) {
            mRvSkinList?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reloads the skin list from the database each time the host calls it.
     */
    fun onResume() {
        refreshSkinData()
    }

    /**
     * Disposes the throttled clicks and any subscriptions the adapters added to mDis.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDis.dispose()
    }

    /**
     * Declared above the init block so its null initializer runs first. Declared below it, the
     * initializer would overwrite the view that init binds.
     */
    private var mViewPlaceHolder: View? = null

    // Runs after every property above has been initialized
    init {
        init(context, attrs)
    }

    /**
     * Receives row playback, reset and skin results. onSkinItemClick is not called from this
     * class.
     */
    interface OnListAdapterClickListener {
        fun onActionSoundClick(playTime: Long, functionDo: ActionSoundDo, srcCode: Int)
        fun resetClick()
        fun onSkinItemClick(result:Boolean,avatarCode:String,multiLanguage:Boolean)
    }

    interface OnSetUpStatusListener {
        fun onSetUpStatus(setUpStatus: Int)
    }

    /**
     * Sub-states are plain ints in a companion object: INFO 1, SETUP 2, STORY 3.
     */
    interface SetUpType {
        companion object {
            val INFO = 0x01
            val SETUP = 0x02
            val STORY = 0x03
        }
    }

    fun getFunctionLayoutPlace(): NestedScrollView? {
        return mLayoutPlace
    }
}
