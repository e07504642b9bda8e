/*
 * Binds an ActVo onto the task-activity screen. The background and title images load from the
 * object's URLs, and the rule icon's visibility follows its ruleVisibility(). Setting the variable
 * or invalidating marks a dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock, then pushes values into the views. Either bit leads to the
 * same refresh of all three views.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

/**
 * Dirty bits: 0x1 means actVo was replaced, 0x2 a full invalidate.
 */
public class FrgTaskActBindingImpl extends FrgTaskActBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry only an id are found by id and stored at these array slots; slots 1 to
        // 3 hold the tagged image views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_task_list, 4);
        sViewsWithIds.put(R.id.taskbtn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FrgTaskActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 6 holds the root at slot 0, the three tagged image views at 1 to 3 and the
        // two id-only views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrgTaskActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.mivarex.sharkman.weight.TaskActButton) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.ivActBg.setTag(null);
        this.ivActTitle.setTag(null);
        this.ivRule.setTag(null);
        setRootTag(root);
        // Construction ends with a full bind pending, so the views are filled on the first binding
        // pass even if no ActVo is ever set.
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
        // Any other id returns false so the caller can tell the variable is unknown to this
        // layout; an object of the wrong type fails the cast.
        if (BR.actVo == variableId) {
            setActVo((com.mivarex.sharkman.pojo.ActVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActVo(@Nullable com.mivarex.sharkman.pojo.ActVo ActVo) {
        this.mActVo = ActVo;
        synchronized(this) {
            // OR keeps a full-invalidate bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means a setter called during this pass sets a
            // fresh bit and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String actVoActBgUrl = null;
        java.lang.String actVoActTitleUrl = null;
        int actVoRuleVisibility = 0;
        com.mivarex.sharkman.pojo.ActVo actVo = mActVo;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null ActVo both URLs stay null and the visibility stays 0, which is
                // View.VISIBLE, so the rule icon is shown.
                if (actVo != null) {
                    // read actVo.getActBgUrl()
                    actVoActBgUrl = actVo.getActBgUrl();
                    // read actVo.getActTitleUrl()
                    actVoActTitleUrl = actVo.getActTitleUrl();
                    // read actVo.ruleVisibility()
                    actVoRuleVisibility = actVo.ruleVisibility();
                }
        }
        // Either bit passes the mask: after setActVo only 0x1 is set and 0x1 & 0x3 = 1, after
        // invalidateAll 0x2 & 0x3 = 2; with flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivActBg, actVoActBgUrl);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivActTitle, actVoActTitleUrl);
            this.ivRule.setVisibility(actVoRuleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actVo
        flag 1 (0x2L): null
    flag mapping end*/
}
