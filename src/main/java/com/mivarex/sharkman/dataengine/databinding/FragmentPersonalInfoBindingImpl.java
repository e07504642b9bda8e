/*
 * Concrete binding for fragment_personal_info. A static table gives fourteen view IDs the slots 1
 * to 14. The public constructor has mapBindings walk the view tree into a 15-element array, with
 * the root in slot 0. The private constructor then hands the slots to the parent in its parameter
 * order. With no layout variables, setVariable reports success, field changes are ignored, and
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.dataengine.R;

public class FragmentPersonalInfoBindingImpl extends FragmentPersonalInfoBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view ID with the array slot mapBindings fills for it. For example,
        // iv_gender goes to slot 4, which the private constructor passes as the ivGender argument.
        sViewsWithIds.put(R.id.iv_personal_info_panel_1, 1);
        sViewsWithIds.put(R.id.ll_personal_info_panel_2, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.iv_gender, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.iv_modify, 6);
        sViewsWithIds.put(R.id.tv_register_time, 7);
        sViewsWithIds.put(R.id.tv_device, 8);
        sViewsWithIds.put(R.id.iv_personal_info_panel_3, 9);
        sViewsWithIds.put(R.id.ll_personal_info_panel_4, 10);
        sViewsWithIds.put(R.id.tv_my_skin, 11);
        sViewsWithIds.put(R.id.tv_my_grade, 12);
        sViewsWithIds.put(R.id.tv_my_intimacy, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the fourteen slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing in this layout is observed. The slots
        // follow the parent's parameter order rather than index order, which is why the indices
        // jump around.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.mivarex.sharkman.common.widget.GlobalToolBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, setRootTag ties this binding to the root view.
        // invalidateAll then marks the binding dirty so that a first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is only one thing to bind. This replaces the
                // all-ones starting value of mDirtyFlags, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variables and returns true for any variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so executing only resets the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
