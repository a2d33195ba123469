/*
 * Lets the user walk down a tree of AdviseTypesBean categories, one page per level, and returns
 * the chosen entry through EventBus. Each page gets its level's list, the parent bean and the
 * breadcrumb labels in Intent extras. It shows the labels in llHorizontal and lists the level in a
 * RecyclerView filtered by the search box. Every page registers on MyApplication.activityStack2,
 * which the back, breadcrumb and finish paths use to close the chain or the pages below a chosen
 * level. Tapping an item with children starts a new page; tapping a leaf or confirming the current
 * parent posts the result and closes the pages.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.CategoryAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICategoryCallBack;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.EventBusCategoryBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class CategoryActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.ll_horizontal)
    LinearLayout llHorizontal;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.im_close)
    ImageView imClose;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    //没有传递过来默认该页面为起始页面。仅有一页标题为类型选择
    int index;
    MyApplication myApplication;
    /**
     * Created in initRecyclerView; searchChange swaps its list, so it must exist before any text
     * change.
     */
    CategoryAdapter categoryAdapter;
    //左上方层级选择数值容器
    ArrayList<String> chooseAdviseTypeValueList;
    //横向index数组容器
    List<TextView> textViews = new ArrayList<>();
    LoginBean loginBean;
    /**
     * The level shown on this page, read from the adviseTypes extra; search filters against it and
     * restores it when the query is empty.
     */
    List<AdviseTypesBean> list;
    //要传递出去的值
    AdviseTypesBean adviseType;
    //筛选数据
    List<AdviseTypesBean> searchResults;

    @InjectView(R.id.rl_choose_category)
    RelativeLayout rlChooseCategory;
    @InjectView(R.id.tv_choose_category)
    TextView tvChooseCategory;

    /**
     * The level list and index are read before initView, which branches on index. The page is
     * pushed onto activityStack2 so later back, breadcrumb and finish taps can reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.inject(this);
        myApplication = MyApplication.getMyApplication();
        Bundle extras = getIntent().getExtras();
        // The starting Intent must carry extras; getExtras returns null when it has none.
        list = extras.getParcelableArrayList("adviseTypes");
        index = getIntent().getIntExtra("index", -1);
        if (chooseAdviseTypeValueList == null) {
            chooseAdviseTypeValueList = new ArrayList<>();
        } else {
            chooseAdviseTypeValueList.clear();
        }
        //将activity压入栈中
        myApplication.addActivityToStack2(CategoryActivity.this);
        initView();
    }


    /**
     * On a child page (index not -1), the breadcrumb list comes from the parent and the parent
     * bean's label is appended, so the last entry names this page. The increment below comes after
     * that check. For example, a start page goes from -1 to 0 and passes 0 to its child, which
     * takes this branch and becomes 1.
     */
    @Override
    public void initView() {
        //第一次进来是没有数据的
        if (index != -1) {
            chooseAdviseTypeValueList = getIntent().getStringArrayListExtra("chooseAdviseTypeValueList");
            adviseType = (AdviseTypesBean) (getIntent().getExtras().getSerializable("adviseType"));
            //存值
            chooseAdviseTypeValueList.add(LanguageUtil.getValueByString(adviseType.name, adviseType.englishName));
            if (adviseType.name != null && !adviseType.name.isEmpty()) {
                titleBar.getTvTitleCh().setText(adviseType.name);
            }
            initHorizontalView(chooseAdviseTypeValueList);
        }
        //设置标题
        initTitle();
        //设置搜索栏
        initSearchView();
        //设置列表
        index++;
        initRecyclerView();
        updateView();

    }

    /**
     * The right title button and the chosen-category row both return adviseType. On the start page
     * adviseType is null, so the row is hidden and finisAllThis only shows a toast.
     */
    private void initTitle() {
        //点击选择
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finisAllThis(adviseType);
            }
        });
        titleBar.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentActivity();
            }
        });
        //没有选择的时候不展示
        if (adviseType == null) {
            rlChooseCategory.setVisibility(View.GONE);
        } else {
            rlChooseCategory.setVisibility(View.VISIBLE);
            tvChooseCategory.setText(LanguageUtil.getValueByString(adviseType.name, adviseType.englishName));
        }
        rlChooseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finisAllThis(adviseType);
            }
        });
    }

    /**
     * 初始化列表展示
     */
    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(CategoryActivity.this, R.color.line_gray), 1, 0, 0);
        //设置最后一条是否展示分割线
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Five child collections are checked in a fixed order: adviseTypes, childData,
        // ehsCheckTypeDataList, issueTypes, issueUnfixedTypes. The first non-empty one becomes the
        // next page's list, with the tapped bean as that page's parent. For example, a bean with
        // an empty adviseTypes and three childData entries opens a page of those three. A bean is
        // a leaf only when all five are null or empty.
        categoryAdapter = new CategoryAdapter(this, list, new ICategoryCallBack() {
            @Override
            public void onClick(AdviseTypesBean checkTypesBean) {
                //这里需要判断checkTypesBean为上述哪种类型，拿到对应的值传入putParcelable里
                if (checkTypesBean.adviseTypes != null && checkTypesBean.adviseTypes.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("adviseTypes", (ArrayList) checkTypesBean.adviseTypes);
                    bundle.putSerializable("adviseType", checkTypesBean);
                    bundle.putStringArrayList("chooseAdviseTypeValueList", chooseAdviseTypeValueList);
                    // The current index is passed on so the new page reads a value other than -1
                    // and takes the breadcrumb path in initView.
                    startActivity(
                            new Intent(CategoryActivity.this, CategoryActivity.class)
                                    .putExtras(bundle)
                                    .putExtra("index", index)
                    );
                } else if (checkTypesBean.childData != null && checkTypesBean.childData.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("adviseTypes", (ArrayList) checkTypesBean.childData);
                    bundle.putSerializable("adviseType", checkTypesBean);
                    bundle.putStringArrayList("chooseAdviseTypeValueList", chooseAdviseTypeValueList);
                    startActivity(
                            new Intent(CategoryActivity.this, CategoryActivity.class)
                                    .putExtras(bundle)
                                    .putExtra("index", index)
                    );
                } else if (checkTypesBean.ehsCheckTypeDataList != null && checkTypesBean.ehsCheckTypeDataList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("adviseTypes", (ArrayList) checkTypesBean.ehsCheckTypeDataList);
                    bundle.putSerializable("adviseType", checkTypesBean);
                    bundle.putStringArrayList("chooseAdviseTypeValueList", chooseAdviseTypeValueList);
                    startActivity(
                            new Intent(CategoryActivity.this, CategoryActivity.class)
                                    .putExtras(bundle)
                                    .putExtra("index", index)
                    );
                } else if (checkTypesBean.issueTypes != null && checkTypesBean.issueTypes.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("adviseTypes", (ArrayList) checkTypesBean.issueTypes);
                    bundle.putSerializable("adviseType", checkTypesBean);
                    bundle.putStringArrayList("chooseAdviseTypeValueList", chooseAdviseTypeValueList);
                    startActivity(
                            new Intent(CategoryActivity.this, CategoryActivity.class)
                                    .putExtras(bundle)
                                    .putExtra("index", index)
                    );
                } else if (checkTypesBean.issueUnfixedTypes != null && checkTypesBean.issueUnfixedTypes.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("adviseTypes", (ArrayList) checkTypesBean.issueUnfixedTypes);
                    bundle.putSerializable("adviseType", checkTypesBean);
                    bundle.putStringArrayList("chooseAdviseTypeValueList", chooseAdviseTypeValueList);
                    startActivity(
                            new Intent(CategoryActivity.this, CategoryActivity.class)
                                    .putExtras(bundle)
                                    .putExtra("index", index)
                    );
                } else {
                    // A leaf starts no further page, so its own label is appended here before the
                    // result is posted and all pages close.
                    adviseType = checkTypesBean;
                    chooseAdviseTypeValueList.add(LanguageUtil.getValueByString(adviseType.name, adviseType.englishName));
                    finisAllThis(adviseType);
                }
            }
        });

        recyclerView.setAdapter(categoryAdapter);
        // The scroll listener is only registered above API level M; on M and below, scrolling
        // leaves the keyboard as it is.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                // The arguments are scrollX, scrollY, oldScrollX and oldScrollY, so the check
                // below compares x positions.
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    //横向滑动才会取消,纵向不会
                    if (i != i2) {
                        etSearch.clearFocus();
                        KeyBoardUtils.closeKeybord(etSearch, CategoryActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    /**
     * Sets the title and search hint through getText. If it runs after initView, it replaces the
     * parent name that initView put in the title.
     */
    @Override
    public void updateLocal() {
        super.updateLocal();
        titleBar.getTvTitleCh().setText(getText("选择类型"));
        etSearch.setHint(getText("请输入搜索内容"));
    }

    /**
     * 初始化搜索框
     */
    public void initSearchView() {
        // The setOnClickListener further down replaces this one, so the clear button is handled by
        // that anonymous listener.
        imClose.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every change, including a change to empty, which restores the full
                // level; the clear icon shows only while there is text.
                searchChange(editable.toString());
                if (editable.toString().isEmpty()) {
                    imClose.setVisibility(View.GONE);
                } else {
                    imClose.setVisibility(View.VISIBLE);
                }
            }
        });

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });
    }

    /**
     * 筛选搜索
     *
     * @param s
     */
    public void searchChange(String s) {
        // A new list is built on each call, so list itself is never modified. Matching is a
        // case-sensitive substring test on name only, not englishName. For example, "fire" keeps
        // "fire exit" but not "Fire exit". A null or empty query shows list itself.
        searchResults=new ArrayList<>();
        if (s != null && !s.isEmpty()) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).name.contains(s)) {
                        searchResults.add(list.get(i));
                    }
                }
            }
        } else {
            searchResults=list;
        }
        categoryAdapter.setList(searchResults);
    }

    /**
     * 初始化横向控件
     *
     * @param iList 已选择的层级名称，除最后一个外均可点击后退
     */
    public void initHorizontalView(ArrayList<String> iList) {
        // Each label's view id is its position, which onClick uses to find the level that was
        // tapped. For example, labels [A, B, C] get ids 0, 1 and 2; A and B are blue and route to
        // onClick, while C stays grey.
        for (int i = 0; i < iList.size(); i++) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(CategoryActivity.this);
            textView.setId(i);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(mLayoutParams);
            textView.setPadding(10, 10, 10, 10);
            textView.setText(iList.get(i));
            textView.setTextSize(14);
            if (i == iList.size() - 1) {
                textView.setTextColor(ContextCompat.getColor(CategoryActivity.this, R.color.grey_color1));
            } else {
                textView.setTextColor(ContextCompat.getColor(CategoryActivity.this, R.color.jyy_light_blue));
                textView.setOnClickListener(this);

            }
            llHorizontal.addView(textView);
            textViews.add(textView);
        }
    }

    /**
     * 后退事件，返回上一页
     */
    public void finishCurrentActivity() {
        // Pops one entry from activityStack2 when it is not empty, then drops the last breadcrumb
        // view and label from this page's lists.
        myApplication.finishActivity();
        if (!MyApplication.activityStack2.empty()) {
            MyApplication.activityStack2.pop();
        }
        if (textViews != null && textViews.size() > 0) {
            textViews.remove(textViews.get(textViews.size() - 1));
        }
        if (chooseAdviseTypeValueList != null && chooseAdviseTypeValueList.size() > 0) {
            chooseAdviseTypeValueList.remove(chooseAdviseTypeValueList.get(chooseAdviseTypeValueList.size() - 1));
        }
    }

    /**
     * 关闭界面并返回选择的类型
     *
     * @param adviseType
     */
    public void finisAllThis(AdviseTypesBean adviseType) {
        //如果选择了类型，就返回数据，如果没有选择就toast提示
        if (adviseType == null) {
            showShortToast(getText("请选择提案类型"));
        } else {
            // The event is posted before the pages close and carries the chosen bean together with
            // the breadcrumb labels.
            EventBus.getDefault().post(new EventFilterBean(new EventBusCategoryBean(adviseType, chooseAdviseTypeValueList), null, null, -1));
            myApplication.finishStackActivity2();
            // After the pages are closed, the shared stack is emptied so the next start begins
            // without old entries.
            MyApplication.activityStack2.clear();
            chooseAdviseTypeValueList.clear();
            textViews.clear();
        }
    }

    /**
     * Handles breadcrumb taps and the close button. A label's id i equals its index in
     * chooseAdviseTypeValueList. Pages above stack index i + 1 are finished, both lists are cut to
     * entries 0 through i, and the surplus stack entries are popped. After the cut the list has i
     * + 1 entries, so the outer loop ends without another match.
     */
    @Override
    public void onClick(View view) {
        List<String> stringList = new ArrayList<>();
        List<TextView> tvList = new ArrayList<>();
        Stack<Activity> activityStack2 = MyApplication.activityStack2;
        for (int i = 0; i < chooseAdviseTypeValueList.size(); i++) {
            if (view.getId() == i) {
                // This is the number of stack entries above position i + 1, the page of entry i.
                // With 4 pages on activityStack2 and i = 1, position is 1: the page at index 3 is
                // finished, one entry is popped, and breadcrumb entries 0 and 1 are kept.
                int position = activityStack2.size() - i - 2;
                //关闭当前下方页面，并且删除Stack中的元素
                for (int a = i + 2; a < activityStack2.size(); a++) {
                    // finish does not remove stack entries, so the indices stay valid while this
                    // loop runs; the pops come after it.
                    activityStack2.get(a).finish();
                }
                for (int j = 0; j <= i; j++) {
                    stringList.add(chooseAdviseTypeValueList.get(j));
                    tvList.add(textViews.get(j));
                }
                chooseAdviseTypeValueList.clear();
                chooseAdviseTypeValueList.addAll(stringList);
                textViews.clear();
                textViews.addAll(tvList);
                for (int a = 0; a < position; a++) {
                    activityStack2.pop();
                }
            }
        }
        // Label ids start at 0, so the close icon is checked on its own after the label loop.
        if (view.getId() == R.id.im_close) {
            etSearch.setText("");
        }

    }

    /**
     * Nothing is fetched here; each page's data arrives in its Intent.
     */
    @Override
    public void loadDate() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
