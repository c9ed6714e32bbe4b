/*
 * Checks the WeChat glue from the game's side. Login, share and mini-program pay answers delivered
 * to WXEntryActivity, and direct calls to WeChat, each lead to the expected script call, toast or
 * started activity. Script calls are read back as the last message logged under the JS bridge tag,
 * and every test first launches the game so the SDKs are set up from the config.
 */
package com.game.fkxfj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.game.fkxfj.Launch;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uSDK.apis.wechat.WeChat;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * Log tag under which each script run through the JS bridge appears.
     */
    private static final String JS = "Cocos2dxJavascriptJavaBridge";

    @Before
    public void startGame() {
        Launch.game();
    }

    /**
     * Delivers a login response with the given error code to a newly set-up entry activity, and
     * returns that activity so the caller can check that it finished.
     */
    private static WXEntryActivity answer(SendAuth.Resp resp, int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void loginAnswersCallTheGame() {
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "wx-code";
        assertTrue(answer(granted, 0).isFinishing());
        assertEquals("wxLoginCallback(0)", Launch.lastLog(JS));
        assertEquals("wx-code", WeChat.getCode());
        answer(new SendAuth.Resp(), -2);
        assertEquals("wxLoginCallback(-2)", Launch.lastLog(JS));
        // -2 is passed through unchanged, while -4 reaches the game as -1.
        answer(new SendAuth.Resp(), -4);
        assertEquals("wxLoginCallback(-1)", Launch.lastLog(JS));
    }

    @Test
    public void loginWithoutWeChatShowsToastAndSendsNothing() throws InterruptedException {
        WeChat.wxLogin();
        // The toast comes from work on another thread, so the test waits for it; no activity may
        // be started.
        Launch.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void textShareHandsWeChatTheRequest() {
        // Shares text to scene 1. The request reaches the WeChat package as a started activity,
        // and its extras rebuild the request.
        WeChat.wxTextShare("hello", "1");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);
        assertEquals(1, req.scene);
    }

    @Test
    public void shareOfMissingImageAndShareAnswerCallTheGame() {
        // A path with no file behind it answers -1 at once, with the path passed as a JSON string
        // argument.
        WeChat.wxImageShare("/no/such file.png", "0");
        assertEquals("wxShareCallback(-1,\"/no/such file.png\")", Launch.lastLog(JS));
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // A default share response has error code 0, which gives wxShareCallback(0).
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
        assertEquals("wxShareCallback(0)", Launch.lastLog(JS));
    }

    @Test
    public void miniProgramPayAnswersCallTheGame() {
        // Each row holds the extMsg sent back, the expected script call, and the expected toast or
        // null for none. The plain words map to 0, -1 and -2 with a toast, while a JSON errCode
        // maps 0000 to 0 and 1001 to -1 with no toast.
        String[][] answers = {{"paySuccess", "wxPayCallback(0)", "支付成功"}, {"payCancel", "wxPayCallback(-1)", "支付被取消"},
                {"payFail", "wxPayCallback(-2)", "支付失败"}, {"{\"errCode\":\"0000\"}", "wxPayCallback(0)", null},
                {"{\"errCode\":\"1001\"}", "wxPayCallback(-1)", null}};
        for (String[] answer : answers) {
            // Clearing toasts for each row keeps an earlier row's toast from failing the null
            // check.
            ShadowToast.reset();
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
            resp.extMsg = answer[0];
            entry.onResp(resp);
            assertEquals(answer[1], Launch.lastLog(JS));
            assertEquals(answer[2], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void messageFromWeChatOpensItsScreen() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // The title goes to the title view; the description, extInfo and file path are joined into
        // the message text.
        req.message = new WXMediaMessage(new WXAppExtendObject("ext-info", "/a/file"));
        req.message.title = "Hi";
        req.message.description = "from a friend";
        entry.onReq(req);
        assertTrue(entry.isFinishing());
        ShowMessageActivity screen = Robolectric.buildActivity(ShowMessageActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        String pkg = screen.getPackageName();
        TextView title = screen.findViewById(screen.getResources().getIdentifier("showmsg_title", "id", pkg));
        TextView message = screen.findViewById(screen.getResources().getIdentifier("showmsg_message", "id", pkg));
        assertEquals("Hi", title.getText().toString());
        assertEquals("description: from a friend\nextInfo: ext-info\nfilePath: /a/file", message.getText().toString());
    }

    @Test
    public void otherRequestFromWeChatFinishes() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Any other request type only finishes the entry activity and starts nothing.
        entry.onReq(new SendMessageToWX.Req());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void unifiedPayWeChatUsesChannel01() {
        // Unified pay for WeChat sends the pay data on channel 01.
        WeChat.ppPayWX("pay-data");
        assertEquals("payChannel=01 payData=pay-data", Launch.lastLog("UnifyPayPlugin"));
    }
}
