/*
 * Fills the button text and two text views of dialog_task_view from a TaskVo. setTaskVo, or
 * setVariable with BR.taskVo, registers the task for change events, sets dirty bit 0x1 and
 * requests a rebind. A BR._all notification from the task also sets 0x1. executeBindings copies
 * the flags and clears them under the lock. If bit 0x1 or 0x2 is set, it reads the title,
 * description, selfApp and progress text and writes the three texts. Callers and the binding pass
 * share mDirtyFlags, so each access to it is synchronized.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class DialogTaskViewBindingImpl extends DialogTaskViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views that have no expressions are mapped by id. The button and the two
        // text views take slots 3, 2 and 1 through mapBindings without entries here, and the root
        // is slot 0.
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.layout_task, 5);
        sViewsWithIds.put(R.id.circle_task, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogTaskViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogTaskViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the TaskVo, which is registered at index 0 by setTaskVo.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (com.mivarex.sharkman.common.widget.CircleTaskProgress) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the root and on the three views that show bound text.
        this.btnTask.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding flag. Because executeBindings tests the mask 0x3, this
                // flag forces all three texts to be recomputed even when no task was set.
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.taskVo == variableId) {
            setTaskVo((com.mivarex.sharkman.pojo.TaskVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskVo(@Nullable com.mivarex.sharkman.pojo.TaskVo TaskVo) {
        // Registers the object as local field 0, so its change notifications reach onFieldChange.
        // This replaces any task registered earlier.
        updateRegistration(0, TaskVo);
        this.mTaskVo = TaskVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taskVo);
        // The rebind is only scheduled; the views update later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the only tracked field, the task, so any other index reports no
                // change.
                return onChangeTaskVo((com.mivarex.sharkman.pojo.TaskVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaskVo(com.mivarex.sharkman.pojo.TaskVo TaskVo, int fieldId) {
        // Only a whole-object notification marks the binding dirty. A notification for one
        // specific property returns false and does not refresh the texts.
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
            // Takes a snapshot and then clears the flags, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvDescGetTaskVoDesc = null;
        android.content.res.Resources btnTaskJavaLangObjectNullBtnTaskResourcesGetString = null;
        boolean taskVoIsSelfApp = false;
        java.lang.String tvTitleGetTaskVoTitle = null;
        java.lang.String btnTaskResourcesGetStringRString = null;
        java.lang.String taskVoTaskProgressTxt = null;
        com.mivarex.sharkman.pojo.TaskVo taskVo = mTaskVo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null task the strings stay null and selfApp stays false, so the button
                // takes the mall_task_status_0 format with a null progress argument.
                if (taskVo != null) {
                    // read taskVo.selfApp
                    taskVoIsSelfApp = taskVo.isSelfApp();
                    // read taskVo.taskProgressTxt()
                    taskVoTaskProgressTxt = taskVo.taskProgressTxt();
                    // read taskVo.title
                    tvTitleGetTaskVoTitle = taskVo.getTitle();
                    // read taskVo.desc
                    tvDescGetTaskVoDesc = taskVo.getDesc();
                }
                // Sets 0x8 when selfApp is true and 0x4 otherwise. These bits are only written
                // into the local copy and are not read again in this method.
                if((dirtyFlags & 0x3L) != 0) {
                    if(taskVoIsSelfApp) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                        // read btnTask.getResources()
                        btnTaskJavaLangObjectNullBtnTaskResourcesGetString = btnTask.getResources();


                // Picks the format by selfApp: true formats mall_task_status_in_progress with the
                // progress text p, and false formats mall_task_status_0 with the same p.
                btnTaskResourcesGetStringRString = ((taskVoIsSelfApp) ? (btnTaskJavaLangObjectNullBtnTaskResourcesGetString.getString(R.string.mall_task_status_in_progress, taskVoTaskProgressTxt)) : (btnTaskJavaLangObjectNullBtnTaskResourcesGetString.getString(R.string.mall_task_status_0, taskVoTaskProgressTxt)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when bit 0 or bit 1 was set. The progress circle, close icon and inner
            // layout are never written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnTask, btnTaskResourcesGetStringRString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, tvDescGetTaskVoDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleGetTaskVoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taskVo
        flag 1 (0x2L): null
        flag 2 (0x4L): taskVo.selfApp
        flag 3 (0x8L): taskVo.selfApp
    flag mapping end*/
}
