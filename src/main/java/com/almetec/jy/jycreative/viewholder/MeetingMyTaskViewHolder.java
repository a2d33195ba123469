/*
 * Binds one meeting task to a card row and routes its taps. The constructor finds the views once,
 * keeps the card's starting background colour and wires two listeners, and both listeners read the
 * taskBean field. bindData must therefore run before any tap, because it stores the bean and then
 * sets every view from it. Tapping the row hands the bean to the supplied callback. Tapping the
 * source line opens the andon exception detail screen, but only for tasks of object type 2. The
 * latest review is shown as a coloured, spanned line built from its type, content, author and
 * time.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity;
import com.almetec.jy.jycreative.basecallback.ICheckLargePictureCallBack;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingTaskBean;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;

public class MeetingMyTaskViewHolder extends BaseViewHolder {
    private TextView tvTaskFrom,tvIndex,tvName,tvTime,tvContent,tvStatus,tvUsers,tvCloseDate,tvNeedUpdate;
    private TextView tvLastReview,tvModelTypeName,tvTaskTime,tvTitle,tvTaskUp;
    private LinearLayout llRoot,llTop,llLastReview,llTaskFrom;
    private CardView cardStatus;
    private ColorStateList defaultCardColor;
    private TextView modelDetailTV;

    private Context context;
    /**
     * Holds the bean from the latest bindData call. Both click listeners read it, so it stays null
     * until the first bind.
     */
    private MeetingTaskBean taskBean;
    private MyGirView myGirView;
    private TextView tvChildTask;
    private TextView tvCompleteDate;

    public MeetingMyTaskViewHolder(ViewGroup parentView, Context context, ICommonClickCallBack<MeetingTaskBean> taskClickListener, ICheckLargePictureCallBack checkLargePictureCallBack) {
        super(parentView, R.layout.item_my_meeting_task);
        this.context=context;
        tvIndex=$(R.id.tv_index);
        llTaskFrom=$(R.id.ll_task_from);
        tvTaskFrom=$(R.id.tv_task_from);
        tvName=$(R.id.tv_name);
        tvTime=$(R.id.tv_time);
        tvContent=$(R.id.tv_task_content);
        tvStatus=$(R.id.tv_status);
        tvUsers=$(R.id.tv_users);
        tvCloseDate=$(R.id.tv_close_date);
        llRoot=$(R.id.ll_root);
        tvNeedUpdate=$(R.id.tv_need_update);
        cardStatus=$(R.id.card_status);
        // Captured before any bind so that bindData can restore it after an earlier bind painted
        // the card orange; without this, a recycled holder would keep the orange.
        defaultCardColor=cardStatus.getCardBackgroundColor();
        llLastReview=$(R.id.ll_lastReview);
        tvLastReview=$(R.id.tv_lastReview);
        llTop=$(R.id.ll_top);
        tvModelTypeName=$(R.id.tv_model_type);
        tvTaskTime=$(R.id.tv_task_time);
        tvTitle=$(R.id.tv_title);
        tvTaskUp=$(R.id.tv_task_up);
        modelDetailTV = $(R.id.tv_model_detail);

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter position minus one together with the bound bean, so the
                // callback's index is one less than the holder's position in the adapter.
                taskClickListener.onClick(getAdapterPosition()-1,taskBean);
            }
        });
        llTaskFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // object type 2: task raised from an andon exception
                if (taskBean.getObjectType() == 2) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the task's object id under the key objectId.
                    bundle.putLong("objectId", taskBean.getObjectId());
                    Intent intent = new Intent(context, CommonAndonExceptionDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets every view from the bean on each call, hiding or clearing the ones that do not apply so
     * a recycled holder shows nothing left over from its previous task. A null modelName shows as
     * empty text.
     */
    public void bindData(MeetingTaskBean bean, String modelName, boolean modelTypeVisible){
        this.taskBean=bean;
        if (modelTypeVisible){
            llTop.setVisibility(View.VISIBLE);
            tvModelTypeName.setText(modelName==null?"":modelName);
            tvTaskTime.setText(DateUtil.dateFormatLikeWX(context,bean.getCreateAt()));
        }else {
            llTop.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so stale values cannot reappear if a later
            // bind shows the header again.
            tvModelTypeName.setText("");
            tvTaskTime.setText("");
        }
        // The sub-task index is zero-based but shown one-based: index 0 displays 1 and index 2
        // displays 3. A negative index hides the badge.
        if (bean.getSubTaskIndex()>=0){
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(String.valueOf(bean.getSubTaskIndex()+1));
        }else {
            tvIndex.setVisibility(View.GONE);
        }
        // A missing creator or creator name leaves only the label.
        tvName.setText("派发人：" +(bean.getCreateUser()!=null&&bean.getCreateUser().name!=null?bean.getCreateUser().name:""));
        // A creation time of zero or less shows as empty text instead of a formatted date.
        tvTime.setText(bean.getCreateAt()>0? DateUtil.changeMonthDateHourMinuteSecond(bean.getCreateAt()):"");
        // When the application's company model type equals 35, the content comes from the bean's
        // detail formatter; otherwise the raw content is shown.
        if (MyApplication.getMyApplication().getCompanyModelType()== 35) {
            tvContent.setText(bean.getTaskContentInDetails(context));
        } else {
            tvContent.setText(bean.getContent());
        }
        tvStatus.setText(bean.getMeetingTaskStatusName(context,bean));
        tvUsers.setText(bean.getExecutive(context));
        // The deadline label always shows, but its date part is empty when the expected end date
        // is zero or less.
        tvCloseDate.setText(LanguageV2Util.getText("截止时间")+"："+(bean.getExpectEndDate()>0?DateUtil.changeYearMonthDayHourMinute(bean.getExpectEndDate()):""));

        // Needing an update both shows the badge and turns the status card orange. The other
        // branch restores the captured default colour.
        if (bean.isNeedUpdate()) {
            tvNeedUpdate.setVisibility(View.VISIBLE);
            tvNeedUpdate.setText(LanguageV2Util.getText("待更新"));
            cardStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        } else {
            tvNeedUpdate.setVisibility(View.GONE);
            cardStatus.setCardBackgroundColor(defaultCardColor);
        }

        MeetingTaskReviewBean lastReview = bean.getLastReview();
        if(lastReview != null) {
            llLastReview.setVisibility(View.VISIBLE);
            tvLastReview.setText(lastReview.getContent());
            // The prefix is followed by a bracketed action label, then the review content, then,
            // when the review has a user, a parenthesised name, department and relative time.
            SpannableStringBuilder styledText = new SpannableStringBuilder("最新记录：");

            // Sets the end of the light-blue span. It covers characters 0 to 3 of the prefix, so
            // the trailing colon falls into the grey span that starts at index 4.
            int h = 4;
            String typeStr = "";
            // Each review type code maps to a label. A type not listed here leaves typeStr empty,
            // so the text runs straight from the prefix into the content.
            switch (bean.getLastReview().getType()) {

                case 2:
                    typeStr = "【"+LanguageV2Util.getText("更新了进展")+"】";
                    break;
                case 4:
                    typeStr = "【"+LanguageV2Util.getText("完成任务")+"】";
                    break;
                case 7:
                    typeStr = "【"+LanguageV2Util.getText("修改时间")+"】";
                    break;
                case 6:
                    // user id -1 marks an upgrade made by the administrator
                    if (bean.getLastReview().getUserId() == -1) {
                        typeStr = "【"+LanguageV2Util.getText("管理员升级")+"】";
                    } else {
                        typeStr = "【"+LanguageV2Util.getText("任务升级")+"】";
                    }
                    break;
                case 3:
                    typeStr = "【"+LanguageV2Util.getText("转移任务")+"】";
                    break;
                case 1:
                   typeStr = "【"+LanguageV2Util.getText("新建任务")+"】";
                    break;
                // Type 5 takes its label from review status 1, 2 or 3. Any other status leaves the
                // label empty.
                case 5:
                    switch (bean.getLastReview().getStatus()) {
                        case 1:
                            typeStr = "【"+LanguageV2Util.getText("验收完成")+"】";
                            break;
                        case 2:
                            typeStr = "【"+LanguageV2Util.getText("等待验收")+"】";
                            break;
                        case 3:
                            typeStr = "【"+LanguageV2Util.getText("拒绝验收")+"】";
                            break;
                    }
            }

            styledText.append(typeStr);
            styledText.append(lastReview.getContent()!=null?lastReview.getContent():"");
            if (bean.getLastReview().getUser()!=null) {
                // Joins name, department and the relative creation time with hyphens inside
                // parentheses. By plain string concatenation, a null name or department appears as
                // the text null.
                styledText.append("("+bean.getLastReview().getUser().name+"-"+bean.getLastReview().getUser().getDepartmentName()
                        +"-"+DateUtil.dateFormatLikeWX(context,lastReview.getCreateAt())+")");
            }

            ForegroundColorSpan title = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
            ForegroundColorSpan content = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color3));
            // The light-blue span always applies. The grey span runs from index 4 to the end only
            // when the review content is not null, so without content the rest of the line keeps
            // the view's default colour.
            styledText.setSpan(title, 0, h, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if(lastReview.getContent() != null) {
                styledText.setSpan(content, h, styledText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvLastReview.setText(styledText);
        } else {
            llLastReview.setVisibility(View.GONE);
        }
        // The subject title shows only on the first task of a subject.
        if(bean.isInSubject() && bean.getIsFirst()) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Upgraded tasks show both the upgrade marker and the source line carrying the source
        // name.
        if (bean.isUp()) {
            tvTaskUp.setVisibility(View.VISIBLE);
            llTaskFrom.setVisibility(View.VISIBLE);
            tvTaskFrom.setText("任务来源："+bean.getSourceName());
        } else {
            tvTaskUp.setVisibility(View.GONE);
            llTaskFrom.setVisibility(View.GONE);
        }

        // Object type 2 also shows the model detail view, and an empty source name is replaced by
        // a fixed andon-module source text. That text is visible only when the source line was
        // shown for an upgraded task.
        if (bean.getObjectType() == 2) {
            modelDetailTV.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getSourceName())) {
                tvTaskFrom.setText("任务来源：安灯模块");
            }
        } else {
            modelDetailTV.setVisibility(View.GONE);
        }
    }
}
