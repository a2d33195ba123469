/*
 * Binds the views of one check-form list item. It resolves 37 view references from the inflated
 * layout and hands most of them to the ItemLpaCheckFormNewBinding superclass. It then fills nine
 * fixed text labels from LanguageV2Util.getText. The three variables accepted by setVariable are
 * only stored: none of them sets a dirty bit or requests a rebind, so the only text this class
 * writes comes from those language lookups. The constructor calls invalidateAll, which marks bit
 * 0x8 and schedules a rebind; executeBindings later consumes that bit under the object lock and
 * writes the labels.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.R;

public class ItemLpaCheckFormNewBindingImpl extends ItemLpaCheckFormNewBinding {

    /**
     * No included sub-layouts, so mapBindings resolves every slot from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 10 to 36 of the bindings array. Slots 0 to 9 have no id
        // entry; they are the ten views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_problem, 10);
        sViewsWithIds.put(2131297245, 11);
        sViewsWithIds.put(R.id.tv_circle, 12);
        sViewsWithIds.put(2131297622, 13);
        sViewsWithIds.put(R.id.tv_score, 14);
        sViewsWithIds.put(R.id.tv_listName, 15);
        sViewsWithIds.put(R.id.tv_form_no, 16);
        sViewsWithIds.put(R.id.tv_user, 17);
        sViewsWithIds.put(R.id.ll_planDate, 18);
        sViewsWithIds.put(R.id.tv_plan_time, 19);
        sViewsWithIds.put(2131298196, 20);
        sViewsWithIds.put(R.id.tv_complete_date, 21);
        sViewsWithIds.put(R.id.ll_goodStatus, 22);
        sViewsWithIds.put(R.id.tv_goodCount, 23);
        sViewsWithIds.put(R.id.tv_badCount, 24);
        sViewsWithIds.put(R.id.rl_delete, 25);
        sViewsWithIds.put(2131297804, 26);
        sViewsWithIds.put(R.id.operatorRL, 27);
        sViewsWithIds.put(R.id.v, 28);
        sViewsWithIds.put(R.id.ll_drop_down, 29);
        sViewsWithIds.put(R.id.tv_completion, 30);
        sViewsWithIds.put(R.id.rl_expand_click, 31);
        sViewsWithIds.put(R.id.iv_icon_expand, 32);
        sViewsWithIds.put(R.id.expand, 33);
        sViewsWithIds.put(R.id.ll_tf4_task_expand, 34);
        sViewsWithIds.put(R.id.card_problem_sub_task, 35);
        sViewsWithIds.put(R.id.ll_assist_task, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 3 are label TextViews held only by this class, not by the superclass;
     * executeBindings writes looked-up text plus a full-width colon into each.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Public entry point: mapBindings walks root and fills a 37-element array, indices 0 to 36,
     * which the private constructor then casts slot by slot.
     */
    public ItemLpaCheckFormNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass parameter in that position expects. Passing
     * 0 as the local field count means no observable is tracked, which matches onFieldChange
     * always returning false.
     */
    private ItemLpaCheckFormNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (com.almetec.jy.jycreative.widget.ExpandLayout) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[28]
            );
        // Clears the tags used to locate these ten views. This can only run after super, because
        // fields such as cancelRevoke, revoke and seeProcess are assigned there.
        this.cancelRevoke.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.revoke.setTag(null);
        this.seeProcess.setTag(null);
        this.tvCheckPass.setTag(null);
        this.tvCheckReject.setTag(null);
        this.tvClickToCheckForm.setTag(null);
        // Links root to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so this method is the sole way to
                // make it rewrite the labels.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 37, 12 and 25 select the three variables, and any other id returns false so
        // the caller knows it was not taken. A value of the wrong type throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (37 == variableId) {
            setLpaCheckListBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean) variable);
        }
        else if (12 == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (25 == variableId) {
            setIsTPM((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLpaCheckListBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean LpaCheckListBean) {
        // Stores the bean without setting a dirty bit or requesting a rebind, so assigning it
        // changes no view; setContext and setIsTPM behave the same way.
        this.mLpaCheckListBean = LpaCheckListBean;
    }
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
    }
    public void setIsTPM(@Nullable java.lang.Boolean IsTPM) {
        this.mIsTPM = IsTPM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is ever registered, so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then binds outside it; an invalidateAll call
        // made during binding leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x8, so all nine labels are set, three of them
        // with a full-width colon appended; a pass whose snapshot lacks 0x8 writes nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("取消撤销")
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelRevoke, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("取消撤销"));
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("状态")+"："
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("状态")+"：");
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("合格")+"："
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("合格")+"：");
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("不合格")+"："
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("不合格")+"：");
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("申请撤销")
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.revoke, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("申请撤销"));
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("查看流程")
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seeProcess, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("查看流程"));
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("验收通过")
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckPass, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("验收通过"));
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("验收拒绝")
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckReject, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("验收拒绝"));
            // com.almetec.jy.jycreative.utils.LanguageV2Util.getText("立即检查")
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClickToCheckForm, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("立即检查"));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
