/*
 * Language picker listing Chinese as code 1 and English as code 2, with the entry matching the
 * application's stored code preselected. Tapping a row clears every selection flag, marks the
 * tapped row and remembers its position, and the title bar's right button applies the choice.
 * Applying maps position 0 to code 1 and position 1 to code 2, switches the language, stores the
 * code, posts an update event on the default EventBus and closes the screen. If no row was tapped,
 * the screen closes with nothing changed.
 */
package com.almetec.jy.jycreative.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.LanguageAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.EventBusUpdateLanguageBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LanguageBean;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言选择界面
 */

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;

    EasyRecyclerView recyclerView;

    private LanguageAdapter languageAdapter;

    private List<LanguageBean> languages = new ArrayList<>();

    /**
     * Stays -1 until a row is tapped, even though one entry starts preselected, so confirming
     * without a tap changes nothing.
     */
    private int position = -1;  // 选中数据的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        // Clearing rather than reusing the list keeps a repeated initView from adding the two
        // entries twice.
        if (languages == null) {
            languages = new ArrayList<>();
        } else {
            languages.clear();
        }
        languages.add(new LanguageBean(getText("中文"), 1, false));
        languages.add(new LanguageBean(getText("English"), 2,false));
        // A stored code that matches neither entry leaves both unselected.
        for (LanguageBean bean : languages) {
            int languageCode;
            languageCode = MyApplication.getMyApplication().getLanguageCode();
            if (bean.getCode() == languageCode){
                bean.setIsSelect(true);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration = new DividerDecoration
                (ContextCompat.getColor(this, R.color.line_gray), 1, 0, 0);
        dividerDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setRefreshing(false);
        languageAdapter = new LanguageAdapter(this);
        languageAdapter.setOnLanguageClickListener(new LanguageAdapter.OnLanguageClickListener() {
            @Override
            public void onClick(int position1) {
                for (LanguageBean bean : languages) {
                    bean.setIsSelect(false);
                }
                position = position1;
                // The adapter's click position is used as an index into languages, so both must
                // hold the entries in the same order; here 0 is Chinese and 1 is English.
                languages.get(position).setIsSelect(true);
                // A full refresh redraws both the row that was selected before and the one just
                // selected.
                languageAdapter.notifyDataSetChanged();
            }
        });
        languageAdapter.addAll(languages);
        recyclerView.setEmptyView(getEmptyView(this));
        recyclerView.setAdapter(languageAdapter);
        setListener();
        // The title is set in this class's updateView override, so calling updateView again
        // reapplies the title.
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setText(getText("多语言"));
    }

    @Override
    public void loadDate() {
    }

    public void setListener() {
        // The listener goes on the whole right area, ll_right_title, which is the id onClick
        // matches.
        titleBar.getLlRight().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right_title:
                setLanguage();
                break;
            default:
                break;
        }
    }

    /**
     * 确定切换语言按钮
     */
    public void setLanguage() {
        // Positions map to codes by the order of the list: 0 becomes 1 and 1 becomes 2, and -1 or
        // any other value only closes.
        switch (position) {
            case 0:
                switchLanguage(1);
                // The code is stored before the event is posted, and the screen closes only after
                // both.
                MyApplication.getMyApplication().setLanguageCode(1);
                EventBus.getDefault().post(new EventFilterBean(new EventBusUpdateLanguageBean()));
                finish();
                break;
            case 1:
                switchLanguage(2);
                MyApplication.getMyApplication().setLanguageCode(2);
                EventBus.getDefault().post(new EventFilterBean(new EventBusUpdateLanguageBean()));
                finish();
                break;
            default:
                finish();
                break;
        }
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
