/*
 * Concrete binding for the ranking row. It maps 18 views, keeps five of them in private fields,
 * and on each rebind copies a RankVo's nickname, score, rank text and size, avatar, reward icons
 * and reward visibilities into the views. A null RankVo hides the whole row by setting the root to
 * GONE, while the other views receive null text and zero values. Dirty state lives in mDirtyFlags:
 * setRankVo and invalidateAll set bits under the object lock, and executeBindings, run by the
 * library after requestRebind, consumes them. The RankVo is not registered as an observed field,
 * so onFieldChange reports no changes.
 */
package com.mivarex.sharkman.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class ItemRankBindingImpl extends ItemRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 11 to 17 here. Slots 0
        // to 10 hold the views that have bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_rank_num, 11);
        sViewsWithIds.put(R.id.cl_rank_user, 12);
        sViewsWithIds.put(R.id.fl_avatar, 13);
        sViewsWithIds.put(R.id.cl_rank_integral, 14);
        sViewsWithIds.put(R.id.cl_rank_reward, 15);
        sViewsWithIds.put(R.id.view_divider, 16);
        sViewsWithIds.put(R.id.view_footer, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;

    public ItemRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 18 is the highest index used, 17, plus one. Adding another view to the
        // id map needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing is observed, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.ivRankAvatar.setTag(null);
        this.ivRankReward1.setTag(null);
        this.ivRankReward2.setTag(null);
        // Slots 0, 5, 7, 8 and 10 are bound only for visibility and have no public field, so they
        // are kept in these private fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvRankIntegral.setTag(null);
        this.tvRankName.setTag(null);
        this.tvRankNum.setTag(null);
        setRootTag(root);
        // The initial pass runs with a null RankVo, which hides the row until an entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2, marked null in the mapping below, stands for a full rebind. Both it and the
                // RankVo flag fall under the 0x3 mask.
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
        // Only BR.rankVo is accepted; any other id returns false and sets nothing.
        if (BR.rankVo == variableId) {
            setRankVo((com.mivarex.sharkman.pojo.RankVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRankVo(@Nullable com.mivarex.sharkman.pojo.RankVo RankVo) {
        // Stored directly without updateRegistration, so only a new call here, not a property
        // change inside the RankVo, triggers a rebind.
        this.mRankVo = RankVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rankVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setRankVo call made
            // during this pass schedules its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankVoNickname = null;
        int rankVoRankNumSize = 0;
        java.lang.String rankVoScoreStr = null;
        int rankVoFirstRewardReceivedVisibility = 0;
        int rankVoFirstRewardVisibility = 0;
        int rankVoSecondRewardReceivedVisibility = 0;
        java.lang.String rankVoSecondRewardIcon = null;
        java.lang.String rankVoRankStr = null;
        int rankVoSecondRewardVisibility = 0;
        com.mivarex.sharkman.pojo.RankVo rankVo = mRankVo;
        int rankVoVisibility = 0;
        java.lang.String rankVoAvatar = null;
        // Starts false so that a null entry yields View.GONE for the root.
        boolean rankVoJavaLangObjectNull = false;
        java.lang.String rankVoFirstRewardIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // When rankVo is null, every value keeps its default: null strings, 0 text size
                // and 0 visibilities. 0 equals View.VISIBLE, but the row still disappears because
                // the root gets GONE.
                if (rankVo != null) {
                    // read rankVo.nickname
                    rankVoNickname = rankVo.getNickname();
                    // read rankVo.rankNumSize()
                    rankVoRankNumSize = rankVo.rankNumSize();
                    // read rankVo.scoreStr
                    rankVoScoreStr = rankVo.getScoreStr();
                    // read rankVo.firstRewardReceivedVisible
                    rankVoFirstRewardReceivedVisibility = rankVo.getFirstRewardReceivedVisible();
                    // read rankVo.firstRewardVisible
                    rankVoFirstRewardVisibility = rankVo.getFirstRewardVisible();
                    // read rankVo.secondRewardReceivedVisible
                    rankVoSecondRewardReceivedVisibility = rankVo.getSecondRewardReceivedVisible();
                    // read rankVo.secondRewardIcon
                    rankVoSecondRewardIcon = rankVo.getSecondRewardIcon();
                    // read rankVo.rankStr
                    rankVoRankStr = rankVo.getRankStr();
                    // read rankVo.secondRewardVisible
                    rankVoSecondRewardVisibility = rankVo.getSecondRewardVisible();
                    // read rankVo.avatar
                    rankVoAvatar = rankVo.getAvatar();
                    // read rankVo.firstRewardIcon
                    rankVoFirstRewardIcon = rankVo.getFirstRewardIcon();
                }


                // read rankVo != null
                rankVoJavaLangObjectNull = (rankVo) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(rankVoJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read rankVo != null ? View.VISIBLE : View.GONE
                rankVoVisibility = ((rankVoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrlCircle(this.ivRankAvatar, rankVoAvatar);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadRankRewardImgUrl(this.ivRankReward1, rankVoFirstRewardIcon);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadRankRewardImgUrl(this.ivRankReward2, rankVoSecondRewardIcon);
            // The root's visibility carries the null check. For example, a non-null RankVo gives
            // VISIBLE and a null one gives GONE.
            this.mboundView0.setVisibility(rankVoVisibility);
            // The four reward visibilities come straight from RankVo ints, so those getters must
            // return View visibility constants.
            this.mboundView10.setVisibility(rankVoSecondRewardReceivedVisibility);
            this.mboundView5.setVisibility(rankVoFirstRewardVisibility);
            this.mboundView7.setVisibility(rankVoFirstRewardReceivedVisibility);
            this.mboundView8.setVisibility(rankVoSecondRewardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankIntegral, rankVoScoreStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankName, rankVoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankNum, rankVoRankStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvRankNum, rankVoRankNumSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rankVo
        flag 1 (0x2L): null
        flag 2 (0x4L): rankVo != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): rankVo != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
