/*
 * Shows seven numbered cause rows for the second page of the quick-mode form in a RecyclerView.
 * initView reads the EwoBean and a type from the arguments. initData builds the rows and copies
 * the bean's root causes onto the first ones, and initRecyclerView hands that same list to an
 * AndonQkFormStepAdapter. The type picks the row titles and is also passed to the adapter.
 */
package com.almetec.jy.jycreative.fragment.andon.qkform;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.AndonQkFormStepAdapter;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.AndonQkFormStepBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.RootCauseBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常反应快捷模式第二页
 */

public class QkStepTwoFragment extends BaseFragment {
    RecyclerView recyclerView;
    private EwoBean ewoBean;
    private List<AndonQkFormStepBean> beans;
    private AndonQkFormStepAdapter adapter;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.andon_fragment_qk_step_two, container, false);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void getDate() {

    }

    @Override
    public void initView() {
        if (getArguments() != null){
            ewoBean = (EwoBean) getArguments().getSerializable("bean");
            // getInt returns 0 when "type" is missing, and any value other than 1 selects the
            // cause-analysis titles.
            type = getArguments().getInt("type");
        }
        initData();
        initRecyclerView();
    }

    public void initData(){
        // The list is reused and cleared, so repeated calls keep one list object with exactly
        // seven rows.
        if (null == beans) {
            beans = new ArrayList<>();
        } else {
            beans.clear();
        }
        // Rows are numbered 1 to 7 by adding i to the end of the translated title; the third row,
        // for example, gets the title text followed by "3".
        for (int i = 1; i <= 7; i++){
            String text;
            if (type == 1){
                //可能原因
                text = LanguageV2Util.getText("可能原因", ewoBean) + i;
            } else {
                //原因分析
                text = LanguageV2Util.getText("原因分析", ewoBean) + i;
            }
            // Each row starts with only its title and null or zero for the other values; the
            // bean's causes below may fill them in.
            AndonQkFormStepBean b = new AndonQkFormStepBean(text, null, null, 0);
             beans.add(b);
         }
        if (null != ewoBean){
            // Root causes are copied only when there are between 1 and 7, matched to the seven
            // rows by index. With 3 causes, rows 1 to 3 get id, analysis, confirmation and
            // exception flag, and rows 4 to 7 keep only their titles. With 8 or more causes, every
            // row keeps only its title.
            if (ewoBean.getRootCauses() != null && ewoBean.getRootCauses().size() > 0 && ewoBean.getRootCauses().size() < 8) {
                for (int i = 0; i < ewoBean.getRootCauses().size(); i++) {

                    RootCauseBean rootCauseBean = ewoBean.getRootCauses().get(i);
                    beans.get(i).setId(rootCauseBean.getId());
                    beans.get(i).setCause(rootCauseBean.getAnalysis());
                    beans.get(i).setValidate(rootCauseBean.getConfirm());
                    beans.get(i).setIsException(rootCauseBean.getIsException());
                    Log.i("rootcause_type", rootCauseBean.getIsException() + "\n");
                }

            }
        }

    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a line_gray divider of height 1 with no side padding, and draws it after the last
        // row too.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(mContext, R.color.line_gray), 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter gets the same list that getBeans returns. setBeans replaces only the field,
        // so the adapter keeps the list it was given here.
        adapter = new AndonQkFormStepAdapter(beans, type, mContext);
        recyclerView.setAdapter(adapter);

    }

    public List<AndonQkFormStepBean> getBeans() {
        return beans;
    }

    public void setBeans(List<AndonQkFormStepBean> beans) {
        this.beans = beans;
    }
}
