package com.altania.tdservicesmgr;

import static org.junit.Assert.assertEquals;

import com.altania.callback.TdP2PListener;
import com.altania.tdbtsdk.btdatatype.datatype.BTDeviceCommand;
import com.altania.tdbtsdk.btsdkapi.BTSDKApi;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tddevicemgr.dmsmanager.DeviceStatusPackageMgr;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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

    /** A watch connecting for the first time gets both default 1.9 switches: light screen on, then health connect on. */
    @Test
    public void firstConnectSendsHealthConnectAfterLightScreen() {
        WearService service = Robolectric.buildService(WearService.class).create().get();
        List<String> switches19 = new ArrayList<>();
        service.mDeviceManager.mBtSdkApi = new BTSDKApi() {
            @Override public void sendBTDeviceData(int btType, BTDeviceCommand command) {
                String frame = HEXUtils.byteToHex(ReflectionHelpers.getField(command, "dataContent"));
                if (frame.startsWith("0109")) {
                    switches19.add(frame);
                }
            }
        };
        DeviceInfo watch = new DeviceInfo();
        watch.setDeviceIdentify("AA:BB:CC:DD:EE:01");
        watch.setDeviceName("Watch");
        DeviceStatusPackageMgr.updateHandshakeStatus(watch.getDeviceIdentify(), true);
        byte[] connectSuccess = {1, 53, 1, 1, 0};
        service.mDeviceManager.mDeviceStateCallback.onDataReceived(watch, connectSuccess.length, connectSuccess);
        // the watch answers the light-screen switch with success (100000); health connect waits 5 s
        byte[] lightScreenDone = {1, 9, 0x7F, 4, 0, 1, (byte) 0x86, (byte) 0xA0};
        service.mDeviceManager.mDeviceStateCallback.onDataReceived(watch, lightScreenDone.length, lightScreenDone);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("0109010101", "0109010103"), switches19);
    }
}
