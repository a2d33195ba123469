/*
 * Shows one andon EWO record as a header placed above the list that the base detail activity
 * manages. getData asks the api for the record by adviseId; addHeader inflates the header layout,
 * binds every view, then fills the labels through initHeaderKey and the values through
 * initHeaderValue, and both do nothing while ewoBean is null. Plain strings from ewoBean are shown
 * with null turned into empty text, and timestamps are formatted only when positive. The
 * root-cause, permanent-solution and continued-solution lists are flattened into multi-line text
 * by private helpers. Two image grids open a large picture on tap, and pass or refuse act only
 * when the record's status is 112.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.ContinuedSolutionsBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.ForeverSolutionsBean;
import com.almetec.jy.jycreative.bean.RootCauseBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class AndonEwoDetailActivity extends AndonBaseDetailActivity {

    /**
     * Grid for the images in ewoBean.getSolutionResources(), shown under the permanent-measure
     * text and hidden when that list is empty.
     */
    public MyGirView myGirViewPermanent;

    /**
     * Grid for the images in ewoBean.getPreResources(), hidden when that list is empty.
     */
    public MyGirView myGirView;

    public TextView tvHeaderStatus;
    public TextView tvHeaderTime;
    public TextView tvHeaderNameDept;

    /**
     * Each pair below follows one pattern: the "Left" view holds the label text set in
     * initHeaderKey, and its partner holds the value set in initHeaderValue.
     */
    public TextView tvHeaderPartNameLeft;
    public TextView tvHeaderPartName;

    public TextView tvHeaderContinueFeedBackLeft;
    public TextView tvHeaderContinueFeedBack;

    public TextView tvHeaderContinuePmLeft;
    public TextView tvHeaderContinuePm;

    public TextView tvHeaderContinueClassifyLeft;
    public TextView tvHeaderContinueClassify;

    public TextView tvHeaderContinueOplLeft;
    public TextView tvHeaderContinueOpl;

    public TextView tvHeaderContinueAmLeft;
    public TextView tvHeaderContinueAm;

    public TextView tvHeaderPermanentLeft;
    public TextView tvHeaderPermanent;

    public TextView tvHeaderMoreCaseValidateLeft;
    public TextView tvHeaderMoreCaseValidate;

    public TextView tvHeaderMoreCaseLeft;
    public TextView tvHeaderMoreCase;


    public TextView tvHeaderDrawPlanLeft;
    public TextView tvHeaderDrawPlan;

    public TextView tvHeaderCauseValidateLeft;
    public TextView tvHeaderCauseValidate;

    public TextView tvHeaderCauseEnumerateLeft;
    public TextView tvHeaderCauseEnumerate;

    public TextView tvHeaderHowLeft;
    public TextView tvHeaderHow;

    public TextView tvHeaderWhereLeft;
    public TextView tvHeaderWhere;

    public TextView tvHeaderWhichLeft;
    public TextView tvHeaderWhich;

    public TextView tvHeaderWhenLeft;
    public TextView tvHeaderWhen;

    public TextView tvHeaderWhoLeft;
    public TextView tvHeaderWho;

    public TextView tvHeaderWhatLeft;
    public TextView tvHeaderWhat;

    public TextView tvHeaderExceptionTypeLeft;
    public TextView tvHeaderExceptionType;

    public TextView tvHeaderProblemDescLeft;
    public TextView tvHeaderProblemDesc;

    public TextView tvHeaderCodeLeft;
    public TextView tvHeaderCode;

    public TextView tvHeaderStationLeft;
    public TextView tvHeaderStation;

    /**
     * Proposer avatar, loaded from a URL built around ewoBean.getProposerHeadUrl().
     */
    public SimpleDraweeView headerImage;

    @Override
    public void getData() {
        // The superclass work runs first, and then the detail request for this record is sent
        // using adviseId.
        super.getData();
        api.getEwoDetail(adviseId);
    }

    @Override
    public View addHeader() {

        // The layout is inflated with no parent and without attaching, because the adapter places
        // this view itself when the header item is created.
        final View view = LayoutInflater.from(this).inflate(R.layout.andon_header_detail_ewo, null, false);

        headerImage = (SimpleDraweeView) view.findViewById(R.id.cim_header);
        tvHeaderNameDept = (TextView) view.findViewById(R.id.tv_name_dept);
        tvHeaderTime = (TextView) view.findViewById(R.id.tv_time);
        tvHeaderStatus = (TextView) view.findViewById(R.id.tv_status);

        tvHeaderStationLeft = (TextView)view.findViewById(R.id.tv_station_left);
        tvHeaderStation = (TextView)view.findViewById(R.id.tv_station);
        tvHeaderCodeLeft = (TextView)view.findViewById(R.id.tv_code_left);
        tvHeaderCode = (TextView)view.findViewById(R.id.tv_code);
        tvHeaderExceptionTypeLeft = (TextView)view.findViewById(R.id.tv_exception_type_left);
        tvHeaderExceptionType = (TextView)view.findViewById(R.id.tv_exception_type);
        tvHeaderProblemDescLeft = (TextView)view.findViewById(R.id.tv_problem_desc_left);
        tvHeaderProblemDesc = (TextView)view.findViewById(R.id.tv_problem_desc);
        // Grid for the record's own images; its content is set near the end of initHeaderValue.
        myGirView = (MyGirView) view.findViewById(R.id.myGrid_pager);
        tvHeaderWhatLeft = (TextView)view.findViewById(R.id.tv_what_left);
        tvHeaderWhat = (TextView)view.findViewById(R.id.tv_what);
        tvHeaderWhoLeft = (TextView)view.findViewById(R.id.tv_who_left);
        tvHeaderWho = (TextView)view.findViewById(R.id.tv_who);
        tvHeaderWhenLeft = (TextView)view.findViewById(R.id.tv_when_left);
        tvHeaderWhen = (TextView)view.findViewById(R.id.tv_when);
        tvHeaderWhichLeft = (TextView)view.findViewById(R.id.tv_which_left);
        tvHeaderWhich = (TextView)view.findViewById(R.id.tv_which);
        tvHeaderWhereLeft = (TextView)view.findViewById(R.id.tv_where_left);
        tvHeaderWhere = (TextView)view.findViewById(R.id.tv_where);
        tvHeaderHowLeft = (TextView)view.findViewById(R.id.tv_how_left);
        tvHeaderHow = (TextView)view.findViewById(R.id.tv_how);
        tvHeaderCauseEnumerateLeft = (TextView)view.findViewById(R.id.tv_cause_enumerate_left);
        tvHeaderCauseEnumerate = (TextView)view.findViewById(R.id.tv_cause_enumerate);
        tvHeaderCauseValidateLeft = (TextView)view.findViewById(R.id.tv_cause_validate_left);
        tvHeaderCauseValidate = (TextView)view.findViewById(R.id.tv_cause_validate);
        tvHeaderDrawPlanLeft = (TextView)view.findViewById(R.id.tv_draw_plan_left);
        tvHeaderDrawPlan = (TextView)view.findViewById(R.id.tv_draw_plan);
        tvHeaderPartNameLeft = (TextView)view.findViewById(R.id.tv_part_name_left);
        tvHeaderPartName = (TextView)view.findViewById(R.id.tv_part_name);

        tvHeaderMoreCaseLeft = (TextView)view.findViewById(R.id.tv_more_cause_left);
        tvHeaderMoreCase = (TextView)view.findViewById(R.id.tv_more_cause);
        tvHeaderMoreCaseValidateLeft = (TextView)view.findViewById(R.id.tv_more_cause_validate_left);
        tvHeaderMoreCaseValidate = (TextView)view.findViewById(R.id.tv_more_cause_validate);
        tvHeaderPermanentLeft = (TextView)view.findViewById(R.id.tv_permanent_measure_left);
        tvHeaderPermanent = (TextView)view.findViewById(R.id.tv_permanent_measure);

        // Grid for the permanent-solution images, filled by setGridViewPic in initHeaderValue.
        myGirViewPermanent = (MyGirView) view.findViewById(R.id.permanent_gridview);

        //持续改进回顾AM标准/一般要求
        tvHeaderContinueAmLeft = (TextView)view.findViewById(R.id.tv_continue_am_left);
        tvHeaderContinueAm = (TextView)view.findViewById(R.id.tv_continue_am);
        //制作OPL并进行交流/更新技能要求
        tvHeaderContinueOplLeft = (TextView)view.findViewById(R.id.tv_continue_opl_left);
        tvHeaderContinueOpl = (TextView)view.findViewById(R.id.tv_continue_opl);
        // PM, classify and feedback views are filled by position in setContinueValue: index 3, 2
        // and 4 of the continued-solution list.
        tvHeaderContinuePmLeft = (TextView)view.findViewById(R.id.tv_continue_pm_left);
        tvHeaderContinuePm = (TextView)view.findViewById(R.id.tv_continue_pm);
        tvHeaderContinueClassifyLeft = (TextView)view.findViewById(R.id.tv_continue_classify_left);
        tvHeaderContinueClassify = (TextView)view.findViewById(R.id.tv_continue_classify);
        tvHeaderContinueFeedBackLeft = (TextView)view.findViewById(R.id.tv_continue_feedback_left);
        tvHeaderContinueFeedBack = (TextView)view.findViewById(R.id.tv_continue_feedback);

        //项目名前面的文字
        initHeaderKey();
        // Both init calls must come after all the findViewById lookups above, since they write
        // straight into these fields; any that is still null would throw here.
        initHeaderValue();
        // The same inflated view is returned for the header item, and onBindView is empty. The
        // text is therefore set once, at this point, and only refreshed when initHeaderKey or
        // initHeaderValue is called again.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        return view;


    }

    @Override
    public void initHeaderKey() {
        // Labels are left unset while the record has not arrived. The first five are built with
        // the overload that also takes ewoBean, while the exception-type label comes from
        // LanguageV2Util directly. Each label gets a full-width colon appended.
        if (ewoBean != null) {
            tvHeaderStationLeft.setText(getText("工位",ewoBean) +"：");

            tvHeaderCodeLeft.setText(getText("编号",ewoBean) +"：");
            tvHeaderProblemDescLeft.setText(getText("问题描述",ewoBean) +"：");
            tvHeaderDrawPlanLeft.setText(getText("行动措施",ewoBean)+"：");

            tvHeaderPartNameLeft.setText(getText("零件名称",ewoBean)+"：");
            tvHeaderExceptionTypeLeft.setText(LanguageV2Util.getText("异常类型")+"：");
            tvHeaderWhatLeft.setText(getText("产品(What)")+"：");
            tvHeaderWhoLeft.setText(getText("谁(Who)")+"：");
            tvHeaderWhenLeft.setText(getText("停机时间(When)")+"：");
            tvHeaderWhichLeft.setText(getText("趋势(Which)")+"：");
            tvHeaderWhereLeft.setText(getText("停机位置(Where)")+"：");
            tvHeaderHowLeft.setText(getText("情况(How)")+"：");
        }

    }

    @Override
    public void initHeaderValue() {
        if (ewoBean != null) {
            // The avatar URI is the proposer's head path wrapped with a fixed host prefix and a
            // "-thumbnail.jpg" suffix. A null head path still yields a URI, containing the text
            // "null".
            headerImage.setImageURI(Uri.parse("https://media.example/" + ewoBean.getProposerHeadUrl() + "-thumbnail.jpg"));


            // Each LanguageUtil call picks between the native and English name, and the header
            // reads "department-name".
            String name = LanguageUtil.getValueByString(ewoBean.getProposerName(), ewoBean.getProposerEnglishName());
            String deptName = LanguageUtil.getValueByString(ewoBean.getAdviseDepartmentName(), ewoBean.getAdviseDepartmentEnglishName());
            tvHeaderNameDept.setText(deptName + "-" + name);
            tvHeaderTime.setText(DateUtil.change(ewoBean.getCreateAt()));
            tvHeaderStatus.setText(LanguageV2Util.getAdviseStausText(ewoBean.getStatus(), ewoBean));



            tvHeaderStation.setText(ewoBean.getStationName() == null ? "" : ewoBean.getStationName());
            tvHeaderCode.setText(ewoBean.getCode() == null ? "" : ewoBean.getCode());
            tvHeaderProblemDesc.setText(ewoBean.getProblemContent() == null ? "" : ewoBean.getProblemContent());
            tvHeaderExceptionType.setText(ewoBean.getAndonCremerTypeName() == null ? "" : ewoBean.getAndonCremerTypeName());
            tvHeaderWhat.setText(getProductCombinedName(ewoBean.getAndonCremerProduct()));
            tvHeaderWho.setText(ewoBean.getWhoName() == null ? "" : ewoBean.getWhoName());
            // The when-date is shown only when it is greater than 0, so 0 or a negative timestamp
            // leaves the field blank instead of formatting it.
            tvHeaderWhen.setText(ewoBean.getWhenDate() > 0 ? DateUtil.change(ewoBean.getWhenDate()) : "");
            tvHeaderWhich.setText(ewoBean.getWhichContent() == null ? "" : ewoBean.getWhichContent());
            tvHeaderWhere.setText(ewoBean.getWhereContent() == null ? "" : ewoBean.getWhereContent());
            tvHeaderHow.setText(ewoBean.getHowContent() == null ? "" : ewoBean.getHowContent());


            /*得到现象罗列根本原因*/
            tvHeaderCauseEnumerate.setText(getRootCause(ROOT_CAUSE, ANALYSIS, ewoBean.getRootCauses()));


            /*得到原因验证*/
            tvHeaderCauseValidate.setText(getRootCause(ROOT_CAUSE, CONFIRM, ewoBean.getRootCauses()));

            /*行动措施*/
            tvHeaderDrawPlan.setText(ewoBean.getActionContent() == null ? "" : ewoBean.getActionContent());

            /*零件名称*/
            tvHeaderPartName.setText(ewoBean.getPartContent() == null ? "" : ewoBean.getPartContent());



            /*得到更多原因*/
            tvHeaderMoreCase.setText(getRootCause(ROOT_CAUSE_DEEP, ANALYSIS, ewoBean.getDeepRootCauses()));


            /*得到原因验证*/
            tvHeaderMoreCaseValidate.setText(getRootCause(ROOT_CAUSE_DEEP, CONFIRM, ewoBean.getDeepRootCauses()));

            /*得到持久对策*/
            tvHeaderPermanent.setText(getForeverSolutions(ewoBean));


            /*得到持久对策图*/
            setGridViewPic(ewoBean.getSolutionResources(), myGirViewPermanent);
            /*持续改进*/
            setContinueValue(ewoBean);

            /*设置图片*/
            setGridViewPic(ewoBean.getPreResources(), myGirView);


        }

    }

    /**
     * Shows the grid with a SuggestionListImageAdapter over the list when it has items and hides
     * it otherwise. The list is final because the click listener captures it; a tap at position p
     * passes the whole list and p to checkPictureLargeActivity.
     */
    private void setGridViewPic(final List<String> list, MyGirView myGirView) {
        if (list != null && list.size() > 0) {
            myGirView.setVisibility(View.VISIBLE);
            myGirView.setAdapter(new SuggestionListImageAdapter(list, this));

        } else {
            myGirView.setVisibility(View.GONE);
        }

        // The listener is attached even when the grid is hidden. A hidden grid shows no items, so
        // this only matters if the grid is made visible later.
        myGirView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkPictureLargeActivity(list, position);
            }
        });
    }

    /**
     * ROOT_CAUSE and ROOT_CAUSE_DEEP choose which label prefix getRootCause writes. ANALYSIS and
     * CONFIRM choose which field of each RootCauseBean it reads. The two pairs share the values 1
     * and 2 but go to different parameters.
     */
    private static final int ROOT_CAUSE = 1;

    private static final int ROOT_CAUSE_DEEP = 2;

    private static final int ANALYSIS = 1;

    private static final int CONFIRM = 2;

    /**
     * Concatenates one "label+i：text" entry per bean whose chosen field is non-empty, where i is
     * the 1-based position in the list. Skipped beans leave gaps in the numbering: for [a, "", c]
     * with ANALYSIS it returns "根本原因1：a\n根本原因3：c". A null or empty list returns "".
     */
    private String getRootCause(int Root, int typeRoot, List<RootCauseBean> list) {
        String string = "";
        if (list != null && list.size() > 0) {

            // The loop runs from 1 to size so that i can serve as the displayed number; the bean
            // is read at i - 1.
            for (int i = 1; i <= list.size(); i++) {
                /*得到根本原因*/
                RootCauseBean bean = list.get(i - 1);
                if (bean != null) {
                    if (typeRoot == ANALYSIS) {
                        if (bean.getAnalysis() != null && !bean.getAnalysis().isEmpty()) {
                            // A newline is appended after every entry except the one at the last
                            // list position. If the last bean is skipped, the previous entry keeps
                            // its trailing newline, so [a, ""] gives "根本原因1：a\n".
                            string = string + (Root == ROOT_CAUSE ? getText("根本原因") : getText("更多可能原因")) + i + "："
                                    + bean.getAnalysis() + (i == list.size() ? "" : "\n");
                        }
                    } else {
                        //第二个textview 原因验证
                        if (bean.getConfirm() != null && !bean.getConfirm().isEmpty()) {
                            // The confirm branch uses the analysis-suffixed labels and reads
                            // getConfirm(). The same numbering and newline rules apply as in the
                            // analysis branch.
                            string = string + (Root == ROOT_CAUSE ? getText("根本原因分析") : getText("更多可能原因分析")) + i + "："
                                    + bean.getConfirm() + (i == list.size() ? "" : "\n");
                        }
                    }
                }
            }

        }
        return string;
    }

    /**
     * Builds four lines for each non-null permanent solution: content, operator, planned
     * completion from getPlanStartDate() and actual completion from getPlanEndDate(). Null strings
     * and dates of 0 or less show as empty after the colon. Blocks are separated by a newline,
     * except after the last list position.
     */
    private String getForeverSolutions(EwoBean adviseBean) {
        String string = "";
        if (adviseBean != null && adviseBean.getForeverSolutions() != null && adviseBean.getForeverSolutions().size() > 0) {

            for (int i = 1; i <= adviseBean.getForeverSolutions().size(); i++) {
                ForeverSolutionsBean bean = adviseBean.getForeverSolutions().get(i - 1);
                if (bean != null) {
                    string = string + getText("持久的解决措施")+"：" + (bean.getSolutionContent() == null ? "" : bean.getSolutionContent()) + "\n" +
                            getText("持久化措施执行人") +"：" + (bean.getOperateName() == null ? "" : bean.getOperateName()) + "\n" +
                            getText("持久化措施计划完成时间") +"：" + (bean.getPlanStartDate() > 0 ?
                            DateUtil.change(bean.getPlanStartDate()) : "") + "\n" +
                            getText("持久化措施实际完成时间") +"：" + (bean.getPlanEndDate() > 0 ?
                            DateUtil.change(bean.getPlanEndDate()) : "") + (i == adviseBean.getForeverSolutions().size() ? "" : "\n");
                }
            }

        }
        return string;
    }

    /**
     * Builds the text for each continued solution from its operator, planned date and actual date,
     * each line added only when present or positive. It then writes that text into the view chosen
     * by list index: 0 AM, 1 OPL, 2 classify, 3 PM, 4 feedback. Entries past index 4 are ignored,
     * and views whose index is missing keep their layout text.
     */
    private void setContinueValue(EwoBean ewoBean) {
        if (ewoBean != null && ewoBean.getContinuedSolutions() != null && ewoBean.getContinuedSolutions().size() > 0) {

            for (int i = 0; i < ewoBean.getContinuedSolutions().size(); i++) {
                //0:回顾AM的标准 1:制作OPL并进行交流,更新技能要求 2:根据人员发展将原因进行分类 3：回顾PM日历/技能要求 4：向制造商及EEM Pillar反馈改进方案
                ContinuedSolutionsBean bean = ewoBean.getContinuedSolutions().get(i);

                // For example, an operator "A", a planned date above 0 and an actual date of 0
                // produce "执行人：A\n计划完成时间：<date>\n", which keeps its final newline because no
                // actual-date line follows.
                String string = "";
                if (bean.getOperateName() != null && !bean.getOperateName().isEmpty()) {
                    string = getText("执行人") + "：" + bean.getOperateName() + "\n";
                }
                if (bean.getPlanStartDate() > 0) {
                    string = string + getText("计划完成时间") + "：" + DateUtil.change(bean.getPlanStartDate()) + "\n";
                }
                if (bean.getPlanEndDate() > 0) {
                    string = string + getText("实际完成时间") + "：" + DateUtil.change(bean.getPlanEndDate());
                }
                if (i == 0) {
                    //回顾AM的标准
                    tvHeaderContinueAm.setText(getText("回顾AM的标准")+"："+"\n" + string);

                } else if (i == 1) {
                    //制作OPL并进行交流,更新技能要求
                    tvHeaderContinueOpl.setText(getText("制作OPL并进行交流,更新技能要求")+"："+"\n" + string);
                } else if (i == 3) {
                    //回顾PM日历
                    tvHeaderContinuePm.setText(getText("回顾PM日历/技能要求")+"："+"\n" + string);
                } else if (i == 2) {
                    // Index 2 is tested after index 3 here, but the branches are exclusive, so the
                    // order of the tests does not change the outcome.
                    tvHeaderContinueClassify.setText(getText("根据人员发展将原因进行分类")+"："+"\n" + string);
                } else if (i == 4) {
                    tvHeaderContinueFeedBack.setText(getText("向制造商及EEM Pillar反馈改进方案")+"："+"\n" + string);
                }

            }
        }

    }



    @Override
    public void onPass() {
        // Approval is forwarded only when the record's status equals 112; any other status makes
        // this a no-op. This reads ewoBean without a null check, so it depends on the record
        // having loaded.
        if (ewoBean.getStatus() == 112) {
            onAgreeEwoOrQk();
        }

    }

    @Override
    public void onRefused() {
        // Refusal follows the same status-112 rule as onPass before it calls onTvRefuse.
        if (ewoBean.getStatus() == 112) {
            onTvRefuse();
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
