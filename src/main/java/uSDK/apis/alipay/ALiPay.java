/*
 * Connects Alipay payment and account authorisation, plus a unified-pay request, to the Cocos
 * JavaScript layer. init stores the app id, PID and key from SDKInfo. aliPay and authV2 each run
 * the blocking SDK call on a new thread and post the result map to mHandler. mHandler unpacks it
 * with PayResult or AuthResult and reports to JS through onCall, which queues the script on the GL
 * thread. The last pay outcome is also cached in alipayResult and isPay, which getPayResult and
 * isPaySuccess return. Helpers check for and open alipay URLs.
 */
package uSDK.apis.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import uSDK.SDKInfo;
import uSDK.SDKManager;
import uSDK.tools.ToolUtil;

public class ALiPay {
    private  static Application m_Application;

    // 商户PID
    private static String m_pid = "";
    // 商户私钥，pkcs8格式
    public static  String RSA2_PRIVATE = "";
    // 商户私钥，pkcs8格式
    public static  String RSA_PRIVATE = "";
    // 支付宝账户登录授权
    private static final int SDK_AUTH_FLAG = 2;

    public static  String alipayResult;

    public static boolean isPay;

    private  static String m_sAppid;

    private static final int SDK_PAY_FLAG = 1;

    public static String TARGET_ID = "";

    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            System.out.println("msg is "+msg);
            switch (msg.what) {
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    alipayResult = payResult.getResult();
                    // isPay is set on both success and failure and is never cleared here, so
                    // isPaySuccess means only that a pay result has arrived.
                    isPay=true;
                    System.out.println("alipayResult is "+alipayResult);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(m_Application, "支付成功", Toast.LENGTH_SHORT).show();
                        // JS receives 0 for the success status and -1 for any other status,
                        // including a null status.
                        ALiPayCallback(0);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(m_Application, "支付失败", Toast.LENGTH_SHORT).show();
                        // The Toast and callback rely on m_Application being set by init.
                        ALiPayCallback(-1);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Both the status and the result code must match before JS hears anything. Any
                    // other auth outcome is dropped without a callback.
                    if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000并且result_code
                        // 为200则代表支付宝授权成功
                        if (TextUtils.equals(authResult.getResultCode(), "200")) {
                            onCall("authCallback", authResult.getAuthCode());
                            Toast.makeText(m_Application,"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show(); // 授权成功

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * 初始化支付宝接口
     */
    public static void init(Application application, SDKInfo sdkInfo){
        Log.e("ALiPay","Init");
        m_Application = application;
        m_sAppid = sdkInfo.APPID;
        m_pid = sdkInfo.getDataInfo("PID");
        RSA2_PRIVATE = sdkInfo.getDataInfo("PKey");
        // Both key fields take the same "PKey" entry.
        RSA_PRIVATE = sdkInfo.getDataInfo("PKey");
        TARGET_ID = ToolUtil.getTimestamp();
    }
    /**
     * 将支付结果通知给js
     */
    public static void ALiPayCallback(int msg){
        onCall("ALiPayCallback", msg);
    }

    /**
     * 获取appid
     */
    public static String getAppID(){
        return m_sAppid;
    }

    /**
     * 在GL线程中调用js函数
     */
    private static void onCall(final String functionName, final Object... args) {
        // When joinCall yields null, nothing is sent to JS and the call is silently dropped.
        final String eStr = ToolUtil.joinCall(functionName, args);

        if (eStr == null)
            return;

        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(eStr);
                } catch (Exception e) {
                    // A script error is only printed, so the Java caller never sees it.
                    e.printStackTrace();
                }
            }
        });
    }
    public static void aliPay(final String orderMessage) {
        System.out.println("orderMessage is "+orderMessage);
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Activity activity = SDKManager.getActivity();
                // payV2 blocks until the payment flow returns, so it runs off the UI thread. The
                // result map travels as msg.obj so that PayResult can read it on the handler's
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderMessage, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static boolean isPaySuccess(){
        System.out.println("isPay is "+isPay);
        return isPay;
    }

    public static String getPayResult(){
        System.out.println("getPayResult is "+alipayResult);
        return alipayResult;
    }

    /**
     * 获取支付宝 SDK 版本号
     */
    public static String getSDKVersion() {
        Activity activity = SDKManager.getActivity();
        PayTask payTask = new PayTask(activity);

        return payTask.getVersion();
    }

    public static String getALiPayAppId() {
        return m_sAppid;
    }

    /**
     * 支付宝账户授权，未配置PID时不处理
     */
    public static void authV2(final String orderInfo) {
        Log.e("ALiPay: ","authV2");
        // Without a PID no thread starts and authCallback is never called, so JS gets no reply at
        // all.
        if (TextUtils.isEmpty(m_pid)) {
            return;
        }

        final Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                Activity activity = SDKManager.getActivity();
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo, true);

                Log.e("ALiPay: ","authV2 + 2");

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    public static boolean isAlipay(String str){
        if (str.startsWith("alipays:") || str.startsWith("alipay:")){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isALiPaySDK(){
        return true;
    }

    public static void goAlipays(Activity activity, String url){
        // When no handler is found the URL is not opened and nothing is reported back.
        if (checkAliPayInstalled(activity)){
            goUrl(activity,url);
        }
    }

    public static void ppPayALi(String payData){
        UnifyPayRequest msg = new UnifyPayRequest();
        // ppPayALi uses channel code "02", where WeChat.ppPayWX uses "01". The plugin is looked up
        // with the Application that init stored.
        msg.payChannel = "02";
        msg.payData = payData;
        UnifyPayPlugin.getInstance(m_Application).sendPayRequest(msg);
    }

    /**
  * 打开链接
  */
 private static void goUrl(Activity activity ,String url) {
  // startActivity would throw ActivityNotFoundException if nothing handles the URI. goAlipays
  // calls checkAliPayInstalled first to avoid this.
  activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
 }

 /**
  * 检查支付宝是否安装
  */
 private static boolean checkAliPayInstalled(Context context) {
  Uri uri = Uri.parse("alipays://platformapi/startApp");
  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
  // resolveActivity returns null when no installed activity handles the alipays scheme, so the
  // result means some app accepts that URI.
  ComponentName componentName = intent.resolveActivity(context.getPackageManager());
  return componentName != null;
 }
}
