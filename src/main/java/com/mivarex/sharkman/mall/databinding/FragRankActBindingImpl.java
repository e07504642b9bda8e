/*
 * Implements the frag_rank_act binding by tracking which inputs changed in a bit mask and applying
 * only the affected updates on the next pass. The constructor maps the inflated tree into a
 * 14-slot array, clears the mapping tags, and calls invalidateAll to schedule a first full pass.
 * The setters, and a full-property change reported by the included item_rank binding, set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the mask under the
 * object's lock, sets the title and countdown texts from mRankInfoVo, hands mSelfRacKVo to
 * childSelf, and finally runs childSelf's own pending bindings.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;

public class FragRankActBindingImpl extends FragRankActBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 are the title and countdown texts, slot 3 is
        // flSelfRank, slot 4 is the included item_rank binding, and slots 5 to 13 come from the id
        // map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view in slot 3 holds one include of item_rank, whose binding is placed in slot 4.
        sIncludes.setIncludes(3, 
            new String[] {"item_rank"},
            new int[] {4},
            new int[] {com.mivarex.sharkman.mall.R.layout.item_rank});
        // Maps view ids to slots for views that are referenced but not bound to expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.ll_title, 5);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.iv_rule, 6);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.cl_list_title, 7);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.tv_label_rank, 8);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.tv_label_user, 9);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.tv_label_integral, 10);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.tv_label_reward, 11);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.recycler_rank_list, 12);
        sViewsWithIds.put(com.mivarex.sharkman.mall.R.id.fl_data_empty, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragRankActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the array that the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragRankActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is reserved, index 0, which onFieldChange routes to childSelf.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.mall.databinding.ItemRankBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Registers childSelf as a contained binding so its changes reach onFieldChange as field
        // 0.
        setContainedBinding(this.childSelf);
        // Clears the tags these views carried for slot mapping, now that they are held in fields.
        this.flSelfRank.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountDown.setTag(null);
        this.tvRankTitle.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with flag 3 alone; 0x8 falls in both masks
                // used in executeBindings (0xc and 0xa), so the next pass updates every target.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, since its own flags are separate from this mask.
        childSelf.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this mask is non-zero or if childSelf still has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (childSelf.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller learns this layout has no such
        // variable.
        if (BR.selfRacKVo == variableId) {
            setSelfRacKVo((com.mivarex.sharkman.pojo.RankVo) variable);
        }
        else if (BR.rankInfoVo == variableId) {
            setRankInfoVo((com.mivarex.sharkman.pojo.RankInfoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelfRacKVo(@Nullable com.mivarex.sharkman.pojo.RankVo SelfRacKVo) {
        this.mSelfRacKVo = SelfRacKVo;
        synchronized(this) {
            // Flag 1 is in mask 0xa only, so the next pass re-feeds childSelf but skips the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selfRacKVo);
        super.requestRebind();
    }
    public void setRankInfoVo(@Nullable com.mivarex.sharkman.pojo.RankInfoVo RankInfoVo) {
        this.mRankInfoVo = RankInfoVo;
        synchronized(this) {
            // Flag 2 is in mask 0xc only: after setRankInfoVo alone the mask is 0x4, 0x4 & 0xc is
            // 0x4 so the texts update, and 0x4 & 0xa is 0 so childSelf is not re-fed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rankInfoVo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so lifecycle-aware values inside item_rank follow this
        // screen.
        childSelf.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChildSelf((com.mivarex.sharkman.mall.databinding.ItemRankBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChildSelf(com.mivarex.sharkman.mall.databinding.ItemRankBinding ChildSelf, int fieldId) {
        // Only a change to all properties of the child, BR._all, sets flag 0; any other field id
        // sets nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.pojo.RankVo selfRacKVo = mSelfRacKVo;
        com.mivarex.sharkman.pojo.RankInfoVo rankInfoVo = mRankInfoVo;
        java.lang.String rankInfoVoTimeStr = null;
        java.lang.String rankInfoVoRankTitle = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null rankInfoVo both strings stay null, and the text views below are set
                // to null.
                if (rankInfoVo != null) {
                    // read rankInfoVo.timeStr
                    rankInfoVoTimeStr = rankInfoVo.getTimeStr();
                    // read rankInfoVo.rankTitle
                    rankInfoVoRankTitle = rankInfoVo.getRankTitle();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.childSelf.setRankVo(selfRacKVo);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, rankInfoVoTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankTitle, rankInfoVoRankTitle);
        }
        // Runs the child's pending bindings after its variable was set above, so it draws the new
        // RankVo in this same pass.
        executeBindingsOn(childSelf);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childSelf
        flag 1 (0x2L): selfRacKVo
        flag 2 (0x4L): rankInfoVo
        flag 3 (0x8L): null
    flag mapping end*/
}
