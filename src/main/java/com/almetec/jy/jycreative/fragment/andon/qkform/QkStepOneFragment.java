/*
 * Shows and edits the first page of a quick-mode form held in an EwoBean passed as the "bean"
 * argument: station, code, the logged-in user as lead, an assistant, a problem text and photos.
 * onCreateView inflates and injects the views and gives the photo grid and gray layer to the
 * hosting BaseActivity. initView then loads the stored login and the bean, registers the problem
 * field with the activity's grid setup, sets the translated labels and copies the bean's values
 * into the views. Tapping the assistant row asks the activity to pick an employee, and the choice
 * returns as an event of type SELECT_EMP_ASSIST. The host must be an AndonQkFormActivity, because
 * initView casts to it.
 */
package com.almetec.jy.jycreative.fragment.andon.qkform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.AndonQkFormActivity;
import com.almetec.jy.jycreative.adapter.GridAdapterNew;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EwoBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷模式第一页
 */

public class QkStepOneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These fields are set by QkStepOneFragment$$ViewInjector when onCreateView injects, and they
     * are null before that.
     */
    RelativeLayout rlRoot;
    TextView tvStationLeft;
    TextView tvStation;
    RelativeLayout rlAssist;
    TextView tvAssistLeft;
    TextView tvAssist;
    TextView tvProblemLeft;
    EditText etProblem;
    TextView tvPicLeft;
    TextView tvCodeLeft;
    TextView tvCode;
    TextView tvFillLeft;
    TextView tvFill;
    private View view;
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * This request code is handed to chooseEmployee and compared with the returned event's type,
     * so only events carrying type 2 update the assistant.
     */
    private static final int SELECT_EMP_ASSIST = 2;
    /**
     * Stays zero until an assistant is picked or read from the bean; callers read it through
     * getAssistEmpId.
     */
    private long assistEmpId;
    private String assistEmpName;
    private LoginBean loginBean;
    private EwoBean ewoBean;

    /**
     * After the base handling, this acts only when the event carries an employee and its type
     * equals SELECT_EMP_ASSIST. The employee's id is stored, and its display name is chosen by
     * LanguageUtil from the name and English name.
     */
    @Override
    public void onEventMainThread(final EventFilterBean event){
        super.onEventMainThread(event);
        if (event != null && event.eventEmployeeBeanEvent != null && event.eventEmployeeBeanEvent.employee != null ){
            if (event.type == SELECT_EMP_ASSIST){
                assistEmpId = event.eventEmployeeBeanEvent.employee.id;
                assistEmpName = LanguageUtil.getValueByString(event.eventEmployeeBeanEvent.employee.name, event.eventEmployeeBeanEvent.employee.englishName);
                tvAssist.setText(assistEmpName);
                // The assistant is written into ewoBean as well as the field and label, so the
                // bean matches the screen. The bean is skipped when the fragment was created
                // without a "bean" argument.
                if (ewoBean != null) {
                    ewoBean.setAssistantId(assistEmpId);
                    ewoBean.setAssistantName(assistEmpName);
                }

            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.andon_fragment_qk_step_one, container, false);
        // Injection must come before initView, which writes to the injected fields.
        ButterKnife.inject(this, view);

        ((BaseActivity)getActivity()).noScrollgridview = (GridView) view.findViewById(R.id.gd_change_before);
        ((BaseActivity)getActivity()).mGrayLayout = view.findViewById(R.id.gray_layout);
        initView();
        return view;
    }

    /**
     * 根据存储的临时内容更新View
     */
    public void updateSaveData() {
        // Copies the assistant name, assistant id and problem text from ewoBean back into the
        // views; a null name or problem text shows as empty text.
        tvAssist.setText(ewoBean.getAssistantName() == null ? "" : ewoBean.getAssistantName());
        assistEmpId = ewoBean.getAssistantId();
        etProblem.setText(ewoBean.getProblemContent() != null ? ewoBean.getProblemContent() : "");


    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Read first because restoreView and onClick use its user and department.
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1");

        // Without arguments ewoBean stays null. updateView then leaves the five bean-based labels
        // unchanged, and restoreView fills in nothing.
        if (getArguments() != null){
            ewoBean = (EwoBean) getArguments().getSerializable("bean");
        }
        // The list is emptied rather than added to, so a second initView on a recreated view
        // registers only the current etProblem.
        if (editTexts == null){
            editTexts = new ArrayList<>();
        }else {
            editTexts.clear();
        }
        editTexts.add(etProblem);
        ((BaseActivity)getActivity()).initGridViewNew(editTexts, ((AndonQkFormActivity)getActivity()).getRlTitle());

        // Labels and hints are set first, and restoreView then writes the bean's values over the
        // fields.
        updateView();

        restoreView();
        initListener();
    }

    @Override
    public void getDate() {

    }

    @Override
    public void updateView() {
        // These five labels are looked up with the bean as an extra input to LanguageV2Util, and
        // the three below are looked up without it.
        if (null != ewoBean){
            tvCodeLeft.setText(LanguageV2Util.getText("编号", ewoBean));
            tvFillLeft.setText(LanguageV2Util.getText("主导人", ewoBean));
            tvStationLeft.setText(LanguageV2Util.getText("工位", ewoBean));
            tvAssistLeft.setText(LanguageV2Util.getText("协助人", ewoBean));
            tvProblemLeft.setText(LanguageV2Util.getText("问题描述", ewoBean));
        }
        tvPicLeft.setText(LanguageV2Util.getText("上传照片"));
        tvAssist.setHint(LanguageV2Util.getText("请选择"));
        etProblem.setHint(LanguageV2Util.getText("请输入"));

    }

    public void restoreView() {
        if (null != ewoBean){
            tvStation.setText(ewoBean.getStationName() == null ? "" : ewoBean.getStationName());
            tvCode.setText(ewoBean.getCode() == null ? "" : ewoBean.getCode());
            // The lead shown is the logged-in user from loginBean, not a value stored in the bean.
            tvFill.setText(LanguageUtil.getValueByString(loginBean.user.name, loginBean.user.englishName));
            tvAssist.setText(ewoBean.getAssistantName() == null ? "" : ewoBean.getAssistantName());
            assistEmpId = ewoBean.getAssistantId();
            etProblem.setText(ewoBean.getProblemContent() != null ? ewoBean.getProblemContent() : "");

            // Photos are replaced only when the bean has at least one pre-resource; otherwise the
            // activity's grid keeps what it had. The adapter's current key list is emptied in
            // place before the bean's list is set.
            if (ewoBean != null && ewoBean.getPreResources() != null && ewoBean.getPreResources().size() > 0 ){
                if (((BaseActivity)getActivity()).gridAdapterNew.getObjectKey() != null){
                    ((BaseActivity)getActivity()).gridAdapterNew.getObjectKey().clear();
                }
                ((BaseActivity)getActivity()).gridAdapterNew.setObjectKey(ewoBean.getPreResources());
                ((BaseActivity)getActivity()).modifyAdviseImage(ewoBean.getPreResources());

            }


        }

    }

    public void initListener() {
        rlAssist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Offers employees from the logged-in user's department and passes that department's
            // display name as the only list entry. The pick comes back through onEventMainThread.
            case R.id.rl_assist:
                List<String> strings = new ArrayList<>();
                strings.add(LanguageUtil.getValueByString(loginBean.department.name, loginBean.department.englishName));
                ((BaseActivity)getActivity()).chooseEmployee(strings, loginBean.department, SELECT_EMP_ASSIST);
                break;
        }
    }
    public EditText getEtProblem() {
        return etProblem;
    }

    public void setEtProblem(EditText etProblem) {
        this.etProblem = etProblem;
    }

    public long getAssistEmpId() {
        return assistEmpId;
    }

    public void setAssistEmpId(long assistEmpId) {
        this.assistEmpId = assistEmpId;
    }
    /**
     * Returns the activity's shared adapter, not one owned by this fragment, so it holds whatever
     * initGridViewNew and restoreView put there.
     */
    public GridAdapterNew getPicAdapter(){
        return ((BaseActivity)getActivity()).gridAdapterNew;

    }
}
