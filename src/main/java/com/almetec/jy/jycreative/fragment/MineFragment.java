package com.almetec.jy.jycreative.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.AnnouncementActivity;
import com.almetec.jy.jycreative.activity.FeedbackActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.MainActivityNew;
import com.almetec.jy.jycreative.activity.MessageActivity;
import com.almetec.jy.jycreative.activity.PersonalDataActivity;
import com.almetec.jy.jycreative.activity.PointActivity;
import com.almetec.jy.jycreative.activity.UpdatePasswordActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.EventMineRedCountBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.bean.UserBean;
import com.almetec.jy.jycreative.utils.BadgeUtilNew;
import com.almetec.jy.jycreative.utils.DataCleanManager;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private String huancun_num;
    Handler mHandler;
    LoginBean loginBean;
    UserBean userBean;
    MyApplication myApplication;
    private Context mContext;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;
    @ViewInject(R.id.simple_drawee_view)
    SimpleDraweeView simpleDraweeView;
    @ViewInject(R.id.tv_cache)
    TextView tvCache;
    @ViewInject(R.id.tv_name)
    TextView tvName;
    @ViewInject(R.id.tv_version)
    TextView tvVersion;
    @ViewInject(R.id.im_message)
    public ImageView imMessage;
    @ViewInject(R.id.announce_red_count)
    ImageView imAnnouceCount;
    @ViewInject(R.id.im_home)
    ImageView imHome;
    OnNetRequest onNetRequest1, onNetRequest2;
    RedCountBean redCountBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ViewUtils.inject(this, view);
        myApplication = MyApplication.getMyApplication();
        loginBean = new InputUtil<LoginBean>().readObjectFromLocal(getContext(), "JYCreateL2");
        userBean = loginBean.user;
        initView();
        return view;
    }


    @Subscribe
    public void onEventMainThread(EventMineRedCountBean e) {
        if (e.redCountBean.messageRedCount > 0) {
            imMessage.setVisibility(View.VISIBLE);
        } else {
            imMessage.setVisibility(View.GONE);
        }
        if (e.redCountBean.announceCount > 0) {
            imAnnouceCount.setVisibility(View.VISIBLE);
        } else {
            imAnnouceCount.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    if (redCountBean.messageRedCount > 0) {
                        imMessage.setVisibility(View.VISIBLE);
                    } else {
                        imMessage.setVisibility(View.GONE);
                    }
                    if (redCountBean.announceCount > 0) {
                        imAnnouceCount.setVisibility(View.VISIBLE);
                    } else {
                        imAnnouceCount.setVisibility(View.GONE);
                    }

                    if (getActivity() == null) {
                        return;
                    }
                    BadgeView badgeView5 = ((MainActivity) mContext).badgeView5;
                    if (badgeView5 == null) {
                        badgeView5 = new BadgeView(getContext());
                    }
                    badgeView5.setTargetView(((MainActivity) getActivity()).tabBar.getTvPoint5());
                    badgeView5.setBadgeCount(redCountBean.messageRedCount + redCountBean.announceCount);
                    BadgeUtilNew.resetBadgeCount(MyApplication.getMyApplication(), R.mipmap.ic_launcher);

                }
            }
        };
        scrollView.getParent().requestDisallowInterceptTouchEvent(true);
        scrollView.smoothScrollTo(0, 0);
        simpleDraweeView.setImageURI(Uri.parse("https://cdn.example/" + myApplication.getHeaderUrl() + "-thumbnail.jpg"));
        tvName.setText(userBean.name);
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = pi.versionName;
            tvVersion.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(getContext()) == null ? "" : DataCleanManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loginBean.isOnlyOneModel()) {
            imHome.setVisibility(View.GONE);
        } else {
            imHome.setVisibility(View.VISIBLE);
        }
        imHome.setOnClickListener(this);
    }

    public void getRedCount() {
        Api api = new Api(getContext(), onNetRequest1 = new OnNetRequest(getContext(), false, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    redCountBean = JSON.parseObject(response, RedCountBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = -1;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    onFailure(getString(R.string.oops));
                }
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
            }
        });
        onNetRequest1.isShowError = false;
        onNetRequest1.isShowException = false;
        api.redCount(MyApplication.getMyApplication().getCompanyModelType() + "");
    }


    @Override
    public void getDate() {

    }

    @OnClick(R.id.ll_personalData)
    public void personData(View view) {
        startActivity(PersonalDataActivity.class);
    }

    @OnClick(R.id.ll_point)
    public void myPoint(View view) {
        Intent intent = new Intent(getContext(), PointActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_news)
    public void news(View view) {
        startActivity(MessageActivity.class);
    }

    @OnClick(R.id.ll_announcement)
    public void announcement(View v) {
        startActivity(AnnouncementActivity.class);
    }


    @OnClick(R.id.ll_changePassWord)
    public void message(View view) {
        startActivity(UpdatePasswordActivity.class);
    }

    @OnClick(R.id.ll_feedBack)
    public void feedback(View view) {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.lin_clear_cache)
    public void clearCache(View view) {
        DataCleanManager.clearAllCache(getContext());
        try {
            huancun_num = DataCleanManager.getTotalCacheSize(getContext());
            tvCache.setText(huancun_num);
            showShortToast(getContext(), "清空缓存成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.tv_logout)
    public void logoOut(View view) {
        ((BaseActivity) getActivity()).onLoginOut();
    }

    @Override
    public void onResume() {
        super.onResume();

        simpleDraweeView.setImageURI(Uri.parse("https://cdn.example/" + myApplication.getHeaderUrl() + "-thumbnail.jpg"));
        tvName.setText(myApplication.getUserName());
        getRedCount();
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onNetRequest1 != null && onNetRequest1.dialog != null)
            onNetRequest1.dialog.dismiss();
        if (onNetRequest2 != null && onNetRequest2.dialog != null)
            onNetRequest2.dialog.dismiss();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.lin_test)
    public void mTest(View v) {
        Intent intent = new Intent(getActivity(), MainActivityNew.class);
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_home:
                getActivity().finish();
                break;
        }
    }

}
