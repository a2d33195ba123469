/*
 * Shows one screen for adding, editing or reviewing an employee account, and picks its mode from
 * the UserEditDetailBean and DepartmentBean passed in the intent. onCreate injects the views and
 * reads the intent, then updateView runs setKeys. setKeys fills labels, hints and values and ends
 * by calling initValue, which sets the title, the buttons and which fields are editable. The title
 * bar's right button, the delete text and the area row go through onClick to one of four Api
 * calls. Each success posts a message to mHandler, which returns the department id with RESULT_OK
 * and closes the screen. Area choices arrive through onEventMainThread into areasBeanSelected,
 * which add and update send.
 */
package com.almetec.jy.jycreative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.UserEditDetailBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增编辑员工(员工账户信息页)
 */
public class EditEmpActivity extends BaseActivity implements View.OnClickListener {
    List<TextView> tvKeys;
    List<TextView> tvKeysExtra;

    TextView tvAreaValue;

    /**
     * Seven inputs indexed by position. When an existing user is loaded, index 1 shows only a
     * placeholder and never the real password.
     */
    List<EditText> etValues;

    TitleBar titleBar;
    //新增为null
    private UserEditDetailBean userEditDetailBean;
    //部门信息
    private DepartmentBean departmentBean;

    /**
     * Rebuilt on every setKeys call; its eight entries map one to one onto tvKeys.
     */
    private List<String> keysStr = new ArrayList<>();

    RelativeLayout rlWarning;
    TextView tvWarning;
    TextView tvWarningStatus;
    TextView tvDelete;
    RelativeLayout rlArea;

    ImageView areaIcon;

    //选中的区域
    private AreasBean areasBeanSelected;

    /**
     * Each request callback is kept so that onDestroy can dismiss its dialog. The field is
     * replaced each time that action runs again.
     */
    private OnNetRequest onNetRequestAdd;
    private OnNetRequest onNetRequestDel;
    private OnNetRequest onNetRequestRevoke;
    private OnNetRequest onNetRequestUpdate;

    private LoginBean loginBean;

