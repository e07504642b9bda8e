/*
 * Runs a feedback form that collects the description, a QQ contact, a phone number, a feedback
 * type and attached images or videos, then sends them in two stages. The view model holds the form
 * data, and the layout and the type popup are bound to it, so the submit step reads values
 * straight from its LiveData. Picked files pass through the permission check, the file-type dialog
 * and the system picker, then a size check, before going into the view model's list that the grid
 * adapter shows. On submit, UploadHelper uploads that list first, and only its finish callback
 * builds the media JSON and calls RequestHelper.submitFeedback.
 */
package com.mivarex.sharkman.setting.feedback

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.helper.FilePathHelper
import com.mivarex.sharkman.common.permission.PermissionDialog
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.databinding.ActivityFeedbackBinding
import com.mivarex.sharkman.databinding.PopupFeedbackTypeBinding
import com.mivarex.sharkman.datasource.network.bury.PostFormBean
import com.mivarex.sharkman.datasource.network.bury.RequestHelper
import com.mivarex.sharkman.datasource.sp.SpKey
import com.mivarex.sharkman.helper.PhoneTextWatcherHelper
import com.mivarex.sharkman.helper.fileupload.UploadHelper
import com.mivarex.sharkman.weight.dlg.DialogHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils

import gxd.app.AlertDialog
import gxd.widget.Toolbar

import java.util.ArrayList

/**
 * 反馈
 */
class FeedBackActivity : CommonDbActivity<ActivityFeedbackBinding>() {
    /**
     * Created in initOnce before anything else reads it, so later uses that force it with !! rely
     * on that order.
     */
    private var mViewModel: FeedBackViewModel? = null
    private var mFeedBackImageAdapter: FeedBackImageAdapter? = null
    private var mPopupWindowBinding: PopupFeedbackTypeBinding? = null
    /**
     * Number of columns in the attachment grid.
     */
    private val IMG_COLUM_NUM = 4
    private val mPermissionDialog: PermissionDialog by lazy {
        PermissionDialog()
    }
    private val IMAGE_TYPE = "image/*"
    private val VIDEO_TYPE = "video/*"
    /**
     * The two request codes let onActivityResult tell an image pick from a video pick, which sets
     * the size limit and the file type stored.
     */
    private val IMAGE_CODE = 1002
    private val VIDEO_CODE = 1003
    var submitDialog: AlertDialog? = null
    /**
     * These two lengths are kept by the two text watchers so each watcher can judge both fields
     * when either one changes.
     */
    var mContentStrSize: Int = 0
    var mQQStrSize: Int = 0
    private val permissionsList = ArrayList<String >()

    /**
     * The view model must exist before initImageRecycler reads its list, and the adapter must
     * exist before initListener attaches its click listener; otherwise the ?. call would skip it
     * silently.
     */
    override fun initOnce() {
        super.initOnce()
        mViewModel = ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(FeedBackViewModel::class.java)
        mDbHost.mFeedBackModel = mViewModel
        mDbHost.buttonClick = this
        mDbHost.mToolbar.setTitle(R.string.feedback)
        initImageRecycler()
        initListener()
    }

    private fun initImageRecycler() {
        val imageMutableLiveData = mViewModel!!.getImageMutableLiveData()
        mFeedBackImageAdapter = FeedBackImageAdapter(imageMutableLiveData,this)
        mDbHost.mRvFeedbackImg.adapter = mFeedBackImageAdapter
        mDbHost.mRvFeedbackImg.layoutManager = GridLayoutManager(this, IMG_COLUM_NUM)
    }

