/*
 * Binds a ScanResultBean to a card that shows an image, a company-models name and a create-form
 * view. The bean's config object is watched as local field 0, and its callbacks set bit 0x1 when
 * the object changes or 0x4 when noPlanCheck changes, which triggers a rebind. executeBindings
 * treats the card as enabled when the plan list is non-empty, or when it is empty and noPlanCheck
 * is 1. A disabled card gets a grey image flag, text color grey_color3 instead of grey_color1 and
 * background grey_color20 instead of white. The create-form view is hidden whenever noPlanCheck is
 * 0, and a null config or null value counts as 0.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ItemLpaScanResultBindingImpl extends ItemLpaScanResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll_scan_form has an id without a bound expression; it is placed in slot 4.
        sViewsWithIds.put(R.id.ll_scan_form, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemLpaScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 5 slots, 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLpaScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched local field (config); slots 1, 4 and 3 become imageIV, llScanForm and
        // tvCreateForm in the superclass's constructor order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.imageIV.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCreateForm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used later (0xf and 0xa), so the first pass writes
                // every view.
                mDirtyFlags = 0x8L;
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
        // 47 is the numeric variable id for lpaScanResultBean; any other id returns false.
        if (47 == variableId) {
            setLpaScanResultBean((com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLpaScanResultBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean LpaScanResultBean) {
        this.mLpaScanResultBean = LpaScanResultBean;
        synchronized(this) {
            // 0x2 falls in both 0xf and 0xa, so a new bean refreshes the name text and all
            // enable-state views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLpaScanResultBeanConfig((com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaScanResultBeanConfig(com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean LpaScanResultBeanConfig, int fieldId) {
        // fieldId 0 is a whole-object change and 50 is noPlanCheck; neither bit (0x1, 0x4) is in
        // mask 0xa, so config changes never rewrite the name text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock lets changes made during binding trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lpaScanResultBeanCompanyModelsName = null;
        java.lang.String lpaScanResultBeanImageUrl = null;
        int planDataListSize = 0;
        com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean lpaScanResultBean = mLpaScanResultBean;
        java.util.List<com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean> lpaScanResultBeanPlanDataList = null;
        java.lang.Integer lpaScanResultBeanConfigNoPlanCheck = null;
        com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean lpaScanResultBeanConfig = null;
        boolean planDataListSizeInt0 = false;
        int noPlanCheckValue = 0;
        boolean noPlanCheckInt0 = false;
        int noPlanCheckInt0ViewGONEViewVISIBLE = 0;
        boolean noPlanCheckInt1 = false;
        boolean formEnabled = true;
        boolean imageGrey = false;
        int textColor = 0;
        int cardBackgroundColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // The name is read only for a new bean or a full invalidate (0xa), since a config
            // change cannot alter it.
            if ((dirtyFlags & 0xaL) != 0 && lpaScanResultBean != null) {
                // read lpaScanResultBean.companyModelsName
                lpaScanResultBeanCompanyModelsName = lpaScanResultBean.getCompanyModelsName();
            }

                // Runs on any bit in 0xf; a null bean leaves the image URL, the plan list and the
                // config null.
                if (lpaScanResultBean != null) {
                    // read lpaScanResultBean.imageUrl
                    lpaScanResultBeanImageUrl = lpaScanResultBean.getImageUrl();
                    // read lpaScanResultBean.planDataList
                    lpaScanResultBeanPlanDataList = lpaScanResultBean.getPlanDataList();
                    // read lpaScanResultBean.config
                    lpaScanResultBeanConfig = lpaScanResultBean.getConfig();
                }
                // Moves the field-0 listener onto the current config, or drops it when the config
                // is null.
                updateRegistration(0, lpaScanResultBeanConfig);

                // read lpaScanResultBean.planDataList.size()
                planDataListSize = lpaScanResultBeanPlanDataList != null ? lpaScanResultBeanPlanDataList.size() : 0;
                if (lpaScanResultBeanConfig != null) {
                    // read lpaScanResultBean.config.noPlanCheck
                    lpaScanResultBeanConfigNoPlanCheck = lpaScanResultBeanConfig.getNoPlanCheck();
                }
            // read lpaScanResultBean.planDataList.size()>0
            planDataListSizeInt0 = ((planDataListSize) > (0));
            // safeUnbox turns a null Integer into 0, so a missing config or value behaves like
            // noPlanCheck 0.
            noPlanCheckValue = androidx.databinding.ViewDataBinding.safeUnbox(lpaScanResultBeanConfigNoPlanCheck);
                if(planDataListSizeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

            // read lpaScanResultBean.config.noPlanCheck==0
            noPlanCheckInt0 = noPlanCheckValue == 0;
                if(noPlanCheckInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            // read lpaScanResultBean.config.noPlanCheck==0?View.GONE:View.VISIBLE
            noPlanCheckInt0ViewGONEViewVISIBLE = noPlanCheckInt0 ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // read lpaScanResultBean.config.noPlanCheck==1, only needed without plans
        noPlanCheckInt1 = ((dirtyFlags & 0x40L) != 0) && noPlanCheckValue == 1;
        if ((dirtyFlags & 0xfL) != 0) {
            // the form can be created when plans exist or checking without a plan is allowed
            if (!planDataListSizeInt0) {
                formEnabled = noPlanCheckInt1;
            }
            if(formEnabled) {
                    dirtyFlags |= 0x20L | 0x800L | 0x2000L;
            }
            else {
                    dirtyFlags |= 0x10L | 0x400L | 0x1000L;
            }
            imageGrey = !formEnabled;
            // Resolves the color resource through the given view, so the chosen id is turned into
            // an actual color value before it is applied.
            textColor = getColorFromResource(mboundView2, formEnabled ? R.color.grey_color1 : R.color.grey_color3);
            cardBackgroundColor = getColorFromResource(mboundView0, formEnabled ? R.color.white : R.color.grey_color20);
        }
        // The image, card color, text color and create-form visibility all come from the list and
        // config, so they share mask 0xf.
        if ((dirtyFlags & 0xfL) != 0) {
            com.almetec.jy.jycreative.bindingadapter.ImageViewBindingAdapter.setGreyImageUrl(this.imageIV, lpaScanResultBeanImageUrl, imageGrey);
            this.mboundView0.setCardBackgroundColor(cardBackgroundColor);
            this.mboundView2.setTextColor(textColor);
            this.tvCreateForm.setVisibility(noPlanCheckInt0ViewGONEViewVISIBLE);
        }
        // Written after the text color, and only when the bean itself changed or everything was
        // invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, lpaScanResultBeanCompanyModelsName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lpaScanResultBean.config
        flag 1 (0x2L): lpaScanResultBean
        flag 2 (0x4L): lpaScanResultBean.config.noPlanCheck
        flag 3 (0x8L): null
        flag 4, 10, 12 (0x10L, 0x400L, 0x1000L): form not enabled
        flag 5, 11, 13 (0x20L, 0x800L, 0x2000L): form enabled
        flag 6 (0x40L): lpaScanResultBean.planDataList.size()>0 (false)
        flag 7 (0x80L): lpaScanResultBean.planDataList.size()>0 (true)
        flag 8 (0x100L): lpaScanResultBean.config.noPlanCheck==0 (false)
        flag 9 (0x200L): lpaScanResultBean.config.noPlanCheck==0 (true)
    flag mapping end*/
}
