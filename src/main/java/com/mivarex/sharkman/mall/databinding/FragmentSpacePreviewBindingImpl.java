/*
 * Connects a MallClockReChargeVo to the space preview layout. It resolves eleven view slots once,
 * listens to the object for whole-object changes, and on each rebind updates the action button,
 * the visibility of the sound and scale panel, and the background image. setMallSpaceVo, a
 * whole-object notice from the object and invalidateAll each set a bit in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears the bits under the lock and, if either bit was
 * set, reads the object once and writes those views.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class FragmentSpacePreviewBindingImpl extends FragmentSpacePreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 10 hold views found by id alone; slots 0 to 3 come from the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_model, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.seekbar_scale, 6);
        sViewsWithIds.put(R.id.iv_scale, 7);
        sViewsWithIds.put(R.id.iv_sound, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.iv_view_fullscreen, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Background image at slot 1, filled from the first URL of the object's staticBg list.
     */
    @NonNull
    private final com.mivarex.sharkman.common.widget.GlobalLoadingImageView bgImage;

    public FragmentSpacePreviewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSpacePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the MallClockReChargeVo at registration slot 0. The toolbar, seek bar,
        // loading view, layout model and icons are only exposed to callers; this class never
        // writes to them.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.mivarex.sharkman.common.widget.LoadingView) bindings[5]
            , (gxd.widget.SeekBar) bindings[6]
            , (com.mivarex.sharkman.common.widget.GlobalToolBar) bindings[9]
            );
        // Clears the marker tags used to find the bound views.
        this.btnStatus.setTag(null);
        this.llSoundScale.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bgImage = (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1];
        this.bgImage.setTag(null);
        setRootTag(root);
        // Ensures a first bind happens even before a MallClockReChargeVo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mallSpaceVo variable id is accepted; any other id returns false.
        if (BR.mallSpaceVo == variableId) {
            setMallSpaceVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMallSpaceVo(@Nullable com.mivarex.sharkman.mall.pojo.MallClockReChargeVo MallSpaceVo) {
        // Moves the listener to the new object, or drops it for null, before the field is
        // replaced.
        updateRegistration(0, MallSpaceVo);
        this.mMallSpaceVo = MallSpaceVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mallSpaceVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMallSpaceVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMallSpaceVo(com.mivarex.sharkman.mall.pojo.MallClockReChargeVo MallSpaceVo, int fieldId) {
        // Only a whole-object notice (BR._all) marks the binding dirty; a notice for a single
        // property returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mallSpaceVoMallStatus = 0;
        int mallSpaceVoShowModelHandle = 0;
        java.lang.String staticBgVoStatic0 = null;
        int mallSpaceVoDownloadProgress = 0;
        int mallSpaceVoBtnTextStatus = 0;
        java.util.ArrayList<com.mivarex.sharkman.mall.pojo.CurrencyInfoVo> mallSpaceVoCurrencyInfoVoList = null;
        com.mivarex.sharkman.mall.pojo.MallClockReChargeVo mallSpaceVo = mMallSpaceVo;
        boolean mallSpaceVoGetBtnClickStatus = false;
        java.util.ArrayList<java.lang.String> mallSpaceVoStaticBg = null;

        // With a null object the defaults hold: status, text status and progress are 0, the list
        // and URL are null, the button is disabled, and the panel visibility is 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mallSpaceVo != null) {
                    // read mallSpaceVo.downloadProgress
                    mallSpaceVoDownloadProgress = mallSpaceVo.getDownloadProgress();
                    // read mallSpaceVo.mallStatus
                    mallSpaceVoMallStatus = mallSpaceVo.getMallStatus();
                    // read mallSpaceVo.getBtnClickStatus
                    mallSpaceVoGetBtnClickStatus = mallSpaceVo.getGetBtnClickStatus();
                    // read mallSpaceVo.btnTextStatus
                    mallSpaceVoBtnTextStatus = mallSpaceVo.getBtnTextStatus();
                    // read mallSpaceVo.currencyInfoVoList
                    mallSpaceVoCurrencyInfoVoList = mallSpaceVo.getCurrencyInfoVoList();
                    // read mallSpaceVo.showModelHandle
                    mallSpaceVoShowModelHandle = mallSpaceVo.getShowModelHandle();
                    // read mallSpaceVo.staticBg
                    mallSpaceVoStaticBg = mallSpaceVo.getStaticBg();
                }



                // getFromList returns null for an empty list, so loadImgUrl then receives a null
                // URL.
                if (mallSpaceVoStaticBg != null) {
                    // read getFromList(mallSpaceVo.staticBg, 0)
                    staticBgVoStatic0 = getFromList(mallSpaceVoStaticBg, 0);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Clickable and enabled both follow getBtnClickStatus. setCommonButtonBtnStr
                // builds the label from mall status, text status, download progress and currency
                // list, without receiving the whole object.
                this.btnStatus.setClickable(mallSpaceVoGetBtnClickStatus);
                this.btnStatus.setEnabled(mallSpaceVoGetBtnClickStatus);
                com.mivarex.sharkman.mall.helper.BindingAdapter.setCommonButtonBtnStr(this.btnStatus, mallSpaceVoMallStatus, mallSpaceVoBtnTextStatus, mallSpaceVoDownloadProgress, mallSpaceVoCurrencyInfoVoList);
                this.llSoundScale.setVisibility(mallSpaceVoShowModelHandle);
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.bgImage, staticBgVoStatic0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mallSpaceVo
        flag 1 (0x2L): null
    flag mapping end*/
}
