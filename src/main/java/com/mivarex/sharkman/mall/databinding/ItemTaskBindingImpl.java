/*
 * Implements the task row binding. It keeps four extra views that carry expressions but have no
 * id: the root, two thumbnail images and a stroked count text. It tracks pending work with bit 0x1
 * for a new or changed task and bit 0x2 for a full invalidation. setTaskVo and whole-object change
 * events from the observed task set bits and request a rebind. executeBindings then snapshots and
 * clears the flags, reads every displayed value from the task in one block and writes the
 * thumbnails, texts and visibilities to the views.
 */
package com.mivarex.sharkman.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.TaskVo;

public class ItemTaskBindingImpl extends ItemTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that need lookup by id but carry no expressions are mapped to binding slots 7 to 11;
     * slots 0 to 6 hold the views bound in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.iv_task_list_bg, 8);
        sViewsWithIds.put(R.id.circle_task, 9);
        sViewsWithIds.put(R.id.recycler_task_reward, 10);
        sViewsWithIds.put(R.id.btn_task, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.mivarex.sharkman.common.widget.StrokeTextView mboundView3;

    public ItemTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots, one for each index from 0 up to 11, the highest index used
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed task. The casts map slots 11, 9, 8
        // and 10 to the button, progress circle, background and reward list; slots 6, 5 and 4 to
        // the CDK, description and title texts; and slot 7 to the divider.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[11]
            , (com.mivarex.sharkman.common.widget.CircleTaskProgress) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.mivarex.sharkman.common.widget.StrokeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCdk.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        if (BR.taskVo == variableId) {
            setTaskVo((com.mivarex.sharkman.pojo.TaskVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTaskVo(@Nullable com.mivarex.sharkman.pojo.TaskVo TaskVo) {
        // Registers the task as observed local field 0, replacing any earlier one, so that its
        // change events reach onFieldChange.
        updateRegistration(0, TaskVo);
        this.mTaskVo = TaskVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taskVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTaskVo((com.mivarex.sharkman.pojo.TaskVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaskVo(TaskVo TaskVo, int fieldId) {
        // Only BR._all sets the dirty bit; a notice for a single property of the task returns
        // false and triggers no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.pojo.TaskVo taskVo = mTaskVo;
        int taskVoSmallVis = 0;
        java.lang.String taskVoThumbnail = null;
        java.lang.String taskVoTitle = null;
        java.lang.String taskVoCdkCode = null;
        int taskVoCdkVisibility = 0;
        int taskVoCurrencyCount = 0;
        java.lang.String taskVoDesc = null;
        java.lang.String taskVoCurrencyCountJavaLangString = null;
        int taskVoBigVis = 0;
        int taskVoCurrencyCountVisiblity = 0;

        // Either bit runs the whole block, so all values are re-read together. With a null task
        // the strings stay null and the ints stay 0. Because 0 equals View.VISIBLE, both
        // thumbnails, the count and the CDK text are then all shown, and the count text becomes
        // "0".
        if ((dirtyFlags & 0x3L) != 0) {



                if (taskVo != null) {
                    // read taskVo.smallVis
                    taskVoSmallVis = taskVo.smallVis();
                    // read taskVo.bigVis
                    taskVoBigVis = taskVo.bigVis();
                    // read taskVo.thumbnail
                    taskVoThumbnail = taskVo.getThumbnail();
                    // read taskVo.title
                    taskVoTitle = taskVo.getTitle();
                    // read taskVo.cdkCode
                    taskVoCdkCode = taskVo.getCdkCode();
                    // read taskVo.cdkVisibility
                    taskVoCdkVisibility = taskVo.cdkVisibility();
                    // read taskVo.desc
                    taskVoDesc = taskVo.getDesc();
                    // read taskVo.currencyCountVisiblity
                    taskVoCurrencyCountVisiblity = taskVo.getCurrencyCountVisiblity();
                    // read taskVo.currencyCount
                    taskVoCurrencyCount = taskVo.getCurrencyCount();
                }


                // read String.valueOf(taskVo.currencyCount)
                taskVoCurrencyCountJavaLangString = java.lang.String.valueOf(taskVoCurrencyCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both images load the same thumbnail, and smallVis and bigVis decide which of the two
            // is visible.
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView1, taskVoThumbnail);
            this.mboundView1.setVisibility(taskVoSmallVis);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView2, taskVoThumbnail);
            this.mboundView2.setVisibility(taskVoBigVis);
            this.mboundView3.setText(taskVoCurrencyCountJavaLangString);
            this.mboundView3.setVisibility(taskVoCurrencyCountVisiblity);
            // These texts go through TextViewBindingAdapter, which leaves a view alone when the
            // new text equals its current text; the count text above is set directly instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCdk, taskVoCdkCode);
            this.tvCdk.setVisibility(taskVoCdkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, taskVoDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, taskVoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taskVo
        flag 1 (0x2L): null
    flag mapping end*/
}
