/*
 * Concrete binding for the video screen, which wires two included layouts as child bindings and
 * keeps them in step with the parent. A static IncludedLayouts table tells mapBindings to create
 * child bindings in slots 1 and 2, and an id table puts the player view in slot 3. Each child is
 * registered as a contained binding and tracked as a local field. Invalidation, pending checks,
 * lifecycle owner changes and binding passes are all forwarded to the children. The parent has no
 * variables of its own, so its dirty bits only record that a child or the whole binding changed.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.R;

public class FragmentVideoScreenBindingImpl extends FragmentVideoScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The argument 4 is the slot count. setIncludes(0, ...) says the view in slot 0 contains
        // the two includes, whose bindings go to slots 1 and 2 in the order of the layout names
        // listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"inclued_layout_no_network_prompt", "include_details_toolbar"},
            new int[] {1, 2},
            new int[] {com.mivarex.sharkman.R.layout.inclued_layout_no_network_prompt,
                com.mivarex.sharkman.R.layout.include_details_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The player view is found by id and stored in slot 3, the last of the four slots.
        sViewsWithIds.put(R.id.video_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentVideoScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVideoScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches onFieldChange below, where field 0 is the toolbar and
        // field 1 is noNetworkLayout.
        super(bindingComponent, root, 2
            , (com.mivarex.sharkman.databinding.IncluedLayoutNoNetworkPromptBinding) bindings[1]
            , (com.mivarex.sharkman.databinding.IncludeDetailsToolbarBinding) bindings[2]
            , (com.mivarex.sharkman.common.widget.customview.CustomPlayerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each child is attached to this parent, so the child's bindings run as part of the
        // parent's pass.
        setContainedBinding(this.noNetworkLayout);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the parent's own full-invalidation bit. Each child is also invalidated,
                // so its views are rebound as well.
                mDirtyFlags = 0x4L;
        }
        noNetworkLayout.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is true if the parent or either child still has work pending.
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner so that its lifecycle-aware bindings follow the
        // screen.
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids other than 0 and 1 return false, so no rebind is requested for them.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeDetailsToolbar((com.mivarex.sharkman.databinding.IncludeDetailsToolbarBinding) object, fieldId);
            case 1 :
                return onChangeNoNetworkPrompt((com.mivarex.sharkman.databinding.IncluedLayoutNoNetworkPromptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeDetailsToolbar(com.mivarex.sharkman.databinding.IncludeDetailsToolbarBinding IncludeDetailsToolbar, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that this change requires a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetworkPrompt(com.mivarex.sharkman.databinding.IncluedLayoutNoNetworkPromptBinding NoNetworkPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock. After that, only the children's pending bindings
        // run, noNetworkLayout first and then toolbar.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): noNetworkLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
