/*
 * Shows check items as an expandable list whose groups come from the parcelable list
 * adviseTypesBeanList in the intent extras, with each group's adviseTypes as its children.
 * onCreate binds the views, calls the empty loadDate, then initView, which reads the extras,
 * builds the adapter only when the list has entries, and records each group's expanded state on
 * its bean. The title text is set in updateLocal rather than in initView.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.BboCheckItemAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BboCheckItemsActivity extends BaseActivity {
    TitleBar titleBar;
    ExpandableListView expandableListView;
    List<AdviseTypesBean> adviseTypesBeanList;
    BboCheckItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbo_check_item);
        ButterKnife.inject(this);
        loadDate();
        initView();
    }

    @Override
    public void initView() {
        // Each level is checked before use, so a missing intent, missing extras or missing list
        // leaves adviseTypesBeanList unset instead of throwing.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getParcelableArrayList("adviseTypesBeanList") != null) {
            adviseTypesBeanList = getIntent().getExtras().getParcelableArrayList("adviseTypesBeanList");
        }
        if (adviseTypesBeanList != null && adviseTypesBeanList.size() > 0) {
            setValue();
        }
        // Expand and collapse events store the new state in the group bean's isExpand flag and
        // then refresh the adapter, so the group views can be redrawn from that flag.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                adviseTypesBeanList.get(groupPosition).isExpand = true;
                adapter.notifyDataSetChanged();
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                adviseTypesBeanList.get(groupPosition).isExpand = false;
                adapter.notifyDataSetChanged();
            }
        });
        updateView();
    }

    @Override
    public void loadDate() {

    }

    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("检查项目"));
    }

    /**
     * Maps each group's id, turned into a string, to its child list; a null or empty adviseTypes
     * is replaced by a fresh empty list, so every group id has a non-null entry. For example,
     * groups with ids 3 and 7 give keys "3" and "7". If two groups share an id, the later group's
     * list overwrites the earlier one.
     */
    public void setValue() {
        Map adviseTypeBean = new HashMap<>();
        for (int i = 0; i < adviseTypesBeanList.size(); i++) {
            List adviseTypes = adviseTypesBeanList.get(i).adviseTypes;
            if (adviseTypes != null && adviseTypes.size() != 0) {
                adviseTypeBean.put(adviseTypesBeanList.get(i).id + "", adviseTypes);
            } else {
                adviseTypeBean.put(adviseTypesBeanList.get(i).id + "", new ArrayList<>());
            }
        }
        adapter = new BboCheckItemAdapter(this, adviseTypesBeanList, adviseTypeBean);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
