/*
 * Sends requests to the WeChat app through its open SDK. shareWeb shares a web page link with a
 * title, description and thumbnail to a chat or to Moments. openMiNi launches the release version
 * of a mini program by its user name. Each method gets an IWXAPI from WXAPIFactory on every call
 * and keeps no state.
 */
package com.ixlevik.myapplication.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>微信分享的方法集合</>
 */
public class WxShareUtils {

    //分享网页
    public static void shareWeb(Context context,
                                String APP_ID,
                                String webUrl,
                                String shareTitle,
                                String shareDesc,
                                Bitmap thumb,
                                int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        // If WeChat is not installed, only a toast is shown and no request is sent.
        boolean wxInstalled = api.isWXAppInstalled();
        if (!wxInstalled) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareDesc;
            msg.setThumbImage(thumb);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            // A scene of 0 selects a chat session and 1 selects Moments. Any other value leaves
            // req.scene unassigned, at the request's default.
            switch (scene) {
                case 0:
                    //分享到聊天界面
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                case 1:
                    //分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                default:
                    break;
            }
            api.sendReq(req);
        }
    }


    //    跳转小程序
    public static void openMiNi(Context context, String ysId, String path) {
        // Unlike shareWeb, the app id here is fixed, and no check that WeChat is installed comes
        // before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ysId; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版

        api.sendReq(req);
        Log.e("123", "123");
    }


}
