/*
 * Lets the user filter behaviour records by three status buttons, restore an earlier choice and
 * submit the result. The buttons are TextViews whose tag holds a Boolean selected flag;
 * restoreDefault sets flags from the cached selection, formatView clears them, and onSubmit turns
 * the set flags into status codes. sendEventBusPost then caches the full selection under
 * "local.filter.bean", posts it on the EventBus and closes the screen. Button text doubles as the
 * lookup key, because returnStatus maps a label back to its code.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.EventBusFilterBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.FilterSelectedBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 按状态筛选问题行为  已修改  已审核  已提交
 */
public class FilterBehaviourActivity extends FilterCommonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_filter_behaviour);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        tvModify= (TextView) findViewById(R.id.tv_modify);
        tvShenhe= (TextView) findViewById(R.id.tv_shenhe);
        tvSubmit= (TextView) findViewById(R.id.tv_submit);

        // Starting every tag at false keeps the Boolean cast in onSubmit from ever meeting a null
        // tag.
        tvModify.setTag(false);
        tvShenhe.setTag(false);
        tvSubmit.setTag(false);
        // restoreDefault indexes this array directly, so the order is fixed: index 0 is status 8,
        // index 1 is status 1 and index 2 is status 6.
        tvs=new TextView[]{tvModify,tvShenhe,tvSubmit};
        initSearchView();
        // Restoring happens only when a cached selection exists, and it runs before updateView.
        if (filterSelectedBean!=null){
            restoreDefault();
        }
        initListener();
        updateView();
    }

    @Override
    public void initListener() {
        super.initListener();
        tvModify.setOnClickListener(this);
        tvShenhe.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // These labels are also the keys that returnStatus compares against, so the same status
        // codes must be used in both places.
        tvModify.setText(LanguageUtil.getAdviseStatusValue(this, 8));
        tvShenhe.setText(LanguageUtil.getAdviseStatusValue(this, 1));
        tvSubmit.setText(LanguageUtil.getAdviseStatusValue(this, 6));
    }

    @Override
    public void restoreDefault() {
        super.restoreDefault();
        if (filterSelectedBean.statusList!=null&&filterSelectedBean.statusList.size()>0){
            for (int i = 0; i <filterSelectedBean.statusList.size() ; i++) {
                int temp=filterSelectedBean.statusList.get(i);
                // Status codes other than 1, 8 and 6 match no case and leave every button
                // unselected.
                switch (temp){
                    case 1:
                        tvs[1].setTag(true);
                        tvs[1].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[1].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 8:
                        tvs[0].setTag(true);
                        tvs[0].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[0].setBackgroundResource(R.drawable.shape_blue);
                        break;
                    case 6:
                        tvs[2].setTag(true);
                        tvs[2].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                        tvs[2].setBackgroundResource(R.drawable.shape_blue);
                        break;
                }
            }
        }
        // The saved tag indexes are pushed back into the adapter so the earlier tag choices show
        // as selected again.
        if(filterSelectedBean.tagIndexSet!=null&&filterSelectedBean.tagIndexSet.size()>0){
            adapter.setSelectedList(filterSelectedBean.tagIndexSet);
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void formatView() {
        super.formatView();
        for (TextView t : tvs) {
            t.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
            t.setBackgroundResource(R.drawable.shape_grey);
            t.setTag(false);
        }
        // Clearing the cached bean means the next opening of the filter starts with nothing
        // selected.
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean", null);
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        statusList = new ArrayList<>();
        boolean turn;
        for (TextView t : tvs) {
            turn = (boolean) t.getTag();
            // returnStatus gives -1 when the button text matches none of the three labels, and
            // such a button is skipped.
            if (turn && returnStatus(t) != -1) {
                statusList.add(returnStatus(t));
            }
        }
        // For example, with modify and submit selected, statusList is [8, 6] and statusArr becomes
        // {8, 6}. With nothing selected, statusArr is not assigned here.
        if (statusList.size() > 0) {
            statusArr = new Integer[statusList.size()];
            for (int i = 0; i < statusList.size(); i++) {
                statusArr[i] = statusList.get(i);
            }
        }
        sendEventBusPost();
    }

    @Override
    public void sendEventBusPost() {
        //将筛选的结果缓存 再次点击筛选 呈现此时筛选的数据
        FilterSelectedBean selectedBean = new FilterSelectedBean(keyValue,departmentBean,adviseType,startDate,endDate,timePeriodIndex,statusList, tagIndexSet,overdue);
        // The selection is stored under the same key that formatView clears.
        outputUtil.writeObjectIntoLocal(this, "local.filter.bean", selectedBean);
        // The EventBus post comes before finish, so listeners get the filter while this screen
        // closes.
        EventBus.getDefault().post(new EventFilterBean(new EventBusFilterBean(1,starTime,endTime,statusArr,areaIdArr,adviseTypeId, deptID, keyValue,isClear,overdue,-1L,-1L)));
        finish();
    }

    @Override
    public int returnStatus(TextView t) {
        int temp = -1;
        String value = t.getText().toString();
        // The label is compared against each status in turn, 8, then 1, then 6, and the first
        // match wins.
        if (value.equals(LanguageUtil.getAdviseStatusValue(this, 8))) {
            temp = 8;
        } else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 1))) {
            temp = 1;
        } else if (value.equals(LanguageUtil.getAdviseStatusValue(this, 6))) {
            temp = 6;
        }
        return temp;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The page end here pairs with the page start in onResume, so each visible period is
        // tracked by name.
        MobclickAgent.onPageEnd("FilterBehaviourActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FilterBehaviourActivity");
    }
}
