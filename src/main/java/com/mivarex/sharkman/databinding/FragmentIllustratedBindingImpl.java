/*
 * Concrete binding for the illustrated layout: it maps the id'd views and the included toolbar
 * binding into the fields of FragmentIllustratedBinding. Invalidation, pending checks, lifecycle
 * owner and execution are all passed on to the toolbar, so the nested binding refreshes with the
 * outer one. The toolbar is observed as local field 0. A whole-object change on it sets flag 0x1.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.mivarex.sharkman.R;

public class FragmentIllustratedBindingImpl extends FragmentIllustratedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the bindings array. The root (index 0) holds one include, whose
        // binding of include_details_toolbar goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_details_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_details_toolbar});
        // The remaining views take slots 2 to 4, which the constructor reads back by number.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager2, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.footer_num, 4);
    }

    public FragmentIllustratedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentIllustratedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed local field, index 0, that onFieldChange routes to
        // the toolbar.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (IncludeDetailsToolbarBinding) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.root.setTag(null);
        // Registers the toolbar as a child, so rebind requests from it go through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the 0x2 flag only; the toolbar's 0x1 flag is raised by onChangeToolbar.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so the included views refresh in the same pass.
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
        // The binding is pending when either the outer flags or the child binding have work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so lifecycle-aware observation in the toolbar follows
        // this fragment.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, matching the flag mapping below.
                return onChangeToolbar((IncludeDetailsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(IncludeDetailsToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change id; any other field id is ignored and returns
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
