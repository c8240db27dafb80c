package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.music.DeviceContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeCommandTest {

    @Test
    public void aMatchingCodeReachesTheDeviceUnderTheCommandName() {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            received.add(Message.obtain(msg));
            return true;
        });
        TimeCommand command = new TimeCommand(new DeviceContext(handler));
        int[] told = new int[1];
        command.callback = value -> told[0] = value;

        assertFalse(command.dispatch(0x69, 5));
        assertTrue(command.dispatch(0x68, 5));
        ShadowLooper.idleMainLooper();

        assertEquals(5, told[0]);
        assertEquals(1, received.size());
        assertEquals("SEND_TIME_k6", received.get(0).getData().getString(DeviceContext.KEY));
        assertEquals(5, received.get(0).arg1);
    }
}
