/*
 * Binds one AdviseBean to a recycled list row built from layout item_suggestion_list and passes
 * taps on to callbacks. The constructor looks up every view once and attaches the click handlers.
 * setValue then stores the bean and row position in the public fields those handlers read, and
 * rewrites every text, visibility, image and background, so nothing from the row's previous bean
 * survives recycling. Taps on the row, the like area, the comment area and the two image grids go
 * to MyViewClick, DianzanListener and CommentListener, which are supplied through the three
 * setters. A touch on an empty part of either grid counts as a tap on the whole row.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.DetailBehaviourTypeAdapter;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.TagRelationBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.TextChangeUtil;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.almetec.jy.jycreative.widget.MyTagFlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdviseViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<AdviseBean> {

    public TextView tvTitle;
    public TextView tvTime;

    public TextView tvBefore;
    public MyGirView girView1;
    public TextView tvAfter;
    public MyGirView girView2;

    public LinearLayout llRoot;
    public TextView tvName;

    public TextView tvDianzan;
    public TextView tvComment;
    public SimpleDraweeView simpleDrawee;

    /**
     * Used for colours, drawables, dp conversion and the grid and tag adapters during setValue.
     */
    public Context context;

    public TextView tvExpectResult;

    /**
     * These three callbacks stay null until setViewClick, setOnDianzanListener and
     * setOnCommentListener are called.
     */
    MyViewClick viewClick;
    DianzanListener dianzanListener;
    CommentListener commentListener;
    public TextView tvTop;
    public TextView tvStatus;
    public MyTagFlowLayout tagFlowLayout;
    public ImageView imBehaviour;
    public  RelativeLayout rlComment;
    public List<TagRelationBean> tags;
    /**
     * Replaced with a new adapter each time a behaviour-type bean is bound.
     */
    public DetailBehaviourTypeAdapter adapterTag;
    public SimpleDraweeView simpleDraweeOver;
    public ImageView readTag;

    public AdviseViewHolder(ViewGroup parent, Context context,int type) {
        // The base class inflates the row layout. Each $(id) call below looks up one child of that
        // row.
        super(parent, R.layout.item_suggestion_list);
        this.context = context;
        tvTitle = $(R.id.tv_suggestion_title);
        tvTime = $(R.id.tv_suggestion_time);
        tvBefore = $(R.id.tv_suggestion_before);
        tvExpectResult = $(R.id.tv_expect_result);
        girView1 = $(R.id.gv_suggestion_before);
        tvAfter = $(R.id.tv_suggestion_after);
        girView2 = $(R.id.gv_suggestion_after);
        tvName = $(R.id.tv_name);
        llRoot = $(R.id.ll_root);
        tvDianzan = $(R.id.sd_zan);
        tvComment = $(R.id.sd_comment);
        simpleDrawee = $(R.id.sd_header);
        llComment = $(R.id.ll_comment);
        llZan = $(R.id.ll_zan);
        tvTop = $(R.id.tv_top);
        readTag = $(R.id.read_tag);
        simpleDraweeOver =$(R.id.drawee_over);
        imBehaviour = $(R.id.image_behaviour);
        tagFlowLayout = $(R.id.tag_flow);
        rlComment = $(R.id.rl_comment);

        tvStatus = $(R.id.sd_status);

        // Every handler reads adviseBean and position when the click happens, not when it is
        // attached, so it reports whatever setValue stored last for this recycled row.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClick.click(adviseBean, position);
            }
        });

        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzanListener.dianzan(adviseBean, position);
            }
        });
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.comment(adviseBean, position);
            }
        });

        // Here position is the tapped grid cell's index, which shadows the row position field. It
        // is passed with the before-image list so the callback knows which image was picked.
        girView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewClick.girdClick(position,adviseBean.getPreResources(),adviseBean);
            }
        });

        // A touch that lands on no grid cell is forwarded as a whole-row click. Returning true
        // reports the touch as handled.
        girView1.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                viewClick.click(adviseBean, position);
                return true;
            }
        });
        girView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewClick.girdClick(position,adviseBean.getAfterResources(),adviseBean);
            }
        });

        girView2.setOnTouchInvalidPositionListener(new MyGirView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                viewClick.click(adviseBean, position);
                return true;
            }
        });

    }
    public AdviseBean adviseBean;
    public int position;
    /**
     * Accepts a null bean: texts become empty, the status is looked up with 0, and every optional
     * view is hidden.
     */
    public void setValue(AdviseBean adviseBean, int position) {
        this.adviseBean = adviseBean;
        this.position = position;
        tvTitle.setText(adviseBean != null && adviseBean.getTitle() != null ? adviseBean.getTitle() : "");
        tvTime.setText(adviseBean == null ? "" : DateUtil.change(adviseBean.getCreateAt()));

        // The status code is passed with the bean itself, so the returned text can depend on both.
        tvStatus.setText(LanguageV2Util.getAdviseStausText(adviseBean==null?0:adviseBean.getStatus(),adviseBean));
        if(adviseBean!=null&&adviseBean.getOverDue()){
            simpleDraweeOver.setVisibility(View.VISIBLE);
        }else{
            simpleDraweeOver.setVisibility(View.GONE);
        }

        // Builds "#label#content", where the label comes from LanguageV2Util.getText. With label L
        // and content abc, the text is "#L#abc". A null bean or null content leaves the view
        // empty.
        tvBefore.setText(adviseBean != null && adviseBean.getContentPre() != null ? ("#"+LanguageV2Util.getText("问题描述",adviseBean)+"#"+adviseBean.getContentPre()) : "");
        // The full text, the "#label#" prefix and a yellow colour are passed to
        // TextChangeUtil.getSpannableTextColor, and the returned builder replaces the plain text.
        SpannableStringBuilder builder=TextChangeUtil.getSpannableTextColor(tvBefore.getText().toString(),("#"+LanguageV2Util.getText("问题描述",adviseBean)+"#"), ContextCompat.getColor(context, R.color.yellow2));
        tvBefore.setText(builder);

        // Each optional view is hidden first and then shown only when its data exists, so a
        // recycled row never keeps the pin label from an earlier bean.
        tvTop.setVisibility(View.GONE);
        if (adviseBean != null && adviseBean.getIsStick()) {
            tvTop.setVisibility(View.VISIBLE);
            tvTop.setText(LanguageV2Util.getText("置顶"));
        } else {
            tvTop.setVisibility(View.GONE);
        }

        if(adviseBean!=null&&adviseBean.getReadTag()){
            readTag.setVisibility(View.VISIBLE);
        }else{
            readTag.setVisibility(View.GONE);
        }

        // 增加期望建议内容
        tvExpectResult.setVisibility(View.GONE);
        // Shown only for a non-empty expected reason, with the same "#label#text" prefix pattern
        // but in green.
        if (adviseBean != null && adviseBean.getExpectReason() != null && !adviseBean.getExpectReason().isEmpty()) {
            tvExpectResult.setVisibility(View.VISIBLE);
            tvExpectResult.setText(("#"+LanguageV2Util.getText("期望建议",adviseBean)+"#"+adviseBean.getExpectReason()));
            SpannableStringBuilder templeValue=TextChangeUtil.getSpannableTextColor(tvExpectResult.getText().toString(), ("#"+LanguageV2Util.getText("期望建议",adviseBean)+"#"), ContextCompat.getColor(context, R.color.line_green));
            tvExpectResult.setText(templeValue);
        } else {
            tvExpectResult.setVisibility(View.GONE);
        }

        // Both grids start hidden; each is shown again only when its own resource list has items.
        girView1.setVisibility(View.GONE);
        girView2.setVisibility(View.GONE);

        // A null or empty before-image list keeps the grid hidden. Otherwise a fresh adapter is
        // built from that list on every bind.
        if (adviseBean == null || adviseBean.getPreResources() == null || adviseBean.getPreResources().size() <= 0) {
            girView1.setVisibility(View.GONE);
        } else {
            girView1.setVisibility(View.VISIBLE);
            girView1.setAdapter(new SuggestionListImageAdapter(adviseBean.getPreResources(), context));
        }

        tvAfter.setVisibility(View.GONE);
        // The solution text uses the same prefix pattern in light blue and appears only when the
        // after-content is non-empty.
        if (adviseBean!=null&&adviseBean.getContentAfter()!=null&&!adviseBean.getContentAfter().isEmpty()){
            tvAfter.setVisibility(View.VISIBLE);
            tvAfter.setText("#"+LanguageV2Util.getText("解决方案",adviseBean)+"#"+adviseBean.getContentAfter());
            SpannableStringBuilder builderTemple=TextChangeUtil.getSpannableTextColor(tvAfter.getText().toString(), ("#"+LanguageV2Util.getText("解决方案",adviseBean)+"#"), ContextCompat.getColor(context, R.color.jyy_light_blue));
            tvAfter.setText(builderTemple);
        }else {
            tvAfter.setVisibility(View.GONE);
        }

        if (adviseBean == null || adviseBean.getAfterResources() == null || adviseBean.getAfterResources().size() <= 0) {
            girView2.setVisibility(View.GONE);
        } else {
            girView2.setVisibility(View.VISIBLE);
            girView2.setAdapter(new SuggestionListImageAdapter(adviseBean.getAfterResources(), context));
        }

        if (adviseBean != null && adviseBean.getProposerHeadUrl() != null && !adviseBean.getProposerHeadUrl().isEmpty()) {
            simpleDrawee.setImageURI(Uri.parse("https://3iadvise.oss-cn-shanghai.aliyuncs.com/" + adviseBean.getProposerHeadUrl() + "-thumbnail.jpg"));
        } else {
            simpleDrawee.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head));
        }

        // Each value is whichever of the local and English names LanguageUtil.getValueByString
        // returns.
        String de = adviseBean == null ? "" : LanguageUtil.getValueByString(adviseBean.getAdviseDepartmentName(), adviseBean.getAdviseDepartmentEngName());
        String name = adviseBean == null ? "" : LanguageUtil.getValueByString(adviseBean.getProposerName(), adviseBean.getProposerEngName());

        // Department D and name N give "D-N". A null bean still shows "-".
        tvName.setText(de + "-" + name);

        // The else branch restores the white background and hides the icon and tag flow, because
        // an earlier behaviour bean may have changed them on this recycled row.
        if(adviseBean!=null&&adviseBean.getModelType() == 12){

            // 12: behaviour module
            if (adviseBean.getModelType() == 12) {
                tagFlowLayout.setVisibility(View.VISIBLE);

                // Advise type 3 gets the good-behaviour icon and background and type 4 the
                // bad-behaviour ones. Any other type hides the icon and uses white.
                if (adviseBean.getAdviseType() == 3) {
                    imBehaviour.setVisibility(View.VISIBLE);
                    imBehaviour.setImageResource(R.mipmap.icon_good_behaviour);
                    llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.behaviour_good_bg));
                } else if (adviseBean.getAdviseType() == 4) {
                    imBehaviour.setVisibility(View.VISIBLE);
                    imBehaviour.setImageResource(R.mipmap.icon_bad_behaviour);
                    llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.behaviour_bad_bg));
                } else {
                    imBehaviour.setVisibility(View.GONE);
                    imBehaviour.setImageResource(R.mipmap.icon_good_behaviour);
                    llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }

                // The tag list is handed to a new adapter for every bind rather than updating the
                // old one.
                adapterTag = new DetailBehaviourTypeAdapter(context, adviseBean.getAdviseTagRelations());
                tagFlowLayout.setAdapter(adapterTag);
            }
        }else {
            imBehaviour.setVisibility(View.GONE);
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tagFlowLayout.setVisibility(View.GONE);
        }

        // One 15dp size, converted to pixels, is used for the like and comment icons.
        int drawableValue = DensityUtils.dp2px(context, 15f);
        tvDianzan.setText(adviseBean == null ? "" : adviseBean.getLikesCounts()+"");
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.zan_selected);
        // setCompoundDrawables draws with the bounds already on the drawable, so without setBounds
        // the icons would not get the 15dp square size.
        drawable.setBounds(0, 0, drawableValue, drawableValue);
        Drawable drawableDefault = ContextCompat.getDrawable(context, R.mipmap.zan);
        drawableDefault.setBounds(0, 0, drawableValue, drawableValue);

        // The unliked icon is set first, then the liked state below picks the final icon.
        tvDianzan.setCompoundDrawables(drawableDefault, null, null, null);

        // Liked beans show the selected icon and all others the plain one.
        if (adviseBean != null && adviseBean.getIsLiked()) {
            tvDianzan.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvDianzan.setCompoundDrawables(drawableDefault, null, null, null);
        }

        // The count is shown as plain digits; a null bean leaves it empty.
        tvComment.setText(adviseBean == null ? "" : adviseBean.getCommentCounts()+"");
        Drawable drawableComment = ContextCompat.getDrawable(context, R.mipmap.comment);
        drawableComment.setBounds(0, 0, drawableValue, drawableValue);
        tvComment.setCompoundDrawables(drawableComment, null, null, null);
    }

    /**
     * Both are assigned in the constructor and get the comment and like click handlers.
     */
    public LinearLayout llComment;
    public LinearLayout llZan;

    public void setViewClick(MyViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public void setOnDianzanListener(DianzanListener dianzanListener) {
        this.dianzanListener = dianzanListener;
    }

    public void setOnCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * click reports a tap on the whole row. girdClick receives the tapped cell index, the image
     * list of that grid and the bean.
     */
    public interface MyViewClick {
        void click(AdviseBean adviseBean, int position);

        void girdClick(int myPoistion,List<String> mData,AdviseBean bean);
    }

    public interface DianzanListener {
        void dianzan(AdviseBean adviseBean, int position);
    }

    public interface CommentListener {
        void comment(AdviseBean adviseBean, int position);
    }


}
