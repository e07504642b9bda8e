package com.mivarex.sharkman.mall.databinding;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FrgTaskActBindingImpl extends FrgTaskActBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_act_bg, 2);
        sViewsWithIds.put(R.id.iv_rule, 3);
        sViewsWithIds.put(R.id.recycler_task_list, 4);
        sViewsWithIds.put(R.id.taskbtn, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FrgTaskActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrgTaskActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.mivarex.sharkman.weight.TaskActButton) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.actVo == variableId) {
            setActVo((com.mivarex.sharkman.pojo.ActVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActVo(@Nullable com.mivarex.sharkman.pojo.ActVo ActVo) {
        this.mActVo = ActVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.pojo.ActVo actVo = mActVo;
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivActBg, actVo != null ? actVo.getActBgUrl() : null);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView1, actVo != null ? actVo.getActTitleUrl() : null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actVo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
