/*
 * Shows a splash layout, sets up OpenInstall and the Jav helper, then asks for every permission
 * declared in the manifest and opens the Cocos AppActivity whatever the user answers. Control runs
 * onCreate, then sendMsg, then the permission request, then enterGame. enterGame starts
 * AppActivity on the UI thread, finishes the splash and then reads the launch intent's wake-up
 * data through wakeUpAdapter. onNewIntent hands later intents to the same adapter.
 */
package com.game.fkxfj;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

import uSDK.apis.jav.Jav;
import uSDK.tools.PermissionTool;
import uSDK.tools.ToolUtil;

public class SplashActivity extends Activity {

	private static String LOG_TAG = "SplashActivity_tag";

	/**
	 * OpenInstall
	 */
	AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
		@Override
		public void onWakeUp(AppData appData) {
			Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
			// 获取渠道数据
			String channelCode = appData.getChannel();
			// 获取自定义数据
			String bindData = appData.getData();
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When this activity is not the first one in its task, it closes at once so that a second
		// game instance is not started on top of a running one.
		if (!isTaskRoot()) {
			finish();
			return;
		}
		// The layout is found by name at runtime through getIdentifier rather than through a
		// generated R constant.
		setContentView(this.getResources().getIdentifier("pretty_splash", "layout", this.getPackageName()));

		//OpenInstall
		OpenInstall.init(this);
		sendMsg();

		Log.d(LOG_TAG, "onCreate splash, Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

		String[] manifestPermissions = ToolUtil.getManifestPermissions(this);

		// Both callbacks call enterGame, so the game starts whether permissions are all granted,
		// partly granted or denied; the request only decides when the splash ends.
		XXPermissions.with(this) // 多个权限
			.permission(manifestPermissions)
			.request(new OnPermission() {
			@Override
			public void hasPermission(List<String> granted, boolean isAll) {
				enterGame();
			}

			@Override
			public void noPermission(List<String> denied, boolean quick) {
				enterGame();
			}
		});
	}

	/**
	 * Gives Jav a fixed endpoint URL and this activity; it runs in onCreate before the permission
	 * request starts.
	 */
	private void sendMsg() {
		String url = "http://stats.example:39999/AdCntReq?ad_channel=1";
		Jav.setServerUrl(url);
		Jav.setActivity(this);
	}
	private void wakeUp() {
			// Reads OpenInstall wake-up data from the intent that started the splash; only
			// enterGame calls this, after AppActivity has been started.
			OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		OpenInstall.getWakeUp(intent, wakeUpAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wakeUpAdapter = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Log.d("Permissions","Permissions result");
		// Passes the system's permission results to the PermissionTool singleton.
		PermissionTool.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	private void enterGame() {
		Log.e("SplashActivity", "enterGame==================>>");
		// The activity switch and finish are posted to the UI thread, whatever thread the
		// permission callback arrived on.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(SplashActivity.this, AppActivity.class);
				startActivity(intent);
				finish();

				wakeUp();
			}
			
		});
	}
	
}
