/*
 * Receives the WeChat SDK's callbacks and passes them to the WeChat bridge class as numeric result
 * codes. onCreate builds an IWXAPI and hands it the launch intent, and the API calls back into
 * onReq or onResp on this activity. A show-message request becomes extras for ShowMessageActivity.
 * Mini-program, login and share responses are mapped to wxPayCallback, wxLoginCallback or
 * onWXShareCallback. Both onReq and onResp finish the activity after handling, so one instance
 * serves one callback.
 */
package com.game.fkxfj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import uSDK.apis.wechat.WeChat;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	//微信发送的请求将回调到onReq方法
	@Override
	public void onReq(BaseReq req) {
		// Only show-message requests are handled; any other request type just closes the activity.
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				goToShowMsg((ShowMessageFromWX.Req) req);
				break;
		default:
			finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		//回调小程序支付结果
		if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData = launchMiniProResp.extMsg;
			Toast toast;
			// extMsg values map as paySuccess to 0, payCancel to -1 and payFail to -2, each with a
			// toast. Any other string, including a JSON object, falls through to the JSON check
			// below.
			switch (extraData){
				case "paySuccess":
					toast = Toast.makeText(this, "支付成功", Toast.LENGTH_LONG);
					toast.show();
					WeChat.wxPayCallback(0);
					break;
				case "payCancel":
					toast = Toast.makeText(this, "支付被取消", Toast.LENGTH_LONG);
					toast.show();
					WeChat.wxPayCallback(-1);
					break;
				case "payFail":
					toast = Toast.makeText(this, "支付失败", Toast.LENGTH_LONG);
					toast.show();
					WeChat.wxPayCallback(-2);
					break;
				default:
					break;
			}

			@SuppressWarnings("unchecked")
			HashMap<String, Object> extraDataMap = JSON.isValidObject(launchMiniProResp.extMsg) ? JSON.parseObject(launchMiniProResp.extMsg, HashMap.class) : null;
			Object errCode = extraDataMap == null ? null : extraDataMap.get("errCode");
			if(errCode != null && errCode.toString().equals("0000")) {
				WeChat.wxPayCallback(0);
			} else {
				if (errCode != null) {
					WeChat.wxPayCallback(-1);
				}
			}
		}

		// For a login result, ERR_OK stores the auth code with setCode before wxLoginCallback(0),
		// a cancel gives -2 and a denial gives -1; any other error code sends no callback.
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp newResp = (SendAuth.Resp)resp;
			if (newResp.errCode == BaseResp.ErrCode.ERR_OK) {
				// 用户同意
				WeChat.setCode(newResp.code);
				WeChat.wxLoginCallback(0);
			} else if (newResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				// 用户取消
				Log.e("savedInstaceState", "发送取消 ERR_USER_CANCEL");
				WeChat.wxLoginCallback(-2);
			} else if (newResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
				// 用户拒绝
				Log.e("savedInstaceState", "发送被拒绝 ERR_AUTH_DENIED");
				WeChat.wxLoginCallback(-1);
			}

		} else if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			WeChat.onWXShareCallback(0);
		}

		// This runs for every response type, whichever branch above matched.
		finish();
	}

	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;
		Log.e("MiniAppPay", wxMsg.toString());
		// Requires the message's media object to be a WXAppExtendObject; the cast throws
		// otherwise.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

		StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
		msg.append("description: ")
				.append(wxMsg.description)
				.append("\n")
				.append("extInfo: ").append(obj.extInfo)
				.append("\n")
				.append("filePath: ")
				.append(obj.filePath);

		// The title, the assembled text and the raw thumbnail bytes go to ShowMessageActivity as
		// extras under the showmsg_ keys.
		Intent intent = new Intent(this, ShowMessageActivity.class);
		intent.putExtra("showmsg_title", wxMsg.title);
		intent.putExtra("showmsg_message", msg.toString());
		intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
		startActivity(intent);

		finish();
	}
}
