/*
 * Checks that ADTracking forwards the init, register, login and pay events to the log under TD,
 * and that a pay amount that is not a whole number fails before anything is reported.
 */
package uSDK.apis.adtracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.game.fkxfj.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADTrackingTest {
    private static final String TD = "TalkingDataAppCpa";

    @Before
    public void startGame() {
        Launch.game();
    }

    /** Looks through all reports: the OAID that an earlier init asks for 3 s later may come in between. */
    private static boolean reported(String prefix) {
        return ShadowLog.getLogsForTag(TD).stream().anyMatch(log -> log.msg.startsWith(prefix));
    }

    @Test
    public void trackingReachesTalkingData() {
        // Init, run by the game launch, reports the configured app id and channel.
        assertTrue(reported("init appId=talkingdata_placeholder_appid channel=tg_placeholder"));
        ADTracking.onRegister("u1");
        assertEquals("onRegister u1", Launch.lastLog(TD));
        ADTracking.onLogin("u1");
        assertEquals("onLogin u1", Launch.lastLog(TD));
        ADTracking.onPay("u1", "o1", "6", "CNY", "alipay");
        // The amount string "6" is reported as 600, a hundredfold.
        assertEquals("onPay u1 o1 600 CNY alipay", Launch.lastLog(TD));
    }

    @Test
    public void decimalPayAmountThrowsBeforeReporting() {
        // "6.5" throws NumberFormatException, so amounts must be whole numbers.
        assertThrows(NumberFormatException.class, () -> ADTracking.onPay("u1", "o1", "6.5", "CNY", "alipay"));
        assertFalse(reported("onPay"));
    }
}
