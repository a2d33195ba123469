package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login, sharing and subscribe-message requests through the WeChat SDK. Results come back
 * to wxapi.WXEntryActivity (or LaunchActivity), which posts them on the EventBus.
 */
public class WxShareAndLoginUtils {

    /**
     * The app's WeChat registration: the app id, the mini program that meeting invitations open,
     * and the one-time subscribe-message template. Fill in the values of the WeChat account.
     */
    public static final String APP_ID = "wx0000000000000000";
    public static final String MINI_PROGRAM_USER_NAME = "gh_000000000000";
    public static final String MINI_PROGRAM_PATH = "pages/index/index?token=";
    public static final String MINI_PROGRAM_WEB_PAGE_URL = "https://app.example/";
    public static final String SUBSCRIBE_TEMPLATE_ID = "";
    private static final int SUBSCRIBE_SCENE = 1000;
    /**
     * Thumbnails must stay under WeChat's 32 KB limit, so they are scaled to this size.
     */
    private static final int THUMB_SIZE = 150;

    public static IWXAPI getWXAPI(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * Whether WeChat is installed. When it is not and showTip is true, a toast says so.
     */
    public static boolean judgeCanGo(Context context, boolean showTip) {
        boolean installed = getWXAPI(context).isWXAppInstalled();
        if (!installed && showTip) {
            Toast.makeText(context, LanguageV2Util.getText("您还未安装微信客户端"), Toast.LENGTH_SHORT).show();
        }
        return installed;
    }

    /**
     * Asks WeChat for a login code. The state comes back with the code, so the receiver knows
     * whether it was a login ("wx_login") or a binding ("wx_bind", "wx_push_message_bind").
     */
    public static void WxLogin(Context context, String state) {
        if (!judgeCanGo(context, true)) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        getWXAPI(context).sendReq(req);
    }

    /**
     * Shares a web page. scene 0 sends it to a chat, 1 to the moments timeline.
     */
    public static void WxUrlShare(Context context, String url, String title, String content, Bitmap bitmap, int scene) {
        if (!judgeCanGo(context, true)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getWXAPI(context).sendReq(req);
    }

    /**
     * Shares the meeting mini program page to a chat. shareToken is the token the server issued
     * for the meeting; the page reads it from its path.
     */
    public static void WxMiniProgramShare(Context context, String shareToken, String title, String description, Bitmap bitmap) {
        if (!judgeCanGo(context, true)) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = MINI_PROGRAM_WEB_PAGE_URL;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = MINI_PROGRAM_USER_NAME;
        miniProgramObj.path = MINI_PROGRAM_PATH + shareToken;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE * 2, THUMB_SIZE * 2, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWXAPI(context).sendReq(req);
    }

    /**
     * Asks the user to allow one message from the official account. A confirmation comes back as
     * a SubscribeMessage.Resp.
     */
    public static void oneTimeMessageAuth(Context context) {
        if (!judgeCanGo(context, true)) {
            return;
        }
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = SUBSCRIBE_SCENE;
        req.templateID = SUBSCRIBE_TEMPLATE_ID;
        req.reserved = buildTransaction("subscribe");
        getWXAPI(context).sendReq(req);
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }
}
