/*
 * Checks Monitor. init fills appName and tgChannel into the SDKInfo and starts TurboAgent only
 * when the current process is the main one, and onPay parses its amount as a double.
 */
package uSDK.apis.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import com.game.fkxfj.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import uSDK.SDKInfo;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /**
     * Makes ActivityManager list a single process with the given name for this pid, so code that
     * looks up its own process name sees that name.
     */
    private static void runIn(Application app, String processName) {
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
    }

    @Test
    public void initWritesItsInfoAndStartsTurboAgentOnlyInTheMainProcess() {
        Application app = Launch.game().getApplication();
        SDKInfo sdkInfo = new SDKInfo();
        sdkInfo.APPID = "k1";
        // The main process is the one named after the package.
        runIn(app, app.getPackageName());
        Monitor.init(app, sdkInfo);
        assertEquals("fengkuangxiaofeiji_01", sdkInfo.getDataInfo("appName"));
        assertEquals("tg_placeholder", sdkInfo.getDataInfo("tgChannel"));
        assertEquals("init appId=k1 appName=fengkuangxiaofeiji_01 channel=tg_placeholder", Launch.lastLog("TurboAgent"));

        // Clears the log so the first init's line can't be read as coming from the second.
        ShadowLog.reset();
        // A process with a :push suffix is not the main one, so init logs nothing.
        runIn(app, app.getPackageName() + ":push");
        Monitor.init(app, sdkInfo);
        assertNull(Launch.lastLog("TurboAgent"));
    }

    @Test
    public void payAmountsAreDoubles() {
        Launch.game();
        Monitor.onPay("12.5");
        assertEquals("onPay 12.5", Launch.lastLog("TurboAgent"));
        // An empty amount fails to parse and throws.
        assertThrows(NumberFormatException.class, () -> Monitor.onPay(""));
    }
}
