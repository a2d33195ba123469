/*
 * Filter screen that reuses FilterActivity but labels its status buttons from fixed status codes
 * and restores earlier choices from filterSelectedBean. updateView writes each label through
 * LanguageUtil. returnStatus turns a label back into its code by comparing against those same
 * strings, so both methods must use the same codes. restoreDefault runs the parent reset, then
 * reapplies the saved statuses, the overdue flag and the tag picks. Page visibility is reported to
 * the Umeng analytics agent.
 */
package com.almetec.jy.jycreative.activity.filter;

import androidx.core.content.ContextCompat;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.umeng.analytics.MobclickAgent;

public class FilterQrqcActivity extends FilterActivity {


	@Override
	public void updateView() {
		// The parent runs first so these texts replace any labels it set; each label is written
		// only when its view is non-null.
		super.updateView();
		if (tvModify != null) {
			tvModify.setText(LanguageUtil.getAdviseStatusValue(this, 68));
		}
		if (tvShenhe != null) {
			tvShenhe.setText(LanguageUtil.getAdviseStatusValue(this, 62));
		}
		if (tvSubmit != null) {
			tvSubmit.setText(LanguageUtil.getAdviseStatusValue(this, 61));
		}
		if (tvDoing != null) {
			tvDoing.setText(LanguageUtil.getAdviseStatusValue(this, 63));
		}
		if (tvCheck != null) {
			tvCheck.setText(LanguageUtil.getAdviseStatusValue(this, 64));
		}
		if (tvMoneyCheck != null) {
			tvMoneyCheck.setText(LanguageUtil.getAdviseStatusValue(this, 65));
		}
		if (tvFinish != null) {
			tvFinish.setText(LanguageUtil.getAdviseStatusValue(this, 66));
		}
		if (tvOverdue != null) {
			tvOverdue.setText(LanguageUtil.getAdviseStatusValue(this, 666));
		}
	}
 

	@Override
	public void restoreDefault() {
		super.restoreDefault();
		// restoreStatus is overridden empty, so the saved choices are reapplied here instead.
		restoreQrqcStatus();

	}
 

	@Override
	public void restoreStatus() {

	}
	
	public void restoreQrqcStatus() {
		// A null or empty list leaves every status button untouched. Each known code marks one tvs
		// slot as selected (tag true, blue text and background): 61 goes to tvs[2], 62 to tvs[1]
		// and 68 to tvs[0]. Codes outside the switch are ignored.
		if (filterSelectedBean.statusList != null && filterSelectedBean.statusList.size() > 0) {
			//设置默认选择的状态
			for (int i = 0; i < filterSelectedBean.statusList.size(); i++) {
				switch (filterSelectedBean.statusList.get(i)) {
				case 61:
					tvs[2].setTag(true);
					tvs[2].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[2].setBackgroundResource(R.drawable.shape_blue);
					break;
				case 62:
					tvs[1].setTag(true);
					tvs[1].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[1].setBackgroundResource(R.drawable.shape_blue);
					break;
				case 63:
					tvs[3].setTag(true);
					tvs[3].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[3].setBackgroundResource(R.drawable.shape_blue);
					break;
				case 64:
					tvs[4].setTag(true);
					tvs[4].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[4].setBackgroundResource(R.drawable.shape_blue);
					break;
				case 65:
					tvs[5].setTag(true);
					tvs[5].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[5].setBackgroundResource(R.drawable.shape_blue);
					break;
				case 66:
					tvs[6].setTag(true);
					tvs[6].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[6].setBackgroundResource(R.drawable.shape_blue);
					break;
				case 68:
					tvs[0].setTag(true);
					tvs[0].setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
					tvs[0].setBackgroundResource(R.drawable.shape_blue);
					break;
				}
			}
		}

		// Besides highlighting tvOverdue, this copies the flag into the overdue field.
		if (filterSelectedBean.overdue == 1) {
			tvOverdue.setTag(true);
			tvOverdue.setTextColor(ContextCompat.getColor(this, R.color.jyy_light_blue));
			tvOverdue.setBackgroundResource(R.drawable.shape_blue);
			overdue = 1;
		}

		if (filterSelectedBean.tagIndexSet != null && filterSelectedBean.tagIndexSet.size() > 0) {
			// Gives the saved tag indexes to the adapter, then notifyDataChanged redraws its items
			// with them selected.
			adapter.setSelectedList(filterSelectedBean.tagIndexSet);
			adapter.notifyDataChanged();
		}
	}

	@Override
	public int returnStatus(TextView textview) {
		int status = -1;

		// Labels are tried in order and the first equal one wins, so a button showing the label
		// for 62 returns 62. Text matching no label returns -1.
		String temp = textview.getText().toString();
		if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 68))) {
			status = 68;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 62))) {
			status = 62;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 61))) {
			status = 61;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 63))) {
			status = 63;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 64))) {
			status = 64;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 65))) {
			status = 65;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 66))) {
			status = 66;
		} else if (temp.equals(LanguageUtil.getAdviseStatusValue(this, 666))) {
			status = 666;
		}
		return status;
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd pairs with onPageStart in onResume under the same page name, so the agent can
		// time each visit.
		MobclickAgent.onPageEnd("FilterQrqcActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FilterQrqcActivity");
	}
}
