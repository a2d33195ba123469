/*
 * Binds one list-column record to a card row that shows its content, number, chosen option, score,
 * description, pictures and task list, with colours and visibilities driven by status, checkResult
 * and checkResultType. A setter or a field-change callback sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes a snapshot of those bits and computes only the values whose
 * bits are set. It writes only the views whose masks match. Extra bits, added to the local copy
 * during the pass, record which side of each condition was taken so that later steps skip work
 * they do not need.
 */
package com.almetec.jy.jycreative.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.bindingadapter.SimplePreviewPictureWidgetBindingAdapter;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget;

import java.util.List;

public class ItemTpmFormDetailBodyBindingImpl extends ItemTpmFormDetailBodyBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no views carry ids here, so every bound view is found by its index in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * A second word of dirty bits; this class only ever resets it to zero, and hasPendingBindings
     * checks it.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the root and fills an 11-slot array; index 0 is the root LinearLayout and
     * indices 1 to 10 are the views passed to the superclass.
     */
    public ItemTpmFormDetailBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTpmFormDetailBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: id 0 is the list column bean and id 1 is
        // the create-form bean, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (SimplePreviewPictureWidget) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The tags that mapBindings used to locate views are cleared so they do not remain on the
        // views after lookup.
        this.cv.setTag(null);
        this.ivStatus.setTag(null);
        this.llDescribe.setTag(null);
        this.llTaskList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sppw.setTag(null);
        this.tvCheckResult.setTag(null);
        this.tvContent.setTag(null);
        this.tvDescribe.setTag(null);
        this.tvRadioContent.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        // Forces a full first bind, because bit 0x800 is part of every mask that executeBindings
        // tests.
        invalidateAll();
    }

    /**
     * Sets only 0x800, which every view-writing mask (0x80d, 0x809, 0x805, 0xc05, 0xa01, 0x811,
     * 0x821, 0x801, 0x901, 0x841, 0x861, 0x881) contains, so the next pass recomputes and rewrites
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while either dirty word still holds a bit that executeBindings has not yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ids 41 and 39 are accepted; any other id returns false so the caller can tell this
     * layout does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setLpaListColumnBean((LpaListColumnBean) variable);
        }
        else if (39 == variableId) {
            setLpaCreateFormBean((LpaCreateFormBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration must run first so that listeners move from the old bean to the new one,
     * and later field changes arrive as local field 0. Bit 0x1 then marks every derived value
     * stale.
     */
    @Override
    public void setLpaListColumnBean(@Nullable LpaListColumnBean LpaListColumnBean) {
        updateRegistration(0, LpaListColumnBean);
        this.mLpaListColumnBean = LpaListColumnBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Only stores the bean. It sets no dirty bit and requests no rebind, and executeBindings never
     * reads mLpaCreateFormBean.
     */
    @Override
    public void setLpaCreateFormBean(@Nullable LpaCreateFormBean LpaCreateFormBean) {
        this.mLpaCreateFormBean = LpaCreateFormBean;
    }

    /**
     * localFieldId is the slot given to updateRegistration; any other slot returns false, so no
     * rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLpaListColumnBean((LpaListColumnBean) object, fieldId);
            case 1 :
                return onChangeLpaCreateFormBean((LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for the whole bean and sets 0x1. Each named field sets its own bit: status
     * 0x4, checkResult 0x8, number 0x10, checkResultType 0x20, radio content 0x40, score 0x80,
     * describes 0x100, resources 0x200, taskListData 0x400. An unknown field returns false, so no
     * rebind happens.
     */
    private boolean onChangeLpaListColumnBean(LpaListColumnBean LpaListColumnBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // status
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // checkResult
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // number
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // checkResultType
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // listColumnRadioContent
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // score
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // describes
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // resources
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // taskListData
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks this bean, using bit 0x2; no mask in
     * executeBindings acts on 0x2 alone.
     */
    private boolean onChangeLpaCreateFormBean(LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes the view values from the bean's getters and writes them to the views, limited to
     * the groups whose dirty bits are set in the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once into a local so the whole pass uses the same bean even if the setter runs
        // concurrently.
        LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;
        List<TaskBean> taskListData = null;
        boolean statusFinished;
        Integer checkResult;
        boolean checkResultTypeIs3;
        int checkResultTextColor;
        int scoreTextColor;
        Drawable taskListBackground;
        int radioContentTextColor;
        boolean resourcesNull;
        int checkResultType;
        String scoreText;
        int finishedVisibility;
        boolean checkResultTypeIs2;
        String listColumnRadioContent;
        String radioContentText;
        int describeVisibility;
        int describeTextColor;
        Drawable describeBackground;
        String describeText;
        String content;
        boolean checkResultIs2;
        String numberText;
        List<ResourceDataBean> resources;

        // 0xffd is every field bit plus 0x800 except 0x2, so a change to the create-form bean
        // alone skips all value computation.
        if ((dirtyFlags & 0xffdL) != 0) {
            // 0x861 means whole bean, checkResultType, radio content or full invalidate. For
            // example, with only radio content dirty, 0x40 & 0x861 is non-zero, so the type is
            // still read, because radio visibility depends on it.
            if ((dirtyFlags & 0x861L) != 0) {
                // read safeUnbox(lpaListColumnBean.checkResultType)
                checkResultType = ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getCheckResultType() : null);
                checkResultTypeIs3 = checkResultType == 3;
                // Branch bit: 0x20000 records that the type is 3, and 0x10000 records that it is
                // not, which later allows the check for type 5.
                dirtyFlags |= checkResultTypeIs3 ? 0x20000L : 0x10000L;
                if ((dirtyFlags & 0x821L) != 0) {
                    checkResultTypeIs2 = checkResultType == 2;
                    // 0x400000 is set when the type is not 2, which later allows the check for
                    // type 4; the check is skipped when only radio content changed (mask 0x821).
                    dirtyFlags |= checkResultTypeIs2 ? 0x800000L : 0x400000L;
                } else {
                    checkResultTypeIs2 = false;
                }
            } else {
                checkResultType = 0;
                checkResultTypeIs3 = false;
                checkResultTypeIs2 = false;
            }

            if ((dirtyFlags & 0x811L) != 0) {
                String number = lpaListColumnBean != null ? lpaListColumnBean.getNumber() : null;
                // The label comes from LanguageV2Util.getText, then a full-width colon, then the
                // number; a null number is appended by Java string concatenation as the text null.
                numberText = LanguageV2Util.getText("检查数值") + "：" + number;
            } else {
                numberText = null;
            }

            // Score text is label, colon and score, then a suffix; a null score becomes null in
            // the text.
            if ((dirtyFlags & 0x881L) != 0) {
                Integer score = lpaListColumnBean != null ? lpaListColumnBean.getScore() : null;
                String scoreTitle = LanguageV2Util.getText("得分") + "：" + score;
                scoreText = scoreTitle + "分";
            } else {
                scoreText = null;
            }

            // Empty means null or a zero-length string, according to TextUtils.isEmpty; the
            // description row then becomes GONE while its text is still built.
            if ((dirtyFlags & 0x901L) != 0) {
                String describes = lpaListColumnBean != null ? lpaListColumnBean.getDescribes() : null;
                boolean describesEmpty = TextUtils.isEmpty(describes);
                describeText = LanguageV2Util.getText("描述") + "：" + describes;
                dirtyFlags |= describesEmpty ? 0x80000L : 0x40000L;
                describeVisibility = describesEmpty ? View.GONE : View.VISIBLE;
            } else {
                describeText = null;
                describeVisibility = 0;
            }

            // Content is null when the bean is null, so tvContent is cleared rather than keeping
            // stale text.
            if ((dirtyFlags & 0x801L) != 0 && lpaListColumnBean != null) {
                content = lpaListColumnBean.getContent();
            } else {
                content = null;
            }

            // 0x10000000000000 is set only when resources is non-null, so resourcesEmpty never
            // dereferences a null list.
            if ((dirtyFlags & 0xa01L) != 0) {
                resources = lpaListColumnBean != null ? lpaListColumnBean.getResources() : null;
                resourcesNull = resources == null;
                dirtyFlags |= resourcesNull ? 0x20000000000000L : 0x10000000000000L;
            } else {
                resources = null;
                resourcesNull = false;
            }

            // A null status unboxes to 0 through safeUnbox, so only a status of exactly 2 counts
            // as finished.
            if ((dirtyFlags & 0xc0dL) != 0) {
                // read safeUnbox(lpaListColumnBean.status) == 2
                statusFinished = ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getStatus() : null) == 2;
                if ((dirtyFlags & 0x80dL) != 0) {
                    if (statusFinished) {
                        // When status is not finished, bits 0x1000000, 0x100000000000 and
                        // 0x40000000000000 enable the checkResult-driven card colour and content
                        // colour below; a finished status uses fixed grey values instead.
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000000L | 0x80000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x100000000000L | 0x40000000000000L;
                    }
                }
                if ((dirtyFlags & 0xc05L) != 0) {
                    // 0x10000000000 marks not finished, which lets the task list be read later; a
                    // finished status hides the list without reading it.
                    dirtyFlags |= statusFinished ? 0x20000000000L : 0x10000000000L;
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    dirtyFlags |= statusFinished ? 0x2000000000000000L : 0x1000000000000000L;
                }
                // Drives llDescribe and tvScore: GONE for status 2, VISIBLE otherwise, including
                // when the bean is null.
                finishedVisibility = ((dirtyFlags & 0x805L) != 0 && statusFinished) ? View.GONE : View.VISIBLE;
            } else {
                statusFinished = false;
                finishedVisibility = 0;
            }

            // checkResult of null unboxes to 0, so it is neither 1 nor 2 and takes the grey
            // background and white text branches.
            if ((dirtyFlags & 0x809L) != 0) {
                checkResult = lpaListColumnBean != null ? lpaListColumnBean.getCheckResult() : null;
                int checkResultValue = ViewDataBinding.safeUnbox(checkResult);
                checkResultIs2 = checkResultValue == 2;
                boolean checkResultIs1 = checkResultValue == 1;
                // These branch bits record the outcomes of the checkResult tests for the later
                // stages that depend on them.
                if (checkResultIs2) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000000000L;
                }
                if ((dirtyFlags & 0x809L) != 0) {
                    if (checkResultIs1) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L | 0x80000000L | 0x8000000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L | 0x40000000L | 0x4000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x40000000000000L) != 0) {
                    dirtyFlags |= checkResultIs1 ? 0x800000000000L : 0x400000000000L;
                }
                if ((dirtyFlags & 0x100000000000L) != 0) {
                    dirtyFlags |= checkResultIs1 ? 0x2000000000000L : 0x1000000000000L;
                }
                // read lpaListColumnBean.checkResult == 2 ? red dotted background : grey dotted background
                taskListBackground = AppCompatResources.getDrawable(this.llTaskList.getContext(),
                        checkResultIs2 ? R.drawable.shape_rectangle_grey_dotted_line_stroke_white_solid_red
                        : R.drawable.shape_rectangle_grey_dotted_line_stroke_grey_solid);
                // The description box uses the same rule as the task-list box: a red solid
                // background for checkResult 2 and grey for anything else.
                describeBackground = AppCompatResources.getDrawable(this.llDescribe.getContext(),
                        checkResultIs2 ? R.drawable.shape_rectangle_grey_dotted_line_stroke_white_solid_red
                        : R.drawable.shape_rectangle_grey_dotted_line_stroke_grey_solid);
                // read lpaListColumnBean.checkResult == 1 ? @color/grey_color2 : @color/white
                radioContentTextColor = checkResultIs1 ? getColorFromResource(this.tvRadioContent, R.color.grey_color2)
                        : getColorFromResource(this.tvRadioContent, R.color.white);
                // Like the radio text, the check-result, score and description texts turn
                // grey_color2 for checkResult 1 and white otherwise.
                checkResultTextColor = checkResultIs1 ? getColorFromResource(this.tvCheckResult, R.color.grey_color2)
                        : getColorFromResource(this.tvCheckResult, R.color.white);
                scoreTextColor = checkResultIs1 ? getColorFromResource(this.tvScore, R.color.grey_color2)
                        : getColorFromResource(this.tvScore, R.color.white);
                describeTextColor = checkResultIs1 ? getColorFromResource(this.tvDescribe, R.color.grey_color2)
                        : getColorFromResource(this.tvDescribe, R.color.white);
            } else {
                taskListBackground = null;
                checkResult = null;
                describeBackground = null;
                scoreTextColor = 0;
                describeTextColor = 0;
                checkResultIs2 = false;
                radioContentTextColor = 0;
                checkResultTextColor = 0;
            }

            // A null radio content is concatenated as the text null; visibility is decided
            // separately from the type and from emptiness.
            if ((dirtyFlags & 0x841L) != 0) {
                listColumnRadioContent = lpaListColumnBean != null ? lpaListColumnBean.getListColumnRadioContent() : null;
                radioContentText = LanguageV2Util.getText("选择项") + "：" + listColumnRadioContent;
            } else {
                radioContentText = null;
                listColumnRadioContent = null;
            }
        } else {
            // Reached only when 0x2 alone is dirty; all values stay at defaults, and no view mask
            // matches, so nothing is written.
            resources = null;
            describeBackground = null;
            numberText = null;
            describeText = null;
            content = null;
            taskListBackground = null;
            listColumnRadioContent = null;
            scoreText = null;
            checkResult = null;
            radioContentText = null;
            scoreTextColor = 0;
            finishedVisibility = 0;
            describeTextColor = 0;
            checkResultType = 0;
            radioContentTextColor = 0;
            checkResultTextColor = 0;
            resourcesNull = false;
            checkResultIs2 = false;
            checkResultTypeIs3 = false;
            statusFinished = false;
            checkResultTypeIs2 = false;
            describeVisibility = 0;
        }

        // True only when the list is non-null with size 0; a null list is covered by resourcesNull
        // instead.
        boolean resourcesEmpty = (dirtyFlags & 0x10000000000000L) != 0
                && (resources != null ? resources.size() : 0) == 0;
        // Evaluated only when the type is not 3 (bit 0x10000), so 3-or-5 needs at most two
        // comparisons.
        boolean checkResultTypeIs5 = (dirtyFlags & 0x10000L) != 0 && checkResultType == 5;

        int cardColorByCheckResult;
        int contentTextColor;
        boolean taskListNull;
        // Entered only when status is not finished, or when resources are non-null; it reads
        // checkResult for the card and content colours and taskListData for the list.
        if ((dirtyFlags & 0x40110001000000L) != 0) {
            if ((dirtyFlags & 0x40100001000000L) != 0) {
                // When the bean is null, checkResult is also null, so the value unboxes to 0.
                int checkResultValue = ViewDataBinding.safeUnbox(lpaListColumnBean != null
                        ? lpaListColumnBean.getCheckResult() : checkResult);
                if ((dirtyFlags & 0x1000000L) != 0) {
                    // Recomputed because a status-only change (0x4) skips the 0x809 block above
                    // and would leave checkResultIs2 false; the status icon needs the real value
                    // when status is not finished.
                    checkResultIs2 = checkResultValue == 2;
                    if ((dirtyFlags & 0x809L) != 0) {
                        if (checkResultIs2) {
                            dirtyFlags = dirtyFlags | 0x2000L | 0x8000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x1000L | 0x4000000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x40100000000000L) != 0) {
                    boolean checkResultIs1 = checkResultValue == 1;
                    if ((dirtyFlags & 0x809L) != 0) {
                        if (checkResultIs1) {
                            dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L | 0x80000000L | 0x8000000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L | 0x40000000L | 0x4000000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x40000000000000L) != 0) {
                        dirtyFlags |= checkResultIs1 ? 0x800000000000L : 0x400000000000L;
                    }
                    if ((dirtyFlags & 0x100000000000L) != 0) {
                        dirtyFlags |= checkResultIs1 ? 0x2000000000000L : 0x1000000000000L;
                    }
                    // read lpaListColumnBean.checkResult == 1 ? @color/white : @color/red_bg
                    if ((dirtyFlags & 0x40000000000000L) != 0) {
                        // The card is white for checkResult 1 and red_bg otherwise; this applies
                        // only when status is not finished, because a finished status overrides it
                        // with grey_color17.
                        cardColorByCheckResult = checkResultIs1 ? getColorFromResource(this.cv, R.color.white)
                                : getColorFromResource(this.cv, R.color.red_bg);
                    } else {
                        cardColorByCheckResult = 0;
                    }
                    // read lpaListColumnBean.checkResult == 1 ? @color/grey_color1 : @color/white
                    if ((dirtyFlags & 0x100000000000L) != 0) {
                        // The content text is grey_color1 for checkResult 1 and white otherwise,
                        // unless the finished override below replaces it.
                        contentTextColor = getColorFromResource(this.tvContent,
                                checkResultIs1 ? R.color.grey_color1 : R.color.white);
                    } else {
                        contentTextColor = 0;
                    }
                } else {
                    contentTextColor = 0;
                    cardColorByCheckResult = 0;
                }
            } else {
                contentTextColor = 0;
                cardColorByCheckResult = 0;
            }
            // Reads the task list only when status is not finished; taskListNull feeds the
            // status-based hide decision.
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (lpaListColumnBean != null) {
                    taskListData = lpaListColumnBean.getTaskListData();
                }
                taskListNull = taskListData == null;
                if ((dirtyFlags & 0x100000000L) != 0) {
                    dirtyFlags |= taskListNull ? 0x800000000L : 0x400000000L;
                }
            } else {
                taskListNull = false;
            }
        } else {
            contentTextColor = 0;
            taskListNull = false;
            cardColorByCheckResult = 0;
        }

        // Checked only when the type is not 2 (bit 0x400000), so 2-or-4 stops at the first match.
        boolean checkResultTypeIs4 = (dirtyFlags & 0x400000L) != 0 && checkResultType == 4;

        boolean checkResultTypeIs3Or5;
        if ((dirtyFlags & 0x861L) != 0) {
            checkResultTypeIs3Or5 = checkResultTypeIs3 || checkResultTypeIs5;
            // 0x40000000000 marks that the type is neither 3 nor 5, so the radio content's
            // emptiness must decide its visibility.
            dirtyFlags |= checkResultTypeIs3Or5 ? 0x80000000000L : 0x40000000000L;
        } else {
            checkResultTypeIs3Or5 = false;
        }

        // the number row is only shown for check result types 2 and 4
        int checkResultVisibility;
        if ((dirtyFlags & 0x821L) != 0) {
            boolean checkResultTypeIs2Or4 = checkResultTypeIs2 || checkResultTypeIs4;
            dirtyFlags |= checkResultTypeIs2Or4 ? 0x8000000000000L : 0x4000000000000L;
            checkResultVisibility = checkResultTypeIs2Or4 ? View.VISIBLE : View.GONE;
        } else {
            checkResultVisibility = 0;
        }

        int cardColor;
        int statusIconVisibility;
        // The status icon is hidden when status is 2 or checkResult is 2; for example, status 1
        // with checkResult 2 gives GONE, and status 1 with checkResult 1 gives VISIBLE.
        if ((dirtyFlags & 0x80dL) != 0) {
            boolean hideStatusIcon = statusFinished || checkResultIs2;
            // A finished status overrides the checkResult colour of the content text with
            // grey_color19.
            if (statusFinished) {
                contentTextColor = getColorFromResource(this.tvContent, R.color.grey_color19);
            }
            cardColor = statusFinished ? getColorFromResource(this.cv, R.color.grey_color17) : cardColorByCheckResult;
            dirtyFlags |= hideStatusIcon ? 0x800000000000000L : 0x400000000000000L;
            statusIconVisibility = hideStatusIcon ? View.GONE : View.VISIBLE;
        } else {
            statusIconVisibility = 0;
            contentTextColor = 0;
            cardColor = 0;
        }

        boolean hideTaskListByStatus;
        // A finished status or a null task list is enough to hide the list, so the size is never
        // read in those cases.
        if ((dirtyFlags & 0xc05L) != 0) {
            hideTaskListByStatus = statusFinished || taskListNull;
            dirtyFlags |= hideTaskListByStatus ? 0x200000000000000L : 0x100000000000000L;
        } else {
            hideTaskListByStatus = false;
        }

        int resourcesVisibility;
        if ((dirtyFlags & 0xa01L) != 0) {
            // Pictures are hidden when the resource list is null or has no entries.
            boolean noResources = resourcesNull || resourcesEmpty;
            dirtyFlags |= noResources ? 0x20000000L : 0x10000000L;
            resourcesVisibility = noResources ? View.GONE : View.VISIBLE;
        } else {
            resourcesVisibility = 0;
        }

        // Defaults to true so that a null list hides the empty-state part below.
        boolean taskListNullOrEmpty = true;
        boolean hasRadioContent;
        int taskListSize;
        boolean taskListEmpty;
        if ((dirtyFlags & 0x100040000000000L) != 0) {
            if ((dirtyFlags & 0x40000000000L) != 0) {
                // Read only when the type is neither 3 nor 5; any non-empty radio content then
                // shows the row.
                hasRadioContent = !TextUtils.isEmpty(lpaListColumnBean != null
                        ? lpaListColumnBean.getListColumnRadioContent() : listColumnRadioContent);
            } else {
                hasRadioContent = false;
            }
            // 0x100000000000000 means not hidden by status, so the list is known to be non-null
            // and its size can be taken.
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                if (lpaListColumnBean != null) {
                    taskListData = lpaListColumnBean.getTaskListData();
                }
                taskListSize = taskListData != null ? taskListData.size() : 0;
                taskListEmpty = taskListSize == 0;
            } else {
                taskListSize = 0;
                taskListEmpty = false;
            }
        } else {
            hasRadioContent = false;
            taskListSize = 0;
            taskListEmpty = false;
        }

        int radioContentVisibility;
        if ((dirtyFlags & 0x861L) != 0) {
            // The row is shown for type 3 or 5 even when the radio content is empty; for example,
            // type 1 with empty content gives GONE.
            boolean showRadioContent = checkResultTypeIs3Or5 || hasRadioContent;
            dirtyFlags |= showRadioContent ? 0x200000L : 0x100000L;
            radioContentVisibility = showRadioContent ? View.VISIBLE : View.GONE;
        } else {
            radioContentVisibility = 0;
        }

        boolean hideTaskList;
        if ((dirtyFlags & 0xc05L) != 0) {
            // Adds the empty-list case to the status-based hide; 0x100000000 marks a list that
            // still needs its null and empty checks.
            hideTaskList = hideTaskListByStatus || taskListEmpty;
            dirtyFlags |= hideTaskList ? 0x200000000L : 0x100000000L;
        } else {
            hideTaskList = false;
        }

        // The list is re-read here because the earlier reads are skipped when only some bits
        // matched.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (lpaListColumnBean != null) {
                taskListData = lpaListColumnBean.getTaskListData();
            }
            taskListNull = taskListData == null;
            dirtyFlags |= taskListNull ? 0x800000000L : 0x400000000L;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            // Falls back to the earlier size only when the list is null, which this branch bit
            // already excludes.
            taskListEmpty = (taskListData != null ? taskListData.size() : taskListSize) == 0;
        }

        int taskListEmptyVisibility;
        if ((dirtyFlags & 0x100000000L) != 0) {
            // For a non-null list the result is its emptiness; a null list keeps the default of
            // true, which gives GONE.
            if (!taskListNull) {
                taskListNullOrEmpty = taskListEmpty;
            }
            dirtyFlags |= taskListNullOrEmpty ? 0x2000000000L : 0x1000000000L;
            taskListEmptyVisibility = taskListNullOrEmpty ? View.GONE : View.VISIBLE;
        } else {
            taskListEmptyVisibility = 0;
        }

        // Example: status 1 with three tasks gives hideTaskList false, then taskListEmpty false,
        // then VISIBLE; status 2 gives GONE without reading the list.
        int taskListVisibility = (dirtyFlags & 0xc05L) != 0
                ? (hideTaskList ? View.GONE : taskListEmptyVisibility) : 0;

        // batch finished
        if ((dirtyFlags & 0x80dL) != 0) {
            this.cv.setCardBackgroundColor(cardColor);
            this.ivStatus.setVisibility(statusIconVisibility);
            this.tvContent.setTextColor(contentTextColor);
        }
        // Backgrounds and text colours change only when checkResult, the whole bean or a full
        // invalidate is dirty.
        if ((dirtyFlags & 0x809L) != 0) {
            ViewBindingAdapter.setBackground(this.llDescribe, describeBackground);
            ViewBindingAdapter.setBackground(this.llTaskList, taskListBackground);
            this.tvCheckResult.setTextColor(checkResultTextColor);
            this.tvDescribe.setTextColor(describeTextColor);
            this.tvRadioContent.setTextColor(radioContentTextColor);
            this.tvScore.setTextColor(scoreTextColor);
        }
        // The same finished-based visibility applies to both the description box and the score.
        if ((dirtyFlags & 0x805L) != 0) {
            this.llDescribe.setVisibility(finishedVisibility);
            this.tvScore.setVisibility(finishedVisibility);
        }
        if ((dirtyFlags & 0xc05L) != 0) {
            this.llTaskList.setVisibility(taskListVisibility);
        }
        // Visibility is set before the adapter call, and the adapter is given the same list, which
        // may be null.
        if ((dirtyFlags & 0xa01L) != 0) {
            this.sppw.setVisibility(resourcesVisibility);
            SimplePreviewPictureWidgetBindingAdapter.hideAddPictureTitle(this.sppw, resources);
        }
        // tvCheckResult shows the number text; its visibility is set separately, from the type,
        // under mask 0x821.
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setText(this.tvCheckResult, numberText);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.tvCheckResult.setVisibility(checkResultVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, content);
        }
        // Text and visibility are written together, so an empty description is hidden even though
        // its label text is set.
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescribe, describeText);
            this.tvDescribe.setVisibility(describeVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.tvRadioContent, radioContentText);
        }
        // Radio visibility depends on the type and on the content, so its mask adds 0x20 to the
        // 0x841 used for the text.
        if ((dirtyFlags & 0x861L) != 0) {
            this.tvRadioContent.setVisibility(radioContentVisibility);
        }
        // Only score or whole-bean changes rewrite the score text; its colour and visibility
        // follow other masks above.
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.tvScore, scoreText);
        }
    }
}
