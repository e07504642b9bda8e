/*
 * Shows the installed and available app versions, the release notes and the download state on an
 * upgrade screen, and drives the upgrade download through UpgradeManager. initOnce binds the views
 * and fills the static version text from the upgrade JSON stored in preferences. onResume
 * registers the activity as a DownloadListener and restores the button state; onPause unregisters
 * it and saves the button status, progress and progress text to preferences. Taps on the status
 * view act according to its current status. Download callbacks redraw from
 * UpgradeManager.getVersionInfo() through updateUI, or fall back to setDownloadStatus when that
 * returns null.
 */
package com.mivarex.sharkman.setting

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.BuildConfig
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.BaseActivity
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.entity.UpgradeVersionInfoBean
import com.mivarex.sharkman.datasource.network.upgrade.DownloadListener
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.download.DownLoadManager
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.upgrade.VersionInfo
import com.mivarex.sharkman.util.SpannableUtils
import com.mivarex.sharkman.weight.UpgradeStatusTextView
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import gxd.widget.Toolbar
import java.io.File

/**
 * The activity is registered with UpgradeManager as a download listener only between onResume and
 * onPause.
 */
class UpgradeActivity : BaseActivity(), DownloadListener {

    private val TAG = "UpgradeActivity"

    private var mToolbar: Toolbar? = null
    private var mTvCurrentVersion: TextView? = null
    private var mTvNewVersion: TextView? = null
    private var mLlBottomApkInfo: LinearLayout? = null
    private var mTvReleaseTime: TextView? = null
    private var mTvApkSize: TextView? = null
    private var mLayoutDownloadProgress: ConstraintLayout? = null
    private var mTvProgress: TextView? = null
    private var mTvNetSpeed: TextView? = null
    private var mDownloadProgress: ProgressBar? = null
    private var mTvDownloadStatus: UpgradeStatusTextView? = null
    private var layoutBottomInfo: ConstraintLayout? = null
    private var mUpgradeTitle: TextView? = null
    private var mUpgradeContent: TextView? = null
    private var mUpgradeList: TextView? = null


    /**
     * Byte count passed to the previous onProgress call; the speed text uses the difference from
     * it, and it starts at 0, so the first call measures from zero.
     */
    private var mLastRead: Long = 0

    /**
     * Parsed once, on first access, from the upgrade JSON in preferences, so later changes to that
     * preference are not seen by this activity instance; the cancel branch also takes the download
     * URL and local file path from it.
     */
    val versionInfo: VersionInfo? by lazy {
        GsonUtils.fromJson(
            PreferencesUtils.spAppUpgradeInfo(),
            VersionInfo::class.java
        )
    }

    /**
     * Views must be bound first, because initView and initListener dereference them with !!.
     */
    override fun initOnce() {
        super.initOnce()
        initViewIds()
        initView()
        initListener()
    }

