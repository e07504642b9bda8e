/*
 * Lists the spaces from OwnSpaceVm in a horizontal list and embeds the Unity player in layoutModel
 * while the fragment is on screen. A tap marks one item selected, shows its preview image and
 * sends its wallpaper to the player. Save writes the selected item's path and id to preferences,
 * moves the in-use mark to it and reports the apply event. mUnityShown is the shared flag that
 * keeps the player from being added or removed twice across resume, pause, back and view teardown.
 */
package com.mivarex.sharkman.space

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.LayoutFragmentOwnSpaceBinding
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.view.fragment.SharkMallFragment

/**
 * The spaces the user owns (plus the default background). A tap previews one behind the
 * character; save applies it as the space every scene uses.
 */
class OwnSpaceFragment : UnityDbBaseFragment<LayoutFragmentOwnSpaceBinding>(), ItemClickListener {

    private val mOwnSpaceVm: OwnSpaceVm by viewModels()
    private var mAdapter: OwnSpaceAdapter? = null
    /**
     * True while the Unity player sits in layoutModel; updateUnity compares against it so repeated
     * calls do nothing.
     */
    private var mUnityShown = false

    override fun getSceneCode(): String = "10008"

    override fun getBgFilePath(): String? = SpaceDefine.getSpaceFilePath()

    override fun getDefaultAvatarCode(): String = PreferencesUtils.getSkinAvatarCode()

    override fun getUnitySyncAction(): Array<out String>? = arrayOf(
        "bs.intent.action.sync_volume_int",
        "bs.intent.action.sync_mute_boolean",
        "bs.intent.action.sync_avatar_str",
        "bs.intent.action.sync_fps_int"
    )

    override fun layoutResId(): Int = R.layout.layout_fragment_own_space

    override fun loadSceneDelay() = 200L

    override fun initOnce() {
        super.initOnce()
        mAdapter = OwnSpaceAdapter(hostCtx, listOf(), this, mDis)
        mDbHost.recyclerList.layoutManager = LinearLayoutManager(hostCtx, RecyclerView.HORIZONTAL, false)
        mDbHost.recyclerList.adapter = mAdapter
        mDbHost.ivClose.clickThrottleFirst(mDis) {
            // The isResumed check drops a throttled click that arrives while the fragment is not
            // resumed.
            if (isResumed) hostAct.onBackPressed()
        }
        mDbHost.btnSaveSpace.clickThrottleFirst(mDis) { saveSpace() }
        mDbHost.btnMoreSpace.clickThrottleFirst(mDis) {
            UnityCommonHostActivity.start<SharkMallFragment>(hostAct, "space")
        }
        // Each emitted list replaces the adapter data and previews the first selected item; with
        // none selected the preview is left as it was.
        mOwnSpaceVm.observerSpaceLd(this) { list ->
            mAdapter?.data = list
            mAdapter?.notifyDataSetChanged()
            list.firstOrNull { it.isSelected }?.let { showPreview(it) }
        }
        mOwnSpaceVm.requestSpaceList()
    }

    override fun onInitScene(result: Boolean, extra: String?) {
        // Shows the player 300 ms after the scene reports init; the isDisposed check skips it once
        // mDis has been disposed.
        mHandler.postDelayed({ if (!mDis.isDisposed) updateUnity(true) }, 300)
    }

    private fun updateUnity(show: Boolean) {
        // Repeated calls are no-ops, for example onResume after onInitScene has already shown the
        // player.
        if (mUnityShown == show) return
        if (show) {
            addUnityPlayerInto(mDbHost.layoutModel)
            mUPManager.setTouchEnable(false)
            mUPManager.setVisible(true)
        } else {
            mDbHost.layoutModel.removeView(mUnityPlayer)
            mUPManager.setTouchEnable(true)
        }
        mUnityShown = show
    }

    override fun onResume() {
        super.onResume()
        updateUnity(true)
        (hostAct as? UnityBaseActivity)?.setOrientation(11)
    }

    override fun onPause() {
        super.onPause()
        updateUnity(false)
    }

    override fun onBackClick(): Boolean {
        updateUnity(false)
        // Set again here because updateUnity returns early when the player is already hidden, for
        // example after onPause, and touch must still be turned back on.
        mUPManager.setTouchEnable(true)
        return super.onBackClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        updateUnity(false)
    }

    override fun itemClick(data: MallClockReChargeVo) {
        // Identity comparison, so only the tapped object ends up selected even if another item is
        // equal by value.
        mAdapter?.data?.forEach { it.isSelected = it === data }
        mAdapter?.notifyDataSetChanged()
        showPreview(data)
        // The default background has no files: Unity gets an empty path, as with no saved space.
        val video = SpaceDefine.pathToVideoFile(data.assetsLocalPath)
        // The default background sends an empty path with 1; otherwise the video is sent with 2
        // when its file exists under the internal folder, else the image path with 1.
        when {
            data.isDefaultBg -> mUPManager.setSpaceWallpaper("", 1)
            FileUtils.isFileExists(localFile(video)) -> mUPManager.setSpaceWallpaper(video, 2)
            else -> mUPManager.setSpaceWallpaper(SpaceDefine.pathToImageFile(data.assetsLocalPath), 1)
        }
    }

    private fun showPreview(data: MallClockReChargeVo) {
        if (data.isDefaultBg) mDbHost.ivTempBg.setImageResource(R.drawable.bg_main)
        else GlideUtil.loadImage(mDbHost.ivTempBg, localFile(SpaceDefine.pathToPreviewFile(data.assetsLocalPath)))
        // Save is disabled for the item already in use, so it only applies a different space.
        mDbHost.btnSaveSpace.isEnabled = !data.inUsing
    }

    /** The shop stores a space's path relative to the internal files folder (as the scene reads it); an absolute path stays. */
    private fun localFile(path: String) = JunkUtil.getInternalFileFolder(JunkUtil.DIRECT_BOOT_CTX).resolve(path).path

    private fun saveSpace() {
        val list = mAdapter?.data ?: return
        val selected = list.firstOrNull { it.isSelected } ?: return
        // The default background clears the stored space file instead of saving a path.
        if (selected.isDefaultBg) PreferencesUtils.resetSharkSpaceFile()
        else PreferencesUtils.setSharkSpaceFile(selected.assetsLocalPath)
        PreferencesUtils.setSharkSpaceId(selected.id)
        // Only the saved item keeps the in-use mark, which matches the disabled save button set
        // below.
        list.forEach { it.inUsing = it === selected }
        mAdapter?.notifyDataSetChanged()
        mDbHost.btnSaveSpace.isEnabled = false
        // A non-numeric or empty avatar code is sent as 0, and a null name as an empty string.
        BSEventHelper.sceneApply(PreferencesUtils.getSkinAvatarCode().toLongOrNull() ?: 0L, selected.id, selected.name ?: "")
        ToastUtil.showToast(R.string.own_space_applied)
    }
}
