/*
 * Concrete binding for activity_exchange_wish: finds the five id-bearing views and the root in an
 * inflated tree and passes them to the abstract parent. The layout declares no variables, so the
 * rebind cycle only raises and clears one dirty bit and sets no view properties.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.R;

public class ActivityExchangeWishBindingImpl extends ActivityExchangeWishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five ids take slots 1 to 5 and slot 0 is the root, which is why mapBindings is asked for
        // 6 entries.
        sViewsWithIds.put(R.id.wish_box_currency_detail_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_goods, 3);
        sViewsWithIds.put(R.id.btn_exchange, 4);
        sViewsWithIds.put(R.id.btn_exchange_records, 5);
    }

    public ActivityExchangeWishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeWishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rootView here, so no separate root field is kept. As an example of the
        // slot mapping, bindings[4], the btn_exchange slot, becomes btnExchange.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.mivarex.sharkman.common.widget.GlobalToolBar) bindings[2]
            , (com.mivarex.sharkman.weight.WishBoxCurrencyDetailView) bindings[1]
            );
        // Clears the root tag that mapBindings relied on, before setRootTag stores this binding
        // there.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start all-ones from the field initializer and are narrowed here to the
                // one bit this binding uses.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
