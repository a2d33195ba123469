/*
 * Renders an LPA create-form as a multi-type list with a header (type 1), group titles (type 2),
 * check items (type 3) and an empty placeholder (type 999). A data binding is attached when each
 * holder is created, and convert fetches that binding and routes by view type. Check-item rows
 * write user edits (result switch, typed score, seek bar) back into the item's first column bean.
 * Each row rebuilds its nested task list: editing a task posts an event, and deleting asks for
 * confirmation, posts an event and removes the task locally. The two constructor flags are fixed
 * for the adapter's life and affect only the header.
 */
package com.almetec.jy.jycreative.adapter.lap_new;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormBodyItemBinding;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormBodyTitleBinding;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormHeaderBinding;
import com.almetec.jy.jycreative.databinding.ItemSimpleLpaAssignTaskBinding;
import com.almetec.jy.jycreative.event.LpaCreateFormDeleteTaskEvent;
import com.almetec.jy.jycreative.event.LpaCreateFormEditTaskEvent;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LpaCreateFormAdapter extends BaseMultiItemQuickAdapter<LpaCreateFormBean, BaseDataBindingHolder> {
    /**
     * When true, the header hides the picker arrows of both the area and the shift fields.
     */
    protected boolean isScanNew;
    /**
     * A value of 43 sets the header binding's TPM flag.
     */
    protected int modelType;
    public LpaCreateFormAdapter(List<LpaCreateFormBean> data  ,boolean isScanNew ,int  modelType) {
        super(data);
        // These codes must match the item types the beans report. Type 999 has a layout but no
        // case in convert, so it is shown without binding.
        addItemType(1, R.layout.item_lpa_create_form_header);//头部
        addItemType(2, R.layout.item_lpa_create_form_body_title);//标题
        addItemType(3, R.layout.item_lpa_create_form_body_item);//内容
        addItemType(999,R.layout.item_empty);
        this.isScanNew=isScanNew;
        this.modelType=modelType;
    }

    @Override
    protected void onItemViewHolderCreated(BaseDataBindingHolder holder, int viewType) {
        // The binding is attached once per holder so that the bind methods can fetch it later with
        // getBinding. Without it they get null and return early.
        DataBindingUtil.bind(holder.itemView);
    }

    @Override
    protected void convert(BaseDataBindingHolder helper, LpaCreateFormBean item) {
        // Any type without a case here, including 999, is left as inflated.
        switch (helper.getItemViewType()) {

            case 1: {
                bindHeader(helper,item);
                break;
            }
            case 2: {
                bindBodyTitle(helper,item);
                break;
            }
            case 3: {
                bindBodyItem(helper,item);
                break;
            }

        }
    }

    //绑定头部数据
    private void bindHeader(BaseViewHolder holder, LpaCreateFormBean item) {

        ItemLpaCreateFormHeaderBinding binding = (ItemLpaCreateFormHeaderBinding) DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) return;
        binding.setContext(getContext());
        binding.setLpaCreateFormBean(item);
        Log.e("modelType_adapter",String.valueOf(this.modelType));
        binding.setIsTPM(this.modelType==43); //TPM
        Log.e("isTpm",this.modelType==43?"true":"false");
        // Area arrow rule: without a plan (id <= 0) the arrow shows. With a plan it hides only if
        // an initial area is set, e.g. planId 5 and initAreaId 3 hide it, while planId 5 and
        // initAreaId 0 show it.
        if(item.getPlanId()<=0){
            binding.area.getRightIV().setVisibility(View.VISIBLE);
        }else {
            if(item.getInitAreaId()>0){
                binding.area.getRightIV().setVisibility(View.GONE);
            }else {
                binding.area.getRightIV().setVisibility(View.VISIBLE);
            }
        }
        // Scan-new mode overrides the rule above and hides both arrows whatever the plan.
        if(this.isScanNew){
            binding.area.getRightIV().setVisibility(View.GONE);
            binding.stwClassRun.getRightIV().setVisibility(View.GONE);
        }
        binding.area.setLabel(LanguageV2Util.getText("区域") + "：");
        binding.area.setHint(LanguageV2Util.getText("请选择"));
        binding.stwChecker.setLabel(LanguageV2Util.getText("检查人") + "：");
        binding.stwClassRun.setLabel(LanguageV2Util.getText("班次") + "：");
        binding.formName.setLabel(LanguageV2Util.getText("表单名") + "：");
        binding.areaMaster.setLabel(LanguageV2Util.getText("区域负责人") + "：");
    }

    //绑定body item标题
    private void bindBodyTitle(BaseViewHolder holder, LpaCreateFormBean item) {
        ItemLpaCreateFormBodyTitleBinding binding = (ItemLpaCreateFormBodyTitleBinding) DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) return;
        binding.setLpaCreateFormBean(item);
        // The item must hold at least one group. A group id <= 0 gets a filled background with
        // white text and no dot, and a positive id gets blue text with the dot.
        LpaListColumnGroupBean lpaListColumnGroupBean = item.getLpaListColumnGroupBeans().get(0);
        if (lpaListColumnGroupBean.getId() <= 0) {
            binding.tvTitle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_task_hang));
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            binding.viewDot.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setBackground(null);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
            binding.viewDot.setVisibility(View.VISIBLE);
        }
    }

    //绑定body item 数据
    protected void bindBodyItem(BaseViewHolder holder, LpaCreateFormBean item) {
        // These labels are set through the holder, so they are filled even if the binding lookup
        // below fails.
        holder.setText(R.id.tv_score, LanguageV2Util.getText("得分") + ":");
        holder.setText(R.id.tv_select_left1, LanguageV2Util.getText("检查结果") + ":");
        holder.setText(R.id.tv_select_left2, LanguageV2Util.getText("检查结果") + ":");
        holder.setText(R.id.rb_yes, LanguageV2Util.getText("合格"));
        holder.setText(R.id.rb_no, LanguageV2Util.getText("不合格"));
        holder.setText(R.id.tv_describe_label, LanguageV2Util.getText("描述") + ":");

        // The item must hold at least one column bean. The null and empty check further down
        // guards only the binding setters, not this read.
        LpaListColumnBean lpaListColumnBean = item.getLpaListColumnBeans().get(0);
        ItemLpaCreateFormBodyItemBinding binding = (ItemLpaCreateFormBodyItemBinding) DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) return;

        binding.setLpaCreateFormBean(item);
        binding.setLpaConfigBean(MyApplication.getMyApplication().getLpaConfigBean());
        if (item.getLpaListColumnBeans() != null && !(item.getLpaListColumnBeans().isEmpty())) {
            binding.setLpaListColumnBean(item.getLpaListColumnBeans().get(0));
            binding.setLpaListColumnStandardBean(binding.getLpaListColumnBean().getListColumnData());
        }


        //选择结果
        binding.switchCheckResult.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LpaListColumnBean lpaListColumnBean1 = item.getLpaListColumnBeans().get(0);
            lpaListColumnBean1.setStatus(isChecked ? 2 : 1);
        });


        //得分处理
        LpaListColumnStandardBean lpaListColumnStandardBean = item.getLpaListColumnBeans().get(0).getListColumnData();
        // Editable only when the standard's status is not 2 and its score status is 2, e.g. status
        // 1 with score status 2 enables the field.
        binding.etScore.setEnabled(!(lpaListColumnStandardBean.getStatus() == 2) && (lpaListColumnStandardBean.getScoreStatus() == 2));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0 and values above totalScore are clamped. For example,
                // with a total of 10, typing "15" gives 10. Text that does not parse as an int
                // counts as the largest int before the clamp.
                int score = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        score = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        score = Integer.MAX_VALUE;
                    }
                    if (lpaListColumnBean.getListColumnData() != null && lpaListColumnBean.getListColumnData().getTotalScore() != null && score > lpaListColumnBean.getListColumnData().getTotalScore()) {
                        score = lpaListColumnBean.getListColumnData().getTotalScore();
                    }
                }

                // Normalizes the text, e.g. "007" becomes "7" and a clamped "15" becomes "10". The
                // replace fires this watcher again, and that pass finds the text already normal.
                if(!String.valueOf(score).equals(s.toString())){
                    s.replace(0,s.length(),String.valueOf(score));
                    score = Integer.parseInt(s.toString());
                }
                lpaListColumnBean.setScore(score);
                // The watcher is detached before setText so that writing the text does not
                // re-enter it. It is then re-added and stored in the tag so that later binds and
                // the seek bar can find it.
                if (binding.etScore.getTag() instanceof TextWatcher) {
                    binding.etScore.removeTextChangedListener((TextWatcher) binding.etScore.getTag());
                }
                binding.etScore.setText(String.valueOf(lpaListColumnBean.getScore()));
                binding.etScore.addTextChangedListener(this);
                binding.etScore.setTag(this);
                binding.etScore.setSelection(s.length());
            }
        };
        // A recycled view may still carry the watcher of an earlier item, whose closure writes
        // into that item's bean. It is removed before the text is prefilled.
        if (binding.etScore.getTag() instanceof TextWatcher) {
            binding.etScore.removeTextChangedListener((TextWatcher) binding.etScore.getTag());

        }
        // A null score displays "0", but the bean keeps null until the user edits the field or
        // moves the seek bar.
        if(lpaListColumnBean.getScore()!=null){
            binding.etScore.setText(String.valueOf(lpaListColumnBean.getScore()));
        }else {
            binding.etScore.setText("0");
        }
        Log.e("score",String.valueOf(lpaListColumnBean.getScore()));
        binding.etScore.setSelection(binding.etScore.getText().length());
        binding.etScore.addTextChangedListener(textWatcher);

        binding.etScore.setTag(textWatcher);

        // Seek-bar progress is stored as the score unchanged. The text is updated with the watcher
        // detached, so the clamp in afterTextChanged does not run for it.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lpaListColumnBean.setScore(progress);

                if (binding.etScore.getTag() instanceof TextWatcher) {
                    binding.etScore.removeTextChangedListener((TextWatcher) binding.etScore.getTag());

                }
                binding.etScore.setText(String.valueOf(lpaListColumnBean.getScore()));
                binding.etScore.setSelection(binding.etScore.getText().length());
                binding.etScore.addTextChangedListener(textWatcher);

                binding.etScore.setTag(textWatcher);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Task views are cleared and rebuilt on every bind so that a recycled row never shows
        // another item's tasks.
        binding.llTaskList.removeAllViews();
        if (lpaListColumnBean.getTaskListData() != null && !lpaListColumnBean.getTaskListData().isEmpty()) {
            // A divider is added only when at least one task exists.
            View lineView = View.inflate(getContext(), R.layout.view_line, null);
            binding.llTaskList.addView(lineView);
            for (int i = 0; i < lpaListColumnBean.getTaskListData().size(); i++) {
                TaskBean taskBean = lpaListColumnBean.getTaskListData().get(i);
                // The index is 1-based and padded to two digits: i = 0 gives "01", i = 9 gives
                // "10", and i = 99 gives "100" unpadded.
                String taskIdx = String.valueOf(i + 1);
                if (taskIdx.length() < 2) {
                    taskIdx = "0" + taskIdx;
                }
                taskBean.setTaskIdx(taskIdx);
                ItemSimpleLpaAssignTaskBinding simpleLpaAssignTaskBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_simple_lpa_assign_task, null, false);
                // The cast requires the task list to be an ArrayList at the moment of the click.
                simpleLpaAssignTaskBinding.ivTaskDelete.setOnClickListener(v -> deleteTask((ArrayList<TaskBean>) lpaListColumnBean.getTaskListData(), taskBean));
                simpleLpaAssignTaskBinding.ivTaskEdit.setOnClickListener(v -> {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // The event carries the task, the row's adapter position and the icon's
                    // on-screen y coordinate.
                    EventBus.getDefault().post(new LpaCreateFormEditTaskEvent(taskBean, holder.getAdapterPosition(), location[1]));
                });
                simpleLpaAssignTaskBinding.setLapCreateFormBean(item);
                simpleLpaAssignTaskBinding.setTask(taskBean);
                binding.llTaskList.addView(simpleLpaAssignTaskBinding.getRoot());
            }
        }
    }

    /**
     * Runs only on confirm: the delete event is posted first, then the task is removed from its
     * list and every row is redrawn. Cancel passes no listener here.
     */
    private void deleteTask(ArrayList<TaskBean> taskBeans, TaskBean taskBean) {
        DialogHelper.buildDialogConfirm(getContext(), LanguageV2Util.getText("您确定要删除该任务吗"), LanguageV2Util.getText("确定"),
                LanguageV2Util.getText("取消"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new LpaCreateFormDeleteTaskEvent(taskBean));
                        taskBeans.remove(taskBean);
                        notifyDataSetChanged();
                    }
                }).show();
    }
}
