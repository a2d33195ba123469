/*
 * Keeps one form-item layout of 28 views in step with four bean variables: an LpaConfigBean, an
 * LpaListColumnStandardBean, an LpaListColumnBean (plus the list column data nested in it) and an
 * LpaCreateFormBean. Setters and property-change callbacks do no view work; they only set bits in
 * two dirty-flag words and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads only the bean values whose bits are set, derives visibilities, colors,
 * texts and enabled states, and pushes them to the views under the same bit masks. Two inverse
 * listeners write edits of the check number and the seek bar back into the column bean, which
 * makes those two views two-way bound. A full invalidation (bit 0x200000) is requested by the
 * constructor, and only that bit installs those listeners and the fixed labels.
 */
package com.almetec.jy.jycreative.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.BR;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.bindingadapter.EditTextBindingAdapter;
import com.almetec.jy.jycreative.bindingadapter.RadioGroupBindingAdapter;
import com.almetec.jy.jycreative.bindingadapter.SimplePreviewPictureWidgetBindingAdapter;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

/**
 * Observes up to five objects, using local field ids 0 to 4: the nested list column data (0), the
 * config bean (1), the standard bean (2), the column bean (3) and the form bean (4). Each observed
 * property maps to one bit in mDirtyFlags. executeBindings also adds higher "branch" bits to its
 * local copies to record which side of a condition was taken, and later steps test those bits to
 * decide whether a second operand must be evaluated at all.
 */
@SuppressWarnings("unchecked")
public class ItemLpaCreateFormBodyItemBindingImpl extends ItemLpaCreateFormBodyItemBinding  {

