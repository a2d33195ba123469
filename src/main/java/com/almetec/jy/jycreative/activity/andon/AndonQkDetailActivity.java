/*
 * Fills the detail header for the record held in the inherited ewoBean: requester and department,
 * time, status, station, code, problem text, action, root cause, people, completion date, attached
 * images, and up to seven possible causes, each with its analysis and its yes/no confirmation.
 * getData requests the record for adviseId through the inherited api. addHeader inflates the
 * layout, binds every view field, fills labels through initHeaderKey and values through
 * initHeaderValue, then registers the view as the list adapter's header. initHeaderValue calls
 * setAnalysis once per type to fill the two cause columns. onPass and onRefused route the pass and
 * refuse actions by the record's status code.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter;
import com.almetec.jy.jycreative.bean.RootCauseBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.TextChangeUtil;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class AndonQkDetailActivity extends AndonBaseDetailActivity {

	/**
	 * Selectors for setAnalysis: HEADER_ANALYSIS writes each cause's analysis into the enumerate
	 * column, HEADER_CONFIRM writes its yes/no marker plus confirm text into the validate column.
	 */
	private static final int HEADER_ANALYSIS= 1;
	private static final int HEADER_CONFIRM= 2;
	private LinearLayout llHeaderCauseEnumerate;
	private LinearLayout llHeaderCauseValidate;
	public SimpleDraweeView headerImage;
	public TextView tvHeaderNameDept;
	public TextView tvHeaderTime;
	public TextView tvHeaderStatus;
	public TextView tvHeaderStationLeft;
	public TextView tvHeaderCodeLeft;
	public TextView tvHeaderProblemDescLeft;
	public TextView tvHeaderDrawPlanLeft;
	public TextView tvHeaderAnalysisLeft;
	public TextView tvHeaderDutyLeft;
	public TextView tvHeaderStation;
	public TextView tvHeaderCode;
	public TextView tvHeaderProblemDesc;
	public TextView tvHeaderDrawPlan;
	public TextView tvHeaderAnalysis;
	public TextView tvHeaderCompleteDateLeft;
	public TextView tvHeaderCompleteDate;
	public TextView tvHeaderAssistLeft;
	public TextView tvHeaderAssist;
	public TextView tvHeaderDuty;
	public MyGirView myGirView;

	/**
	 * Seven fixed label slots; slot i pairs with root cause i, and its label shows i + 1.
	 */
	public TextView tvHeaderCauseEnumerateLeft0;
	public TextView tvHeaderCauseEnumerateLeft1;
	public TextView tvHeaderCauseEnumerateLeft2;
	public TextView tvHeaderCauseEnumerateLeft3;
	public TextView tvHeaderCauseEnumerateLeft4;
	public TextView tvHeaderCauseEnumerateLeft5;
	public TextView tvHeaderCauseEnumerateLeft6;

	/**
	 * Value slots for the analysis text of root causes 0 to 6; setAnalysis writes them with
	 * HEADER_ANALYSIS.
	 */
	public TextView tvHeaderCauseEnumerate0;
	public TextView tvHeaderCauseEnumerate1;
	public TextView tvHeaderCauseEnumerate2;
	public TextView tvHeaderCauseEnumerate3;
	public TextView tvHeaderCauseEnumerate4;
	public TextView tvHeaderCauseEnumerate5;
	public TextView tvHeaderCauseEnumerate6;

	public TextView tvHeaderCauseValidateLeft0;
	public TextView tvHeaderCauseValidateLeft1;
	public TextView tvHeaderCauseValidateLeft2;
	public TextView tvHeaderCauseValidateLeft3;
	public TextView tvHeaderCauseValidateLeft4;
	public TextView tvHeaderCauseValidateLeft5;
	public TextView tvHeaderCauseValidateLeft6;

	/**
	 * Value slots for the confirm text of root causes 0 to 6, written by setAnalysis with
	 * HEADER_CONFIRM and then replaced by a coloured copy.
	 */
	public TextView tvHeaderCauseValidate0;
	public TextView tvHeaderCauseValidate1;
	public TextView tvHeaderCauseValidate2;
	public TextView tvHeaderCauseValidate3;
	public TextView tvHeaderCauseValidate4;
	public TextView tvHeaderCauseValidate5;
	public TextView tvHeaderCauseValidate6;

	/**
	 * Runs the superclass step first, then requests this screen's detail by adviseId.
	 */
	@Override
	public void getData() {
		super.getData();
		api.getQkDetail(adviseId);
	}

	@Override
	public View addHeader() {
		// Inflated with a null parent, so the adapter attaches it later through the ItemView
		// below.
		View header = LayoutInflater.from(this).inflate(R.layout.andon_header_detail_qk, null, false);
		llHeaderCauseEnumerate=(LinearLayout) header.findViewById(R.id.ll_cause_enumerate);
		llHeaderCauseValidate=(LinearLayout) header.findViewById(R.id.ll_cause_validate);
		headerImage = (SimpleDraweeView) header.findViewById(R.id.cim_header);
		tvHeaderNameDept = (TextView) header.findViewById(R.id.tv_name_dept);
		tvHeaderTime = (TextView) header.findViewById(R.id.tv_time);
		tvHeaderStatus = (TextView) header.findViewById(R.id.tv_status);
		tvHeaderStationLeft = (TextView) header.findViewById(R.id.tv_station_left);
		tvHeaderCodeLeft = (TextView) header.findViewById(R.id.tv_code_left);
		tvHeaderProblemDescLeft= (TextView) header.findViewById(R.id.tv_problem_desc_left);
		tvHeaderDrawPlanLeft = (TextView) header.findViewById(R.id.tv_draw_plan_left);
		tvHeaderAnalysisLeft = (TextView) header.findViewById(R.id.tv_analysis_left);
		tvHeaderDutyLeft = (TextView) header.findViewById(R.id.tv_duty_left);

		tvHeaderStation = (TextView) header.findViewById(R.id.tv_station);
		tvHeaderCode=(TextView) header.findViewById(R.id.tv_code);
		tvHeaderProblemDesc= (TextView) header.findViewById(R.id.tv_problem_desc);
		tvHeaderDrawPlan = (TextView) header.findViewById(R.id.tv_draw_plan);
		tvHeaderAnalysis = (TextView) header.findViewById(R.id.tv_analysis);
		tvHeaderCompleteDateLeft=(TextView) header.findViewById(R.id.tv_complete_date_left);
		tvHeaderCompleteDate=(TextView) header.findViewById(R.id.tv_complete_date);
		tvHeaderAssistLeft=(TextView) header.findViewById(R.id.tv_assist_left);
		tvHeaderAssist=(TextView) header.findViewById(R.id.tv_assist);
		tvHeaderDuty = (TextView) header.findViewById(R.id.tv_duty);
		gridView = (MyGirView) header.findViewById(R.id.mgv_unconfirm_grid);

		tvHeaderCauseEnumerateLeft0=(TextView)header.findViewById(R.id.tv_cause_enumerate_left0);
		tvHeaderCauseEnumerateLeft1=(TextView)header.findViewById(R.id.tv_cause_enumerate_left1);
		tvHeaderCauseEnumerateLeft2=(TextView)header.findViewById(R.id.tv_cause_enumerate_left2);
		tvHeaderCauseEnumerateLeft3=(TextView)header.findViewById(R.id.tv_cause_enumerate_left3);
		tvHeaderCauseEnumerateLeft4=(TextView)header.findViewById(R.id.tv_cause_enumerate_left4);
		tvHeaderCauseEnumerateLeft5=(TextView)header.findViewById(R.id.tv_cause_enumerate_left5);
		tvHeaderCauseEnumerateLeft6=(TextView)header.findViewById(R.id.tv_cause_enumerate_left6);

		tvHeaderCauseEnumerate0=(TextView)header.findViewById(R.id.tv_cause_enumerate0);
		tvHeaderCauseEnumerate1=(TextView)header.findViewById(R.id.tv_cause_enumerate1);
		tvHeaderCauseEnumerate2=(TextView)header.findViewById(R.id.tv_cause_enumerate2);
		tvHeaderCauseEnumerate3=(TextView)header.findViewById(R.id.tv_cause_enumerate3);
		tvHeaderCauseEnumerate4=(TextView)header.findViewById(R.id.tv_cause_enumerate4);
		tvHeaderCauseEnumerate5=(TextView)header.findViewById(R.id.tv_cause_enumerate5);
		tvHeaderCauseEnumerate6=(TextView)header.findViewById(R.id.tv_cause_enumerate6);


		tvHeaderCauseValidateLeft0=(TextView)header.findViewById(R.id.tv_cause_validate_left0);
		tvHeaderCauseValidateLeft1=(TextView)header.findViewById(R.id.tv_cause_validate_left1);
		tvHeaderCauseValidateLeft2=(TextView)header.findViewById(R.id.tv_cause_validate_left2);
		tvHeaderCauseValidateLeft3=(TextView)header.findViewById(R.id.tv_cause_validate_left3);
		tvHeaderCauseValidateLeft4=(TextView)header.findViewById(R.id.tv_cause_validate_left4);
		tvHeaderCauseValidateLeft5=(TextView)header.findViewById(R.id.tv_cause_validate_left5);
		tvHeaderCauseValidateLeft6=(TextView)header.findViewById(R.id.tv_cause_validate_left6);

		tvHeaderCauseValidate0=(TextView)header.findViewById(R.id.tv_cause_validate0);
		tvHeaderCauseValidate1=(TextView)header.findViewById(R.id.tv_cause_validate1);
		tvHeaderCauseValidate2=(TextView)header.findViewById(R.id.tv_cause_validate2);
		tvHeaderCauseValidate3=(TextView)header.findViewById(R.id.tv_cause_validate3);
		tvHeaderCauseValidate4=(TextView)header.findViewById(R.id.tv_cause_validate4);
		tvHeaderCauseValidate5=(TextView)header.findViewById(R.id.tv_cause_validate5);
		tvHeaderCauseValidate6=(TextView)header.findViewById(R.id.tv_cause_validate6);



		// Must come after every findViewById above, because both methods call setText on these
		// fields and would hit unset views if called earlier.
		initHeaderKey();
		initHeaderValue();
		// onCreateView hands back the same inflated view and onBindView does nothing, so the
		// header's content comes only from initHeaderKey and initHeaderValue, not from adapter
		// binding.
		adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

			@Override
			public View onCreateView(ViewGroup parent) {
				return header;
			}

			@Override
			public void onBindView(View headerView) {

			}
		});

		return header;
	}

	/**
	 * Sets the left-hand labels by passing lookup keys to getText with ewoBean, after the
	 * superclass step; it does nothing when no record is loaded yet.
	 */
	@Override
	public void initHeaderKey() {
		super.initHeaderKey();
		if (ewoBean == null) {
			return;
		}
		tvHeaderStationLeft.setText(getText("工位", ewoBean) + "：");
		tvHeaderCodeLeft.setText(getText("编号", ewoBean) + "：");
		tvHeaderDutyLeft.setText(getText("负责人", ewoBean) + "：");
		tvHeaderAssistLeft.setText(getText("协助人", ewoBean) + "：");
		tvHeaderProblemDescLeft.setText(getText("问题描述", ewoBean) + "：");
		tvHeaderDrawPlanLeft.setText(getText("根本原因", ewoBean) + "：");
		tvHeaderCompleteDateLeft.setText(getText("完成日期", ewoBean) + "：");
		tvHeaderAnalysisLeft.setText(getText("行动措施", ewoBean) + "：");

		// Cause labels are numbered from 1, so slot 0 shows key + "1：" and slot 6 shows key +
		// "7：".
		tvHeaderCauseEnumerateLeft0.setText(getText("可能原因", ewoBean) + "1：");
		tvHeaderCauseEnumerateLeft1.setText(getText("可能原因", ewoBean) + "2：");
		tvHeaderCauseEnumerateLeft2.setText(getText("可能原因", ewoBean) + "3：");
		tvHeaderCauseEnumerateLeft3.setText(getText("可能原因", ewoBean) + "4：");
		tvHeaderCauseEnumerateLeft4.setText(getText("可能原因", ewoBean) + "5：");
		tvHeaderCauseEnumerateLeft5.setText(getText("可能原因", ewoBean) + "6：");
		tvHeaderCauseEnumerateLeft6.setText(getText("可能原因", ewoBean) + "7：");

		// These validate labels add only the number, with no trailing colon, unlike the enumerate
		// labels above.
		tvHeaderCauseValidateLeft0.setText(getText("根本原因分析", ewoBean) + "1");
		tvHeaderCauseValidateLeft1.setText(getText("根本原因分析", ewoBean) + "2");
		tvHeaderCauseValidateLeft2.setText(getText("根本原因分析", ewoBean) + "3");
		tvHeaderCauseValidateLeft3.setText(getText("根本原因分析", ewoBean) + "4");
		tvHeaderCauseValidateLeft4.setText(getText("根本原因分析", ewoBean) + "5");
		tvHeaderCauseValidateLeft5.setText(getText("根本原因分析", ewoBean) + "6");
		tvHeaderCauseValidateLeft6.setText(getText("根本原因分析", ewoBean) + "7");
	}

	/**
	 * Copies record fields into the header views; it returns early if ewoBean is null, leaving the
	 * layout's own text in place.
	 */
	@Override
	public void initHeaderValue() {
		if (ewoBean == null) {
			return;
		}
		headerImage.setImageURI(Uri.parse("https://cdn.example/" + ewoBean.getProposerHeadUrl() + "-thumbnail.jpg"));
		// LanguageUtil picks between the native and English name, and the result is shown as
		// "dept-name".
		String name = LanguageUtil.getValueByString(ewoBean.getProposerName(),ewoBean.getProposerEnglishName());
		String dept = LanguageUtil.getValueByString(ewoBean.getAdviseDepartmentName(),ewoBean.getAdviseDepartmentEnglishName());
		tvHeaderNameDept.setText(dept + "-" + name);
		tvHeaderTime.setText(DateUtil.change(ewoBean.getCreateAt()));
		tvHeaderStatus.setText(LanguageV2Util.getAdviseStausText(ewoBean.getStatus(),ewoBean));

		// Null fields become "" so the view shows blank text instead of an earlier value.
		tvHeaderStation.setText(ewoBean.getStationName()==null?"":ewoBean.getStationName());
		tvHeaderCode.setText(ewoBean.getCode()==null?"":ewoBean.getCode());
		tvHeaderProblemDesc.setText(ewoBean.getProblemContent()==null?"":ewoBean.getProblemContent());
		// Both cause columns come from the same getRootCauses list, walked once per type.
		setAnalysis(HEADER_ANALYSIS);
		setAnalysis(HEADER_CONFIRM);

		tvHeaderDrawPlan.setText(ewoBean.getActionContent()==null?"":ewoBean.getActionContent());
		tvHeaderAnalysis.setText(ewoBean.getRootCause()==null?"":ewoBean.getRootCause());
		tvHeaderAssist.setText(ewoBean.getAssistantName()==null?"":ewoBean.getAssistantName());
		tvHeaderDuty.setText(ewoBean.getResponsiblePersonName()==null?"":ewoBean.getResponsiblePersonName());
		tvHeaderCompleteDate.setText(DateUtil.change(ewoBean.getFinishDate()));
		// The image grid shows only when there is at least one pre-resource; a null or empty list
		// hides it with GONE.
		if (ewoBean.getPreResources() != null && ewoBean.getPreResources().size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(new SuggestionListImageAdapter(ewoBean.getPreResources(), this));
		} else {
			gridView.setVisibility(View.GONE);
		}

		// The listener captures this list and passes it to checkPictureLargeActivity with the
		// tapped position, so it indexes the same list the grid adapter shows.
		final List list = ewoBean.getPreResources();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				checkPictureLargeActivity(list, position);
			}
		});
	}

	/**
	 * Fills one cause column from ewoBean.getRootCauses(); returns without touching any view when
	 * the list is null or empty. Only indices 0 to 6 reach a view, so causes after the seventh are
	 * dropped, and slots past the list's size keep their current text.
	 */
	private void setAnalysis(int type){
		if(ewoBean==null||ewoBean.getRootCauses()==null|| ewoBean.getRootCauses().size()<=0){
			return;
		}

		for(int i=0;i<ewoBean.getRootCauses().size();i++){
			RootCauseBean rootCauseBean=ewoBean.getRootCauses().get(i);
			String t="";
			// Analysis column: the analysis text, or "" when it is null.
			if(type==HEADER_ANALYSIS){
				if(rootCauseBean.getAnalysis()!=null){
					t=rootCauseBean.getAnalysis();
				}
			}else{
				// Confirm column: an isException value of exactly 1 picks the "是" label, any other
				// value picks "否". For example isException 1 with confirm "checked" gives
				// "(label)：checked"; a null confirm leaves just "(label)：".
				t="("+(rootCauseBean.getIsException()==1?getText("是"):getText("否"))+")"+"：";
				if(rootCauseBean.getConfirm()!=null){
					t=t+rootCauseBean.getConfirm();
				}
			}
			// Sets the plain text in the slot for index i; for HEADER_CONFIRM the second switch
			// below overwrites it with a coloured version.
			switch (i){
				case 0: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate0.setText(t);
						}else{
							tvHeaderCauseValidate0.setText(t);
						}
						break;
				case 1: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate1.setText(t);
						}else{
							tvHeaderCauseValidate1.setText(t);
						}
						break;
				case 2: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate2.setText(t);
						}else{
							tvHeaderCauseValidate2.setText(t);
						}
						break;
				case 3: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate3.setText(t);
						}else{
							tvHeaderCauseValidate3.setText(t);
						}
						break;
				case 4: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate4.setText(t);
						}else{
							tvHeaderCauseValidate4.setText(t);
						}
						break;
				case 5: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate5.setText(t);
						}else{
							tvHeaderCauseValidate5.setText(t);
						}
						break;
				case 6: if(type==HEADER_ANALYSIS){
							tvHeaderCauseEnumerate6.setText(t);
						}else{
							tvHeaderCauseValidate6.setText(t);
						}
						break;
				default:break;
			}

			// colour the "(yes)"/"(no)" marker inside the text
			String mark="("+(rootCauseBean.getIsException()==1?getText("是"):getText("否"))+")";
			// Colours the "(label)" part of t: line_green when isException is 1, red2 otherwise.
			// It is built for both types, but the switch below applies it only to the validate
			// column.
			SpannableStringBuilder spannableTextColor = TextChangeUtil.getSpannableTextColor(t, mark, ContextCompat.getColor(this,rootCauseBean.getIsException()==1?R.color.line_green:R.color.red2));
			switch (i){
				case 0:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate0.setText(spannableTextColor);
					break;
				case 1:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate1.setText(spannableTextColor);
					break;
				case 2:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate2.setText(spannableTextColor);
					break;
				case 3:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate3.setText(spannableTextColor);
					break;
				case 4:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate4.setText(spannableTextColor);
					break;
				case 5:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate5.setText(spannableTextColor);
					break;
				case 6:
					if(type==HEADER_CONFIRM)tvHeaderCauseValidate6.setText(spannableTextColor);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Routes the pass action by status: 102 calls onAgreeEwoOrQk, 103 calls qkResubmit, and any
	 * other status does nothing. It reads ewoBean directly, so a record must already be loaded.
	 */
	@Override
	public void onPass() {
		switch (ewoBean.getStatus()) {
		case 102:
			onAgreeEwoOrQk();
			break;
		case 103:
			qkResubmit();
			break;
		}
	}

	/**
	 * Refuse acts only on status 102, calling onTvRefuse; every other status is ignored.
	 */
	@Override
	public void onRefused() {
		switch (ewoBean.getStatus()) {
		case 102:
			onTvRefuse();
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
