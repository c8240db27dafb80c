package com.altania.tdservicesmgr;

import static org.junit.Assert.assertEquals;

import com.altania.callback.TdP2PListener;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wear service: it passes what the watch sends to its own handlers and to the bound client's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WearServiceTest {

    /** Once the client unregisters its callback, the service still answers a custom command's reply and stops calling the client. */
    @Test
    public void replyStillReachesTheServiceAfterTheClientUnregisters() throws Exception {
        WearService service = Robolectric.buildService(WearService.class).create().get();
        List<String> toClient = new ArrayList<>();
        IDeviceStateAIDLCallback client = new IDeviceStateAIDLCallback.Stub() {
            @Override public void onAckReceived(DeviceInfo deviceInfo, int model, byte[] data) { }
            @Override public void onDataReceived(DeviceInfo deviceInfo, int subtype, byte[] data) { toClient.add("data"); }
            @Override public void onDatasReceived(DeviceInfo deviceInfo, int model, String data) { }
        };
        service.mBinder.registerDeviceStateCallBack(client);
        service.mBinder.unRegisterDeviceStateCallBack(client);

        List<String> replies = new ArrayList<>();
        service.mDeviceManager.sendCustomCommand(0x2E, 1, "01", false, new TdP2PListener() {
            @Override public void onReceive(int code, String data) { replies.add(data); }
            @Override public void onResult(int errorCode, String result) { }
        });
        DeviceInfo watch = new DeviceInfo();
        watch.setDeviceIdentify("AA:BB:CC:DD:EE:FF");
        byte[] reply = {0x2E, 1, 1, 1, 0};
        service.mDeviceManager.mDeviceStateCallback.onDataReceived(watch, reply.length, reply);

        assertEquals(1, replies.size());
        assertEquals(Arrays.asList(), toClient);
    }
}