    private fun initListener() {
        mDbHost.mEtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mContentStrSize = s?.length!!
                // Selected only shows the button as ready; submitForm still checks everything
                // again, because the button's click does not depend on this state.
                mDbHost.mTvSubmit.isSelected = (mContentStrSize >= 10) && (mQQStrSize > 0)
            }
        })

        mDbHost.mEtContactQq.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mQQStrSize = s?.length!!
                mDbHost.mTvSubmit.isSelected = (mContentStrSize >= 10) && (mQQStrSize > 0)
            }
        })

        mDbHost.mToolbar.setSimpleListener(object : Toolbar.SimpleListener {
            override fun onBackClick() {
                finish()
            }
        })
        mDbHost.mEtContactPhone.addTextChangedListener(
            PhoneTextWatcherHelper(
                mDbHost.mEtContactPhone
            )
        )

        // Caps the description at 500 characters; the minimum of 10 is enforced in the watcher and
        // in submitForm.
        mDbHost.mEtContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))

        mFeedBackImageAdapter?.onItemClickListener = object :
            FeedBackImageAdapter.OnItemClickListener {
            override fun onItemDeleteClick(position: Int) {
                removeImageData(position)
            }

            override fun onItemImageClick(position: Int, type: Int) {
                //点击添加文件
                if(type == -1){
                    applyPermission()
                }
            }
        }
    }

    /**
     * 提交反馈表单
     */
    fun submitForm(v:View) {
        // Checks run in order and stop at the first failure with its own toast: network, empty
        // description, description shorter than 10, and blank QQ. A description of 9 characters
        // gets past the empty check but stops here.
        if(!NetworkUtils.isConnected()){
            ToastUtil.showToast(R.string.no_network_tips)
            return
        }
        var mContentStr = mViewModel?.mFeedBackLiveData?.value?.content
        if(StringUtils.isEmpty(mContentStr)){
            ToastUtil.showToast(R.string.empty_content)
            return
        }

        mContentStr = mViewModel?.mFeedBackLiveData?.value?.content
        if(mContentStr?.length!! < 10){
            ToastUtil.showToast(R.string.content_unenough)
            return
        }

        var mQQStr = mViewModel?.mFeedBackLiveData?.value?.qqNumber
        if(StringUtils.isTrimEmpty(mQQStr)){
            ToastUtil.showToast(R.string.empty_qq)
            return
        }

        // The flag is cleared for the whole submission and set to true again on success, on
        // request failure and on upload failure.
        SpKey.mFeedbackSubmitStatus = false

        submitDialog = DialogHelper.showFeedbackSubmitLoadingDialog(this)
        // While the loading dialog is up, every key is consumed; Back closes both the dialog and
        // the activity. This is why the callbacks below check isDestroyed.
        submitDialog?.setOnKeyListener { dialog, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_BACK){
                submitDialog?.dismiss()
                finish()
            }
            return@setOnKeyListener true
        }

        uploadAndSubmit()
    }

    private fun uploadAndSubmit() {
        val bean = PostFormBean()
        val liveData = mViewModel?.mFeedBackLiveData?.value
        val type = mViewModel?.mFeedBackType?.value
        // Type 1 maps to "suggestion"; any other value, including an unset type, is sent as "bug".
        val isSuggest = type == 1
        bean.ReportType = if (isSuggest) "suggestion" else "bug"
        // Forced non-null, because submitForm has already checked that the description is present.
        bean.ReportDesc = liveData?.content!!
        bean.UserQq = liveData.qqNumber
        bean.UserPhone = liveData.phoneNumber

        val uploadHelper = UploadHelper()
        // The form is sent only after the attachment upload reports its file list, which is
        // serialized to JSON as MediaJson.
        uploadHelper.uploadFeedBackFile(mViewModel?.getImageMutableLiveData()!!,object : UploadHelper.OnFileUploadListener {
            override fun onFeedBackUploadFinish(fileBean: ArrayList<PostFormBean.FileBean>) {
                super.onFeedBackUploadFinish(fileBean)
                val fileJson = GsonUtils.toJson(fileBean)
                bean.MediaJson = fileJson
                RequestHelper.submitFeedback(bean, object : RequestHelper.OnRequestListener {
                    override fun onSuccess() {
                        if (!isDestroyed) {
                            submitDialog?.dismiss()
                            finish()
                        }
                        // The toast and the flag run even if the activity has already been
                        // destroyed; only the dialog and finish need a live activity.
                        ToastUtil.showToast(R.string.submit_success)
                        SpKey.mFeedbackSubmitStatus = true
                    }
                    override fun onFailed() {
                        if (!isDestroyed) {
                            submitDialog?.dismiss()
                        }
                        ToastUtil.showToast(R.string.submit_faild)
                        SpKey.mFeedbackSubmitStatus = true
                    }
                })
            }

            override fun onFeedBackUploadFaild() {
                super.onFeedBackUploadFaild()
                if (!isDestroyed) {
                    submitDialog?.dismiss()
                }
                ToastUtil.showToast(R.string.submit_faild)
                SpKey.mFeedbackSubmitStatus = true
            }
        })

    }

    /**
     * 弹出选择反馈类型PopWindow
     */
    fun showSelectTypePop() {
        // The sizes are converted from dp to pixels, so the same popup covers the same physical
        // area on screens of any density.
        val widthDp = ConvertUtils.dp2px(202.18F)
        val heightDp = ConvertUtils.dp2px(129.45F)
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_feedback_type,null)
        val popupWidth = widthDp
        val popupHeight = heightDp
        popupWindow = PopupWindow(popupView,popupWidth,popupHeight,true)
        popupWindow?.let {
            it.contentView = popupView
        }
        BarUtils.setNavBarVisibility(this,false)
        // The x offset lines the popup's right edge up with the anchor's right edge, shifted 30px.
        // For example, an anchor 600px wide and a popup 500px wide give 600 - 500 + 30 = 130. The
        // y offset moves it up past the anchor's height plus 20px, so it sits over the anchor
        // instead of below it.
        popupWindow?.showAsDropDown(mDbHost.layoutSelectType,mDbHost.layoutSelectType.width - widthDp + 30, -mDbHost.layoutSelectType.height - 20,1)
        popupBgAlpha(0.5f)
        // Binding happens after the window is shown. The binding gets this activity so the popup's
        // items can call back into setFeedbackType.
        mPopupWindowBinding = DataBindingUtil.bind<PopupFeedbackTypeBinding>(popupView)
        mPopupWindowBinding?.lifecycleOwner = this
        mPopupWindowBinding?.mData = mViewModel
        mPopupWindowBinding?.mActivity = this

        // Undoes the 0.5 dimming set above, however the popup is dismissed.
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                popupBgAlpha(1f)
            }
        })
    }

    private var popupWindow: PopupWindow? = null
    /**
     * Reassigns the attributes so the window applies the changed alpha; that alpha dims the whole
     * activity window behind the popup.
     */
    private fun popupBgAlpha(alpha: Float) {
        window.attributes.let {
            it.alpha = alpha
            window.attributes = it
        }
    }

    /**
     * Closes the popup and posts the chosen value to the view model, where uploadAndSubmit reads
     * it when building the report type.
     */
    fun setFeedbackType(value:Int){
        popupWindow?.dismiss()
        mViewModel?.mFeedBackType?.postValue(value)
    }

    /**
     * 申请读取文件的权限
     */
    fun applyPermission(){
        // If the permission is missing it is added to the list; if it is granted the list is
        // cleared, so an empty list means the picker can open at once.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }else{
            permissionsList.clear()
        }

        if (permissionsList.size == 0) {//权限已通过，直接选择文件
            selectFileType()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * 显示申请权限的Dialog
     */
    private fun showPermissionDialog() {
        mPermissionDialog.showPermissionRequestDialog(
            this,
            2
        ){pos ->
            if (pos == PermissionDialog.DialogClickFlag.PERMISSION_DEFAULT) {
                // The system request starts only when the explanation dialog reports its default
                // click; the result returns through onRequestPermissionsResult.
                requestPermissions(permissionsList.toTypedArray(), PermissionHelper.REQUEST_CODE_STORAGE_SELECT_FILE)
            }
        }
    }

    /**
     * 选择读取文件的类型
     */
    fun selectFileType(){
        DialogHelper.showSelectFileTypeDialog(this,object : DialogHelper.OnDialogClickListener{
            override fun onDialogClick(flag: Int) {
                if(flag == DialogHelper.DialogClickFlag.SELECT_FILE_IMAGE){
                    // 1 and 2 are the type codes chooseFile uses to pick the MIME type and request
                    // code.
                    chooseFile(1)
                }else if(flag == DialogHelper.DialogClickFlag.SELECT_FILE_VIDEO){
                    chooseFile(2)
                }
            }
        })
    }

    /**
     * 选择文件
     */
    fun chooseFile(type: Int){
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = if(type == 1)IMAGE_TYPE else VIDEO_TYPE
        startActivityForResult(intent,if(type == 1)IMAGE_CODE else VIDEO_CODE)
    }

    /**
     * 读取文件权限的返回回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant of the first requested permission under this request code moves on to the
        // file-type choice; a denial does nothing.
        if(requestCode == PermissionHelper.REQUEST_CODE_STORAGE_SELECT_FILE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            selectFileType()
        }
    }

    /**
     * 获取选中的文件
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result returns quietly, with no toast.
        if(data == null || resultCode != RESULT_OK){
            return
        }
        //文件地址路径
        val filePath = FilePathHelper.getAbsPathFromUri(this, data.data!!)
        // The size is checked against UploadHelper's limit for the request's kind. Files that are
        // too large are refused with a toast and never reach the attachment list.
        val fileLength = FileUtils.getFileLength(filePath)
        if(requestCode == IMAGE_CODE){
            if(fileLength > UploadHelper.IMAGE_MAX_LENGTH){
                ToastUtil.showToast(R.string.upload_file_image)
                return
            }
            // 1 stores the file as an image and 2 as a video, matching the codes chooseFile used.
            addImageData(1,filePath)
        }else if(requestCode == VIDEO_CODE){
            if(fileLength > UploadHelper.VIDEO_MAX_LENGTH){
                ToastUtil.showToast(R.string.upload_file_video)
                return
            }
            addImageData(2,filePath)
        }
    }

    private fun addImageData(fileType: Int, filePath:String) {
        val imageBean = FeedBackImageBean()
        imageBean.fileType = fileType
        imageBean.filePath = filePath
        mViewModel?.addImageData(imageBean)
        // The adapter was built on the view model's image LiveData, so a full refresh after each
        // change keeps the grid in step.
        mFeedBackImageAdapter?.notifyDataSetChanged()
    }

    private fun removeImageData(position:Int){
        mViewModel?.removeImageData(position)
        mFeedBackImageAdapter?.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the toolbar back button, a successful submit and Back on
        // the loading dialog, so all exits use the same slide-out animation.
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    override fun layoutResId(): Int = R.layout.activity_feedback
}
