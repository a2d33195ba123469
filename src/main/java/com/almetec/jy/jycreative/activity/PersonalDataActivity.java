/*
 * Shows the signed-in employee's profile, saves edits to name and phone, and replaces the header
 * image. onCreate binds the views, reads the stored login object, creates a loading dialog, and
 * then calls loadDate, whose network callback parses an Employee and posts message 1 so mHandler
 * fills the form. Saving from the title bar and changing the image both end in updateImage; its
 * success posts message 2 and its failure posts message 6. For an image, the popup asks for a
 * permission, onActivityResult compresses and saves the picture and posts message 3 or 4, and
 * mHandler passes the file to uptoOss. Message 5 carries the uploaded object's key back into
 * updateImage.
 */
package com.almetec.jy.jycreative.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.dialog.UploadImageMethodPopup;
import com.almetec.jy.jycreative.event.RefreshMenuEvent;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: 公司个人资料
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;
    TextView tvAccount;
    TextView tvDepartment;
    TextView tvJob;
    TextView tvNo;
    EditText etName;
    EditText etTelephone;
    TextView tvNameLeft;
    TextView tvPhoneLeft;
    TextView tvNumberLeft;
    TextView tvAccountLeft;
    TextView tvDeptLeft;
    /**
     * Null until the first loadDate call parses a response; message 1 does nothing while it is
     * null.
     */
    Employee userBean;
    /**
     * Both are kept only so that onDestroy can dismiss their dialogs.
     */
    OnNetRequest onNetRequest1, onNetRequest2;
    LoginBean loginBean;
    String path;
    Bitmap bitmap;
    UploadImageMethodPopup popup;
    /**
     * Holds the last result Intent from onActivityResult, whatever the request code.
     */
    Intent data;
    Uri selectedImage;
    /**
     * Path of the compressed copy that is handed to uptoOss.
     */
    String pathAtfer;
    /**
     * Loading dialog shown during image processing and upload; it is closed by message 2 with arg1
     * 0, or by message 6.
     */
    Dialog dialog;
    /**
     * Written by every updateImage call, so a name or phone save sets it to null; it is only read
     * for arg1 0, when it holds the uploaded image key.
     */
    String objectKey;

    /**
     * Created while the activity is constructed, so it runs on the main thread; the network
     * callbacks post to it so that views are only touched there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // user info loaded
                case 1:
                    if (userBean != null) {
                        // A null name or phone shows as empty text; the other fields are set as
                        // received.
                        etName.setText(userBean.name == null ? "" : userBean.name);
                        tvAccount.setText(MyApplication.getMyApplication().getPassport());
                        tvDepartment.setText(userBean.getDepartmentName());
                        // The job label depends only on isCharge.
                        tvJob.setText(getText(userBean.isCharge ? "部门主管" : "普通员工"));
                        tvNo.setText(userBean.no);
                        etTelephone.setText(userBean.tel == null ? "" : userBean.tel);

                    }
                    break;
                // user info updated; arg1 0 = header image, 1 = name and phone
                case 2:
                    showShortToast(getText("操作成功"));
                    // The header branch needs both arg1 0 and a showing dialog. If an image save
                    // arrives after the dialog was closed, control falls through and stores the
                    // name field instead. For a name save, arg1 is 1: a name of "Li" is stored as
                    // the user name, and an empty field stores "".
                    if (msg.arg1 == 0 && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        MyApplication.getMyApplication().setHeaderUrl(objectKey);
                    } else if (etName != null && etName.getText() != null && !etName.getText().toString().isEmpty()) {
                        MyApplication.getMyApplication().setUserName(etName.getText().toString());
                    } else {
                        MyApplication.getMyApplication().setUserName("");
                    }
                    // Posted after every successful save, whichever branch ran, so subscribers
                    // refresh for both kinds of update.
                    EventBus.getDefault().post(new RefreshMenuEvent());
                    break;
                // compressed image from camera (3) or gallery (4) is ready for upload
                case 3:
                // Camera and gallery results upload the same way; only the source of the file
                // differs.
                case 4:
                    pathAtfer = msg.getData().getString("pathAfter");
                    uptoOss(pathAtfer, mHandler);

                    break;
                // image uploaded, save its key in the user info
                case 5:
                    // This local variable shadows the field; updateImage copies it into the field.
                    String objectKey = msg.getData().getString("objectKey");
                    // Type 0 marks an image update, and isShow false keeps the request's own
                    // dialog hidden because the local loading dialog is already showing.
                    updateImage(objectKey, null, null, 0, false);
                    break;
                case 6:
                    // Message 6 is the shared failure path; it only closes the dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Must run before initView, which reads titleBar.
        ButterKnife.inject(this);
        // The cast fails at runtime if something other than a LoginBean is stored under this key.
        loginBean = (LoginBean) new InputUtil<>().readObjectFromLocal(this, "JYCreateL1");
        if (dialog == null) {
            // Created before loadDate so that the image flow can show it at any time later.
            dialog = DialogLoadding.createLoadingDialog(this, getText("加载中"));
        }
        initView();
        loadDate();
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        // mGrayLayout is the overlay that changeImage dims while the popup is open.
        mGrayLayout = findViewById(R.id.gray_layout);
        titleBar.getLlRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves name and phone as type 1 with a null image key, and shows the request's
                // own dialog.
                updateImage(null, etName.getText().toString(), etTelephone.getText().toString(), 1, true);
            }
        });

        updateView();

    }

    @Override
    public void updateView() {
        super.updateView();
        titleBar.getTvTitleCh().setText(getText("个人资料"));
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // Sets the labels of the left column; the values come from message 1.
        tvNameLeft.setText(getText("员工姓名"));
        tvPhoneLeft.setText(getText("手机号"));
        tvNumberLeft.setText(getText("员工工号"));
        tvAccountLeft.setText(getText("登录账号"));
        tvDeptLeft.setText(getText("所属部门"));
    }


    /**
     * 加载数据
     */
    @Override
    public void loadDate() {
        // The boolean is the same show flag that updateImage forwards as isShow, so this load
        // shows the request's dialog.
        OnNetRequest onNetRequest = new OnNetRequest(this, true, handlerMain) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A parse error goes through onFailure, the same path as a failed request, so the
                // form stays empty.
                try {
                    userBean = JSON.parseObject(result, Employee.class);
                    android.os.Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    onFailure(getText("Oops,出错了"));
                }
            }
        };
        // The assignment keeps the request so that onDestroy can dismiss its dialog.
        new Api(this, onNetRequest1 = onNetRequest).getUserInfo();
    }

    /**
     * 更换头像
     */

    public void changeImage() {
        // Each call builds a new popup and replaces the reference to the previous one.
        popup = new UploadImageMethodPopup(this);
        popup.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);

        popup.setOnMyClickLister(new UploadImageMethodPopup.OnMyClickLister() {
            @Override
            public void click(int pos) {
                // Option 0 asks for camera and storage permission with code 7, option 1 asks for
                // storage permission with code 8, and option 2 only closes the popup.
                switch (pos) {
                    case 0:
                        dismissPopup(popup, mGrayLayout);
                        applyPermission(7, getText("精益云需要您的“相机”权限，用于扫码、拍摄图片、视频以便您扫描二维码，上传图片、视频等信息"), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 1:
                        dismissPopup(popup, mGrayLayout);
                        applyPermission(8, getText("精益云需要您的“存储读写”权限，用于读取您所选择的图片、附件，提供文件上传功能"), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        );
                        break;
                    case 2:
                        dismissPopup(popup, mGrayLayout);
                        break;
                }
            }
        });

        openGrayLayout(mGrayLayout);
        // Clearing the overlay in the dismiss listener covers every way the popup can close,
        // including the explicit dismissPopup calls above.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout(mGrayLayout);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.data = data;
        switch (requestCode) {
            // photo taken with the camera
            case 100:
                if (resultCode == RESULT_OK) {
                    dialog.show();
                    // file is the inherited output file of the camera capture.
                    path = file.getPath();
                    bitmap = BitmapFactory.decodeFile(path);
                    // The photo is shrunk within the bounds 960 and 1920 before it is saved, so
                    // the upload sends the smaller copy.
                    Bitmap bitmapResize = Bimp.compressBySize(path, 960, 1920);
                    String pathAtfer1 = null;
                    try {
                        pathAtfer1 = Bimp.saveBitmap(bitmapResize, PersonalDataActivity.this, 1);
                        android.os.Message message1 = mHandler.obtainMessage();
                        message1.what = 3;
                        Bundle bundle = new Bundle();
                        bundle.putString("pathAfter", pathAtfer1);
                        message1.setData(bundle);
                        mHandler.sendMessage(message1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If saving fails, message 6 closes the dialog that was just shown.
                        mHandler.sendEmptyMessage(6);
                    }
                }
                break;
            // image picked from the gallery
            case 101:
                if (resultCode == RESULT_OK) {
                    dialog.show();
                    if (this.data != null) {
                        selectedImage = data.getData();
                        Cursor cursor = null;
                        try {
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            // Resolves the picked content Uri to a file path through the DATA
                            // column; the upload is posted only when the query returns a row.
                            cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            String pathAfter;
                            if (cursor != null && cursor.moveToFirst()) {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                // These locals shadow the path and bitmap fields, which the
                                // gallery branch leaves unchanged.
                                String path = cursor.getString(columnIndex);
                                cursor.close();
                                Bitmap bitmap = Bimp.compressBySize(path, 960, 1920);
                                pathAfter = Bimp.saveBitmap(bitmap, PersonalDataActivity.this, 1);
                                android.os.Message message = mHandler.obtainMessage();
                                message.what = 4;
                                Bundle bundle = new Bundle();
                                bundle.putString("pathAfter", pathAfter);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(6);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * One request serves both kinds of save: an image save passes a key with null name and phone,
     * and a form save passes null for the key. type comes back as arg1 of message 2, where it
     * picks the branch.
     */
    public void updateImage(String url, String name, String tel, final int type, boolean isShow) {
        this.objectKey = url;
        new Api(PersonalDataActivity.this,
                onNetRequest2 = new OnNetRequest(PersonalDataActivity.this, isShow, handlerMain) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Message message = mHandler.obtainMessage();
                        message.what = 2;
                        message.arg1 = type;
                        mHandler.sendMessage(message);

                    }

                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        // Failure is sent to message 6 so that the loading dialog does not stay
                        // open.
                        mHandler.sendEmptyMessage(6);
                    }
                }

        ).updateUserInfo(url, name, tel);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still open from the two requests and the local dialog, so none
        // outlives the activity.
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();
        if (onNetRequest2 != null && onNetRequest2.dialog != null)
            onNetRequest2.dialog.dismiss();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the header view's click opens the image popup; any other id is ignored.
        switch (v.getId()) {
            case R.id.cim_header:
                changeImage();
                break;
        }
    }

}
