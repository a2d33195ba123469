/*
 * Fills one list row from an LpaListColumnBean and an LpaConfigBean. It sets the row's content,
 * number, selected-option, score and description texts, and picks colours, background drawables
 * and visibility from the bean's status, checkResult, checkResultType, resources and the config
 * bean's pointStatus. The setters and onFieldChange only record what changed, as bits in
 * mDirtyFlags under synchronized(this), and then request a rebind. executeBindings later takes and
 * clears those bits, recomputes only the value groups whose masks intersect them, and writes the
 * results to the views. Bits at 0x2000 and above never come from callers: they are branch markers
 * that one step of executeBindings sets so that later steps know which case was taken.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.bindingadapter.SimplePreviewPictureWidgetBindingAdapter;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

/**
 * Concrete binding for the row layout; it holds direct references to the bound views and owns
 * three observable slots (0 config bean, 1 list-column bean, 2 create-form bean) whose change
 * callbacks arrive through onFieldChange.
 */
public class ItemLpaFormDetailBodyItemBindingImpl extends ItemLpaFormDetailBodyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables stay null, so mapBindings locates the views only through the tags left on
        // them by the layout, with no included layouts and no extra id lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Card whose background colour follows checkResult, and is replaced by a grey colour when
     * status is 2.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Image that is hidden whenever checkResult is 2 or status is 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows the bean's content text; its text colour follows the same rules as the card colour.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Number line; it is shown only for a non-null number combined with checkResultType 2 or 4.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Selected-option line; it is shown only when option text exists and checkResultType is 3 or
     * 5.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Score line; it is hidden when status is 2 or the config bean's pointStatus is 0.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Container hidden when status is 2; its background drawable follows checkResult.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Description line; it is hidden when the description is null or empty.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Picture widget that receives the bean's resources list and is hidden when that list is null
     * or empty.
     */
    @NonNull
    private final com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget mboundView9;

    /**
     * mapBindings walks the inflated root and returns 12 views indexed by their layout tags.
     * Indexes 0-9 become the private fields below, and 10 and 11 are handed to the superclass as
     * llTaskList and recyclerView.
     */
    public ItemLpaFormDetailBodyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemLpaFormDetailBodyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching localFieldId 0, 1 and 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the view's
        // tag is free for other code.
        this.llTaskList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        // Attaching the binding to the root lets it be looked up later from the root view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings computes and applies every value,
        // even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is contained in every group mask tested in executeBindings (0x1ffb,
                // 0x10c2, 0x1022, ...), so this single bit forces every group to recompute. Plain
                // assignment is enough because any other bit it overwrites is covered by it.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means work is pending, including the all-ones start value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a layout variable id to its typed setter. An unknown id returns false so the caller
        // learns the layout has no such variable, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (38 == variableId) {
            setLpaConfigBean((com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean) variable);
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
        // Registering in slot 0 starts listening to the new bean and drops the listener on the
        // previous one, so later property changes of this bean reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, LpaConfigBean);
        this.mLpaConfigBean = LpaConfigBean;
        synchronized(this) {
            // Bit 0x1 is included only in masks 0x1ffb, 0x103b and 0x101b, so a new config bean
            // reaches only the score-line visibility.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding itself that the variable with id 38 has
        // changed.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setLpaListColumnBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean) {
        // Slot 1 routes property changes of the list-column bean to onChangeLpaListColumnBean.
        updateRegistration(1, LpaListColumnBean);
        this.mLpaListColumnBean = LpaListColumnBean;
        synchronized(this) {
            // Bit 0x2 is part of every mask derived from the list-column bean, so replacing the
            // bean recomputes every row value except the score-line visibility's pointStatus part.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setLpaCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean) {
        this.mLpaCreateFormBean = LpaCreateFormBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class a rebind is needed, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaConfigBean((com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean) object, fieldId);
            case 1 :
                return onChangeLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) object, fieldId);
            case 2 :
                return onChangeLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaConfigBean(com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean LpaConfigBean, int fieldId) {
        // Field id 0 signals that the whole object changed, so it sets the same bit as the setter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    // Field 61 sets only 0x8, which appears in masks 0x103b and 0x101b, so just
                    // the score-line visibility is recomputed.
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLpaListColumnBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean, int fieldId) {
        // A whole-object change of the list-column bean marks every group that reads it, including
        // the content text, which has no bit of its own.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    // 0x10 feeds the status masks 0x1012, 0x1032, 0x101b and 0x103b: container
                    // visibility, card and image state, and score-line visibility.
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    // 0x20 feeds 0x1022 and 0x1032, the checkResult-driven drawables, text
                    // colours, card colour and image visibility.
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    // 0x40 feeds 0x1042 (number text) and 0x10c2 (number-line visibility).
                    mDirtyFlags |= 0x40L;
                return true;
            }
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    // 0x80 feeds 0x10c2 and 0x1182, the two visibility rules that read
                    // checkResultType.
                    mDirtyFlags |= 0x80L;
                return true;
            }
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    // 0x100 feeds 0x1102 (option text) and 0x1182 (option-line visibility).
                    mDirtyFlags |= 0x100L;
                return true;
            }
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    // 0x200 feeds only 0x1202, the score text.
                    mDirtyFlags |= 0x200L;
                return true;
            }
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    // 0x400 feeds only 0x1402, the description text and its visibility.
                    mDirtyFlags |= 0x400L;
                return true;
            }
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    // 0x800 feeds only 0x1802, the picture widget's visibility and resources.
                    mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits under the lock means any change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The beans are read once into locals so the whole pass works on one consistent pair, even
        // if a setter runs at the same time.
        LpaConfigBean lpaConfigBean = mLpaConfigBean;
        LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;
        boolean statusIsTwo;
        Integer checkResult;
        boolean hasRadioContent;
        String radioContentText;
        int describesVisibility;
        int mboundView5TextColor;
        boolean resourcesIsNull;
        String content;
        int mboundView4TextColor;
        boolean hasNumber;
        Drawable llTaskListBackground;
        int mboundView8TextColor;
        int mboundView6TextColor;
        Drawable mboundView7Background;
        String describesText;
        Drawable recyclerViewBackground;
        String scoreText;
        int mboundView7Visibility;
        List<ResourceDataBean> resources;
        boolean checkResultIsTwo;
        String numberText;

        // 0x1ffb covers every input bit except 0x4. When none of them is set, the else branch
        // below leaves all derived values at null, 0 or false.
        if ((dirtyFlags & 0x1ffbL) != 0) {

                // 0x10c2 combines number (0x40), checkResultType (0x80), bean replacement (0x2)
                // and invalidate-all (0x1000).
                if ((dirtyFlags & 0x10c2L) != 0) {
                        String number = null;
                        if (lpaListColumnBean != null) {
                            // read lpaListColumnBean.number
                            number = lpaListColumnBean.getNumber();
                        }

                        if ((dirtyFlags & 0x1042L) != 0) {
                            // Example: number "12" produces the localized label, a full-width
                            // colon, then "12". A null number produces the label followed by
                            // "null", because string concatenation prints null.
                            numberText = LanguageV2Util.getText("检查数值") + "：" + number;
                        }
                        else {
                            numberText = null;
                        }
                        // hasNumber checks only for null. An empty string still counts as present.
                        hasNumber = number != null;
                    if((dirtyFlags & 0x10c2L) != 0) {
                        if(hasNumber) {
                                // Marker 0x4000000000000 later enables reading checkResultType to
                                // test for type 2 or 4. Without it, the number line stays hidden.
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                    }
                }
                else {
                    numberText = null;
                    hasNumber = false;
                }
                if ((dirtyFlags & 0x1202L) != 0) {
                        Integer score = null;
                        if (lpaListColumnBean != null) {
                            // read lpaListColumnBean.score
                            score = lpaListColumnBean.getScore();
                        }
                        // Example: score 8 yields label, colon, "8", then the suffix. A null score
                        // prints "null" in place of the number.
                        String scoreLabel = LanguageV2Util.getText("得分") + "：" + score;
                        scoreText = scoreLabel + "分";
                }
                else {
                    scoreText = null;
                }
                if ((dirtyFlags & 0x1402L) != 0) {
                        String describes = null;
                        if (lpaListColumnBean != null) {
                            // read lpaListColumnBean.describes
                            describes = lpaListColumnBean.getDescribes();
                        }

                        // read TextUtils.isEmpty(lpaListColumnBean.describes)
                        boolean describesIsEmpty = TextUtils.isEmpty(describes);
                        // The text is built even for an empty description; in that case the line
                        // is just hidden.
                        describesText = LanguageV2Util.getText("描述") + "：" + describes;
                    if((dirtyFlags & 0x1402L) != 0) {
                        if(describesIsEmpty) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // Both null and "" give GONE via TextUtils.isEmpty; any other text makes
                        // the line VISIBLE.
                        describesVisibility = describesIsEmpty ? View.GONE : View.VISIBLE;
                }
                else {
                    describesText = null;
                    describesVisibility = 0;
                }
                // The content has no property bit of its own, so it is refreshed only when the
                // bean is replaced, changes as a whole, or everything is invalidated.
                if ((dirtyFlags & 0x1002L) != 0 && lpaListColumnBean != null) {
                    // read lpaListColumnBean.content
                    content = lpaListColumnBean.getContent();
                }
                else {
                    content = null;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                        if (lpaListColumnBean != null) {
                            // read lpaListColumnBean.resources
                            resources = lpaListColumnBean.getResources();
                        }
                        else {
                            resources = null;
                        }

                        // read (lpaListColumnBean.resources) == (null)
                        resourcesIsNull = resources == null;
                    if((dirtyFlags & 0x1802L) != 0) {
                        if(resourcesIsNull) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }
                }
                else {
                    resources = null;
                    resourcesIsNull = false;
                }
                if ((dirtyFlags & 0x103bL) != 0) {
                        // read (lpaListColumnBean.status) == (2)
                        statusIsTwo = ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getStatus() : null) == 2;
                    // The three markers record "status is 2" or "status is not 2" for separate
                    // later steps: the card and image colours, the checkResult re-read, and the
                    // content-text colour.
                    if((dirtyFlags & 0x1032L) != 0) {
                        if(statusIsTwo) {
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x1000000000000L;
                                dirtyFlags |= 0x4000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x800000000000L;
                                dirtyFlags |= 0x2000000000000000L;
                        }
                    }
                    // Marker 0x200000000000000 (status not 2) enables the pointStatus test after
                    // the batch. When status is 2, that test is skipped and the score line is
                    // hidden anyway.
                    if((dirtyFlags & 0x101bL) != 0) {
                        if(statusIsTwo) {
                                dirtyFlags |= 0x400000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x1012L) != 0) {
                        if(statusIsTwo) {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000000L;
                        }
                    }
                    // Status 2 hides the container. Any other status, including a null one, shows
                    // it.
                    if ((dirtyFlags & 0x1012L) != 0 && statusIsTwo) {
                        mboundView7Visibility = View.GONE;
                    }
                    else {
                        mboundView7Visibility = View.VISIBLE;
                    }
                }
                else {
                    statusIsTwo = false;
                    mboundView7Visibility = 0;
                }
                if ((dirtyFlags & 0x1022L) != 0) {
                        if (lpaListColumnBean != null) {
                            // read lpaListColumnBean.checkResult
                            checkResult = lpaListColumnBean.getCheckResult();
                        }
                        else {
                            checkResult = null;
                        }

                        // A null checkResult unboxes to 0, which matches neither 1 nor 2, so it
                        // gets the "not two" drawables and the white text colours.
                        int checkResultValue = ViewDataBinding.safeUnbox(checkResult);
                        // read (lpaListColumnBean.checkResult) == (2)
                        checkResultIsTwo = checkResultValue == 2;
                        // read (lpaListColumnBean.checkResult) == (1)
                        boolean checkResultIsOne = checkResultValue == 1;
                    if((dirtyFlags & 0x1022L) != 0) {
                        if(checkResultIsTwo) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    if((dirtyFlags & 0x1022L) != 0) {
                        if(checkResultIsOne) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x800000000L;
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    // These markers pair the status-not-2 cases with the checkResult-is-1 outcome
                    // for the card and content-text colours.
                    if((dirtyFlags & 0x800000000000L) != 0) {
                        if(checkResultIsOne) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x2000000000000000L) != 0) {
                        if(checkResultIsOne) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                    // checkResult 2 gives the task list, container and recycler the red-filled
                    // dotted drawable. Every other value gives them the grey-filled one.
                    Context context = llTaskList.getContext();
                    if (checkResultIsTwo) {
                        llTaskListBackground = AppCompatResources.getDrawable(context, R.drawable.shape_rectangle_grey_dotted_line_stroke_white_solid_red);
                        mboundView7Background = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.shape_rectangle_grey_dotted_line_stroke_white_solid_red);
                        recyclerViewBackground = AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.shape_rectangle_grey_dotted_line_stroke_white_solid_red);
                    }
                    else {
                        llTaskListBackground = AppCompatResources.getDrawable(context, R.drawable.shape_rectangle_grey_dotted_line_stroke_grey_solid);
                        mboundView7Background = AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.shape_rectangle_grey_dotted_line_stroke_grey_solid);
                        recyclerViewBackground = AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.shape_rectangle_grey_dotted_line_stroke_grey_solid);
                    }
                    // checkResult 1 gives the four text lines grey_color2. Any other value, null
                    // included, gives them white.
                    if (checkResultIsOne) {
                        mboundView4TextColor = getColorFromResource(mboundView4, R.color.grey_color2);
                        mboundView5TextColor = getColorFromResource(mboundView5, R.color.grey_color2);
                        mboundView6TextColor = getColorFromResource(mboundView6, R.color.grey_color2);
                        mboundView8TextColor = getColorFromResource(mboundView8, R.color.grey_color2);
                    }
                    else {
                        mboundView4TextColor = getColorFromResource(mboundView4, R.color.white);
                        mboundView5TextColor = getColorFromResource(mboundView5, R.color.white);
                        mboundView6TextColor = getColorFromResource(mboundView6, R.color.white);
                        mboundView8TextColor = getColorFromResource(mboundView8, R.color.white);
                    }
                }
                else {
                    // Skipped group: these defaults are never applied, because the view writes
                    // that use them test the same 0x1022 mask.
                    llTaskListBackground = null;
                    recyclerViewBackground = null;
                    checkResult = null;
                    mboundView7Background = null;
                    mboundView6TextColor = 0;
                    mboundView8TextColor = 0;
                    checkResultIsTwo = false;
                    mboundView5TextColor = 0;
                    mboundView4TextColor = 0;
                }
                if ((dirtyFlags & 0x1182L) != 0) {
                        String listColumnRadioContent = null;
                        if (lpaListColumnBean != null) {
                            // read lpaListColumnBean.listColumnRadioContent
                            listColumnRadioContent = lpaListColumnBean.getListColumnRadioContent();
                        }

                        // read !TextUtils.isEmpty(lpaListColumnBean.listColumnRadioContent)
                        hasRadioContent = !TextUtils.isEmpty(listColumnRadioContent);
                    // Marker 0x100000000000 (option text present) enables reading checkResultType
                    // to test for type 3 or 5.
                    if((dirtyFlags & 0x1182L) != 0) {
                        if(hasRadioContent) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                    // The option text itself is rebuilt only for its own field bit 0x100, not for
                    // a checkResultType change, which affects only visibility.
                    if ((dirtyFlags & 0x1102L) != 0) {
                        radioContentText = LanguageV2Util.getText("选择项") + "：" + listColumnRadioContent;
                    }
                    else {
                        radioContentText = null;
                    }
                }
                else {
                    radioContentText = null;
                    hasRadioContent = false;
                }
        }
        else {
            // No relevant input changed. These defaults are never written to views, because each
            // view write below tests a mask that is also unset.
            mboundView7Background = null;
            recyclerViewBackground = null;
            llTaskListBackground = null;
            resources = null;
            numberText = null;
            content = null;
            describesText = null;
            scoreText = null;
            checkResult = null;
            radioContentText = null;
            mboundView6TextColor = 0;
            mboundView8TextColor = 0;
            mboundView5TextColor = 0;
            mboundView4TextColor = 0;
            hasNumber = false;
            checkResultIsTwo = false;
            describesVisibility = 0;
            resourcesIsNull = false;
            statusIsTwo = false;
            mboundView7Visibility = 0;
            hasRadioContent = false;
        }
        // batch finished

        boolean resourcesEmpty = (dirtyFlags & 0x200000000000L) != 0
                && (resources != null ? resources.size() : 0) == 0;
        // Tested only on the status-not-2 marker. A null config bean or pointStatus unboxes to 0
        // and so counts as zero, which hides the score line.
        boolean pointStatusIsZero = (dirtyFlags & 0x200000000000000L) != 0
                && ViewDataBinding.safeUnbox(lpaConfigBean != null ? lpaConfigBean.getPointStatus() : null) == 0;
        boolean checkResultTypeIsTwo;
        boolean checkResultTypeIsThree;
        int checkResultType;
        int mboundView3TextColor;
        int cardBackgroundColor;
        // This mask unites the status-not-2 markers with the has-number and has-option markers.
        // Colours and checkResultType are therefore read only in those cases.
        if ((dirtyFlags & 0x2004900080000000L) != 0) {
            // 0x4100000000000 is has-number or has-option. checkResultType is read only when one
            // of the two lines could become visible.
            if ((dirtyFlags & 0x4100000000000L) != 0) {
                    // read lpaListColumnBean.checkResultType
                    checkResultType = ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getCheckResultType() : null);
                if ((dirtyFlags & 0x100000000000L) != 0) {
                    // Type 3 short-circuits the option-line test. Marker 0x20000 (not 3) enables
                    // the later check for type 5.
                    checkResultTypeIsThree = checkResultType == 3;
                    if ((dirtyFlags & 0x100000000000L) != 0) {
                        if (checkResultTypeIsThree) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
                else {
                    checkResultTypeIsThree = false;
                }
                if ((dirtyFlags & 0x4000000000000L) != 0) {
                    // Type 2 short-circuits the number-line test. Marker 0x20000000 (not 2)
                    // enables the later check for type 4.
                    checkResultTypeIsTwo = checkResultType == 2;
                    if ((dirtyFlags & 0x4000000000000L) != 0) {
                        if (checkResultTypeIsTwo) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                }
                else {
                    checkResultTypeIsTwo = false;
                }
            }
            else {
                checkResultType = 0;
                checkResultTypeIsThree = false;
                checkResultTypeIsTwo = false;
            }
            // 0x2000800080000000 is the three status-not-2 markers. checkResult is read again here
            // and falls back to the earlier local when the bean is null.
            if ((dirtyFlags & 0x2000800080000000L) != 0) {
                int checkResultValue = ViewDataBinding.safeUnbox(lpaListColumnBean != null
                        ? lpaListColumnBean.getCheckResult() : checkResult);
                if ((dirtyFlags & 0x80000000L) != 0) {
                    // Recomputed so that the image-visibility rule below sees checkResult 2 even
                    // when the earlier group did not run.
                    checkResultIsTwo = checkResultValue == 2;
                    if ((dirtyFlags & 0x1022L) != 0) {
                        if (checkResultIsTwo) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x2000800000000000L) != 0) {
                    boolean checkResultIsOne = checkResultValue == 1;
                    if ((dirtyFlags & 0x1022L) != 0) {
                        if (checkResultIsOne) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x800000000L;
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x800000000000L) != 0) {
                        if (checkResultIsOne) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x2000000000000000L) != 0) {
                        if (checkResultIsOne) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x800000000000L) != 0) {
                        // Status not 2: checkResult 1 gives a white card and any other value gives
                        // red_bg. Example: checkResult 2 gives red_bg.
                        cardBackgroundColor = getColorFromResource(mboundView1, checkResultIsOne ? R.color.white : R.color.red_bg);
                    }
                    else {
                        cardBackgroundColor = 0;
                    }
                    if ((dirtyFlags & 0x2000000000000000L) != 0) {
                        // Content text is grey_color1 on the white card (checkResult 1), otherwise
                        // white on the red card.
                        mboundView3TextColor = getColorFromResource(mboundView3, checkResultIsOne ? R.color.grey_color1 : R.color.white);
                    }
                    else {
                        mboundView3TextColor = 0;
                    }
                }
                else {
                    cardBackgroundColor = 0;
                    mboundView3TextColor = 0;
                }
            }
            else {
                cardBackgroundColor = 0;
                mboundView3TextColor = 0;
            }
        }
        else {
            cardBackgroundColor = 0;
            checkResultType = 0;
            mboundView3TextColor = 0;
            checkResultTypeIsThree = false;
            checkResultTypeIsTwo = false;
        }
        int mboundView2Visibility;
        if ((dirtyFlags & 0x1032L) != 0) {
            // a finished status overrides the check-result colours
            if (statusIsTwo) {
                // Forcing this true makes the image GONE for status 2 regardless of checkResult.
                checkResultIsTwo = true;
                cardBackgroundColor = getColorFromResource(mboundView1, R.color.grey_color17);
                mboundView3TextColor = getColorFromResource(mboundView3, R.color.grey_color19);
            }
            if ((dirtyFlags & 0x1032L) != 0) {
                if (checkResultIsTwo) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
            // Example: status 1 and checkResult 2 hide the image, status 1 and checkResult 1 show
            // it, and status 2 always hides it.
            mboundView2Visibility = checkResultIsTwo ? View.GONE : View.VISIBLE;
        }
        else {
            cardBackgroundColor = 0;
            mboundView2Visibility = 0;
            mboundView3TextColor = 0;
        }
        int mboundView9Visibility;
        if ((dirtyFlags & 0x1802L) != 0) {
            if (resourcesIsNull) {
                // A null resources list is treated like an empty one, so the widget is hidden in
                // both cases.
                resourcesEmpty = true;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (resourcesEmpty) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            mboundView9Visibility = resourcesEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            mboundView9Visibility = 0;
        }
        int mboundView6Visibility;
        if ((dirtyFlags & 0x101bL) != 0) {
            if (statusIsTwo) {
                // Status 2 counts like pointStatus 0, so the score line is hidden. Otherwise the
                // line is VISIBLE only when pointStatus is nonzero.
                pointStatusIsZero = true;
            }
            if ((dirtyFlags & 0x101bL) != 0) {
                if (pointStatusIsZero) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            mboundView6Visibility = pointStatusIsZero ? View.GONE : View.VISIBLE;
        }
        else {
            mboundView6Visibility = 0;
        }
        // Each test runs only when the marker from the earlier "not 3" or "not 2" branch is set,
        // so types 3 and 2 skip the second comparison.
        boolean checkResultTypeIsFive = (dirtyFlags & 0x20000L) != 0 && checkResultType == 5;
        boolean checkResultTypeIsFour = (dirtyFlags & 0x20000000L) != 0 && checkResultType == 4;
        int mboundView5Visibility;
        if ((dirtyFlags & 0x100000000000L) != 0) {
            if (checkResultTypeIsThree) {
                checkResultTypeIsFive = true;
            }
            if ((dirtyFlags & 0x100000000000L) != 0) {
                if (checkResultTypeIsFive) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            // With option text present, type 3 or 5 makes the option line VISIBLE. Example: type 4
            // gives GONE.
            mboundView5Visibility = checkResultTypeIsFive ? View.VISIBLE : View.GONE;
        }
        else {
            mboundView5Visibility = 0;
        }
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            if (checkResultTypeIsTwo) {
                checkResultTypeIsFour = true;
            }
        }
        else {
            checkResultTypeIsFour = false;
        }
        if ((dirtyFlags & 0x1182L) != 0) {
            if (!hasRadioContent) {
                // Missing option text hides the line regardless of checkResultType. This check
                // covers the case where the type was never read.
                mboundView5Visibility = View.GONE;
            }
        }
        else {
            mboundView5Visibility = 0;
        }
        int mboundView4Visibility;
        if ((dirtyFlags & 0x10c2L) != 0) {
            if (!hasNumber) {
                // A null number hides the number line even for type 2 or 4. Example: number "5"
                // with type 4 gives VISIBLE, and type 3 gives GONE.
                checkResultTypeIsFour = false;
            }
            if ((dirtyFlags & 0x10c2L) != 0) {
                if (checkResultTypeIsFour) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            mboundView4Visibility = checkResultTypeIsFour ? View.VISIBLE : View.GONE;
        }
        else {
            mboundView4Visibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1022L) != 0) {
                // api target 1

                ViewBindingAdapter.setBackground(this.llTaskList, llTaskListBackground);
            // These writes share mask 0x1022, so the drawables and colours computed in the
            // checkResult group are always applied together.
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
                ViewBindingAdapter.setBackground(this.mboundView7, mboundView7Background);
            this.mboundView8.setTextColor(mboundView8TextColor);
                ViewBindingAdapter.setBackground(this.recyclerView, recyclerViewBackground);
        }
        // Card colour, image visibility and content-text colour are applied together, after the
        // status override has already adjusted them.
        if ((dirtyFlags & 0x1032L) != 0) {
                // api target 1

            this.mboundView1.setCardBackgroundColor(cardBackgroundColor);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView3.setTextColor(mboundView3TextColor);
        }
        // Written only on the same narrow mask that read the content, so a field change that
        // leaves 0x1002 alone keeps the current text.
        if ((dirtyFlags & 0x1002L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.mboundView3, content);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.mboundView4, numberText);
        }
        // Visibility uses the wider 0x10c2 mask, so a checkResultType change can show or hide the
        // number line without rebuilding its text.
        if ((dirtyFlags & 0x10c2L) != 0) {
                // api target 1

                this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.mboundView5, radioContentText);
        }
        // As with the number line, the option line's visibility reacts to checkResultType and to
        // the option text, while its text reacts only to the option field.
        if ((dirtyFlags & 0x1182L) != 0) {
                // api target 1

                this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x1202L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.mboundView6, scoreText);
        }
        // Includes the config-bean bits 0x1 and 0x8, so a new pointStatus updates this line even
        // when the list-column bean is unchanged.
        if ((dirtyFlags & 0x101bL) != 0) {
                // api target 1

                this.mboundView6.setVisibility(mboundView6Visibility);
        }
        if ((dirtyFlags & 0x1012L) != 0) {
                // api target 1

                this.mboundView7.setVisibility(mboundView7Visibility);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
                // api target 1

                TextViewBindingAdapter.setText(this.mboundView8, describesText);
                // Text and visibility share one mask and one source value, so they never disagree
                // about the current description.
                this.mboundView8.setVisibility(describesVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
                // api target 1

                this.mboundView9.setVisibility(mboundView9Visibility);
            // The same list, possibly null, is passed to the widget's binding adapter every time
            // the resources group is dirty, right after its visibility is set.
            SimplePreviewPictureWidgetBindingAdapter.hideAddPictureTitle(this.mboundView9, resources);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
