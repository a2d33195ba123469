/*
 * Bottom-anchored dialog fragment that reads share text, a link and an image source from its
 * arguments and, when one of two share buttons is tapped, hands them with a bitmap to the
 * registered WxShareCallBack. onCreateView inflates the layout, and initView copies the argument
 * values into fields before it wires the click listener; onStart then makes the window
 * transparent, full width and bottom-gravity. A local image is decoded at once from a resource id.
 * A remote one is downloaded on a worker thread, stored in the shared map field, and delivered
 * back through mHandler, whose message code picks the friend or circle callback.
 */
package com.almetec.jy.jycreative.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.WxShareCallBack;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 微信分享Dialog
 */
public class WXShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Activity captured in onCreateView; it is passed to every share callback and used for the
     * error toast.
     */
    private Context mContext;

    private TextView tvTitle;

    private TextView tvWxFriend;

    private TextView tvWxCircle;

    private String shareContent;
    private String titleValue;
    private String url;//目标链接
    private String imageUrl;//图片地址或本地资源id
    private boolean isLocalImage;//是否是本地图片

    /**
     * Latest downloaded bitmap, written by the worker thread in getBitMBitmap and read by mHandler
     * when the success message arrives.
     */
    Bitmap map;

    @Override
    public void onStart() {
        super.onStart();
        // These window settings are reapplied on every start, after super.onStart.
        Window window = getDialog().getWindow();
        //去掉背景
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(),R.color.transparent)));
        //屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //设置弹窗在底部
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen width and
        // only as tall as its layout.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root's layout params from the XML are not applied, so the window
        // settings in onStart decide size and position.
        View view = inflater.inflate(R.layout.dialog_wx_share, null, false);
        mContext = getActivity();
        // Removes the dialog's title bar; the window feature is requested here, before the view is
        // returned as the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvWxFriend = (TextView) view.findViewById(R.id.tv_wx_friend);
        tvWxCircle = (TextView) view.findViewById(R.id.tv_wx_circle);
        // Without arguments, every share field keeps its earlier value (null or false unless a
        // setter ran) and the title view keeps its layout text. The visible title comes from
        // share_recommend_advise, while titleValue is the share title passed to the callback.
        if (getArguments() != null) {
            titleValue = getArguments().getString("titleValue");
            tvTitle.setText(getArguments().getString("share_recommend_advise"));
            shareContent = getArguments().getString("shareContent");
            url = getArguments().getString("url");
            isLocalImage = getArguments().getBoolean("isLocalImage");
            imageUrl = getArguments().getString("imageUrl");
        }
        initListener();
    }
    private void initListener() {
        tvWxFriend.setOnClickListener(this);
        tvWxCircle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx_friend:
                //分享到微信好友
                if(isLocalImage){
                    Bitmap bitmap= BitmapFactory.decodeResource(getResources(), Integer.parseInt(imageUrl));
                    wxShareCallBack.onShareFriend(mContext,url,titleValue,shareContent,bitmap);
                }else{
                    // Message code 1 makes mHandler call onShareFriend once the download ends.
                    getBitMBitmap(1,imageUrl);
                }
                break;
            case R.id.tv_wx_circle:
                //分享到微信朋友圈
                if(isLocalImage){
                    Bitmap bitmap= BitmapFactory.decodeResource(getResources(), Integer.parseInt(imageUrl));
                    wxShareCallBack.onShareCircle(mContext,url,titleValue,shareContent,bitmap);
                }else{
                    // Message code 2 routes the finished download to onShareCircle.
                    getBitMBitmap(2,imageUrl);
                }
                break;
        }
    }




    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * callbacks and the toast run there and not on the download thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    wxShareCallBack.onShareFriend(mContext,url,titleValue,shareContent,map);
                    break;
                case 2:
                    wxShareCallBack.onShareCircle(mContext,url,titleValue,shareContent,map);
                    break;
                // Sent when the download throws IOException; no share callback is made in that
                // case.
                case -1:
                    Toast.makeText(mContext, LanguageV2Util.getText("Oops,出错了"), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //创建线程池下载图片
    public void getBitMBitmap(int type,final String urlpath) {
        // Each call builds its own executor; the single submitted task runs on a core thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                3, 5, 1,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100)
        );
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(urlpath);
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            InputStream in = conn.getInputStream();// 获得读取的内容, 输入流
                            try {
                                // decodeStream returns null for data it cannot decode, and the
                                // success message is still sent afterwards with map null.
                                map = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            Message message = mHandler.obtainMessage();
                            // type is 1 or 2 as passed from onClick, and selects the callback in
                            // mHandler.
                            message.what = type;
                            mHandler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Message message = mHandler.obtainMessage();
                            message.what = -1;
                            //通知主线程
                            mHandler.sendMessage(message);
                        }
                    }
                }

        );
        // shutdown refuses new tasks but lets the already submitted download finish, after which
        // the pool's threads end.
        executor.shutdown();
    }


    /**
     * Must be set before a share button is tapped, because onClick and mHandler both call it
     * directly.
     */
    private WxShareCallBack wxShareCallBack;
    public void setWxShareCallBack(WxShareCallBack wxShareCallBack) {
        this.wxShareCallBack = wxShareCallBack;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * Setters change values read at click time, but initView overwrites them from the arguments
     * whenever arguments are present.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    //主题
    public String getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getIsLocalImage() {
        return isLocalImage;
    }

    public void setIsLocalImage(boolean isLocalImage) {
        this.isLocalImage = isLocalImage;
    }
}