    /**
     * Takes the last area of a non-empty list as the selection and shows its name; for example,
     * areas [A, B, C] selects C. A null event, a missing bean or an empty list leaves the
     * selection unchanged. This is the only place areasBeanSelected is set.
     */
    @Override
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if(event != null && event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null
        && event.eventBusAreaBean.areas.size() > 0){
            areasBeanSelected = event.eventBusAreaBean.areas.get(event.eventBusAreaBean.areas.size() - 1);
            tvAreaValue.setText(LanguageUtil.getValueByString(areasBeanSelected.name,areasBeanSelected.englishName));
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity. Codes 1 to 4 (add, delete, update, revoke) all end the same way:
     * return the department id with RESULT_OK and finish. This needs departmentBean to be
     * non-null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 4:
                    Intent intent = new Intent();
                    intent.putExtra("departmentId", departmentBean.id);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_edit);
        ButterKnife.inject(this);
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this,"JYCreateL1");
        // initView must run after inject, because updateView writes into the injected views.
        initView();
    }

    @Override
    public void loadDate() {
    }

    @Override
    public void initView() {
        // Either extra may be absent. A missing userEditDetailBean puts the screen in add mode,
        // and a missing departmentBean leaves the field null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            userEditDetailBean = (UserEditDetailBean) getIntent().getExtras().getSerializable("userEditDetailBean");
            departmentBean = (DepartmentBean) getIntent().getExtras().getSerializable("departmentBean");
        }
        updateView();
        initListener();

    }

    private void initListener(){
        titleBar.getLlRight().setOnClickListener(this);
        rlArea.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void updateView() {
        setKeys();
    }

    /**
     * Three modes. With a pending edit (userEdit present), the right button becomes a revoke, the
     * warning row shows, delete is hidden and every input is locked. A plain existing user keeps
     * delete visible and locks only the account and password. No bean means add mode, where
     * everything is editable and delete is hidden.
     */
    private void initValue() {
        titleBar.getTvRightCh().setTextColor(ContextCompat.getColor(this,R.color.jyy_light_blue)) ;
        if (userEditDetailBean != null) {
            if (userEditDetailBean.getUserEdit() != null) {
                titleBar.getTvRightCh().setText(getText("撤销"));
                titleBar.getTvTitleCh().setText(getText("删除员工"));
                rlWarning.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.GONE);

                // Making every input unfocusable turns the pending values into read-only text.
                for (EditText etValue : etValues) {
                    etValue.setFocusable(false);
                }
                setExtraSelectValue(true);

                // Edit types 2 and 3 take the account from the current user record; any other type
                // takes it from the pending edit.
                if (userEditDetailBean.getUserEdit().type == 2 || userEditDetailBean.getUserEdit().type == 3) {
                    etValues.get(0).setText(userEditDetailBean.getUser().passport == null ? "" : userEditDetailBean.getUser().passport);
                } else {
                    etValues.get(0).setText(userEditDetailBean.getUserEdit().passport == null ? "" : userEditDetailBean.getUserEdit().passport);
                }
            } else {
                titleBar.getTvRightCh().setText(getText("确定"));
                titleBar.getTvTitleCh().setText(getText("编辑员工"));
                rlWarning.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                etValues.get(0).setFocusable(false);
                etValues.get(1).setFocusable(false);
                setExtraSelectValue(true);
                etValues.get(0).setText(userEditDetailBean.getUser().passport == null ? "" : userEditDetailBean.getUser().passport);
            }
        } else {
            titleBar.getTvRightCh().setText(getText("确定"));
            titleBar.getTvTitleCh().setText(getText("新增员工"));
            rlWarning.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            setExtraSelectValue(false);
        }
    }

    /**
     * Fills labels and hints, then fills values from the pending edit if there is one and
     * otherwise from the current user, and colours the pending values. It finally calls initValue,
     * so initValue's texts override anything set here on the same views.
     */
    private void setKeys() {
        keysStr.clear();
        keysStr.add(getText("登录账号"));
        keysStr.add(getText("密码"));
        keysStr.add(getText("工号"));
        keysStr.add(getText("姓名"));
        keysStr.add(getText("电话"));
        keysStr.add(getText("身份证"));
        keysStr.add(getText("邮箱"));
        keysStr.add(getText("区域"));

        // Relies on keysStr having at least as many entries as tvKeys; both have eight.
        for (int i = 0; i < tvKeys.size(); i++) {
            tvKeys.get(i).setText(keysStr.get(i));
        }

        tvDelete.setText(getText("删除"));

        tvWarning.setText(getText("当前员工账号"));
        tvWarningStatus.setText(getText("编辑-审核中"));

        // With a pending edit the area row ignores clicks, so the arrow is hidden and the value is
        // re-anchored to the parent's right edge with a 10dp end margin.
        if(userEditDetailBean != null && userEditDetailBean.getUserEdit() != null) {
            areaIcon.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            rlp.setMargins(0, 0, DensityUtils.dp2px(this, 10), 0);
            tvAreaValue.setLayoutParams(rlp);
        }else{
            areaIcon.setVisibility(View.VISIBLE);
            tvAreaValue.setHint(getText("请选择区域"));
        }

        List<String> hints = new ArrayList<>();
        hints.add(getText("请输入账号"));
        hints.add(getText("请设置密码"));
        hints.add(getText("请输入工号"));
        hints.add(getText("请输入姓名"));
        hints.add(getText("请输入电话"));
        hints.add(getText("请输入身份证"));
        hints.add(getText("请输入邮箱"));
        // hints has seven entries, one per input, in the same index order as etValues; index 6 is
        // the email hint.
        for(int i = 0;i<etValues.size();i++){
            etValues.get(i).setHint(hints.get(i));
        }

        if (userEditDetailBean != null) {
            // Existing users get a fixed placeholder in the password field; the real password is
            // never loaded.
            etValues.get(1).setText(getText("******"));
            if (userEditDetailBean.getUserEdit() != null) {
                etValues.get(2).setText(userEditDetailBean.getUserEdit().no == null ? "" : userEditDetailBean.getUserEdit().no);
                etValues.get(3).setText(LanguageUtil.getValueByString(userEditDetailBean.getUserEdit().name,userEditDetailBean.getUserEdit().name));
                etValues.get(4).setText(userEditDetailBean.getUserEdit().tel == null ? "" : userEditDetailBean.getUserEdit().tel);
                etValues.get(5).setText(userEditDetailBean.getUserEdit().identity == null ? "" : userEditDetailBean.getUserEdit().identity);
                etValues.get(6).setText(userEditDetailBean.getUserEdit().email == null ? "" : userEditDetailBean.getUserEdit().email);
                tvAreaValue.setText(LanguageUtil.getValueByString(userEditDetailBean.getUserEdit().areaName,userEditDetailBean.getUserEdit().areaName));

                // Edit type 1 marks every input and the area red.
                if (userEditDetailBean.getUserEdit().type == 1) {
                    for (EditText et : etValues) {
                        //红色
                        et.setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }
                    //红色
                    tvAreaValue.setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                } else {

                    // Other types compare each field with the current user. Equal values turn grey
                    // and differing ones red, and a null on either side counts as different: a
                    // pending tel of null against a user tel of 123 gives red.
                    if (userEditDetailBean.getUserEdit().no != null &&  userEditDetailBean.getUser().no != null&&
                            userEditDetailBean.getUserEdit().no.equals(userEditDetailBean.getUser().no)) {
                        //灰色
                        etValues.get(2).setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    } else {
                        etValues.get(2).setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }

                    if (userEditDetailBean.getUserEdit().name != null &&  userEditDetailBean.getUser().name != null&&
                            userEditDetailBean.getUserEdit().name.equals(userEditDetailBean.getUser().name)) {
                        //灰色
                        etValues.get(3).setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    } else {
                        etValues.get(3).setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }

                    if (userEditDetailBean.getUserEdit().tel != null &&  userEditDetailBean.getUser().tel != null&&
                            userEditDetailBean.getUserEdit().tel.equals(userEditDetailBean.getUser().tel)) {
                        //灰色
                        etValues.get(4).setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    } else {
                        etValues.get(4).setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }

                    if (userEditDetailBean.getUserEdit().identity != null &&  userEditDetailBean.getUser().identity != null&&
                            userEditDetailBean.getUserEdit().identity.equals(userEditDetailBean.getUser().identity)) {
                        //灰色
                        etValues.get(5).setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    } else {
                        etValues.get(5).setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }

                    if (userEditDetailBean.getUserEdit().email != null &&  userEditDetailBean.getUser().email != null &&
                            userEditDetailBean.getUserEdit().email.equals(userEditDetailBean.getUser().email)) {
                        //灰色
                        etValues.get(6).setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    } else {
                        etValues.get(6).setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }

                    // Area ids are compared directly with ==: grey when they match, red otherwise.
                    if (userEditDetailBean.getUserEdit().areaId == userEditDetailBean.getUser().areaId) {
                        //灰色
                        tvAreaValue.setTextColor(ContextCompat.getColor(this, R.color.grey_color1));
                    } else {
                        tvAreaValue.setTextColor(ContextCompat.getColor(this, R.color.red_bg));
                    }
                }
            } else {
                // Without a pending edit, the fields come straight from the current user, and null
                // strings show as empty.
                etValues.get(2).setText(userEditDetailBean.getUser().no == null ? "" : userEditDetailBean.getUser().no);
                etValues.get(3).setText(LanguageUtil.getValueByString(userEditDetailBean.getUser().name,userEditDetailBean.getUser().name));
                etValues.get(4).setText(userEditDetailBean.getUser().tel == null ? "" : userEditDetailBean.getUser().tel);
                etValues.get(5).setText(userEditDetailBean.getUser().identity == null ? "" : userEditDetailBean.getUser().identity);
                etValues.get(6).setText(userEditDetailBean.getUser().email == null ? "" : userEditDetailBean.getUser().email);
                tvAreaValue.setText(LanguageUtil.getValueByString(userEditDetailBean.getUser().areaName,userEditDetailBean.getUser().areaName));
            }
        }
        initValue();
    }

    /**
     * Indices 0 and 1 (account, password) get the not-editable suffix, and indices 2 to 4 (ID
     * number, email, area) get the optional one.
     */
    private void setExtraSelectValue(boolean isDisable) {
        tvKeysExtra.get(0).setText("(" + getText("不可修改") + ")");
        tvKeysExtra.get(1).setText("(" + getText("不可修改") + ")");
        for (int i = 2; i < tvKeysExtra.size(); i++) {
            tvKeysExtra.get(i).setText("(" + getText("选填") + ")");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The title bar's right container, the delete text and the area row
        // are the only views given this listener.
        switch (view.getId()) {
            case R.id.ll_right_title:
                onSubmit();
                break;
            case R.id.tv_delete:
                deleteEmp();
                break;
            case R.id.rl_area:
                // Area picking is offered only in add and plain edit modes; during a pending edit
                // the click does nothing. The chooser receives an AreasBean whose name is 全部.
                if(userEditDetailBean == null || userEditDetailBean.getUserEdit() == null) {
                    AreasBean areasBeanAll = new AreasBean();
                    areasBeanAll.name = "全部";
                    chooseCompanyAllAreas(areasBeanAll);
                }
                break;
        }
    }

    /**
     * The right button's meaning follows the mode chosen in initValue: add, revoke a pending edit,
     * or submit an edit.
     */
    private void onSubmit() {
        //新增
        if (userEditDetailBean == null) {
            addEmp();
        } else {
            //有userEdit--撤销--调用撤销接口
            if (userEditDetailBean.getUserEdit() != null) {
                revokeEmp();
            } else {//编辑提交申请
                updateEmp();
            }
        }
    }

    /**
     * Blank or whitespace-only inputs become empty strings, and other text is returned untrimmed.
     * For example, "  bob " stays "  bob ", while "   " becomes "".
     */
    private List<String> getEditTextValues(){
        List<String> values = new ArrayList<>();
        for(EditText et:etValues){
            values.add(et.getText() != null && !et.getText().toString().trim().isEmpty()?et.getText().toString():"");
        }
        return values;
    }

    /**
     * 新增员工
     */
    private void addEmp() {
        // The callback is stored in its field before the call, so onDestroy can dismiss its dialog
        // even if the activity closes mid-request.
        Api api = new Api(this, onNetRequestAdd = new OnNetRequest(this,true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // Arguments are read from the inputs by index, and index 5 (ID number) is passed before
        // index 4 (phone). Any change here must follow userAdd's parameter order. The area is -1
        // when none was picked, and departmentBean must be present.
        api.userAdd(
                getEditTextValues().get(0),
                getEditTextValues().get(1),
                getEditTextValues().get(2),
                getEditTextValues().get(3),
                getEditTextValues().get(5),
                getEditTextValues().get(4),
                getEditTextValues().get(6),
                areasBeanSelected == null?-1:areasBeanSelected.id,
                departmentBean.id
        );
    }

    /**
     * 撤销编辑中的员工
     */
    private void revokeEmp() {
        Api api = new Api(this, onNetRequestRevoke = new OnNetRequest(this,true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                mHandler.sendMessage(msg);
            }
        });
        // Revokes by the pending edit's id, not the user's id.
        api.userEditDrop(userEditDetailBean.getUserEdit().id);
    }

    /**
     * 删除员工
     */
    private void deleteEmp() {
        Api api = new Api(this, onNetRequestDel = new OnNetRequest(this,true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
        // Deletes by the current user's id. It is reachable only in plain edit mode, the only mode
        // where tvDelete is visible.
        api.userDel(userEditDetailBean.getUser().id);
    }

    /**
     * 更新员工
     */
    private void updateEmp() {
        Api api = new Api(this, onNetRequestUpdate = new OnNetRequest(this,true,handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Message msg = mHandler.obtainMessage();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        });
        // The account and password (indices 0 and 1) are not sent. The area is -1 unless one was
        // picked on this screen, even when the user already has an area.
        api.userUpdate(
                userEditDetailBean.getUser().id,
                getEditTextValues().get(2),
                getEditTextValues().get(3),
                getEditTextValues().get(4),
                getEditTextValues().get(5),
                getEditTextValues().get(6),
                areasBeanSelected == null?-1:areasBeanSelected.id,
                departmentBean.id
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dismisses any progress dialog still held by the four request callbacks. Callbacks never
     * created, or created without a dialog, are skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onNetRequestAdd!= null && onNetRequestAdd.dialog != null) {
            onNetRequestAdd.dialog.dismiss();
        }
        if (onNetRequestDel!= null && onNetRequestDel.dialog != null) {
            onNetRequestDel.dialog.dismiss();
        }
        if (onNetRequestRevoke!= null && onNetRequestRevoke.dialog != null) {
            onNetRequestRevoke.dialog.dismiss();
        }
        if (onNetRequestUpdate!= null && onNetRequestUpdate.dialog != null) {
            onNetRequestUpdate.dialog.dismiss();
        }
    }
}
