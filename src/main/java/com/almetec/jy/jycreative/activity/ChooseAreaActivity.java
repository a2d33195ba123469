/*
 * Lets the user drill down through a nested area tree, one page per depth, by starting a new
 * instance of this activity for each sub-list. Data for the next page travels through
 * MyApplication rather than the intent: toNextActivity stores the clicked area, its sub-list and
 * the chosen path there, and initView falls back to those values when the extras are empty. The
 * chosen path is kept in hasChooseAreas and drawn as clickable breadcrumb labels in llPath.
 * Confirming a choice finishes every page on MyApplication's stack and posts the path with the
 * type on EventBus.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.AreaAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.EventBusAreaBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class ChooseAreaActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned by ButterKnife.inject in onCreate and null before that call.
     */
    TitleBar titleBar;
    LinearLayout llPath;
    RecyclerView recyclerView;
    RelativeLayout rlChooseArea;
    TextView tvChooseArea;
    private AreaAdapter adapter;
    private AreasBean area;
    private List<AreasBean> areas;
    /**
     * Depth this page shows, from the "currentLevel" extra with a default of 1; here it is only
     * handed to setTitleBar.
     */
    private int currentLevel;
    /**
     * Target depth, carried unchanged to every deeper page. A value of 0 lets the user stop at any
     * depth; any other value means only an item at exactly that level ends the choice.
     */
    private int level;

    /**
     * Breadcrumb labels in display order, with the root label at index 0.
     */
    List<TextView> textViews = new ArrayList<>();

    /**
     * Chosen path from the top down; taken from MyApplication when the extra is null or empty.
     */
    private ArrayList<AreasBean> hasChooseAreas;
    /**
     * Passed through to deeper pages and into the posted event without being read here.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        // Views must be injected before initView touches recyclerView, llPath or titleBar.
        ButterKnife.inject(this);
        // Registers this page on the stack that onFinishAll and path clicks finish and trim.
        MyApplication.getMyApplication().addActivityToStack1(this);
        initView();
    }


    @Override
    public void loadDate() {

    }

    @Override
    public void initView() {
        // getExtras() must be non-null, so even the first page has to be started with a Bundle.
        level = getIntent().getExtras().getInt("level");
        currentLevel = getIntent().getExtras().getInt("currentLevel", 1);
        areas = getIntent().getExtras().getParcelableArrayList("areas");
        hasChooseAreas = getIntent().getExtras().getParcelableArrayList("hasChooseAreas");
        area = (AreasBean) getIntent().getExtras().getSerializable("area");
        type = getIntent().getExtras().getInt("type");
        // Runs before area is filled from MyApplication and depends only on areas and level.
        initRecyclerView();
        // Deeper pages get a null "area" extra, so the clicked item is read from MyApplication
        // instead.
        if (area == null && MyApplication.getMyApplication().getAreasBean() != null) {
            area = MyApplication.getMyApplication().getAreasBean();
        }
        if ((hasChooseAreas == null || hasChooseAreas.size() == 0) && MyApplication.getMyApplication().getHasChooseAreasList() != null && MyApplication.getMyApplication().getHasChooseAreasList().size() > 0) {
            hasChooseAreas = MyApplication.getMyApplication().getHasChooseAreasList();
        }
        if (hasChooseAreas == null) {
            hasChooseAreas = new ArrayList<>();
        } else {
            // Appends this page's area as the last path entry. On a first page with no inherited
            // list, nothing is added.
            hasChooseAreas.add(area);
        }
        initPath(hasChooseAreas);
        initListener();
        setTitleBar(level, currentLevel);
    }

    public void initRecyclerView() {
        // Same fallback as for area: deeper pages get an empty "areas" extra and read the sub-list
        // that toNextActivity stored.
        if ((areas == null || areas.size() == 0) && MyApplication.getMyApplication().getChooseAreasBeanList() != null && MyApplication.getMyApplication().getChooseAreasBeanList().size() > 0) {
            areas = MyApplication.getMyApplication().getChooseAreasBeanList();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        List<String> items = new ArrayList<>();
        if (areas != null && areas.size() > 0) {
            for (AreasBean area : areas) {
                String name = LanguageUtil.getValueByString(area.name, area.englishName);
                items.add(name);
            }
        }
        adapter = new AreaAdapter(this, areas, new ICommonClickCallBack() {
            @Override
            public void onClick(int pos, Object obj) {
                AreasBean areasBean = areas.get(pos);
                List<AreasBean> subAreas = areasBean.areas;
                // Example with level 3: an item at level 2 opens the next page, an item at level 3
                // ends the choice, and an item above 3 does nothing. With level 0, the choice ends
                // on any item that has no sub-areas.
                if (level == 0) {
                    if (subAreas == null || subAreas.size() == 0) {
                        hasChooseAreas.add(areasBean);
                        onFinishAll(areasBean);
                    } else {
                        toNextActivity(level, areasBean.level, areasBean);
                    }
                } else {
                    if (level > areasBean.level) {//选择的不是最底层
                        toNextActivity(level, areasBean.level, areasBean);
                    } else if (level == areasBean.level) {//选择的是最底层
                        hasChooseAreas.add(areasBean);
                        onFinishAll(areasBean);
                    }
                }

            }
        });
        recyclerView.setAdapter(adapter);

    }

    public void setTitleBar(int startLevel, int currentLevel) {
        // The right title action is shown, and the header row confirms the current area, only when
        // the page was started with open depth.
        if (startLevel == 0) {
            titleBar.getTvRightCh().setVisibility(View.VISIBLE);
            rlChooseArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFinishAll(area);
                }
            });
        }
        if (area == null) {
            tvChooseArea.setText(getText("区域"));
            titleBar.getTvTitleCh().setText(getText("区域"));
        } else {
            tvChooseArea.setText(LanguageUtil.getValueByString(area.name, area.englishName));
            titleBar.getTvTitleCh().setText(LanguageUtil.getValueByString(area.name, area.englishName));
        }


    }


    public void initListener() {
        titleBar.getLlRight().setOnClickListener(this);
    }


    /**
     * Leaves empty placeholders in the Bundle and puts the real data in MyApplication, where the
     * next page's initView fallbacks pick it up. The next currentLevel is the item's level plus
     * one.
     */
    public void toNextActivity(int startLevel, int level, AreasBean areasBean) {
        Bundle bd = new Bundle();
        bd.putInt("level", startLevel);
        bd.putInt("currentLevel", level + 1);
        MyApplication.getMyApplication().setAreasBean(areasBean);
        bd.putSerializable("area", null);
        MyApplication.getMyApplication().setChooseAreasBeanList(areasBean.areas);
        bd.putParcelableArrayList("areas", new ArrayList<AreasBean>());

        MyApplication.getMyApplication().setHasChooseAreasList(hasChooseAreas);
        bd.putParcelableArrayList("hasChooseAreas", new ArrayList<AreasBean>());
        bd.putInt("type", type);
        startActivity(ChooseAreaActivity.class, bd);
    }

    /**
     * A null area only shows a toast and leaves every page open. Otherwise all stacked pages are
     * finished and the stack is emptied before the path and type are posted.
     */
    public void onFinishAll(AreasBean areasBean) {
        if (areasBean == null) {
            showShortToast(getText("请选择区域"));
        } else {
            MyApplication.getMyApplication().finishStackActivity1();
            MyApplication.activityStack1.clear();

            EventBus.getDefault().post(new EventFilterBean(new EventBusAreaBean(hasChooseAreas, type)));
        }
    }

    /**
     * Builds the breadcrumb from a root label followed by one label per chosen area. Each area
     * label gets its list index as its view id, which onClick matches against. The last label is
     * grey and has no trailing separator.
     */
    public void initPath(List<AreasBean> hasChooseAreas) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setLayoutParams(linearParams);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
        textView.setText(getText("区域") + ">");
        textViews.add(textView);
        llPath.addView(textView);

        if (hasChooseAreas != null && hasChooseAreas.size() > 0) {
            for (int i = 0; i < hasChooseAreas.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView text = new TextView(this);
                text.setLayoutParams(params);
                text.setPadding(10, 10, 10, 10);

                text.setId(i);
                text.setTextSize(14);
                if (i == hasChooseAreas.size() - 1) {
                    text.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    text.setText(LanguageUtil.getValueByString(hasChooseAreas.get(i).name, hasChooseAreas.get(i).englishName));
                } else {
                    text.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
                    text.setText(LanguageUtil.getValueByString(hasChooseAreas.get(i).name, hasChooseAreas.get(i).englishName) + ">");
                }
                text.setOnClickListener(this);

                textViews.add(text);
                llPath.addView(text);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textViews != null) {
            textViews.clear();
        }
        if (hasChooseAreas != null) {
            // The list may be shared with the previous page, so only this page's own area is taken off.
            hasChooseAreas.remove(area);
            MyApplication.getMyApplication().setHasChooseAreasList(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar's right action confirms the current area.
        if (v.getId() == R.id.ll_right_title) {
            onFinishAll(area);
        } else if (hasChooseAreas != null & hasChooseAreas.size() > 0) {
            // A path segment was clicked: finish the deeper pages and trim the path to it
            Stack<Activity> activityStack = MyApplication.activityStack1;
            ArrayList<AreasBean> list = new ArrayList<>();
            List<TextView> list1 = new ArrayList<>();
            // Example: with three stacked pages and a label of id 0, pages 1 and 2 are finished,
            // two stack entries are popped, and the first path entry and first label are kept.
            for (int i = 0; i < textViews.size(); i++) {
                if (v.getId() == i) {
                    // Taken before any page is finished, so it counts the stack entries above
                    // index i that are popped at the end.
                    int size = activityStack.size() - i - 1;
                    for (int j = i + 1; j < activityStack.size(); j++) {
                        activityStack.get(j).finish();
                    }
                    for (int j = 0; j <= i; j++) {
                        list.add(hasChooseAreas.get(j));
                        list1.add(textViews.get(j));
                    }
                    hasChooseAreas.clear();
                    hasChooseAreas.addAll(list);
                    textViews.clear();
                    textViews.addAll(list1);
                    for (int j = 0; j < size; j++) {
                        activityStack.pop();
                    }
                }
            }
        }
    }

}
