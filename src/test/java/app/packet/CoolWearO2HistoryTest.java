package app.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.music.DeviceContext;
import app.protocol.Packet;
import ce.com.cenewbluesdk.entity.schedule.O2Item;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A CoolWear ring's blood-oxygen history reply goes through the app's handler to the app's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoolWearO2HistoryTest {

    /** Stand-in ring: the history reply (code 40) as the ring frames it: total, count, then 5-byte items. */
    private static Packet ringO2History(int seconds, int spo2) {
        Packet packet = new Packet(0, 40);
        packet.setData(new byte[]{1, 0, 1,
                (byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24), (byte) spo2});
        return packet;
    }

    @Test
    public void historyItemReachesTheAppDecoded() {
        List<Message> received = new ArrayList<>();
        Handler app = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        O2HistoryHandler handler = new O2HistoryHandler(new DeviceContext(app));

        assertTrue(handler.handlePacket(ringO2History(1_700_000_000, 97)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("RCVD_DATA_TYPE_REAL_O2_HISTORY", received.get(0).getData().getString(DeviceContext.KEY));
        O2Item item = (O2Item) ((List<?>) received.get(0).obj).get(0);
        assertEquals(1_700_000_000, item.time);
        assertEquals(97, item.value);
    }

    @Test
    public void truncatedReplyIsDroppedWithoutReachingTheApp() {
        List<Message> received = new ArrayList<>();
        Handler app = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg);
            }
        };
        Packet cut = new Packet(0, 40);
        cut.setData(new byte[]{1, 0, 1, 0x10});
        assertFalse(new O2HistoryHandler(new DeviceContext(app)).handlePacket(cut));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
    }
}
