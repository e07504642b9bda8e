/*
 * Switches the spar pack screen between a default look and a double-prize look from one boolean.
 * setVariable or setIsDouble stores the value, sets flag 0x1 and requests a rebind.
 * executeBindings then gives each of the six cells its double or default background and shows or
 * hides the image in slot 7 and the intro text. No view ids are mapped: all nine views reach the
 * bindings array through the layout's binding tags.
 */
package com.mivarex.sharkman.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.mivarex.sharkman.R;

public class FragmentSparPackBindingImpl extends FragmentSparPackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: nothing is included and no view is located by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView7;

    public FragmentSparPackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root 0, cells 1 to 6, image 7, intro text 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSparPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (AppCompatTextView) bindings[8]
            );
        // Each bound view's tag is cleared once mapBindings has used it to fill its slot.
        this.item11.setTag(null);
        this.item12.setTag(null);
        this.item13.setTag(null);
        this.item21.setTag(null);
        this.item22.setTag(null);
        this.item23.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvDoublePrizeIntroduction.setTag(null);
        setRootTag(root);
        // The first invalidateAll sets flag 0x2, so the first execution applies the default
        // (false) state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag; the 0x3 mask in executeBindings treats it like an
                // isDouble change.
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
        // 12 is the binding id of the isDouble variable
        if (12 == variableId) {
            // The unboxing cast throws NullPointerException if variable is null, and
            // ClassCastException if it is not a Boolean.
            setIsDouble((boolean) variable);
        }
        else {
            // False tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDouble(boolean isDouble) {
        // The value is stored before the flag is raised, so the next execution reads the new
        // value.
        this.mIsDouble = isDouble;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks for id 12; the later requestRebind schedules the
        // view update.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setIsDouble arriving
            // mid-execution raises a fresh flag and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass uses the same value.
        boolean isDouble = mIsDouble;
        Drawable isDoubleItem21 = null;
        Drawable isDoubleItem13 = null;
        Drawable isDoubleItem12 = null;
        Drawable isDoubleItem11 = null;
        int isDoubleVisibility = 0;
        Drawable isDoubleItem23 = null;
        Drawable isDoubleItem22 = null;

        // Runs if isDouble changed (0x1) or everything was invalidated (0x2). For example, flags
        // 0x2 after construction pass, flags 0x1 after setIsDouble pass, and 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (isDouble) {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L;
                }
            }

                // each item shows its double-prize background while isDouble is set
                isDoubleItem21 = AppCompatResources.getDrawable(item21.getContext(), isDouble ? R.drawable.bg_item21_double : R.drawable.bg_item21_default);
                // Each drawable is loaded with the context of the cell it will decorate.
                isDoubleItem13 = AppCompatResources.getDrawable(item13.getContext(), isDouble ? R.drawable.bg_item13_double : R.drawable.bg_item13_default);
                isDoubleItem12 = AppCompatResources.getDrawable(item12.getContext(), isDouble ? R.drawable.bg_item12_double : R.drawable.bg_item12_default);
                isDoubleItem11 = AppCompatResources.getDrawable(item11.getContext(), isDouble ? R.drawable.bg_item11_double : R.drawable.bg_item11_default);
                // GONE also frees the space the hidden views would take; true gives VISIBLE.
                isDoubleVisibility = ((isDouble) ? (View.VISIBLE) : (View.GONE));
                isDoubleItem23 = AppCompatResources.getDrawable(item23.getContext(), isDouble ? R.drawable.bg_item23_double : R.drawable.bg_item23_default);
                isDoubleItem22 = AppCompatResources.getDrawable(item22.getContext(), isDouble ? R.drawable.bg_item22_double : R.drawable.bg_item22_default);
        }
        // Uses the same mask as the computation above, so views change only when new values were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.item11, isDoubleItem11);
            ViewBindingAdapter.setBackground(this.item12, isDoubleItem12);
            ViewBindingAdapter.setBackground(this.item13, isDoubleItem13);
            ViewBindingAdapter.setBackground(this.item21, isDoubleItem21);
            ViewBindingAdapter.setBackground(this.item22, isDoubleItem22);
            ViewBindingAdapter.setBackground(this.item23, isDoubleItem23);
            // The slot-7 image and the intro text always share one visibility.
            this.mboundView7.setVisibility(isDoubleVisibility);
            this.tvDoublePrizeIntroduction.setVisibility(isDoubleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDouble
        flag 1 (0x2L): null
    flag mapping end*/
}