    private fun initViewIds() {
        mToolbar = findViewById(R.id.toolbar)
        mTvCurrentVersion = findViewById(R.id.tv_current_version)
        mTvNewVersion = findViewById(R.id.tv_new_version)
        mLlBottomApkInfo = findViewById(R.id.ll_bottom_apk_info)
        mTvReleaseTime = findViewById(R.id.tv_release_time)
        mTvApkSize = findViewById(R.id.tv_apk_size)
        mLayoutDownloadProgress = findViewById(R.id.layout_download_progress)
        mTvProgress = findViewById(R.id.tv_progress)
        mTvNetSpeed = findViewById(R.id.tv_net_speed)
        mDownloadProgress = findViewById(R.id.progress_download)
        mTvDownloadStatus = findViewById(R.id.tv_download_status)
        layoutBottomInfo = findViewById(R.id.layout_bottom_info)
        mUpgradeTitle = findViewById(R.id.tv_upgrade_title)
        mUpgradeContent = findViewById(R.id.tv_upgrade_content)
        // The label is built by SpannableUtils with the full-width colon passed as the separator.
        mTvCurrentVersion?.text =
            SpannableUtils.formatString(applicationContext, getString(R.string.current_version, BuildConfig.VERSION_NAME),"：")

        versionInfo?.let { version ->
            version.config?.let { config ->
                mTvNewVersion?.text = getString(R.string.new_version, config.dstVersion)
                mTvApkSize?.text = SpannableUtils.formatString(
                    applicationContext,
                    getString(R.string.apk_size, Utils.fileSizeToString(config.fileSize)),
                    "："
                )
                var desc: String?
                config.let {
                    // The release notes are a second JSON document nested inside
                    // config.description.
                    val upgradeVersionInfoBean = GsonUtils.fromJson(
                        config.description,
                        UpgradeVersionInfoBean::class.java
                    )
                    desc = upgradeVersionInfoBean.desc
                    if (desc == null) {
                        // This return leaves initViewIds itself, but every findViewById call has
                        // already run above, so only the release-note text is skipped.
                        return
                    }
                    if (!UpgradeManager.hasNewVersion()) {
                        // Release notes are shown only when UpgradeManager reports a newer
                        // version.
                        return
                    }
                    val spannableString = SpannableString(desc)
                    // indexOf finds the first occurrence of each bracket; for "【New】 fixes" first
                    // is 0 and last is 4, so the span runs from 0 to the exclusive end 5 and
                    // colours the heading together with both brackets.
                    val first = desc?.indexOf("【") ?: -1
                    val last = desc?.indexOf("】") ?: -1
                    // Highlight the bracketed heading only when both brackets are present
                    if (first >= 0 && last > first) {
                        spannableString.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.white_80,theme)),
                            first,
                            last + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    mUpgradeContent?.text = spannableString
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering before the state is restored lets progress callbacks reach this screen while
        // it is visible.
        UpgradeManager.addOnDownloadListener(this)

        // With version info, its status drives the UI, but CHECK replaces it when no newer version
        // exists; without info, DEFAULT offers the download if a newer version exists and CHECK is
        // shown otherwise.
        UpgradeManager.getVersionInfo()?.let { info ->
            updateUI(info)
            if (!UpgradeManager.hasNewVersion()) {
                setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.CHECK)
            }
        } ?: run {
            if (UpgradeManager.hasNewVersion()) {
                setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.DEFAULT)
            } else {
                setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.CHECK)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        UpgradeManager.removeOnDownloadListener(this)
        // The status, percent and progress text are persisted together; the !! require the views
        // bound in initOnce.
        PreferencesUtils.setUpdateStatus(mTvDownloadStatus!!.mStatus)
        PreferencesUtils.setUpdateProgress(mDownloadProgress!!.progress)
        PreferencesUtils.setUpdateProgressText(mTvProgress!!.text.toString())
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation applies; 0 means no enter animation for
        // the screen being revealed.
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    private fun initView() {
        mToolbar!!.setTitle(R.string.check_and_upgrade)
    }

    private fun initListener() {
        mToolbar!!.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })

        mTvDownloadStatus?.setOnClickListener {
            Log.i(TAG, "mTvDownloadStatus  setOnClickListener: status=" + mTvDownloadStatus?.mStatus)
            // DEFAULT and PAUSE both go through startUpgrade; START cancels the task identified by
            // URL and file path and then shows PAUSE; INSTALL calls downloadUpgradeFile again with
            // the current info; CHECK only shows a toast.
            when (mTvDownloadStatus?.mStatus) {
                UpgradeStatusTextView.UpgradeStatus.DEFAULT -> {
                    startUpgrade()
                }
                UpgradeStatusTextView.UpgradeStatus.START -> {

                    // If the URL or the file is null, the handler returns before cancelling, and
                    // the status stays START.
                    DownLoadManager.instance.cancel(
                        HttpDownloadTaskBean(
                            versionInfo?.config?.fileUrl ?: return@setOnClickListener,
                            versionInfo?.file?.absolutePath ?: return@setOnClickListener
                        )
                    )
                    setDownloadStatus(
                        UpgradeStatusTextView.UpgradeStatus.PAUSE
                    )
                }
                UpgradeStatusTextView.UpgradeStatus.PAUSE -> {
                    startUpgrade()
                }
                UpgradeStatusTextView.UpgradeStatus.INSTALL -> {
                    UpgradeManager.getVersionInfo()?.let { info ->
                        UpgradeManager.downloadUpgradeFile(this, info)
                    }
                }
                UpgradeStatusTextView.UpgradeStatus.CHECK -> {
                    ToastUtil.showWhiteToast(R.string.have_no_new_version)
                }
            }
        }
    }

