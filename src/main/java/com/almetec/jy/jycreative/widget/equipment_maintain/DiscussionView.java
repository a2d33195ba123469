/*
 * Shows a list of comments in a RecyclerView inside the inflated form_detail_item layout. Each
 * CommentBean is wrapped in its own type-5 TaskBean holding a one-element comment list, and the
 * resulting list goes to DiscussionAdapter. A null or empty comment list yields an adapter with no
 * items.
 */
package com.almetec.jy.jycreative.widget.equipment_maintain;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.equipment_maintain.provider.DiscussionAdapter;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

public class DiscussionView extends LinearLayout {

    private Context mContext;
    private DiscussionAdapter mAdapter;
    /**
     * The caller's list is kept by reference. It is read only during construction.
     */
    private List<CommentBean> mData;


    public DiscussionView(Context context, List<CommentBean> commentBeans) {
        super(context);
        this.mContext = context;
        this.mData = commentBeans;
        // Must run after mData is assigned, because initRecyclerView reads it.
        initView();
    }

    private void initView(){
        // With attachToRoot true, inflate returns this view itself, so the background set below
        // applies to the whole DiscussionView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.form_detail_item,this,true);
        TextView tv_title = view.findViewById(R.id.tv_title);
        LinearLayout ll_title = view.findViewById(R.id.ll_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_detail);

        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv_title.setText(LanguageV2Util.getText("讨论区"));

        // The title text is still set, but the ll_title row is taken out of layout with GONE.
        ll_title.setVisibility(GONE);
        initRecyclerView(recyclerView);
    }

    private void initRecyclerView(RecyclerView view){
        List<TaskBean> beans = new ArrayList<>();
        // With null or no comments, the loop is skipped and the adapter receives an empty list.
        if (mData != null && mData.size() > 0){
            for (CommentBean bean : mData){
                // 每条评论单独包装为一个类型 5 的条目
                TaskBean taskBean = new TaskBean(5);
                // The comment list is created first, because the following line adds to what
                // getComments returns.
                taskBean.setComments(new ArrayList<>());
                taskBean.getComments().add(bean);
                beans.add(taskBean);
            }
        }
        // A new adapter is built on every construction and filled before it is attached to the
        // RecyclerView.
        mAdapter  = new DiscussionAdapter();
        mAdapter.setList(beans);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(mAdapter);
    }
}
