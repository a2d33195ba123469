/*
 * Full-screen popup menu for the signed-in user. The LoginBean constructor inflates the layout,
 * injects the annotated views and shows the app version, then calls updateView to fill in the
 * avatar, the name and the translated labels, and finally attaches one click listener to every
 * row. Clicking a navigation row opens the matching activity through the host BaseActivity and
 * then dismisses the popup, while the clear-cache row stays open. An EventBus event carrying
 * counts toggles the red dots on the message and announcement rows. The context must be a
 * BaseActivity, because every navigation click casts it.
 */
package com.almetec.jy.jycreative.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.AnnouncementActivity;
import com.almetec.jy.jycreative.activity.FeedbackActivity;
import com.almetec.jy.jycreative.activity.LanguageActivity;
import com.almetec.jy.jycreative.activity.MessageActivity;
import com.almetec.jy.jycreative.activity.PersonalDataActivity;
import com.almetec.jy.jycreative.activity.PointActivity;
import com.almetec.jy.jycreative.activity.UpdatePasswordActivity;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BasePopupWindow;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.utils.DataCleanManager;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class MineDialog extends BasePopupWindow implements View.OnClickListener{
    @ViewInject(R.id.view_transparent)
    private View viewTransparent;
    @ViewInject(R.id.tv_name)
    TextView tvName;

    @ViewInject(R.id.rl_my_data)
    RelativeLayout rlData;
    @ViewInject(R.id.rl_my_point)
    RelativeLayout rlPoint;
    @ViewInject(R.id.rl_my_message)
    RelativeLayout rlMessage;
    @ViewInject(R.id.rl_announcement)
    RelativeLayout rlAnnounce;
    @ViewInject(R.id.rl_modify_password)
    RelativeLayout rlPassword;

    @ViewInject(R.id.rl_clear_cache)
    RelativeLayout rlClear;
    @ViewInject(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @ViewInject(R.id.rl_language)
    RelativeLayout rlLanguage;
    @ViewInject(R.id.rl_exit)
    RelativeLayout rlExit;
    @ViewInject(R.id.tv_version)
    TextView tvVersion;

    @ViewInject(R.id.simple_drawee_view)
    SimpleDraweeView headerUrl;

    private Context context;

    private LoginBean loginBean;

    private String huancun_num;//缓存大小
    @ViewInject(R.id.announce_red_count)
    ImageView imageAnnounceRedPoint;
    @ViewInject(R.id.message_red_count)
    ImageView imageMessageRedPoint;

    //国际化
    @ViewInject(R.id.tv_personal_data)
    TextView tvPersonalData;//个人资料
    @ViewInject(R.id.tv_my_point)
    TextView tvMyPoint;//我的积分
    @ViewInject(R.id.tv_message)
    TextView tvMessage;//我的消息
    @ViewInject(R.id.tv_announcement)
    TextView tvAnnouncement;//行业公告
    @ViewInject(R.id.tv_update_pwd)
    TextView tvModifyPwd;//修改密码
    @ViewInject(R.id.tv_clear)
    TextView tvClear;//清理缓存
    @ViewInject(R.id.tv_feedback)
    TextView tvFeedback;//意见反馈
    @ViewInject(R.id.tv_language)
    TextView tvMultiLanguage;//多语言
    @ViewInject(R.id.tv_exit)
    TextView tvExit;//退出登录

    /**
     * This is the only constructor that builds the UI. Context and loginBean must be stored before
     * initView runs, because updateView reads loginBean and onClick casts context.
     */
    public MineDialog(Context context,LoginBean loginBean) {
        super(context);
        this.context = context;
        this.loginBean = loginBean;
        initView(context);
    }

    /**
     * Neither this constructor nor the next one calls initView, so with either of them context,
     * loginBean and every injected view stay null.
     */
    public MineDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Context context){
        // Matching the parent in both directions makes the popup cover the whole window, and the
        // dimming background then sits behind the menu.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB colour with alpha 0x70 (112 of 255, about 44% opaque) over black, which dims the
        // screen behind the menu.
        ColorDrawable dw = new ColorDrawable(0x70000000);
        this.setBackgroundDrawable(dw);
        // Focusable lets the popup take key events such as back, and outside touchability delivers
        // taps that fall beyond its content.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation_mine);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_mine,null,false);
        setContentView(view);
        // Injection must run after inflation and before any view field is used, since every
        // @ViewInject field is null until this call.
        ViewUtils.inject(this,view);
        try {
            PackageManager manager = context.getPackageManager();
            // Flags of 0 request only basic package info. For example, a versionName of 2.1 is
            // shown as V2.1 followed by the version_extra string.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            tvVersion.setText("V"+version+context.getString(R.string.version_extra));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both steps need the injected views, so they must come after ViewUtils.inject.
        updateView(context);
        setListener();

    }

    @Override
    public void updateView(Context context) {
        super.updateView(context);
        // The avatar loads only when a non-empty header key is stored; the key is placed between a
        // fixed image-host prefix and a thumbnail suffix to build the URI.
        if(MyApplication.getMyApplication().getHeaderUrl() != null && !MyApplication.getMyApplication().getHeaderUrl().isEmpty()){
            headerUrl.setImageURI(Uri.parse("https://images.example/" + MyApplication.getMyApplication().getHeaderUrl() + "-thumbnail.jpg"));
        }
        // The name label changes only when a login user exists and the stored name is non-empty;
        // otherwise it keeps its current text.
        if(loginBean != null && loginBean.user != null && MyApplication.getMyApplication().getUserName() != null && !MyApplication.getMyApplication().getUserName().isEmpty()){
            tvName.setText(MyApplication.getMyApplication().getUserName());
        }
        //多语言
        tvClear.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Cache)));
        tvFeedback.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Idea)));
        tvMultiLanguage.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Language)));
        tvExit.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Logout)));
        tvMessage.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Message)));
        tvAnnouncement.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Notice)));
        tvModifyPwd.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Passport)));
        tvPersonalData.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Person)));
        tvMyPoint.setText(LanguageUtil.getValueByKey(context.getString(R.string.Home_Left_Point)));
    }

    /**
     * Sets the two red dots from the counts in the event, and ignores events that lack the
     * red-count part. No thread mode is given, so EventBus calls this on the thread that posted
     * the event.
     */
    @Subscribe
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        if(eventFilterBean!= null && eventFilterBean.eventBusMineRedCountBean!= null){
            // The message dot uses the sum of the system and pending counts: 0 + 2 = 2 shows it,
            // and 0 + 0 = 0 hides it with GONE so it takes no space.
            if(eventFilterBean.eventBusMineRedCountBean.getSysMsgCount() + eventFilterBean.eventBusMineRedCountBean.getPendingMesCount()> 0){
                imageMessageRedPoint.setVisibility(View.VISIBLE);
            }else{
                imageMessageRedPoint.setVisibility(View.GONE);
            }
            // The announcement dot depends only on its own count, apart from the message dot.
            if(eventFilterBean.eventBusMineRedCountBean.getAnnouncementCount()> 0){
                imageAnnounceRedPoint.setVisibility(View.VISIBLE);
            }else{
                imageAnnounceRedPoint.setVisibility(View.GONE);
            }
        }
    }


    /**
     * This popup is the single listener for all ten clickable views, and onClick tells them apart
     * by view id.
     */
    private void setListener() {

        viewTransparent.setOnClickListener(this);
        rlData.setOnClickListener(this);
        rlPoint.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlAnnounce.setOnClickListener(this);
        rlPassword.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlLanguage.setOnClickListener(this);
        rlExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Navigation cases start the activity first and dismiss the popup afterwards; the
        // transparent backdrop only dismisses.
        switch (v.getId()){
            case R.id.view_transparent:
                finishDialog();
                break;
            case R.id.rl_my_data:
                ((BaseActivity)context).startActivity(PersonalDataActivity.class);
                finishDialog();
                break;
            case R.id.rl_my_point:
                ((BaseActivity)context).startActivity(PointActivity.class);
                finishDialog();
                break;
            case R.id.rl_my_message:
                ((BaseActivity)context).startActivity(MessageActivity.class);
                finishDialog();
                break;
            case R.id.rl_modify_password:
                ((BaseActivity)context).startActivity(UpdatePasswordActivity.class);
                finishDialog();
                break;
            case R.id.rl_announcement:
                ((BaseActivity)context).startActivity(AnnouncementActivity.class);
                finishDialog();
                break;
            // Unlike the navigation rows, clearing does not dismiss the popup.
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_feedback:
                ((BaseActivity)context).startActivity(FeedbackActivity.class);
                finishDialog();
                break;
            case R.id.rl_language:
                ((BaseActivity)context).startActivity(LanguageActivity.class);
                finishDialog();
                break;
            // Logout runs on the host activity before the popup is dismissed.
            case R.id.rl_exit:
                ((BaseActivity)context).onLoginOut();
                finishDialog();
                break;
        }
    }

    /**
     * The app cache is cleared first, outside the try, and then a fixed folder on external storage
     * is deleted. The confirmation toast appears only if that deletion throws nothing; otherwise
     * the stack trace is printed and no toast is shown.
     */
    public void clearCache(){
        //清除缓存
        DataCleanManager.clearAllCache(context);
        try {
            DataCleanManager.deleteDir(new File(Environment.getExternalStorageDirectory().toString(), "jingyiyun/"));
            Toast.makeText(context, R.string.show_clear_cache, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only while the popup is showing, so calling this twice, or before the popup is
     * shown, does nothing.
     */
    public void finishDialog(){
        if(this != null){
            if(isShowing()){
                dismiss();
            }
        }
    }
}
