/*
 * Wires the feed layout's views into the typed fields passed to its superclass, and keeps one
 * dirty flag that tells the binding framework whether a rebind is pending. The static id table
 * gives each view id a slot in the array that mapBindings fills. The constructor reads those
 * slots, clears the root tag and then invalidates. The layout declares no variables, so
 * executeBindings only clears the flag.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.StrokeTextView;
import com.mivarex.sharkman.widget.IntimacyView;

public class FragmentFeedBindingImpl extends FragmentFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view and slots 1 to 8 are the id'd views; the constructor casts
        // bindings[n] by these same numbers, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_model, 1);
        sViewsWithIds.put(R.id.daily_favorite_icon, 2);
        sViewsWithIds.put(R.id.daily_favorite_name, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.recycler_list, 6);
        sViewsWithIds.put(R.id.btn, 7);
        sViewsWithIds.put(R.id.intimacy, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight id slots, up to slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[7]
            , (ImageView) bindings[2]
            , (StrokeTextView) bindings[3]
            , (IntimacyView) bindings[8]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            );
        // The root is kept privately, and its tag is cleared once mapBindings has read it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a first rebind, so hasPendingBindings reports work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variable id and stores nothing.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
