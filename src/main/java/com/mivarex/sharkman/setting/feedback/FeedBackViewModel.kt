/*
 * Holds feedback form state. Typed text is copied into a shared FeedBackBean and a character
 * count, and the bean is re-posted when the feedback type changes. The image list ends with a
 * fileType -1 placeholder while fewer than three real images exist. addImageData and
 * removeImageData keep this by inserting before the placeholder and dropping or restoring it as
 * the count crosses three.
 */
package com.mivarex.sharkman.setting.feedback

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FeedBackViewModel : ViewModel() {
    private val TAG = "FeedBackViewModel"

    var mFeedBackLiveData = MediatorLiveData<FeedBackBean>()
    var mEditContentCount = MediatorLiveData<Int>()
    var mEditContentStr = MutableLiveData<String>()
    var mFeedBackType = MutableLiveData<Int>()
    private var mImageMutableLiveData = ArrayList<FeedBackImageBean>()

    init {
        initImageData()

        //设置feedback默认值
        mEditContentCount.postValue(0)
        mFeedBackType.postValue(1)

        //设置EditContent
        mEditContentCount.addSource(
            mEditContentStr
        ) {
            // getFeedBackBean sets value directly, which needs the main thread; MediatorLiveData
            // source callbacks run there.
            val feedBackBean = getFeedBackBean()
            feedBackBean.content = it
            mFeedBackLiveData.postValue(feedBackBean)
            // Typing "abc" posts 3; the content is written into the same bean instance that
            // mFeedBackLiveData holds.
            mEditContentCount.postValue(it.length)
        }
        //设置feedback
        mFeedBackLiveData.addSource(
            mFeedBackType
        ) {
            // FeedBackBean has no type field, so this only re-notifies observers with the
            // unchanged bean.
            mFeedBackLiveData.postValue(getFeedBackBean())
        }
    }

    private fun initImageData() {
        FeedBackImageBean().apply {
            fileType = -1
            addImageData(this)
        }
    }

    private fun getFeedBackBean(): FeedBackBean {
        if (mFeedBackLiveData.value == null) {
            mFeedBackLiveData.value = FeedBackBean()
        }
        return mFeedBackLiveData.value!!
    }

    override fun onCleared() {
        super.onCleared()
        mEditContentCount.removeSource(mEditContentStr)
        mFeedBackLiveData.removeSource(mFeedBackType)
    }

    fun addImageData(mData: FeedBackImageBean) {
        mImageMutableLiveData.add(
            if (mData.fileType == -1) mImageMutableLiveData.size else mImageMutableLiveData.size - 1,
            mData
        )
        // A third real image drops the placeholder: [A, B, P] plus C gives [A, B, C, P], then
        // index 3 is removed.
        if (getImageSize() >= 3) {
            removeImageData(mImageMutableLiveData.size - 1)
        }

    }

    fun removeImageData(position: Int) {
        mImageMutableLiveData.removeAt(position)
        // Below three, restores the placeholder unless the last slot already is one: removing A
        // from [A, B, C] gives [B, C, P].
        if (getImageSize() < 3 && mImageMutableLiveData[mImageMutableLiveData.size - 1].fileType != -1) {
            FeedBackImageBean().apply {
                fileType = -1
                addImageData(this)
            }
        }

    }

    fun getImageMutableLiveData(): ArrayList<FeedBackImageBean> {
        return mImageMutableLiveData
    }

    fun getImageSize(): Int {
        var mSize = 0
        getImageMutableLiveData().forEach {
            if (it.fileType != -1) {
                mSize++
            }
        }
        return mSize
    }
}
