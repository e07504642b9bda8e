/*
 * Builds the concrete binding for layout_frg_mall_shark, which has no variables or expressions.
 * The static table maps five view IDs to array slots 1 to 5, and slot 0 is the root, so
 * mapBindings returns the six views the base constructor stores. invalidateAll and executeBindings
 * only set and clear the single dirty bit 0x1, so rebinding never changes any view.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

public class LayoutFrgMallSharkBindingImpl extends LayoutFrgMallSharkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the bindings[] indices used in the constructor; for example
        // the tab view is slot 1 and is cast to CommonTabSelectView.
        sViewsWithIds.put(R.id.tab_view, 1);
        sViewsWithIds.put(R.id.layout_fragment, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.currency_detail_view, 4);
        sViewsWithIds.put(R.id.vv_animation, 5);
    }

    public LayoutFrgMallSharkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFrgMallSharkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivarex.sharkman.weight.CurrencyDetailView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mivarex.sharkman.common.widget.CommonTabSelectView) bindings[1]
            , (com.mivarex.sharkman.common.widget.GlobalToolBar) bindings[3]
            , (com.mivarex.sharkman.common.widget.videoview.CommonVideoView) bindings[5]
            );
        // Only the root had a binding tag, so only its tag is cleared.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so hasPendingBindings reports true until the next
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
