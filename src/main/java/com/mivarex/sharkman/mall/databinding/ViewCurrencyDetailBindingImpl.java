/*
 * Concrete binding for view_currency_detail. Its constructor collects fourteen views by slot: slot
 * 0 is the root LinearLayout and slots 1 to 13 are the id'd views. It passes slots 1 to 13 to the
 * superclass in order, then marks itself dirty. It stores no variables and observes nothing, so
 * its rebind cycle only sets and clears one dirty flag. The flag is guarded by synchronized(this)
 * in invalidateAll, hasPendingBindings and executeBindings.
 */
package com.mivarex.sharkman.mall.databinding;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ViewCurrencyDetailBindingImpl extends ViewCurrencyDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings indices cast in the private constructor. For
        // instance, slot 4 is tv_currency0_count and becomes tvCurrency0Count.
        sViewsWithIds.put(R.id.rl_event_currency, 1);
        sViewsWithIds.put(R.id.rl_currency0, 2);
        sViewsWithIds.put(R.id.iv_currency0, 3);
        sViewsWithIds.put(R.id.tv_currency0_count, 4);
        sViewsWithIds.put(R.id.iv_currency0_obtain, 5);
        sViewsWithIds.put(R.id.rl_currency1, 6);
        sViewsWithIds.put(R.id.iv_currency1, 7);
        sViewsWithIds.put(R.id.tv_currency1_count, 8);
        sViewsWithIds.put(R.id.iv_currency1_obtain, 9);
        sViewsWithIds.put(R.id.rl_currency5, 10);
        sViewsWithIds.put(R.id.iv_currency5, 11);
        sViewsWithIds.put(R.id.tv_currency5_count, 12);
        sViewsWithIds.put(R.id.iv_currency5_obtain, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewCurrencyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewCurrencyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if a slot holds a view type other than the one
        // written here. A local field count of 0 means no observable field is tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so a later
        // lookup of the binding from that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it marks everything stale, and requestRebind
                // then schedules executeBindings.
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
        // No variable is stored, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock so hasPendingBindings turns false. Nothing
        // is written to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
