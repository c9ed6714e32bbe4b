/*
 * Shows a message handed over in the starting Intent: a title and body text from string extras
 * and, when present, a thumbnail decoded from a byte-array extra. The layout and views are looked
 * up by resource name at run time through getIdentifier, so these names must match the layout's
 * resource names.
 */
package com.game.fkxfj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 显示微信发来的消息: 标题, 内容和缩略图
 */
public class ShowMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("show_message", "layout", getPackageName()));

		Intent intent = getIntent();
		((TextView) findView("showmsg_title")).setText(intent.getStringExtra("showmsg_title"));
		((TextView) findView("showmsg_message")).setText(intent.getStringExtra("showmsg_message"));
		byte[] thumbData = intent.getByteArrayExtra("showmsg_thumb_data");
		// Without thumbnail bytes the image view keeps whatever the layout gives it.
		if (thumbData != null) {
			((ImageView) findView("showmsg_thumb_data")).setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
		}
	}

	private View findView(String name) {
		return findViewById(getResources().getIdentifier(name, "id", getPackageName()));
	}
}
