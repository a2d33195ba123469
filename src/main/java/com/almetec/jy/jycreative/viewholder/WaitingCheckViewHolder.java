/*
 * Shows one spare-part reminder message as a card and turns its buttons into screen launches or a
 * server call. bindData must run with the message, its SparePartWaitingCheckBean and a model type
 * name before any button is tapped, because every click handler reads the stored
 * sparePartWaitingCheckBean. The message type picks the panel: type 29 shows the panel holding the
 * passed, not-pass and bind buttons, type 30 shows the deal panel with use and stock counts. The
 * rest of the card lists the spare part, the person who filled it in and the linked repair order.
 * Rejecting sends the part to the server as JSON and, on success, posts RefreshTaskRemindListEvent
 * on EventBus.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.SelectAllSparePartActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.event.RefreshTaskRemindListEvent;
import com.almetec.jy.jycreative.http.RestClient;
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DialogHelper;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.zalritra.common.base.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WaitingCheckViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
    /**
     * Kept for date formatting in bindData; the click handlers use getContext() from the base
     * holder instead.
     */
    protected Context context;
    TextView tvTitle;
    TextView tvUserCount;
    LinearLayout llCount;
    RelativeLayout rlSparePartCheck;
    RelativeLayout rlDeal;
    TextView tvCount;
    TextView tvSparePartName;
    TextView tvSpecification;
    TextView tvCode;
    TextView tvUser;
    TextView tvTime;
    LinearLayout llSource;
    TextView tvSource;

    private final LinearLayout llTop;
    private TextView tvTaskTime;
    private TextView tvModelTypeName;

    protected MessageDetailBean data;
    /**
     * Replaced on each bindData call; the click handlers mutate it and pass it on, so they always
     * act on the item the card currently shows.
     */
    protected SparePartWaitingCheckBean sparePartWaitingCheckBean;

    public WaitingCheckViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_spare_part_waiting_check_task);
        this.context = context;
        llTop = (LinearLayout) $(R.id.ll_top);
        tvTaskTime = (TextView) $(R.id.tv_task_time);
        tvModelTypeName = (TextView) $(R.id.tv_model_type);
        tvTitle = (TextView) $(R.id.tv_title);
        tvUserCount = (TextView) $(R.id.use_count);
        llCount = (LinearLayout) $(R.id.ll_count);
        rlSparePartCheck = (RelativeLayout) $(R.id.rl_spare_part_check);
        rlDeal = (RelativeLayout) $(R.id.rl_deal);

        tvCount = (TextView) $(R.id.count);
        tvSparePartName = (TextView) $(R.id.spare_part_name);
        tvSpecification = (TextView) $(R.id.specification);
        tvCode = (TextView) $(R.id.code);
        tvUser = (TextView) $(R.id.user);
        tvTime = (TextView) $(R.id.tv_time);
        llSource = (LinearLayout) $(R.id.ll_source);
        tvSource = (TextView) $(R.id.tv_source);
        View passed = $(R.id.passed);
        View reject = $(R.id.not_pass);
        View bindSparePart = $(R.id.bind_spare_part);
        View deal = $(R.id.tv_deal);
        View detail = $(R.id.tv_detail);

        // The top header with task time and model type is made visible for every card, whatever
        // the message type.
        llTop.setVisibility(View.VISIBLE);

        passed.setOnClickListener(v -> {
            // A bean without an equipment piece gets an empty SparePartBean attached first, so the
            // editor always receives a non-null part, and later taps on this bean reuse that same
            // object.
            if (sparePartWaitingCheckBean.getEquipmentPiece() == null) {
                sparePartWaitingCheckBean.setEquipmentPiece(new SparePartBean());
            }
            // The last argument sets the editor's mode: the passed button sends 3, the deal button
            // below sends 4.
            EditSparePartActivity.launch(getContext(), sparePartWaitingCheckBean.getEquipmentPiece(), 3);
        });

        reject.setOnClickListener(v -> {
            // Rejection asks for confirmation first; refuseCheck runs only from the dialog's
            // positive button.
            DialogHelper.buildDialogConfirm(getContext(), "您确定不通过该备件审核吗？", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), (dialog, which) -> refuseCheck()).show();
        });

        // The selection screen receives the whole waiting-check bean, not just its part.
        bindSparePart.setOnClickListener(v -> SelectAllSparePartActivity.launch(getContext(), sparePartWaitingCheckBean));

        deal.setOnClickListener(v -> {
            if (sparePartWaitingCheckBean.getEquipmentPiece() == null) {
                sparePartWaitingCheckBean.setEquipmentPiece(new SparePartBean());
            }
            EditSparePartActivity.launch(getContext(), sparePartWaitingCheckBean.getEquipmentPiece(), 4);
        });

        detail.setOnClickListener(v -> {
            // With no repair order the tap does nothing; otherwise the order's model type and
            // company model id are written to the application object before
            // WorkOrderDetailActivity is launched.
            TaskBean taskBean = sparePartWaitingCheckBean.getRepairOrder();
            if (taskBean != null) {
                MyApplication.getMyApplication().setCompanyModelType(taskBean.getModelType());
                MyApplication.getMyApplication().setCompanyModelsId(taskBean.getCompanyModelsId());
                WorkOrderDetailActivity.launch(getContext(), taskBean.getId(), null);
            }
        });
    }

    /**
     * Both beans must be non-null, since they are dereferenced without checks. The spare-part,
     * filler, time and source sections are shown or hidden on every call so a reused card matches
     * its new item, while only types 29 and 30 touch the title, use count, stock line and the two
     * action panels.
     */
    public void bindData(MessageDetailBean messageDetailBean, SparePartWaitingCheckBean sparePartWaitingCheckBean, String modelTypeName) {
        this.data = messageDetailBean;
        this.sparePartWaitingCheckBean = sparePartWaitingCheckBean;

        tvModelTypeName.setText(modelTypeName == null ? "" : modelTypeName);
        // The header time comes from the message itself, whereas tvTime further down uses the
        // repair order's updateAt.
        tvTaskTime.setText(DateUtil.dateFormatLikeWX(context, messageDetailBean.getCreateAt()));
        // Type 29 hides both count lines and the deal panel and shows only the check panel.
        if (messageDetailBean.getType() == 29) {
            tvTitle.setText(LanguageV2Util.getText("备件审核提醒"));
            tvUserCount.setVisibility(View.GONE);
            llCount.setVisibility(View.GONE);
            rlSparePartCheck.setVisibility(View.VISIBLE);
            rlDeal.setVisibility(View.GONE);
        } else if (messageDetailBean.getType() == 30) {
            tvTitle.setText(LanguageV2Util.getText("库存提醒"));
            // Both the use count and the stock line depend on the equipment piece; with no piece
            // they are hidden rather than filled.
            if (sparePartWaitingCheckBean.getEquipmentPiece() != null) {
                tvUserCount.setVisibility(View.VISIBLE);
                tvUserCount.setText(String.format("%s：%s", LanguageV2Util.getText("使用数量"), sparePartWaitingCheckBean.getEquipmentPiece().getRepairCount()));
            } else {
                tvUserCount.setVisibility(View.GONE);
            }
            rlSparePartCheck.setVisibility(View.GONE);
            rlDeal.setVisibility(View.VISIBLE);

            if (sparePartWaitingCheckBean.getEquipmentPiece() != null) {
                llCount.setVisibility(View.VISIBLE);
                // For a piece whose count is 15 this line reads 库存：15.
                tvCount.setText(String.format("库存：%s", sparePartWaitingCheckBean.getEquipmentPiece().getCount()));
            } else {
                llCount.setVisibility(View.GONE);
            }
        }
        // Name, specification and code share one visibility switch tied to whether the equipment
        // piece exists.
        if (sparePartWaitingCheckBean.getEquipmentPiece() != null) {
            tvSparePartName.setVisibility(View.VISIBLE);
            tvSpecification.setVisibility(View.VISIBLE);
            tvCode.setVisibility(View.VISIBLE);

            tvSparePartName.setText(String.format("%s：%s", LanguageV2Util.getText("备件"), sparePartWaitingCheckBean.getEquipmentPiece().getName()));
            tvSpecification.setText(String.format("%s：%s", LanguageV2Util.getText("规格"), sparePartWaitingCheckBean.getEquipmentPiece().getSpecification()));
            tvCode.setText(String.format("%s：%s", LanguageV2Util.getText("编号"), sparePartWaitingCheckBean.getEquipmentPiece().getCode()));
        } else {
            tvSparePartName.setVisibility(View.GONE);
            tvSpecification.setVisibility(View.GONE);
            tvCode.setVisibility(View.GONE);
        }

        // The filler line is the localized label, a full-width colon, then name and department
        // joined by a comma; a user with name A in department B gives label：A,B.
        if (sparePartWaitingCheckBean.getCreateUser() != null) {
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText(String.format("%s：%s,%s", LanguageV2Util.getText("填写人"), sparePartWaitingCheckBean.getCreateUser().name, sparePartWaitingCheckBean.getCreateUser().getDepartmentName()));
        } else {
            tvUser.setVisibility(View.GONE);
        }

        // The repair order drives both the time and source lines; the source line also needs a
        // number that TextUtils.isEmpty rejects neither as null nor as empty.
        TaskBean taskBean = sparePartWaitingCheckBean.getRepairOrder();
        if (taskBean != null) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(String.format("%s：%s", LanguageV2Util.getText("时间"), DateUtil.changeYearMonthDayHourMinute(taskBean.getUpdateAt())));
            if (!TextUtils.isEmpty(taskBean.getNo())) {
                llSource.setVisibility(View.VISIBLE);
                tvSource.setText(String.format("%s：%s", LanguageV2Util.getText("来源"), taskBean.getNo()));
            } else {
                llSource.setVisibility(View.GONE);
            }
        } else {
            tvTime.setVisibility(View.GONE);
            llSource.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current equipment piece, serialized with fastjson, as the raw body of RestClient's
     * putRow request to the refuse endpoint.
     */
    private void refuseCheck() {
        new HashMap<>();
        SparePartBean sparePartBean = sparePartWaitingCheckBean.getEquipmentPiece();
        // The request runs on the io scheduler and results arrive on the main thread; the
        // foreground activity, cast to BaseActivity, shows its loading view on subscribe and
        // clears it in doFinally, so it is removed after success, error or disposal.
        RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/refuse").raw(JSON.toJSONString(sparePartBean)).build().putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((BaseActivity) AppManager.getAppManager().currentActivity()).showLoading("");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((BaseActivity) AppManager.getAppManager().currentActivity()).stopLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    @Override
                    public void onNext(String str) {
                        // Only success posts the refresh event; errors go to the shared handler
                        // given to ErrorHandleSubscriber and post nothing.
                        EventBus.getDefault().post(new RefreshTaskRemindListEvent());
                    }
                });
    }
}
