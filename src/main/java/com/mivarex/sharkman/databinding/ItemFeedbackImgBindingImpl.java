/*
 * Binds one feedback-image item by turning the bound model into view state. The delete icon shows
 * only when the file type is not -1, the image is padded by the gxd_dimen_46 dimension only when
 * the file type is -1, and the image is loaded from the model's file path and type. Setters record
 * a bit in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the object's lock and updates only the views whose inputs changed. Taps on the image and
 * on the delete icon go through two numbered OnClickListener objects into
 * _internalCallbackOnClick, which reads the adapter, position and model at tap time and calls the
 * adapter.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.R;

public class ItemFeedbackImgBindingImpl extends ItemFeedbackImgBinding implements com.mivarex.sharkman.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds every bound view
        // through its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;

    public ItemFeedbackImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout in slot 0, ivImg in slot 1 and ivDelete in slot 2,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.ivDelete.setTag(null);
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.mivarex.sharkman.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.mivarex.sharkman.generated.callback.OnClickListener(this, 2);
        // Invalidate all bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but executeBindings tests the mask 0x18 for the model
                // block. A full invalidation therefore both rebinds the model-driven views and
                // attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id outside this layout's four variables, so the caller can tell
        // the value was not taken.
        boolean variableSet = true;
        // mAdapter
        if (16 == variableId) {
            setMAdapter((com.mivarex.sharkman.setting.feedback.FeedBackImageAdapter) variable);
        }
        // mItemPosition
        else if (19 == variableId) {
            setMItemPosition((java.lang.Integer) variable);
        }
        // mView
        else if (21 == variableId) {
            setMView((android.view.View) variable);
        }
        // mModel
        else if (20 == variableId) {
            setMModel((com.mivarex.sharkman.setting.feedback.FeedBackImageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMAdapter(@Nullable com.mivarex.sharkman.setting.feedback.FeedBackImageAdapter MAdapter) {
        this.mMAdapter = MAdapter;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings. The adapter is read only when a tap
            // arrives, so this rebind leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMItemPosition(int MItemPosition) {
        this.mMItemPosition = MItemPosition;
        synchronized(this) {
            // No view depends on bit 0x2 either; the new position takes effect on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setMView(@Nullable android.view.View MView) {
        // Stored without a dirty bit or a rebind, since neither executeBindings nor the click
        // callback reads mMView.
        this.mMView = MView;
    }
    @Override
    public void setMModel(@Nullable com.mivarex.sharkman.setting.feedback.FeedBackImageBean MModel) {
        this.mMModel = MModel;
        synchronized(this) {
            // Bit 0x8 lies inside the mask 0x18, so a new model reloads the image and recomputes
            // visibility and padding but does not reattach the listeners. After only setMModel,
            // dirtyFlags is 0x8: 0x8 & 0x18 = 0x8, which is non-zero, while 0x8 & 0x10 = 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so no field change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs meanwhile marks a fresh
            // bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.setting.feedback.FeedBackImageAdapter mAdapter = mMAdapter;
        int mItemPosition = mMItemPosition;
        java.lang.String mModelFilePath = null;
        com.mivarex.sharkman.setting.feedback.FeedBackImageBean mModel = mMModel;
        // With a null model these defaults stand: the path stays null and the type stays 0. Since
        // 0 != -1, the delete icon is VISIBLE, the padding is 0f and loadImage receives a null
        // path.
        int mModelFileType = 0;
        boolean mModelFileTypeIsNullF1 = false;
        boolean mModelFileTypeIsNullF0 = false;
        int mModelFileTypeIsNullF1Ivdel0dVisibleVi0 = 0;
        float mModelFileTypeIsNullF1Ivim0gxddimen46Ivim0gxddimen0 = 0f;

        if ((dirtyFlags & 0x18L) != 0) {



                if (mModel != null) {
                    // read mModel.filePath
                    mModelFilePath = mModel.getFilePath();
                    // read mModel.fileType
                    mModelFileType = mModel.getFileType();
                }


                // read mModel.fileType != -1
                mModelFileTypeIsNullF1 = (mModelFileType) != (-1);
                // read mModel.fileType == -1
                mModelFileTypeIsNullF0 = (mModelFileType) == (-1);
            if((dirtyFlags & 0x18L) != 0) {
                if(mModelFileTypeIsNullF1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(mModelFileTypeIsNullF0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read mModel.fileType != -1 ? View.VISIBLE : View.GONE
                mModelFileTypeIsNullF1Ivdel0dVisibleVi0 = (mModelFileTypeIsNullF1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read mModel.fileType == -1 ? @dimen/gxd_dimen_46 : 0
                mModelFileTypeIsNullF1Ivim0gxddimen46Ivim0gxddimen0 = (mModelFileTypeIsNullF0) ? (ivImg.getResources().getDimension(R.dimen.gxd_dimen_46)) : (0.0f);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.ivDelete.setVisibility(mModelFileTypeIsNullF1Ivdel0dVisibleVi0);
            // ViewBindingAdapter.setPadding applies this one pixel value to all four sides of the
            // image.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.ivImg, mModelFileTypeIsNullF1Ivim0gxddimen46Ivim0gxddimen0);
            // Runs on every model-block pass, including when mModel is null, so the image is
            // reloaded with the default path and type.
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImage(this.ivImg, mModelFilePath, mModelFileType);
        }
        // Listeners are attached only on a full invalidation (bit 0x10), since mCallback4 and
        // mCallback5 are final and are created once in the constructor.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivDelete.setOnClickListener(mCallback5);
            this.ivImg.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mModel.getFileType()
        int mModelFileType = 0;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter != null
        boolean adapterJavaLangObjectNull1 = false;
        // mModel != null
        boolean mModelJavaLangObjectNull = false;
        // adapter
        com.mivarex.sharkman.setting.feedback.FeedBackImageAdapter adapter = mMAdapter;
        // mItemPosition
        int mItemPosition = mMItemPosition;
        // mModel
        com.mivarex.sharkman.setting.feedback.FeedBackImageBean mModel = mMModel;
        // mModel != null
        mModelJavaLangObjectNull = (mModel) != (null);



        // Both branches read the adapter, position and model as they are at tap time, not as they
        // were at the last bind.
        switch(sourceId) {
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                // adapter != null & mModel != null
                adapterJavaLangObjectNull1 = (adapterJavaLangObjectNull) && (mModelJavaLangObjectNull);


                // Requires both the adapter and the model, because the file type passed to
                // clickImage is read from the model now.
                if (adapterJavaLangObjectNull1) {




                    mModelFileType = mModel.getFileType();
                    adapter.clickImage(mItemPosition, mModelFileType);
                }
                break;
            }
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                // A delete tap passes only the position, so a null model does not stop it; only a
                // null adapter does.
                if (adapterJavaLangObjectNull) {




                    adapter.clickDelete(mItemPosition);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mAdapter
        flag 1 (0x2L): mItemPosition
        flag 2 (0x4L): mView
        flag 3 (0x8L): mModel
        flag 4 (0x10L): null
        flag 5 (0x20L): mModel.fileType != -1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): mModel.fileType != -1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): mModel.fileType == -1 ? @dimen/gxd_dimen_46 : 0
        flag 8 (0x100L): mModel.fileType == -1 ? @dimen/gxd_dimen_46 : 0
    flag mapping end*/
}