    /**
     * With no network only a toast appears. On mobile data the download starts only when the
     * dialog reports the APK_DOWNLOAD flag. On Wi-Fi it starts at once. Every download path does
     * nothing when getVersionInfo returns null.
     */
    private fun startUpgrade() {
        if (NetworkUtils.isConnected()) {
            if (!NetworkUtils.isWifiConnected()) {
                DialogHelper.showUseMobileNetDownloadTipDialog(this,object :
                    DialogHelper.OnDialogClickListener {
                    override fun onDialogClick(flag: Int) {
                        if (flag == DialogHelper.DialogClickFlag.APK_DOWNLOAD) {
                            UpgradeManager.getVersionInfo()?.let { info ->
                                UpgradeManager.downloadUpgradeFile(this@UpgradeActivity, info)
                            }
                        }
                    }
                })
            } else {
                UpgradeManager.getVersionInfo()?.let { info ->
                    UpgradeManager.downloadUpgradeFile(this, info)
                }
            }
        } else {
            ToastUtil.showToast(R.string.no_network_tips)
        }
    }

    /**
     * Sets the same visibilities as setDownloadStatus and also fills progress from the read and
     * total counts in the info. INVISIBLE keeps the space of the new-version text and bottom info
     * when no newer version exists.
     */
    private fun updateUI(info: VersionInfo?) {
        info?.let {
            var status = it.status
            mTvNewVersion?.visibility =
                if (UpgradeManager.hasNewVersion()) View.VISIBLE else View.INVISIBLE
            layoutBottomInfo?.visibility =
                if (UpgradeManager.hasNewVersion()) View.VISIBLE else View.INVISIBLE
            mTvDownloadStatus!!.setStatus(status)
            // The APK info row shows only in DEFAULT, and the progress layout shows in every other
            // state, so exactly one of the two is visible.
            mLlBottomApkInfo!!.visibility =
                if (status == UpgradeStatusTextView.UpgradeStatus.DEFAULT) View.VISIBLE else View.GONE
            mLayoutDownloadProgress!!.visibility =
                if (status != UpgradeStatusTextView.UpgradeStatus.DEFAULT) View.VISIBLE else View.GONE

            when (status) {
                UpgradeStatusTextView.UpgradeStatus.START -> {
                    mTvNetSpeed!!.visibility = View.VISIBLE
                    // The total > 0 guard avoids dividing by zero. Multiplying before dividing
                    // keeps whole-percent precision: 5 MB read of 20 MB gives 5*100/20 = 25.
                    if (it.total > 0) {
                        mDownloadProgress?.progress = (it.read * 100 / it.total).toInt()
                        mTvProgress?.text =
                            "${Utils.fileSizeToString(it.read)}/${Utils.fileSizeToString(it.total)}"
                    }
                }
                UpgradeStatusTextView.UpgradeStatus.PAUSE -> {
                    // In PAUSE the text shows the pause label instead of the byte counts, while
                    // the bar keeps the last percent.
                    mTvProgress!!.text = getString(R.string.pause)
                    mTvNetSpeed!!.visibility = View.GONE
                    if (it.total > 0) {
                        mDownloadProgress?.progress = (it.read * 100 / it.total).toInt()
                    }
                }
                UpgradeStatusTextView.UpgradeStatus.INSTALL -> {
                    mTvNetSpeed!!.visibility = View.GONE
                    mDownloadProgress?.progress = 100
                    // A finished download shows the file's actual length as both done and total,
                    // or 0 when there is no file.
                    val size = it.file?.length() ?: 0L

                    mTvProgress?.let { item ->
                        item.text =
                            "${Utils.fileSizeToString(size)}/${Utils.fileSizeToString(size)}"
                    }
                }
            }

        }
    }

