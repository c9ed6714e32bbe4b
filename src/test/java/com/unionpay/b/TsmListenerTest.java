/*
 * Sets fields d and e on a b, hands it to an e listener, and checks the uppay log. Connecting logs
 * that it goes on, and disconnecting logs a report carrying both field values and a disconnect
 * message.
 */
package com.unionpay.b;

import static org.junit.Assert.assertEquals;

import com.game.fkxfj.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TsmListenerTest {
    @Test
    public void connectionGoesOnAndDisconnectionIsReported() {
        b owner = new b();
        owner.d = "d1";
        owner.e = "e1";
        e listener = new e(owner);
        listener.onTsmConnected();
        assertEquals("TSM connected, going on", Launch.lastLog("uppay"));
        listener.onTsmDisconnected();
        assertEquals("report d1 e1 0 Tsm service disconnect", Launch.lastLog("uppay"));
    }
}
