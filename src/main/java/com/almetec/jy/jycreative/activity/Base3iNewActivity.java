/*
 * Serves as a shared base for screens that build a suggestion. It tracks the chosen proposer and
 * area ids from EventBus events, offers date and area pickers, and manages a grid of attached
 * pictures. A new picture comes from the camera or gallery through onActivityResult and is
 * compressed on a background thread. When the handler gets message -3 it saves the picture to a
 * numbered local file and uploads it to OSS; message 5 then adds it to the grid and message 6
 * reports failure. Existing pictures are downloaded by key on a single-thread executor and saved
 * once the last one arrives (message 3), and subclasses must assign rlRoot, mGrayLayout and
 * noScrollgridview and call initGridView before any of this runs.
 */
package com.almetec.jy.jycreative.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.GridAdapterNew;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.ImagePathBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.dialog.UploadImageMethodPopup;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.selectPictrue.Bimp;
import com.almetec.jy.jycreative.utils.AnimationUtil;
import com.almetec.jy.jycreative.utils.BitmapManager;
import com.almetec.jy.jycreative.utils.DialogLoadding;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.Random12String;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

public class Base3iNewActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    public static final int CHOOSE_DEPT = 0x04;
    /**
     * Logged-in user read from local storage in onCreate; initPerson and onAddIntegrator
     * dereference it, so they need onCreate to have run first.
     */
    LoginBean loginBean;
    public RelativeLayout rlRoot;
    /**
     * Dimming overlay shown while the image-source popup is open; it must be assigned before
     * showPopup, which toggles its visibility.
     */
    public View mGrayLayout;

    public final int TO_CHOOSE_FRAGMENT = 0x01;

    //人员选择
    RelativeLayout rlPerson;
    TextView tvPerson;

    public GridAdapterNew adapter2;
    public GridView noScrollgridview;

    ///////////popupwindow显示图片
    public static final int SEEPIC = 0x03;
    /**
     * Result of the latest compression, written on the compression thread and read by the handler
     * for messages -3 and 5.
     */
    private Bitmap bitmapCompress;
    /**
     * Lowest local file index not yet handed out; it only grows, so an index is not reused after a
     * picture is deleted from the grid.
     */
    private int nextImageIndex = 0;
    /**
     * Bitmaps downloaded for existing keys, filled by the executor in key order and handed to
     * saveBitmap when the last download is done.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();

    /**
     * 相册
     */
    public static final int TAKE_ALBUM = 0x02;
    /**
     * 拍照
     */
    private static final int TAKE_PICTURE = 0x00;
    /**
     * Local path of the picture being uploaded, set at message -3 and added to the grid at message
     * 5.
     */
    private String imagePath;
    /**
     * Camera output target, kept so onActivityResult can find the photo.
     */
    private File file;


    /**
     * Key of the most recent upload, built in upToOss and read back from this field in its success
     * callback.
     */
    private String objectKey;
    /**
     * Loading dialog created once and reused; compressImage shows it and handler messages 5 and 6
     * dismiss it.
     */
    private Dialog dialog;


    UploadImageMethodPopup uploadImageMethodPopup;

    TimePickerView timePickerView;

    //三级联动
    OptionsPickerView optionsPickerView;


    //上报人ID
    public long proposerId = -1;

    /**
     * Handles two independent parts of one event: an employee with type -1 becomes the proposer,
     * and a non-empty area path sets the area text and ids.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        //获取办理人
        if (event != null && event.eventEmployeeBeanEvent != null
                && event.eventEmployeeBeanEvent.employee != null && event.type == -1) {
            Employee employee = event.eventEmployeeBeanEvent.employee;
            if (tvPerson != null) {
                tvPerson.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
            }

            proposerId = employee.id;

        }


        //区域
        if (event != null &&  event.eventBusAreaBean != null && event.eventBusAreaBean.areas != null && event.eventBusAreaBean.areas.size() > 0) {
            // Reset only when a non-empty area list arrives, so an event without areas keeps the
            // previous text.
            areasValue = "";
            List<AreasBean> areas = event.eventBusAreaBean.areas;
            for (int i = 0; i < areas.size(); i++) {
                // Joins names with hyphens and no trailing one: areas named A, B and C give
                // "A-B-C".
                if (i == areas.size() - 1) {
                    areasValue += LanguageUtil.getValueByString(areas.get(i).name, areas.get(i).englishName);
                } else {
                    areasValue += LanguageUtil.getValueByString(areas.get(i).name, areas.get(i).englishName) + "-";
                }

                // Each level from 1 to 4 fills its own id; a level missing from the list keeps the
                // id an earlier event or the -1 default left, and other levels are ignored.
                switch (areas.get(i).level) {
                    case 1:
                        areaId = areas.get(i).id;
                        break;
                    case 2:
                        areaLineId = areas.get(i).id;
                        break;
                    case 3:
                        areaStationId = areas.get(i).id;
                        break;
                    case 4:
                        areaDeviceId = areas.get(i).id;
                        break;
                    default:
                        break;
                }

            }
        }


    }

    //所属区域名称
    public String areaName = "";

    /**
     * 添加建议 领域
     */
    public long areaLineId = -1;

    /**
     * 添加建议 站域
     */
    public long areaStationId = -1;

    /**
     * 添加建议 设备
     */
    public long areaDeviceId = -1;

    /**
     * 添加建议 区域
     */
    public long areaId = -1;


    public String areasValue = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL2");

    }


    @Override
    public void initView() {

    }

    @Override
    public void loadDate() {

    }

    /**
     * Only the person row gets a listener here, and onClick in this class does nothing, so a
     * subclass must handle the click.
     */
    public void initListener() {
        if (rlPerson != null) {
            rlPerson.setOnClickListener(this);
        }


    }

    /**
     * Defaults the proposer to the logged-in user, showing an empty name when the user has none.
     */
    public void initPerson(TextView tvSuggestionPeople) {
        tvSuggestionPeople.setText(loginBean.user.name == null ? "" : loginBean.user.name);
        proposerId = loginBean.user.id;
    }


    public void initTitleBar() {

    }

    /**
     * Opens the department or employee chooser with an empty mode and name list; the choice comes
     * back as an EventFilterBean event, not through onActivityResult, and only type -1 is taken as
     * the proposer here.
     */
    public void onAddIntegrator(int type) {
        Intent intent = new Intent(this, ChooseDeptOrEmployeeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("departmentBean", loginBean.department);
        bundle.putString("mode", "");
        bundle.putStringArrayList("deptName", new ArrayList<String>());
        intent.putExtras(bundle);
        startActivity(intent);
    }






    public void chooseArea(List<EditText> editTexts, List<String> values, OnPickViewClickListener onPickViewClickListener) {
        showPickView(editTexts, values, onPickViewClickListener);

    }


    /**
     * Flattened advise-type tree filled by findAllType and searched by finTypeByID.
     */
    List<AdviseTypesBean> types = new ArrayList<>();

    /**
     * Walks the tree depth-first, adding each parent before its children: A with children A1 and
     * A2, then B, gives A, A1, A2, B. Each call appends to the shared list without clearing it, so
     * calling it twice holds every type twice.
     */
    public List<AdviseTypesBean> findAllType(List<AdviseTypesBean> list) {
        if (list != null && list.size() > 0) {
            for (AdviseTypesBean adviseType : list) {
                types.add(adviseType);
                findAllType(adviseType.adviseTypes);
            }
        }
        return types;
    }

    /**
     * Scans the whole flattened list and keeps the last match, returning null when no type has the
     * id or findAllType has not run.
     */
    public AdviseTypesBean finTypeByID(long id) {
        AdviseTypesBean adviseTypesBean = null;
        for (AdviseTypesBean adviseType : types) {
            if (adviseType.id == id) {
                adviseTypesBean = adviseType;
            }
        }
        return adviseTypesBean;
    }


    public Date dateSelected;

    /**
     * Builds a fresh year-month-day picker on each call after closing the keyboard; the chosen
     * date is kept in dateSelected and shown as yyyy-MM-dd.
     */
    public void chooseDate(List<EditText> editTexts, final TextView tvTime) {
        closeSoftWareKeyboard(editTexts);

        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                dateSelected = date;
                java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvTime.setText(sdf.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();
        timePickerView.show();
    }


    /**
     * Creates the picture adapter with empty lists; its path, key and bitmap lists are kept
     * parallel so one position names the same picture in each. noScrollgridview must be assigned
     * first.
     */
    public void initGridView(final List<EditText> editTexts) {
        adapter2 = new GridAdapterNew(this, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<Bitmap>());
        noScrollgridview.setAdapter(adapter2);
        adapter2.setOnMyClickListener(new GridAdapterNew.OnMyClickListener() {


            @Override
            public void show(int position, String[] imgs) {
                Intent intent = new Intent(Base3iNewActivity.this, ShowPicActivity.class);
                intent.putExtra("position", position);
                Bundle b = new Bundle();
                b.putStringArray("url", imgs);
                intent.putExtras(b);
                startActivityForResult(intent, SEEPIC);
            }

            @Override
            public void more(int position, boolean isMore) {
                hideKeyBoard(editTexts);
                showPopup();
            }

            @Override
            public void del(int position) {
                hideKeyBoard(editTexts);
                List<ImagePathBean> list = adapter2.getList();
                List<String> objectKeys = adapter2.getObjectKey();
                List<Bitmap> bitmaps = adapter2.getBitmaps();
                // Removes the same position from all three lists to keep them aligned; the key
                // list grows only on upload success, so the position must exist there too.
                if (list.size() != 0) {
                    list.remove(list.get(position));
                    objectKeys.remove(objectKeys.get(position));
                    bitmaps.remove(bitmaps.get(position));
                    adapter2.setList(list);
                    adapter2.setObjectKey(objectKeys);
                    adapter2.setBitmaps(bitmaps);
                    adapter2.notifyDataSetChanged();
                }

            }
        });

    }


    public void hideKeyBoard(List<EditText> editTexts) {
        if (editTexts != null && editTexts.size() != 0) {
            for (EditText e : editTexts) {
                KeyBoardUtils.closeKeybord(e, this);
            }
        }
    }

    /**
     * Shows the image-source popup at the bottom of rlRoot and dims the screen; option 0 takes a
     * photo, 1 opens the gallery and 2 only closes it. The dismiss listener hides the overlay
     * however the popup closes.
     */
    public void showPopup() {
        uploadImageMethodPopup = new UploadImageMethodPopup(this);
        uploadImageMethodPopup.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        uploadImageMethodPopup.setOnMyClickLister(new UploadImageMethodPopup.OnMyClickLister() {
            @Override
            public void click(int type) {
                switch (type) {
                    case 0:
                        takePhoto();
                        dismissPopup();
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, TAKE_ALBUM);
                        dismissPopup();
                        break;
                    case 2:
                        dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        });

        openGrayLayout();
        uploadImageMethodPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishGrayLayout();
            }
        });
    }

    @Override
    public void takePhoto() {

        // Every photo goes to the same temp.jpg at the storage root, so each capture overwrites
        // the last; the grid keeps the separately numbered compressed copy.
        file = new File(Environment.getExternalStorageDirectory().toString() + "/", "temp.jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    public void dismissPopup() {
        // Dismisses only a popup that is showing, so calling it twice or before showPopup does
        // nothing.
        if (uploadImageMethodPopup != null && uploadImageMethodPopup.isShowing()) {
            uploadImageMethodPopup.dismiss();
            finishGrayLayout();
        }
    }


    @Override
    public void finishGrayLayout() {
        mGrayLayout.setVisibility(View.GONE);
        mGrayLayout.setAnimation(AnimationUtil.createOutAnimation(this, 0));
    }

    @Override
    public void openGrayLayout() {
        mGrayLayout.setVisibility(View.VISIBLE);
        mGrayLayout.setAnimation(AnimationUtil.createInAnimation(this, 0));
    }


    public void restoreCommonSuggestionPageContent() {

    }

    public void restoreFastSuggestionPageContent() {
    }


    /**
     * 点击bbo检查项，跳转页面
     */
    public void checkBboItem(int modelType) {
        // A null or empty list only shows a toast. The cast requires the returned list to be an
        // ArrayList of Parcelable items.
        List<AdviseTypesBean> list = findAdviseTypesByModelType(modelType);
        if (list == null || list.size() == 0) {
            showShortToast(getString(R.string.show_no_data));
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("adviseTypesBeanList", (ArrayList<? extends Parcelable>) list);//直接转换为arraylist <adviseTypesBean>
            startActivity(BboCheckItemsActivity.class, bundle);
        }

    }


    public void onSubmit() {

    }

    public void onSubmit(int modelId) {

    }


    public void onResubmitSuggestion() {

    }

    public void clearValue() {

    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled capture or pick adds nothing.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == -1) {
                    // 压缩图片，防止图片过大造成内存溢出
                    String path = (file != null ? file : new File(Environment.getExternalStorageDirectory().toString() + "/", "temp.jpg")).getPath();
                    compressImage(path);
                }
                break;
            case TAKE_ALBUM:
                if (data != null) {
                    if (resultCode == -1) {
                        Uri selectedImage = data.getData();
                        // The gallery returns a content URI; its DATA column gives a file path
                        // that compressImage can read. A query with no row adds nothing.
                        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                String pathAlbum = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                // 压缩图片，防止图片过大造成内存溢出
                                compressImage(pathAlbum);
                            }
                            cursor.close();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void compressImage(final String path) {
        // Shows the loading dialog, then decodes the file within 800 by 800 bounds on a new
        // thread; Bimp posts to mHandler when done and the -3 case picks up bitmapCompress.
        if (dialog == null) {
            dialog = DialogLoadding.createLoadingDialog(this, "加载中");
        }
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmapCompress = Bimp.compressBySize(path, 800, 800, mHandler);
            }
        }).start();
    }

    public void upToOss(final String pathFile) {

        //拿到OSSClient
        OSS oss = MyApplication.getOss();

        // Names the object by the local time to the second plus a random string, so two uploads in
        // the same second differ only by the random part: a 14-digit timestamp, then the random
        // string, then .jpg.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(new Date());
        //随机生成的12位字符串
        String ranDon = Random12String.RandomString();
        //上传到阿里云后，图片路径为
        objectKey = time + ranDon + ".jpg";
        //上传到阿里云
        // 构造上传请求
        //objectKey 为存储的名字  pathFile为想要上传的图片路径
        PutObjectRequest put = new PutObjectRequest(Constant.OSS.BUCKET_NAME, objectKey, pathFile);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });


        // The upload runs asynchronously; its callbacks report back only by posting message 5 or 6
        // to mHandler.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                //上传成功，记录OSS上的路径
                Message message = new Message();
                message.what = 5;
                mHandler.sendMessage(message);
                // The key is appended to the adapter's key list here in the callback, while the
                // matching path and bitmap are appended when the handler runs message 5.
                List<String> objectKeys = adapter2.getObjectKey();
                objectKeys.add(objectKey);
                adapter2.setObjectKey(objectKeys);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                //上传失败
                Message message = new Message();
                message.what = 6;
                mHandler.sendMessage(message);
            }
        });

    }

    @Override
    public void modifyAdviseImage(List<String> objectKeys) {
        if (bitmapList == null) {
            bitmapList = new ArrayList<>();
        } else {
            bitmapList.clear();
        }

        LogUtils.d("新建建议 网络获取图片数量：" + objectKeys.size());

        for (int i = 0; i < objectKeys.size(); i++) {
            // Only the last key carries its own index, so three keys give -1, -1 and 2; the
            // executor has one thread and runs tasks in order, so that last task finishes after
            // the others and its message 3 saves the full list.
            int j = -1;
            if (i == objectKeys.size() - 1) {
                j = i;
            }
            getBitmapByUrl(objectKeys.get(i), j);
        }
    }


    @Override
    public void getBitmapByUrl(final String url, final int index) {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                // Downloads the thumbnail: the key with "-thumbnail.jpg" appended. The save is
                // signalled only once the bitmap is in bitmapList; the download's own message
                // carries -1, which the handler skips.
                bitmapList.add(BitmapManager.getBitmap(-1, "https://oss-bucket.example/" + url + "-thumbnail.jpg", mHandler));
                if (index != -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(3, index, 0));
                }
            }
        };
        executorService.execute(r);

    }

    /**
     * One thread keeps downloads sequential and bitmapList in key order; onDestroy shuts it down,
     * which interrupts a running download and drops queued ones.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executorService.shutdownNow();
    }

    /**
     * Writes each bitmap to a local file numbered by its position and appends path and bitmap to
     * the adapter, so existing pictures go to the end of the grid. Three bitmaps use 0, 1 and 2
     * and leave nextImageIndex at 3; a bitmap that fails to save is skipped and the loop goes on.
     */
    public void saveBitmap(List<Bitmap> bitmaps) {
        if (pathList == null) {
            pathList = new ArrayList<>();
        } else {
            pathList.clear();
        }


        for (int i = 0; i < bitmaps.size(); i++) {
            try {
                String pathAfter = Bimp.saveBitmap(bitmaps.get(i), this, i);
                nextImageIndex = Math.max(nextImageIndex, i + 1);

                List<ImagePathBean> imagePaths = adapter2.getList();

                imagePaths.add(new ImagePathBean(pathAfter));

                adapter2.setList(imagePaths);

                List<Bitmap> list = adapter2.getBitmaps();
                list.add(bitmaps.get(i));
                adapter2.setBitmaps(list);
                adapter2.notifyDataSetChanged();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Created during activity construction on the main thread, so each message case changes the
     * adapter and calls notifyDataSetChanged on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //最后一张网络图片获取完成时保存图片
                case 3:
                    if (msg.arg1 != -1) {
                        saveBitmap(bitmapList);
                    }
                    break;
                //上传完成
                case 5:

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Adds the bitmap and path as a pair so grid positions line up; the key is
                    // added separately by the upload callback.
                    List<Bitmap> bitmaps = adapter2.getBitmaps();
                    bitmaps.add(bitmapCompress);
                    List<ImagePathBean> list = adapter2.getList();
                    list.add(new ImagePathBean(imagePath));
                    adapter2.setList(list);
                    adapter2.notifyDataSetChanged();
                    break;
                //上传失败
                case 6:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    showLongToast(getString(R.string.upload_image_fail));

                    break;
                //当压缩完成时(所取图片的缩略图完成时)
                case -3:
                    List<Bitmap> bitmapList2 = adapter2.getBitmaps();
                    try {

                        // The file index is never reused, so each new picture gets the
                        // next free index. imagePath is stored so case 5 can add it to the grid.
                        int index = Math.max(nextImageIndex, bitmapList2.size());
                        nextImageIndex = index + 1;
                        String pathAfter = Bimp.saveBitmap(bitmapCompress, Base3iNewActivity.this, index);
                        imagePath = pathAfter;
                        //上传到OSS
                        upToOss(pathAfter);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed save is reported as an upload failure, so the dialog closes and
                        // the failure toast shows.
                        mHandler.sendEmptyMessage(6);
                    }
                    break;
                default:
                    break;
            }
        }


    };


}