    /**
     * Changes only the status, visibilities and the pause label; the progress bar value and byte
     * text stay as the last update left them.
     */
    private fun setDownloadStatus(state: Int) {
        Log.i(TAG, "setDownloadStatus: status=$state")
        mTvDownloadStatus!!.setStatus(state)
        mLlBottomApkInfo!!.visibility =
            if (state == UpgradeStatusTextView.UpgradeStatus.DEFAULT) View.VISIBLE else View.GONE
        mLayoutDownloadProgress!!.visibility =
            if (state != UpgradeStatusTextView.UpgradeStatus.DEFAULT) View.VISIBLE else View.GONE
        when (state) {
            // DEFAULT needs nothing beyond the shared visibility rules above.
            UpgradeStatusTextView.UpgradeStatus.DEFAULT -> {
            }
            UpgradeStatusTextView.UpgradeStatus.START -> {
                mTvNetSpeed!!.visibility = View.VISIBLE
            }
            UpgradeStatusTextView.UpgradeStatus.PAUSE -> {
                mTvProgress!!.text = getString(R.string.pause)
                mTvNetSpeed!!.visibility = View.GONE
            }
            UpgradeStatusTextView.UpgradeStatus.INSTALL -> {
                mTvNetSpeed!!.visibility = View.GONE
            }
        }
    }

    override fun onDownloadStart() {
        TODO("Not yet implemented")
    }

    /**
     * Updates the percent, the byte text and the speed text on each call, then forces the START
     * status, so any earlier state shown on screen switches to downloading.
     */
    override fun onProgress(read: Long, total: Long) {
        if (total > 0) {
            mDownloadProgress?.progress = (read * 100 / total).toInt()
            mTvProgress?.text = "${Utils.fileSizeToString(read)}/${Utils.fileSizeToString(total)}"
        }

        // Speed is shown only when the count grew; a repeated or smaller count, such as after a
        // restart, shows 0KB/s.
        if (read > mLastRead) {
            mTvNetSpeed?.text = "${getNetSpeed((read - mLastRead) / 500)}/s"
        } else {
            mTvNetSpeed?.text = "0KB/s"
        }
        // Stored after the speed is computed, so the next call measures from this count.
        mLastRead = read
        setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.START)
    }

    fun getNetSpeed(bSpeed: Long): String {
        return if (bSpeed >= 1024) {
            var kbSpeed = bSpeed * 1024
            return Utils.fileSizeToString(kbSpeed)
        } else {
            "${bSpeed}KB"
        }
    }

    /**
     * The toast and PAUSE appear only when there is no version info; with info, the screen is
     * redrawn from its status without a toast.
     */
    override fun onError() {
        UpgradeManager.getVersionInfo()?.let { info ->
            updateUI(info)
        }?:run {
            ToastUtil.showToast(R.string.download_fail)
            setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.PAUSE)
        }
    }

    override fun onSuccess(file: File) {
        // Install is requested before the screen is updated; without version info the screen falls
        // back to the INSTALL state.
        UpgradeManager.install(this, file)
        UpgradeManager.getVersionInfo()?.let { info ->
            updateUI(info)
        }?:run {

            setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.INSTALL)
        }
    }

    /**
     * With info, the screen is redrawn from the stored status; otherwise PAUSE is set directly.
     */
    override fun onDownloadPause() {
        UpgradeManager.getVersionInfo()?.let {
            updateUI(it)
        }?:run {
            setDownloadStatus(UpgradeStatusTextView.UpgradeStatus.PAUSE)
        }
    }

    /**
     * Layout that holds the ids looked up in initViewIds.
     */
    override fun layoutResId(): Int = R.layout.activity_upgrade
}
