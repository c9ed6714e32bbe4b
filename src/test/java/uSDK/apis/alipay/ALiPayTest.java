/*
 * Runs ALiPay's pay, auth, link and unified-pay calls against the Alipay task classes, whose
 * answers each test sets. It checks the toast, the script call logged under the JS bridge tag and
 * the stored result. Pay and auth answer from another thread and post to the main looper, so each
 * test runs that posted work with runAnswer before checking.
 */
package uSDK.apis.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.game.fkxfj.Launch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import uSDK.SDKInfo;

@RunWith(RobolectricTestRunner.class)
public class ALiPayTest {
    private static final String JS = "Cocos2dxJavascriptJavaBridge";
    /**
     * The game activity, used to start Alipay links and to reach the application.
     */
    private Activity game;

    @Before
    public void startGame() {
        game = Launch.game();
    }

    /**
     * PayTask and AuthTask keep their answers in static fields, so resetting them to 6001 keeps
     * one test's answer out of the next.
     */
    @After
    public void answerUnpaid() {
        PayTask.setAnswer("6001", "");
        AuthTask.setAnswer("6001", "");
    }

    /** Waits for the pay or auth thread to post its answer, then runs it on the main thread. */
    private static void runAnswer() throws InterruptedException {
        Launch.waitUntil(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        // Runs the posted answer on the main thread, where the toast and the script call happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payAnswerCallsTheGame() throws InterruptedException {
        // With the default 6001 answer, the game gets ALiPayCallback(-1) and a failure toast.
        ALiPay.aliPay("order=1");
        runAnswer();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("ALiPayCallback(-1)", Launch.lastLog(JS));
        assertTrue(ALiPay.isPaySuccess());

        // With 9000, the game gets the success toast and ALiPayCallback(0), and the raw result is
        // kept.
        PayTask.setAnswer("9000", "{\"trade_no\":\"T1\"}");
        ALiPay.aliPay("order=2");
        runAnswer();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ALiPayCallback(0)", Launch.lastLog(JS));
        assertEquals("{\"trade_no\":\"T1\"}", ALiPay.getPayResult());
    }

    @Test
    public void authCallsBackTheCodeOnlyWhenAuthorised() throws InterruptedException {
        // Quotes around the values are removed, so the script receives authCallback("A1").
        AuthTask.setAnswer("9000", "success=\"true\"&result_code=\"200\"&auth_code=\"A1\"");
        ALiPay.authV2("auth-info");
        runAnswer();
        assertEquals("authCallback(\"A1\")", Launch.lastLog(JS));
        assertEquals("授权成功\nauthCode:A1", ShadowToast.getTextOfLatestToast());

        // Clears the log so the earlier authCallback can't satisfy the null check below.
        ShadowLog.reset();
        AuthTask.setAnswer("4000", "");
        ALiPay.authV2("auth-info");
        runAnswer();
        assertNull(Launch.lastLog(JS));
    }

    @Test
    public void authWithoutPidSendsNothing() throws InterruptedException {
        // Re-inits with an empty SDKInfo that has no APPID and no data; authV2 then neither calls
        // AuthTask nor posts anything within 200 ms.
        ALiPay.init(game.getApplication(), new SDKInfo());
        ALiPay.authV2("auth-info");
        Thread.sleep(200);
        assertNull(Launch.lastLog("AuthTask"));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void alipayLinksOpenOnlyWhenAnAppHandlesThem() {
        assertTrue(ALiPay.isAlipay("alipays://platformapi/startApp"));
        assertTrue(ALiPay.isAlipay("alipay://pay"));
        assertFalse(ALiPay.isAlipay("https://example.com"));

        // No installed activity handles the link yet, so nothing is started.
        ALiPay.goAlipays(game, "alipays://platformapi/startApp?appId=1");
        assertNull(shadowOf(game).getNextStartedActivity());

        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Entry");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        // Registers an activity with a VIEW filter for the alipays scheme, after which the link
        // starts with its data unchanged.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        ALiPay.goAlipays(game, "alipays://platformapi/startApp?appId=1");
        assertEquals("alipays://platformapi/startApp?appId=1", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void unifiedPayAlipayUsesChannel02() {
        ALiPay.ppPayALi("pay-data");
        assertEquals("payChannel=02 payData=pay-data", Launch.lastLog("UnifyPayPlugin"));
        // getSDKVersion gives the version string that PayTask reports.
        assertEquals("stand-in-1.0", ALiPay.getSDKVersion());
    }
}
