/*
 * Pushes the dialog's totals and a visibility derived from the config bean into its views, and
 * tracks changes in a bit set so that a rebind only touches the affected views. Each setter stores
 * its value, sets its own dirty bit, notifies observers with its property id and requests a
 * rebind. The config bean is also registered as observable field 0, so its own change
 * notifications set bits through onFieldChange. executeBindings takes a snapshot of the bits,
 * converts the ints to strings, derives mboundView2's visibility from pointStatus, and writes the
 * translated labels only when bit 0x40 is set.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class DialogSubmitLpaBindingImpl extends DialogSubmitLpaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here means no view is looked up by id alone; all 14 slots are filled from the
        // layout's tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public DialogSubmitLpaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the 14 slots, 0–7 are kept as private views in this class and 8–13 go to the
        // superclass as the named TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogSubmitLpaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; that single observable slot, index 0, is used by
        // setLpaConfigBean. The slot order is not the field order: 12 is tvCancel, 13 tvConfirm, 8
        // tvQualified, 9 tvQualifiedLeft, 11 tvUnqualified and 10 tvUnqualifiedLeft.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvQualified.setTag(null);
        this.tvQualifiedLeft.setTag(null);
        this.tvUnqualified.setTag(null);
        this.tvUnqualifiedLeft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 (flag 6) is part of every mask executeBindings tests, so this one bit makes
                // the next pass write every view.
                mDirtyFlags = 0x40L;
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
        // Each id matches the number the corresponding setter passes to notifyPropertyChanged. The
        // (int) casts unbox an Integer, so a null or non-Integer value throws here, while an
        // unknown id makes the method return false.
        if (80 == variableId) {
            setTotalQualified((int) variable);
        }
        else if (82 == variableId) {
            setTotalUnqualified((int) variable);
        }
        else if (81 == variableId) {
            setTotalScore((int) variable);
        }
        else if (38 == variableId) {
            setLpaConfigBean((LpaConfigBean) variable);
        }
        else if (79 == variableId) {
            setTotalItem((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalQualified(int TotalQualified) {
        this.mTotalQualified = TotalQualified;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn of the change at once, but requestRebind only schedules
        // executeBindings, so the views catch up later.
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setTotalUnqualified(int TotalUnqualified) {
        this.mTotalUnqualified = TotalUnqualified;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setTotalScore(int TotalScore) {
        this.mTotalScore = TotalScore;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setLpaConfigBean(@Nullable LpaConfigBean LpaConfigBean) {
        // updateRegistration moves local field 0's listener from the old bean to the new one, or
        // drops it when the new bean is null, so that later changes inside the bean reach
        // onFieldChange.
        updateRegistration(0, LpaConfigBean);
        this.mLpaConfigBean = LpaConfigBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTotalItem(int TotalItem) {
        this.mTotalItem = TotalItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the config bean, is registered, so every other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaConfigBean((LpaConfigBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaConfigBean(LpaConfigBean LpaConfigBean, int fieldId) {
        // fieldId 0 means the whole bean changed and sets the same bit as assigning a new bean; 61
        // sets 0x20, which the flag mapping names pointStatus; any other property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under one lock, so a setter that runs during this pass
        // sets its bits for the next pass and the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local variable, so all the views written in this pass see
        // one consistent value.
        int totalQualified = mTotalQualified;
        int totalUnqualified = mTotalUnqualified;
        int totalScore = mTotalScore;
        LpaConfigBean lpaConfigBean = mLpaConfigBean;
        int totalItem = mTotalItem;
        String javaLangStringMTotalQualified = null;
        String javaLangStringMTotalUnqualified = null;
        String javaLangStringMTotalItem = null;
        String javaLangStringMTotalScore = null;
        boolean lpaConfigBeanPointStatus = false;
        int lpaConfigBeanPointStatusViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x42L) != 0) {
            javaLangStringMTotalQualified = String.valueOf(totalQualified);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            javaLangStringMTotalUnqualified = String.valueOf(totalUnqualified);
        }
        // Example: setTotalScore(85) sets only 0x8, so of all the masks only 0x48 matches,
        // mboundView4 gets "85" and no other view is written.
        if ((dirtyFlags & 0x48L) != 0) {
            javaLangStringMTotalScore = String.valueOf(totalScore);
        }
        // Runs when the bean is replaced (0x1), its pointStatus changes (0x20) or everything is
        // invalidated (0x40). Example: a pointStatus of 2 makes the test false, which yields
        // View.VISIBLE.
        if ((dirtyFlags & 0x61L) != 0) {
            // a missing bean or pointStatus counts as 0
            lpaConfigBeanPointStatus = ViewDataBinding.safeUnbox(lpaConfigBean != null ? lpaConfigBean.getPointStatus() : null) == 0;
            if (lpaConfigBeanPointStatus) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }

            // pointStatus == 0 hides mboundView2
            lpaConfigBeanPointStatusViewGONEViewVISIBLE = ((lpaConfigBeanPointStatus) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            javaLangStringMTotalItem = String.valueOf(totalItem);
        }
        // The label texts come from LanguageV2Util.getText with fixed keys and are written only on
        // a full invalidate, so a change in the returned text shows only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, LanguageV2Util.getText("本次检查结果"));
            TextViewBindingAdapter.setText(this.mboundView3, LanguageV2Util.getText("获得"));
            TextViewBindingAdapter.setText(this.mboundView5, LanguageV2Util.getText("分"));
            // The colon is appended after translation, so the lookup key itself carries no
            // punctuation.
            TextViewBindingAdapter.setText(this.mboundView6, LanguageV2Util.getText("总共检查数量") + ":");
            TextViewBindingAdapter.setText(this.tvCancel, LanguageV2Util.getText("取消"));
            TextViewBindingAdapter.setText(this.tvConfirm, LanguageV2Util.getText("确定"));
            TextViewBindingAdapter.setText(this.tvQualified, LanguageV2Util.getText("合格") + ":");
            TextViewBindingAdapter.setText(this.tvUnqualifiedLeft, LanguageV2Util.getText("不合格") + ":");
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The same 0x61 mask as the computation above guarantees that the visibility value is
            // set whenever it is applied.
            this.mboundView2.setVisibility(lpaConfigBeanPointStatusViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringMTotalScore);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, javaLangStringMTotalItem);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // For the qualified row, tvQualified carries the label and tvQualifiedLeft the count;
            // for the unqualified row it is the reverse, with tvUnqualifiedLeft as the label and
            // tvUnqualified as the count.
            TextViewBindingAdapter.setText(this.tvQualifiedLeft, javaLangStringMTotalQualified);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.tvUnqualified, javaLangStringMTotalUnqualified);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lpaConfigBean
        flag 1 (0x2L): totalQualified
        flag 2 (0x4L): totalUnqualified
        flag 3 (0x8L): totalScore
        flag 4 (0x10L): totalItem
        flag 5 (0x20L): lpaConfigBean.pointStatus
        flag 6 (0x40L): null
        flag 7 (0x80L): lpaConfigBean.pointStatus == 0 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): lpaConfigBean.pointStatus == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