    /**
     * Both tables are null, so mapBindings finds every view through the binding tags alone; there
     * are no included layouts and no extra id-only views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Card whose background turns grey_color17 when the column status is 2, and white otherwise.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Shown only when the check result type is 2 or 4; see the radio-group visibility step in
     * executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shown only when the check result type is 3 or 5.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Yes/No radio group, shown when the check result type is 1, 4 or 5, or when the type is null;
     * its checked state comes from the form bean.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView16;
    /**
     * Describe-and-picture area, hidden when the column status is 2 or when there is neither a
     * description nor any picture resource.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Header row, hidden when the config point status is 0 or the column status is 2.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Row holding the description text, hidden when getDescribes() is empty or null.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    /**
     * Picture preview widget that receives the column bean's resource list.
     */
    @NonNull
    private final com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget mboundView23;
    // listeners
    private InverseBindingListener etCheckPointandroidTextAttrChanged = new InverseBindingListener() {
        // Installed on etCheckPoint as the text watcher's change hook during the first full bind;
        // every edit lands here.
        @Override
        public void onChange() {
            // writes the edited check number back to lpaListColumnBean.number
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckPoint);
            // localize variables for thread safety
            // lpaListColumnBean
            com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;

            // With no column bean bound, the typed text is not stored anywhere and only lives in
            // the EditText.
            if (lpaListColumnBean != null) {
                lpaListColumnBean.setNumber(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Installed as the seek bar's progress-change hook during the first full bind; it writes each
     * progress value to the bean's score, and a null bean drops the value.
     */
    private InverseBindingListener seekBarandroidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the seek bar progress back to lpaListColumnBean.score
            int callbackArg_0 = seekBar.getProgress();
            // localize variables for thread safety
            // lpaListColumnBean
            com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;

            if (lpaListColumnBean != null) {
                lpaListColumnBean.setScore(((int) callbackArg_0));
            }
        }
    };

    /**
     * Public entry point used when inflating or binding an existing root view.
     */
    public ItemLpaCreateFormBodyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, and mapBindings fills indices 0 to 27 from the
        // tagged views under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemLpaCreateFormBodyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 tells the base class how many observable local fields to allocate, matching ids 0
        // to 4 in onFieldChange. The casts fix which array index holds each named view, for
        // example index 12 is etCheckPoint and index 6 is seekBar.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.Switch) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags that mapBindings used for lookup keeps them from lingering on the
        // views; each view is now reached only through its field.
        this.etCheckPoint.setTag(null);
        this.etScore.setTag(null);
        this.llTaskList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.RadioGroup) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget) bindings[23];
        this.mboundView23.setTag(null);
        this.rbNo.setTag(null);
        this.rbYes.setTag(null);
        this.seekBar.setTag(null);
        this.switchCheckResult.setTag(null);
        this.tvAddDescribe.setTag(null);
        this.tvAssignTask.setTag(null);
        this.tvContent.setTag(null);
        this.tvDescribeContent.setTag(null);
        this.tvDescribeLabel.setTag(null);
        this.tvMaxScore.setTag(null);
        this.tvMinScore.setTag(null);
        this.tvScore.setTag(null);
        this.tvSelectContent.setTag(null);
        this.tvSelectLeft1.setTag(null);
        this.tvSelectLeft2.setTag(null);
        this.tvStandard.setTag(null);
        // Ties the root view to this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-invalidation bit and schedules
        // the first executeBindings, so every view is filled before first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty words are written by setters, by property callbacks and by executeBindings, so
        // every read-modify-write goes through this monitor.
        synchronized(this) {
                // Bit 0x200000 is part of every mask tested in executeBindings, so a full
                // invalidation recomputes and reapplies every value. The second word is cleared
                // because it holds only branch bits derived during a pass.
                mDirtyFlags = 0x200000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Posts the rebind instead of running it now; several changes before the next frame
        // collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either word being non-zero means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes the BR variable ids 38, 45, 41 and 39 to their typed setters. A value of the
        // wrong type fails at the cast with ClassCastException. Any other id returns false so that
        // the caller knows the layout has no such variable.
        boolean variableSet = true;
        if (38 == variableId) {
            setLpaConfigBean((com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean) variable);
        }
        else if (45 == variableId) {
            setLpaListColumnStandardBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean) variable);
        }
        else if (41 == variableId) {
            setLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) variable);
        }
        else if (39 == variableId) {
            setLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLpaConfigBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean LpaConfigBean) {
        // Moves the change listener for local field 1 from the previous config bean to this one;
        // passing null only detaches it. The bit 0x2 then marks every value that depends on the
        // config bean.
        updateRegistration(1, LpaConfigBean);
        this.mLpaConfigBean = LpaConfigBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding know the variable itself was replaced, independent of the
        // view refresh.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setLpaListColumnStandardBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnStandardBean) {
        // Field 2 listens to the standard bean; bit 0x4 belongs to each standard-derived group
        // (radios, type, describe/pic status, content, total score, enable status).
        updateRegistration(2, LpaListColumnStandardBean);
        this.mLpaListColumnStandardBean = LpaListColumnStandardBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setLpaListColumnBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean) {
        // Field 3 listens to the column bean; bit 0x8 is in every column-derived mask, so
        // replacing the bean refreshes number, score, status, results, describes, resources and
        // labels together.
        updateRegistration(3, LpaListColumnBean);
        this.mLpaListColumnBean = LpaListColumnBean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setLpaCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean) {
        // Field 4 listens to the form bean; bit 0x10 only drives the radio group's checked state.
        updateRegistration(4, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a property change by the local field id it was registered under. Returning
        // true tells the base class a rebind is needed, and false means the property is not used
        // here.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaListColumnBeanListColumnData((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean) object, fieldId);
            case 1 :
                return onChangeLpaConfigBean((com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean) object, fieldId);
            case 2 :
                return onChangeLpaListColumnStandardBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean) object, fieldId);
            case 3 :
                return onChangeLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) object, fieldId);
            case 4 :
                return onChangeLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles changes on the nested list column data, which executeBindings registers under field
     * 0 each time it reads it. A whole-object change reuses bit 0x1, and property 68 sets 0x20;
     * both bits sit only in the score-status mask 0x200029.
     */
    private boolean onChangeLpaListColumnBeanListColumnData(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnBeanListColumnData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpaConfigBean(com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean LpaConfigBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpaListColumnStandardBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnStandardBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpaListColumnBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object changes of the form bean matter; any single property change returns false
     * and causes no rebind.
     */
    private boolean onChangeLpaCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and zeroing both words in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        LpaConfigBean lpaConfigBean = mLpaConfigBean;
        LpaListColumnStandardBean lpaListColumnStandardBean = mLpaListColumnStandardBean;
        LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;
        LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;

        // Point status is re-read when the config bean, its point-status property, the column bean
        // or the column status changes (mask 0x20404a), because the header depends on both beans.
        long dirtyPointStatus = dirtyFlags & 0x20404aL;
        boolean pointStatusIsZero = false;
        if (dirtyPointStatus != 0) {
            // safeUnbox turns a null bean or a null status into 0. So a missing config bean counts
            // as point status 0, which hides the header.
            pointStatusIsZero = ViewDataBinding.safeUnbox(lpaConfigBean != null ? lpaConfigBean.getPointStatus() : null) == 0;
            if (dirtyPointStatus != 0) {
                // Records the branch: 512 (0x200) when the point status is zero, 256 (0x100)
                // otherwise. Only 0x100 later makes the header step read the column status.
                dirtyFlags_1 |= pointStatusIsZero ? 512L : 256L;
            }
        }

        Integer checkResultType = null;
        boolean checkResultTypeIs3 = false;
        boolean checkResultTypeIs2 = false;
        boolean checkResultTypeIs1 = false;
        boolean describeStatusIsZero = false;
        int totalScore = 0;
        String totalScoreText = null;
        int checkResultTypeValue = 0;
        int standardVisibility = 0;
        String content = null;
        List<LpaCreateFormSelectBean> listColumnRadios = null;
        // Mask 0x223f8c joins every bit that any standard-bean value below depends on, so this
        // whole block is skipped when only column-bean values changed.
        if ((dirtyFlags & 0x223f8cL) != 0) {
            // The radios are also re-read when the column bean or its radio id changes, because
            // the select-content call at the end needs the list and the id together.
            if ((dirtyFlags & 0x22080cL) != 0 && lpaListColumnStandardBean != null) {
                listColumnRadios = lpaListColumnStandardBean.getListColumnRadios();
            }
            long dirtyCheckResultType = dirtyFlags & 0x200404L;
            if (dirtyCheckResultType != 0) {
                checkResultType = lpaListColumnStandardBean != null ? lpaListColumnStandardBean.getCheckResultType() : null;
                // A null type unboxes to 0, which matches none of the cases 1 to 5 tested below.
                checkResultTypeValue = ViewDataBinding.safeUnbox(checkResultType);
                checkResultTypeIs3 = checkResultTypeValue == 3;
                checkResultTypeIs2 = checkResultTypeValue == 2;
                checkResultTypeIs1 = checkResultTypeValue == 1;
                if (dirtyCheckResultType != 0) {
                    // Bit 1 of the second word (set when the type is not 3) later allows the type
                    // == 5 test. Bit 0x100000000 (type not 2) and bit 0x4000000000000000 (type not
                    // 1) together gate the type == 4 test.
                    dirtyFlags_1 |= checkResultTypeIs3 ? 2L : 1L;
                }
                if (dirtyCheckResultType != 0) {
                    dirtyFlags |= checkResultTypeIs2 ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0x200404L) != 0) {
                    dirtyFlags |= checkResultTypeIs1 ? Long.MIN_VALUE : 4611686018427387904L;
                }
            }
            long dirtyDescribeStatus = dirtyFlags & 0x203004L;
            if (dirtyDescribeStatus != 0) {
                describeStatusIsZero = ViewDataBinding.safeUnbox(lpaListColumnStandardBean != null
                        ? lpaListColumnStandardBean.getDescribeStatus() : null) == 0;
                if (dirtyDescribeStatus != 0) {
                    // Bit 0x2000000000000 is set only when the describe status is 0, and it gates
                    // the picture-status read further down.
                    dirtyFlags |= describeStatusIsZero ? 562949953421312L : 281474976710656L;
                }
            }
            if ((dirtyFlags & 0x200204L) != 0 && lpaListColumnStandardBean != null) {
                content = lpaListColumnStandardBean.getContent();
            }
            if ((dirtyFlags & 0x200084L) != 0) {
                // A null bean or a null total becomes 0. For example, a total of 10 gives a seek
                // bar max of 10 and the label text "10".
                totalScore = ViewDataBinding.safeUnbox(lpaListColumnStandardBean != null
                        ? lpaListColumnStandardBean.getTotalScore() : null);
                totalScoreText = String.valueOf(totalScore);
            }
            long dirtyEnableStandard = dirtyFlags & 0x200104L;
            if (dirtyEnableStandard != 0) {
                boolean standardEnabled = ViewDataBinding.safeUnbox(lpaListColumnStandardBean != null
                        ? lpaListColumnStandardBean.getEnableStandardStatus() : null) == 1;
                if (dirtyEnableStandard != 0) {
                    dirtyFlags |= standardEnabled ? 34359738368L : 17179869184L;
                }
                // Visibility 0 is VISIBLE and 8 is GONE. Only an enable status of exactly 1 shows
                // the standard link, so a null status (0) hides it.
                standardVisibility = standardEnabled ? 0 : 8;
            }
        }

        boolean describesEmpty = false;
        Integer status = null;
        String notApplicableText = null;
        String addDescribeText = null;
        String assignTaskText = null;
        String number = null;
        boolean rbNoChecked = false;
        int describesVisibility = 0;
        long listColumnRadioId = 0L;
        int score = 0;
        int tvStandardColor = 0;
        int tvScoreColor = 0;
        boolean switchChecked = false;
        int taskListVisibility = 0;
        int tvAddDescribeColor = 0;
        int tvAssignTaskColor = 0;
        int tvMaxScoreColor = 0;
        int rbNoColor = 0;
        int etCheckPointColor = 0;
        int tvMinScoreColor = 0;
        int tvContentColor = 0;
        int etScoreColor = 0;
        int rbYesColor = 0;
        int tvSelectLeft1Color = 0;
        int tvDescribeLabelColor = 0;
        int cardBackgroundColor = 0;
        int tvSelectLeft2Color = 0;
        boolean rbYesChecked = false;
        String standardText = null;
        boolean statusIs2 = false;
        int tvDescribeContentColor = 0;
        String describes = null;
        List<ResourceDataBean> resources = null;
        boolean editable = false;
        int scoreVisibility = 0;
        // Mask 0x3fc82d joins every bit that a column-bean value below depends on.
        if ((dirtyFlags & 0x3fc82dL) != 0) {
            long dirtyScoreStatus = dirtyFlags & 0x200029L;
            if (dirtyScoreStatus != 0) {
                LpaListColumnStandardBean listColumnData = lpaListColumnBean != null ? lpaListColumnBean.getListColumnData() : null;
                // Re-registers field 0 on the nested object that is current now. A new nested
                // instance is then observed, and the old one stops triggering rebinds.
                updateRegistration(0, listColumnData);
                boolean scoreStatusIs2 = ViewDataBinding.safeUnbox(listColumnData != null ? listColumnData.getScoreStatus() : null) == 2;
                if (dirtyScoreStatus != 0) {
                    dirtyFlags_1 |= scoreStatusIs2 ? 2048L : 1024L;
                }
                // Score widgets (seek bar and min/max labels) show only when the nested score
                // status is exactly 2; a null nested object unboxes to 0 and hides them.
                scoreVisibility = scoreStatusIs2 ? 0 : 8;
            }
            if ((dirtyFlags & 0x208008L) != 0) {
                score = ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getScore() : null);
            }
            long dirtyDescribes = dirtyFlags & 0x280008L;
            if (dirtyDescribes != 0) {
                describes = lpaListColumnBean != null ? lpaListColumnBean.getDescribes() : null;
                // TextUtils.isEmpty treats null and "" alike, so both hide the description row
                // (visibility 8).
                describesEmpty = TextUtils.isEmpty(describes);
                if (dirtyDescribes != 0) {
                    dirtyFlags |= describesEmpty ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags_1 & 0x10L) != 0) {
                    dirtyFlags_1 |= describesEmpty ? 0x2000L : 0x1000L;
                }
                describesVisibility = describesEmpty ? 8 : 0;
            }
            if ((dirtyFlags & 0x22080cL) != 0) {
                // A null radio id becomes 0L before it is passed to the select-content adapter.
                listColumnRadioId = ViewDataBinding.safeUnbox(lpaListColumnBean != null
                        ? lpaListColumnBean.getListColumnRadioId() : null);
            }
            if ((dirtyFlags & 0x384008L) != 0) {
                status = lpaListColumnBean != null ? lpaListColumnBean.getStatus() : null;
                int statusValue = ViewDataBinding.safeUnbox(status);
                long dirtyStatus = dirtyFlags & 0x204008L;
                if (dirtyStatus != 0) {
                    // Status 2 turns the not-applicable switch on and makes the row read-only; any
                    // other value, including null (0), leaves it editable.
                    switchChecked = statusValue == 2;
                    editable = statusValue != 2;
                }
                statusIs2 = statusValue == 2;
                if (dirtyStatus != 0) {
                    if (statusIs2) {
                        // These bits only record which side of each status-based color or drawable
                        // choice was taken. The colors themselves are computed directly below from
                        // statusIs2.
                        dirtyFlags = dirtyFlags | 0x800000L | 0x20000000L | 0x80000000L | 0x2000000000L
                                | 0x20000000000L | 0x80000000000L | 0x800000000000L | 0x20000000000000L
                                | 0x800000000000000L | 0x2000000000000000L;
                        dirtyFlags_1 = dirtyFlags_1 | 8L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x8000000L
                                | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L | 0x40000000L | 0x1000000000L
                                | 0x10000000000L | 0x40000000000L | 0x400000000000L | 0x10000000000000L
                                | 0x400000000000000L | 0x1000000000000000L;
                        dirtyFlags_1 = dirtyFlags_1 | 4L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x4000000L
                                | 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x384008L) != 0) {
                    // Bit 0x20 when the status is 2, 0x10 otherwise. Only 0x10 lets the
                    // describe-area step check for an empty description and missing pictures.
                    dirtyFlags_1 |= statusIs2 ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x204008L) != 0) {
                    // Each color is resolved against its own view's context. Status 2 greys every
                    // text out with grey_color19, while the normal colors differ per view
                    // (grey_color1/2/3, or jyy_light_blue for the score field).
                    tvAddDescribeColor = getColorFromResource(this.tvAddDescribe, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    tvAssignTaskColor = getColorFromResource(this.tvAssignTask, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    tvStandardColor = getColorFromResource(this.tvStandard, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    tvMaxScoreColor = getColorFromResource(this.tvMaxScore, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    rbNoColor = getColorFromResource(this.rbNo, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    tvMinScoreColor = getColorFromResource(this.tvMinScore, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    tvContentColor = getColorFromResource(this.tvContent, statusIs2 ? R.color.grey_color19 : R.color.grey_color1);
                    etScoreColor = getColorFromResource(this.etScore, statusIs2 ? R.color.grey_color19 : R.color.jyy_light_blue);
                    rbYesColor = getColorFromResource(this.rbYes, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    tvSelectLeft1Color = getColorFromResource(this.tvSelectLeft1, statusIs2 ? R.color.grey_color19 : R.color.grey_color1);
                    tvDescribeLabelColor = getColorFromResource(this.tvDescribeLabel, statusIs2 ? R.color.grey_color19 : R.color.grey_color3);
                    cardBackgroundColor = getColorFromResource(this.mboundView1, statusIs2 ? R.color.grey_color17 : R.color.white);
                    tvScoreColor = getColorFromResource(this.tvScore, statusIs2 ? R.color.grey_color19 : R.color.grey_color2);
                    etCheckPointColor = getColorFromResource(this.etCheckPoint, statusIs2 ? R.color.grey_color19 : R.color.grey_color1);
                    tvSelectLeft2Color = getColorFromResource(this.tvSelectLeft2, statusIs2 ? R.color.grey_color19 : R.color.grey_color1);
                    tvDescribeContentColor = getColorFromResource(this.tvDescribeContent, statusIs2 ? R.color.grey_color19 : R.color.grey_color3);
                    // The task list is removed (8) while the status is 2, and shown otherwise.
                    taskListVisibility = statusIs2 ? 8 : 0;
                }
            }
            if ((dirtyFlags & 0x240008L) != 0) {
                Integer checkResult = lpaListColumnBean != null ? lpaListColumnBean.getCheckResult() : null;
                int checkResultValue = ViewDataBinding.safeUnbox(checkResult);
                // Check result 1 checks Yes, 2 checks No, and null or any other value leaves both
                // unchecked.
                rbNoChecked = checkResultValue == 2;
                rbYesChecked = checkResultValue == 1;
            }
            if ((dirtyFlags & 0x200008L) != 0) {
                // Label keys are looked up through LanguageV2Util together with the column bean,
                // and are refreshed only when that bean is replaced or on a full rebind.
                standardText = LanguageV2Util.getText("\u6807\u51c6", lpaListColumnBean);
                notApplicableText = LanguageV2Util.getText("\u4e0d\u9002\u7528", lpaListColumnBean);
                String addDescribeLabel = LanguageV2Util.getText("\u8865\u5145\u63cf\u8ff0", lpaListColumnBean);
                String assignTaskLabel = LanguageV2Util.getText("\u4efb\u52a1\u6307\u6d3e", lpaListColumnBean);
                // A trailing " >" is added, so a label "X" shows as "X >".
                addDescribeText = addDescribeLabel + " >";
                assignTaskText = assignTaskLabel + " >";
            }
            if ((dirtyFlags & 0x210008L) != 0 && lpaListColumnBean != null) {
                number = lpaListColumnBean.getNumber();
            }
            if ((dirtyFlags & 0x300008L) != 0 && lpaListColumnBean != null) {
                resources = lpaListColumnBean.getResources();
            }
        }

        // The type == 4 test runs only when a branch bit shows the type is not 1 or not 2;
        // otherwise it stays false.
        boolean typeOneOrFour = (dirtyFlags & 0x4000000100000000L) != 0 && checkResultTypeValue == 4;
        boolean typeOneFourOrFive = (dirtyFlags_1 & 1L) != 0 && checkResultTypeValue == 5;
        // The picture status is read only when the describe status was 0. The area-hide decision
        // then needs both statuses to be 0.
        boolean pictureAndDescribeOff = (dirtyFlags & 0x2000000000000L) != 0
                && ViewDataBinding.safeUnbox(lpaListColumnStandardBean != null
                ? lpaListColumnStandardBean.getPicStatus() : null) == 0;
        // Runs when the point status was non-zero: the header then depends on the column status,
        // which is read again here and whose branch bits are set again.
        if ((dirtyFlags_1 & 0x100L) != 0) {
            statusIs2 = ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getStatus() : status) == 2;
            if ((dirtyFlags & 0x204008L) != 0) {
                if (statusIs2) {
                    dirtyFlags = dirtyFlags | 0x800000L | 0x20000000L | 0x80000000L | 0x2000000000L | 0x20000000000L
                            | 0x80000000000L | 0x800000000000L | 0x20000000000000L | 0x800000000000000L
                            | 0x2000000000000000L;
                    dirtyFlags_1 = dirtyFlags_1 | 8L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x8000000L
                            | 0x20000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L | 0x40000000L | 0x1000000000L | 0x10000000000L
                            | 0x40000000000L | 0x400000000000L | 0x10000000000000L | 0x400000000000000L
                            | 0x1000000000000000L;
                    dirtyFlags_1 = dirtyFlags_1 | 4L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x4000000L
                            | 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x384008L) != 0) {
                dirtyFlags_1 |= statusIs2 ? 0x20L : 0x10L;
            }
        }

        long dirtyResultType = dirtyFlags & 0x200404L;
        int mboundView10Visibility = 0;
        int mboundView13Visibility = 0;
        if (dirtyResultType != 0) {
            // Worked through with a type of 4: typeTwoOrFour is true, so mboundView10 shows. Then
            // typeOneOrFour is true for type 1 or 4, and typeThreeOrFive is true for type 3 or 5,
            // which drives mboundView13.
            boolean typeTwoOrFour = checkResultTypeIs2 || typeOneOrFour;
            if (checkResultTypeIs1) {
                typeOneOrFour = true;
            }
            boolean typeThreeOrFive = checkResultTypeIs3 || typeOneFourOrFive;
            if (dirtyResultType != 0) {
                dirtyFlags |= typeTwoOrFour ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x200404L) != 0) {
                dirtyFlags |= typeOneOrFour ? 36028797018963968L : 18014398509481984L;
            }
            if ((dirtyFlags & 0x200404L) != 0) {
                dirtyFlags |= typeThreeOrFive ? 144115188075855872L : 72057594037927936L;
            }
            mboundView10Visibility = typeTwoOrFour ? 0 : 8;
            mboundView13Visibility = typeThreeOrFive ? 0 : 8;
        } else {
            typeOneOrFour = false;
        }

        long dirtyDescribeAndPic = dirtyFlags & 0x203004L;
        int addDescribeVisibility = 0;
        if (dirtyDescribeAndPic != 0) {
            // Add-describe is hidden (8) only when the describe status and the picture status are
            // both 0; any non-zero describe status forces it visible.
            if (!describeStatusIsZero) {
                pictureAndDescribeOff = false;
            }
            if (dirtyDescribeAndPic != 0) {
                dirtyFlags |= pictureAndDescribeOff ? 33554432L : 16777216L;
            }
            addDescribeVisibility = pictureAndDescribeOff ? 8 : 0;
        }

        long dirtyHeader = dirtyFlags & 0x20404aL;
        int mboundView2Visibility = 0;
        if (dirtyHeader != 0) {
            // The header hides when the point status is 0, or else when the column status is 2.
            // For example, point 1 with status 2 → hidden, and point 1 with status 1 → shown.
            boolean hideHeader = pointStatusIsZero ? true : statusIs2;
            if (dirtyHeader != 0) {
                dirtyFlags_1 |= hideHeader ? 128L : 64L;
            }
            mboundView2Visibility = hideHeader ? 8 : 0;
        }
        // Bit 0x40000000000000 means the type is neither 1 nor 4, so only then is type == 5
        // tested.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            typeOneFourOrFive = checkResultTypeValue == 5;
        }

        // Re-reads the description when the status is not 2, so that the describe-area rule below
        // has a current emptiness flag.
        long dirtyDescribesEmpty = dirtyFlags_1 & 0x10L;
        if (dirtyDescribesEmpty != 0) {
            if (lpaListColumnBean != null) {
                describes = lpaListColumnBean.getDescribes();
            }
            describesEmpty = TextUtils.isEmpty(describes);
            if ((dirtyFlags & 0x280008L) != 0) {
                dirtyFlags |= describesEmpty ? 0x8000000L : 0x4000000L;
            }
            if (dirtyDescribesEmpty != 0) {
                dirtyFlags_1 |= describesEmpty ? 0x2000L : 0x1000L;
            }
        }

        long dirtyTypeFive = dirtyFlags & 0x200404L;
        if (dirtyTypeFive != 0) {
            // After this step typeOneFourOrFive is true for type 1, 4 or 5.
            if (typeOneOrFour) {
                typeOneFourOrFive = true;
            }
            if (dirtyTypeFive != 0) {
                dirtyFlags |= typeOneFourOrFive ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            typeOneFourOrFive = false;
        }
        // The null check on the raw Integer runs only when the type is not 1, 4 or 5, so a null
        // type still shows the radio group.
        boolean radioGroupShown = (dirtyFlags & 0x4000000000000L) != 0 && checkResultType == null;

        long dirtyResources = dirtyFlags_1 & 0x2000L;
        boolean resourcesNull = false;
        // Runs only when the description is empty (bit 0x2000). Whether resources is null then
        // decides if its size needs checking.
        if (dirtyResources != 0) {
            if (lpaListColumnBean != null) {
                resources = lpaListColumnBean.getResources();
            }
            resourcesNull = resources == null;
            if (dirtyResources != 0) {
                dirtyFlags |= resourcesNull ? 35184372088832L : 17592186044416L;
            }
        }

        long dirtyRadioGroup = dirtyFlags & 0x200404L;
        int mboundView16Visibility = 0;
        if (dirtyRadioGroup != 0) {
            // Final rule for the radio group: visible for type 1, 4, 5 or null. For example, type
            // 3 → mboundView13 visible, mboundView10 and the radio group gone.
            if (typeOneFourOrFive) {
                radioGroupShown = true;
            }
            if (dirtyRadioGroup != 0) {
                dirtyFlags_1 |= radioGroupShown ? 33554432L : 16777216L;
            }
            mboundView16Visibility = radioGroupShown ? 0 : 8;
        }

        // With the step after it, noResources becomes true when resources is null or has size 0,
        // and only while the description is empty.
        boolean noResources = (dirtyFlags & 0x100000000000L) != 0 && (resources != null ? resources.size() : 0) == 0;
        if ((dirtyFlags_1 & 0x2000L) != 0) {
            if (resourcesNull) {
                noResources = true;
            }
        } else {
            noResources = false;
        }
        // the describe area is hidden when there is neither a description nor a picture
        int mboundView19Visibility = (dirtyFlags_1 & 0x10L) != 0 && describesEmpty && noResources ? 8 : 0;
        // Status 2 overrides the empty-content rule and always hides the area.
        long dirtyDescribeArea = dirtyFlags & 0x384008L;
        if (dirtyDescribeArea != 0) {
            if (statusIs2) {
                mboundView19Visibility = 8;
            }
        } else {
            mboundView19Visibility = 0;
        }

        // Each view update uses the same mask as the value it applies, so a value is never pushed
        // while it still holds its default from the top of this method.
        if ((dirtyFlags & 0x210008L) != 0) {
            TextViewBindingAdapter.setText(this.etCheckPoint, number);
        }
        if ((dirtyFlags & 0x204008L) != 0) {
            this.etCheckPoint.setTextColor(etCheckPointColor);
            // The adapter gets the editable flag, three background shapes and the column bean, and
            // picks the EditText background from them.
            EditTextBindingAdapter.setLpaFormCheckNumberBackground(this.etCheckPoint, editable,
                    R.drawable.shape_rectangle_grey_stroke_grey_solid,
                    R.drawable.shape_rectangle_green_stroke_grey_solid,
                    R.drawable.shape_rectangle_orange_stroke_grey_solid, lpaListColumnBean);
            this.etScore.setTextColor(etScoreColor);
            this.llTaskList.setVisibility(taskListVisibility);
            this.mboundView1.setCardBackgroundColor(cardBackgroundColor);
            this.rbNo.setEnabled(editable);
            this.rbNo.setTextColor(rbNoColor);
            this.rbYes.setEnabled(editable);
            this.rbYes.setTextColor(rbYesColor);
            this.seekBar.setEnabled(editable);
            CompoundButtonBindingAdapter.setChecked(this.switchCheckResult, switchChecked);
            this.tvAddDescribe.setClickable(editable);
            this.tvAddDescribe.setTextColor(tvAddDescribeColor);
            // The custom adapter receives statusIs2 together with the normal and inactive icon,
            // and sets the start drawable from them.
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setDrawableStart(this.tvAddDescribe, statusIs2,
                    R.mipmap.ic_add_describe, R.mipmap.ic_add_describe_inactive);
            this.tvAssignTask.setClickable(editable);
            this.tvAssignTask.setTextColor(tvAssignTaskColor);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setDrawableStart(this.tvAssignTask, statusIs2,
                    R.mipmap.ic_assign_task, R.mipmap.ic_assign_task_inactive);
            this.tvContent.setTextColor(tvContentColor);
            this.tvDescribeContent.setTextColor(tvDescribeContentColor);
            this.tvDescribeLabel.setTextColor(tvDescribeLabelColor);
            this.tvMaxScore.setTextColor(tvMaxScoreColor);
            this.tvMinScore.setTextColor(tvMinScoreColor);
            this.tvScore.setTextColor(tvScoreColor);
            this.tvSelectContent.setEnabled(editable);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setDrawableEnd(this.tvSelectContent, statusIs2,
                    R.mipmap.ic_drop_down, R.mipmap.ic_drop_down_inactive);
            this.tvSelectLeft1.setTextColor(tvSelectLeft1Color);
            this.tvSelectLeft2.setTextColor(tvSelectLeft2Color);
            this.tvStandard.setClickable(editable);
            this.tvStandard.setTextColor(tvStandardColor);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setDrawableStart(this.tvStandard, statusIs2,
                    R.mipmap.ic_question, R.mipmap.ic_question_inactive);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Hooking the text watcher and the seek bar listener only on a full rebind installs
            // each inverse listener once, instead of on every change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckPoint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckPointandroidTextAttrChanged);
            // These labels depend on no variable, so they are set only on a full rebind, with ":"
            // added to the field labels.
            TextViewBindingAdapter.setText(this.rbNo, LanguageV2Util.getText("\u4e0d\u5408\u683c"));
            TextViewBindingAdapter.setText(this.rbYes, LanguageV2Util.getText("\u5408\u683c"));
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, seekBarandroidProgressAttrChanged);
            TextViewBindingAdapter.setText(this.tvDescribeLabel, LanguageV2Util.getText("\u63cf\u8ff0") + ":");
            TextViewBindingAdapter.setText(this.tvScore, LanguageV2Util.getText("\u5f97\u5206") + ":");
            TextViewBindingAdapter.setText(this.tvSelectLeft1, LanguageV2Util.getText("\u68c0\u67e5\u7ed3\u679c") + ":");
            TextViewBindingAdapter.setText(this.tvSelectLeft2, LanguageV2Util.getText("\u68c0\u67e5\u7ed3\u679c") + ":");
        }
        // All three type-driven containers share mask 0x200404 (standard bean, check result type,
        // full rebind).
        if (dirtyRadioGroup != 0) {
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView13.setVisibility(mboundView13Visibility);
            this.mboundView16.setVisibility(mboundView16Visibility);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            // Called only when the form bean is replaced or on a full rebind, because the form
            // bean has no per-property bits.
            RadioGroupBindingAdapter.setLpaCreateFormResultChecked(this.mboundView16, lpaCreateFormBean);
        }
        if (dirtyDescribeArea != 0) {
            this.mboundView19.setVisibility(mboundView19Visibility);
        }
        if ((dirtyFlags & 0x20404aL) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x280008L) != 0) {
            this.mboundView20.setVisibility(describesVisibility);
            TextViewBindingAdapter.setText(this.tvDescribeContent, describes);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            // Gets the resource list whenever the column bean, its resources property or a full
            // rebind is flagged; a null list is passed unchanged.
            SimplePreviewPictureWidgetBindingAdapter.hideAddPictureTitle(this.mboundView23, resources);
        }
        if ((dirtyFlags & 0x240008L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rbNo, rbNoChecked);
            CompoundButtonBindingAdapter.setChecked(this.rbYes, rbYesChecked);
        }
        if ((dirtyFlags & 0x200084L) != 0) {
            // The max is set before the progress below because a SeekBar clamps progress to its
            // current max. A score of 8 with a new max of 10 would be cut to an old, smaller max
            // if the order were reversed.
            this.seekBar.setMax(totalScore);
            TextViewBindingAdapter.setText(this.tvMaxScore, totalScoreText);
        }
        if ((dirtyFlags & 0x208008L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, score);
        }
        // The three score widgets always share the visibility derived from the nested score
        // status.
        if ((dirtyFlags & 0x200029L) != 0) {
            this.seekBar.setVisibility(scoreVisibility);
            this.tvMaxScore.setVisibility(scoreVisibility);
            this.tvMinScore.setVisibility(scoreVisibility);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            // The switch text and the select-content color are refreshed only when the column bean
            // itself is replaced or on a full rebind.
            TextViewBindingAdapter.setText(this.switchCheckResult, notApplicableText);
            TextViewBindingAdapter.setText(this.tvAddDescribe, addDescribeText);
            TextViewBindingAdapter.setText(this.tvAssignTask, assignTaskText);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setLpaCreateFormSelectContentColor(this.tvSelectContent,
                    lpaListColumnBean);
            TextViewBindingAdapter.setText(this.tvStandard, standardText);
        }
        if ((dirtyFlags & 0x203004L) != 0) {
            // Applies the describe/picture status rule computed above.
            this.tvAddDescribe.setVisibility(addDescribeVisibility);
        }
        if ((dirtyFlags & 0x200204L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, content);
        }
        if ((dirtyFlags & 0x22080cL) != 0) {
            // Needs both the standard bean's radio list and the column bean's selected id, which
            // is why its mask covers both beans and both properties.
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setLpaCreateFormSelectContent(this.tvSelectContent,
                    listColumnRadios, listColumnRadioId);
        }
        if ((dirtyFlags & 0x200104L) != 0) {
            // Applies the enable-status rule: visible only for status 1.
            this.tvStandard.setVisibility(standardVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second flag word for branch bits that do not fit in the first. Both words start as all ones,
     * but the constructor's invalidateAll resets them to 0x200000 and 0 before any bind.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
}
