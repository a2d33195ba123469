/*
 * Shows an LpaListColumnStandardBean in the popup. The remark goes into etContent and the picture
 * list into the picture widget, and the divider line is hidden when the content text is empty or
 * the picture list is null or empty. The setter registers the bean as local field 0, so
 * onFieldChange turns the bean's property notices into dirty bits: 0x1 whole bean, 0x2 remark, 0x4
 * content, 0x8 picture list, and 0x10 full refresh. executeBindings takes and clears those bits
 * under the lock, then uses masks to redo only the work each bit affects.
 */
package com.almetec.jy.jycreative.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.bindingadapter.SimplePictureWidgetBindingAdapter;
import com.almetec.jy.jycreative.widget.common.SimplePictureWidget;

import java.util.List;

public class PopupLpaFormStandardBindingImpl extends PopupLpaFormStandardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PopupLpaFormStandardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 becomes rootLayout, which only this subclass keeps. Slots 1 to 3 go to the base
        // class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupLpaFormStandardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 local field matches slot 0, the observable bean registered in
        // setLpaListColumnStandardBean.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (View) bindings[2]
            , (SimplePictureWidget) bindings[3]
            );
        this.etContent.setTag(null);
        this.line.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.widgetPicture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so a full refresh writes
                // all three views.
                mDirtyFlags = 0x10L;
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
        // 45: lpaListColumnStandardBean
        if (45 == variableId) {
            setLpaListColumnStandardBean((LpaListColumnStandardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLpaListColumnStandardBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnStandardBean) {
        // Moves the change listener from the previous bean to this one before storing it. Notices
        // from an old bean then stop reaching this binding, and a null bean only drops the
        // listener.
        updateRegistration(0, LpaListColumnStandardBean);
        this.mLpaListColumnStandardBean = LpaListColumnStandardBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLpaListColumnStandardBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for property ids it maps to a bit. Field id 0 means the whole object
     * changed and raises the same bit as a new bean.
     */
    private boolean onChangeLpaListColumnStandardBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnStandardBean, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 65: remark
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 11: content
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 55: picResources
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties do not affect this layout, so their notices are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lpaListColumnStandardBean
        LpaListColumnStandardBean lpaListColumnStandardBean = mLpaListColumnStandardBean;
        // lpaListColumnStandardBean.remark
        String lpaListColumnStandardBeanRemark = null;
        // lpaListColumnStandardBean.content
        String lpaListColumnStandardBeanContent = null;
        // lpaListColumnStandardBean.picResources.size()
        int lpaListColumnStandardBeanPicResourcesSize = 0;
        // lpaListColumnStandardBean.picResources
        List<ResourceDataBean> lpaListColumnStandardBeanPicResources = null;
        // TextUtils.isEmpty(lpaListColumnStandardBean.content)
        boolean lpaListColumnStandardBeanContentJavaLangObjectNullBoolean = false;
        // lpaListColumnStandardBean.picResources == null
        boolean lpaListColumnStandardBeanPicResourcesJavaLangObjectNull = false;
        // lpaListColumnStandardBean.picResources.size() == 0
        boolean lpaListColumnStandardBeanPicResourcesSizeInt0 = false;
        // visibility of the divider line
        int lineVisibility = 0;

        // Masks by input: 0x13 (bean, remark, refresh) drives the remark text and 0x19 (bean,
        // pictures, refresh) the picture list. 0x1d (bean, content, pictures, refresh) drives the
        // divider, which depends on both content and pictures.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (lpaListColumnStandardBean != null) {
                        // read lpaListColumnStandardBean.picResources
                        lpaListColumnStandardBeanPicResources = lpaListColumnStandardBean.getPicResources();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (lpaListColumnStandardBean != null) {
                        // read lpaListColumnStandardBean.remark
                        lpaListColumnStandardBeanRemark = lpaListColumnStandardBean.getRemark();
                    }
            }
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (lpaListColumnStandardBean != null) {
                        // read lpaListColumnStandardBean.content
                        lpaListColumnStandardBeanContent = lpaListColumnStandardBean.getContent();
                    }


                    // read TextUtils.isEmpty(lpaListColumnStandardBean.content)
                    lpaListColumnStandardBeanContentJavaLangObjectNullBoolean = TextUtils.isEmpty(lpaListColumnStandardBeanContent);


                    // The bits from 0x20 up are set only on the local copy, to route the later
                    // steps. 0x100 marks empty content and 0x80 non-empty content; only non-empty
                    // content needs the picture list checked.
                    if((dirtyFlags & 0x1dL) != 0) {
                        if(lpaListColumnStandardBeanContentJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }

            }
        }

        // Runs only for non-empty content. Otherwise the null test stays false, and the OR below
        // is decided by the content alone.
        if ((dirtyFlags & 0x80L) != 0) {

                if (lpaListColumnStandardBean != null) {
                    // read lpaListColumnStandardBean.picResources
                    lpaListColumnStandardBeanPicResources = lpaListColumnStandardBean.getPicResources();
                }

                // read lpaListColumnStandardBean.picResources == null
                lpaListColumnStandardBeanPicResourcesJavaLangObjectNull = (lpaListColumnStandardBeanPicResources) == (null);
        }
        // The variable now holds the combined test, content empty or list null. Bit 0x200 routes
        // to the size check only when both are false, so size() is never called on a null list.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read TextUtils.isEmpty(lpaListColumnStandardBean.content) || lpaListColumnStandardBean.picResources == null
                lpaListColumnStandardBeanPicResourcesJavaLangObjectNull = lpaListColumnStandardBeanContentJavaLangObjectNullBoolean || lpaListColumnStandardBeanPicResourcesJavaLangObjectNull;

                if(lpaListColumnStandardBeanPicResourcesJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (lpaListColumnStandardBean != null) {
                    // read lpaListColumnStandardBean.picResources
                    lpaListColumnStandardBeanPicResources = lpaListColumnStandardBean.getPicResources();
                }

                if (lpaListColumnStandardBeanPicResources != null) {
                    // read lpaListColumnStandardBean.picResources.size()
                    lpaListColumnStandardBeanPicResourcesSize = lpaListColumnStandardBeanPicResources.size();
                }


                // read lpaListColumnStandardBean.picResources.size() == 0
                lpaListColumnStandardBeanPicResourcesSizeInt0 = (lpaListColumnStandardBeanPicResourcesSize) == (0);
        }
        // Worked cases: content "abc" with two pictures sets 0x80, then 0x200, reads size 2, and
        // the test stays false, so the line keeps visibility 0 (VISIBLE). Empty content makes the
        // combined test true, skips the size check, forces the flag true here, and the line
        // becomes GONE.
        if ((dirtyFlags & 0x1dL) != 0) {

                if(lpaListColumnStandardBeanPicResourcesJavaLangObjectNull) {
                        lpaListColumnStandardBeanPicResourcesSizeInt0 = true;
                }

                dirtyFlags |= lpaListColumnStandardBeanPicResourcesSizeInt0 ? 0x40L : 0x20L;

                // hidden when the content is empty or there are no pictures
                if (lpaListColumnStandardBeanPicResourcesSizeInt0) {
                        lineVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Despite the field name, etContent is filled from the remark property, not from
            // content.
            TextViewBindingAdapter.setText(this.etContent, lpaListColumnStandardBeanRemark);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.line.setVisibility(lineVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The list may be null here when no bean is set; it goes to the app's own adapter
            // together with the true flag.
            SimplePictureWidgetBindingAdapter.hideAddPictureTitle(this.widgetPicture, true, lpaListColumnStandardBeanPicResources);
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
