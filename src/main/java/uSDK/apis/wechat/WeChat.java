/*
 * Wraps the WeChat Open SDK for login, sharing, payment and mini-program launch, and reports
 * results to the Cocos JavaScript layer. init creates and registers the shared IWXAPI with the
 * configured app id and auth state. requestCode, wxTextShare and wxImageShare use that shared
 * IWXAPI. wxWebPageShare and wxPay build their own IWXAPI for an app id passed by the caller.
 * setCode and the Callback methods are how results come back, and the Callback methods use onCall
 * to run JS on the GL thread.
 */
package uSDK.apis.wechat;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import uSDK.SDKInfo;
import uSDK.tools.ByteUtil;
import uSDK.tools.ToolUtil;

/**
 * (JAVA) WeiXin 实现类
 */

public class WeChat {
    private static IWXAPI m_pApi;
    private  static Application m_pApplication;
    private static String m_sAppid = "";
    private static String m_sCode;
    private static String m_sSendAuthState;
    /**
     * 初始化微信接口
     */
    public static void init(Application application, SDKInfo sdkInfo){
        Log.e("WeChat","Init");
        m_pApplication = application;
        m_sAppid = sdkInfo.APPID;
        m_sSendAuthState = sdkInfo.getDataInfo("state");
        m_pApi = WXAPIFactory.createWXAPI(m_pApplication, m_sAppid, false);
        m_pApi.registerApp(m_sAppid);
    }

    /**
     * 在GL线程中调用js函数
     */
    private static void onCall(final String functionName, final Object... args) {
        final String eStr = ToolUtil.joinCall(functionName, args);
        if (eStr == null)
            return;
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(eStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond count, and "img" yields "img" followed by it.
        // Two calls in the same millisecond produce the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 请求微信授权code
     */
    public static void requestCode(){
        Log.e("WeChat","Login start");
        // send oauth request
        Boolean isWXAppInstalled = m_pApi.isWXAppInstalled();
        // m_pApi is created in init, so calling this before init throws NullPointerException.
        if (!isWXAppInstalled) {
            // Toast needs a Looper, so it is shown on the UI thread.
            ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(m_pApplication, "未安装微信", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state from SDKInfo is sent with the request so that the auth response can be
            // matched to it.
            req.state = m_sSendAuthState;
            m_pApi.sendReq(req);
        }
    }
    public static String getCode() {
        return m_sCode;
    }

    public static void setCode(String m_sCode) {
        WeChat.m_sCode = m_sCode;
    }
    /**
     * 微信登录
     */
    public static void wxLogin(){
        requestCode();
    }
    /**
     * 将微信登录的结果通知给js
     */
    public static void wxLoginCallback(int msg){
        onCall("wxLoginCallback", msg);
    }

    /**
     * 字符串形式文字分享
     *
     * @param text  分享文本的文案
     * @param scene 分享到微信的哪个地方（会话/朋友圈）
     */
    public static void wxTextShare(String text, String scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // scene is parsed from text. A non-numeric value throws NumberFormatException before
        // anything is sent.
        req.scene = Integer.parseInt(scene);
        m_pApi.sendReq(req);

    }

    /**
     * 图片分享
     *
     * @param imagePath 分享内容图片路径
     * @param scene     分享到微信的哪个地方（会话/朋友圈）
     */
    public static void wxImageShare(String imagePath, String scene) {
        File imgFile = new File(imagePath);
        if (!imgFile.exists()) {
            Log.e("wxImageShare", imagePath);
            // A missing file reports -1 to wxShareCallback, with the path as a second argument.
            onCall("wxShareCallback", -1, imagePath);
            return;
        }
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is forced to 80 by 80 whatever the aspect ratio. bmp is recycled only
        // after both the image object and the thumbnail have been made from it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        msg.thumbData = ByteUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = Integer.parseInt(scene);
        m_pApi.sendReq(req);
    }

    public static void wxWebPageShare(String imagePath, String sAppid, String webpageUrl,
                                      String title, String description, String scene) {
        File imgFile = new File(imagePath);
        if (!imgFile.exists()) {
            onCall("wxShareCallback", -1, imagePath);
            return;
        }

        // Unlike wxImageShare, the whole decoded image is used as the thumbnail without scaling.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);

        // A separate IWXAPI is registered for sAppid, so this share can go out under a different
        // app id than the one from init.
        IWXAPI api = WXAPIFactory.createWXAPI(m_pApplication, sAppid);
        api.registerApp(sAppid);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // 多媒体的缩略图
        msg.thumbData   =   ByteUtil.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = Integer.parseInt(scene);
        api.sendReq(req);
    }

    /**
     * 将微信分享的结果通知给js
     */
    public static void onWXShareCallback(int msg){
        onCall("wxShareCallback", msg);
    }
    public static void wxPay(String appId, String partnerId , String prepayId, String nonceStr, String packageValue,
                             String timeStamp, String sign){
        Log.e("WeChat","appId: "+appId+" partnerId: "+partnerId+"prepayId: "+prepayId
                +" nonceStr: "+nonceStr+" packageValue: "+packageValue+" timeStamp: "+timeStamp+" sign: "+sign);
        PayReq request = new PayReq(); //调起微信APP的对象
        //请求app信息  微信开放平台的appID
        request.appId = appId;
        //请求的商户号
        request.partnerId = partnerId;
        //预支付交易会话ID
        request.prepayId= prepayId;
        //后台返回的随机字符串
        request.nonceStr= nonceStr;
        //商家根据文档填写的数据和签名
        request.packageValue = packageValue;
        //时间戳
        request.timeStamp= timeStamp;
        //商家根据微信开放平台文档 对返回的数值做的签名
        request.sign= sign;

        // The pay request is sent through an IWXAPI registered for the appId passed in, not the
        // one from init.
        IWXAPI api = WXAPIFactory.createWXAPI(m_pApplication, appId);
        api.registerApp(appId);
        api.sendReq(request);
    }

    /**
     * 拉起微信小程序支付
     * @param payUrl : 支付URL
     * @param username : 小程序原始id
     */
    public static void miniAppPay(String payUrl, String username) {
        Log.e("MiniAppPay","pages/directPay/directPay?action=epPay&payUrl="+payUrl);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        // payUrl is appended without encoding, so any "&" or "=" in it becomes part of the
        // mini-program path's own query.
        req.path = "pages/directPay/directPay?action=epPay&payUrl="+payUrl; // PAY URL
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        // The launch uses the app id stored by init, not one supplied by the caller.
        WXAPIFactory.createWXAPI(m_pApplication, m_sAppid).sendReq(req);
    }

    /**
     * 微信支付请求
     */
    public static void ppPayWX(String payData){
        UnifyPayRequest msg = new UnifyPayRequest();
        // Channel code "01" is used here, where ALiPay.ppPayALi uses "02". The plugin uses the
        // Application stored by init.
        msg.payChannel = "01";
        msg.payData = payData;
        Log.d("PPPAY", "payWX ===> " + msg.payData);
        UnifyPayPlugin.getInstance(m_pApplication).sendPayRequest(msg);
    }
    /**
     * 将微信支付的结果通知给js
     */
    public static void wxPayCallback(int msg){
        onCall("wxPayCallback", msg);
    }

    public static String getWeChatAppId() {
        return m_sAppid;
    }
    public static boolean canCfgMiniPay(){
        return true;
    }
}
