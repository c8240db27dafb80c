package com.lm.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import com.lm.sdk.inter.IHardLineListener;
import com.lm.sdk.inter.LmOtaProgressListener;
import com.lm.sdk.lmApiInter.IAudioListenerLite;
import com.lm.sdk.lmApiInter.IBatteryListenerLite;
import com.lm.sdk.library.constant.Constant;
import com.lm.sdk.library.utils.PreferencesUtils;
import com.lm.sdk.lmApiInter.IResponseListenerLite;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * A stand-in ring sends a battery frame over GATT; the SDK decodes it for the listener. The SDK's
 * commands reach the ring with their values in the frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingBatteryFromDeviceTest {
    private ServiceController<BLEService> bleService;

    /** The SDK's BLE service keeps the ring's write characteristic: the next test starts without it. */
    @After
    public void disconnect() {
        if (bleService != null) bleService.destroy();
    }

    /** A stand-in ring with a write characteristic, connected through the SDK's BLE service. */
    private BluetoothGatt connectRing(String mac) {
        Application app = RuntimeEnvironment.getApplication();
        LmAPILite.init(app);
        BluetoothDevice ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        bleService = Robolectric.buildService(BLEService.class, new Intent().putExtra("CONNECT_DEVICE", ring)).create().startCommand(0, 1);
        BluetoothGatt gatt = shadowOf(ring).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /** The payload of the frame last written to the ring (after its head, sequence and command bytes). */
    private static byte[] lastPayload(BluetoothGatt gatt) {
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        return Arrays.copyOfRange(frame, 3, frame.length);
    }

    /**
     * Asks the SDK's cloud at the given address whether firmware newer than 1.0.0 exists; the
     * answer as "isNew version", or null if none came within 10 s.
     */
    private static String checkFirmware(String cloud) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LmAPILite.init(app);
        PreferencesUtils.putString(Constant.TOKEN, "token");
        System.setProperty("lm.sdk.server", cloud);
        AtomicReference<String> answer = new AtomicReference<>();
        try {
            OtaApi.checkCurrentVersionNeedUpdate("1.0.0", Robolectric.buildActivity(Activity.class).setup().get(),
                    (isNew, version) -> answer.set(isNew + " " + version));
            for (long end = System.currentTimeMillis() + 10_000; answer.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty("lm.sdk.server");
        }
        return answer.get();
    }

    @Test
    public void firmwareCheckWithTheCloudUnreachableReportsNoUpdate() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) { closedPort = socket.getLocalPort(); }
        assertEquals("false ", checkFirmware("http://127.0.0.1:" + closedPort));
    }

    @Test
    public void firmwareWhoseDownloadFailsReportsNoUpdate() throws Exception {
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String address = "http://127.0.0.1:" + cloud.getAddress().getPort();
        // A newer firmware whose file is not on the cloud (its address answers 404).
        String firmware = new JSONObject().put("fileName", "ring.zip").put("version", "2.0.0")
                .put("download", address + "/ring.zip").toString();
        byte[] newer = new JSONObject().put("status", 200).put("result", firmware).toString().getBytes(StandardCharsets.UTF_8);
        cloud.createContext("/app/checkDeviceVersion", exchange -> {
            exchange.sendResponseHeaders(200, newer.length);
            exchange.getResponseBody().write(newer);
            exchange.close();
        });
        cloud.start();
        try {
            assertEquals("false ", checkFirmware(address));
        } finally {
            cloud.stop(0);
        }
    }

    /** Starts an OTA upgrade of a ring on 1.0.0 against the SDK's cloud at the given address; what the app's listener heard first. */
    private static List<String> upgradeFirmware(String cloud) throws InterruptedException {
        LmAPILite.init(RuntimeEnvironment.getApplication());
        PreferencesUtils.putString(Constant.TOKEN, "token");
        System.setProperty("lm.sdk.server", cloud);
        List<String> heard = new ArrayList<>();
        try {
            OtaApi.otaUpdateWithCheckVersion("1.0.0", Robolectric.buildActivity(Activity.class).setup().get(),
                    BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:65"), -50, new LmOtaProgressListener() {
                        public void onProgress(int progress) { heard.add("progress"); }
                        public void onComplete() { heard.add("complete"); }
                        public void isLatestVersion() { heard.add("latest"); }
                        public void error(String e) { heard.add("error " + e); }
                    });
            for (long end = System.currentTimeMillis() + 10_000; heard.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty("lm.sdk.server");
        }
        return heard;
    }

    /** The SDK's cloud on this machine, answering every version check that the ring has the latest firmware. */
    private static HttpServer cloudWithNoNewerFirmware() throws Exception {
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] latest = new JSONObject().put("status", 200).put("result", "").toString().getBytes(StandardCharsets.UTF_8);
        cloud.createContext("/app/checkDeviceVersion", exchange -> {
            exchange.sendResponseHeaders(200, latest.length);
            exchange.getResponseBody().write(latest);
            exchange.close();
        });
        cloud.start();
        return cloud;
    }

    @Test
    public void upgradeOfARingAlreadyOnTheLatestFirmwareSaysSo() throws Exception {
        HttpServer cloud = cloudWithNoNewerFirmware();
        try {
            assertEquals(Arrays.asList("latest"), upgradeFirmware("http://127.0.0.1:" + cloud.getAddress().getPort()));
        } finally {
            cloud.stop(0);
        }
    }

    @Test
    public void firmwareCheckOfARingAlreadyOnTheLatestFirmwareReportsNoUpdate() throws Exception {
        HttpServer cloud = cloudWithNoNewerFirmware();
        try {
            assertEquals("false ", checkFirmware("http://127.0.0.1:" + cloud.getAddress().getPort()));
        } finally {
            cloud.stop(0);
        }
    }

    @Test
    public void upgradeWithTheCloudUnreachableFails() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) { closedPort = socket.getLocalPort(); }
        assertEquals(Arrays.asList("error "), upgradeFirmware("http://127.0.0.1:" + closedPort));
    }

    @Test
    public void batteryLevelSentByTheRingReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        LmAPILite.init(app);
        LmAPILite.addWLSCmdListener(app, new IResponseListenerLite() {
            public void saveData(String s) { }
            public void timeOut(String s) { }
            public void lmBleConnecting(int i) { }
            public void lmBleConnectionFailed(int i) { }
            public void lmBleConnectionSucceeded(int i) { }
        });
        final int[] level = {-1};
        LmAPILite.GET_BATTERY(0, new IBatteryListenerLite() {
            public void battery(int type, int value) { level[0] = value; }
            public void battery_push(int type, int value) { }
        });

        BluetoothDevice ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        Robolectric.buildService(BLEService.class, new Intent().putExtra("CONNECT_DEVICE", ring)).create().startCommand(0, 1);
        BluetoothGatt gatt = shadowOf(ring).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.setValue(new byte[]{0x00, 0x01, 0x12, 0x00, 87});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(87, level[0]);
    }

    @Test
    public void hardLineReadIsReportedOnlyAsARead() {
        Application app = RuntimeEnvironment.getApplication();
        LmAPILite.init(app);
        LmAPILite.addWLSCmdListener(app, new IResponseListenerLite() {
            public void saveData(String s) { }
            public void timeOut(String s) { }
            public void lmBleConnecting(int i) { }
            public void lmBleConnectionFailed(int i) { }
            public void lmBleConnectionSucceeded(int i) { }
        });
        LmAPILite.GET_CONTROL_AUDIO_ADPCM(new IAudioListenerLite() {
            public void controlAudioResult(byte[] bytes) { }
            public void controlAudioRawDataResult(byte[] pcm) { }
            public void getControlAudioAdpcmResult(boolean type) { }
            public void TOUCH_AUDIO_FINISH_XUN_FEI() { }
            public void pushAudioInformationResult(boolean b) { }
            public void recordingResult(boolean b) { }
        });
        List<String> heard = new ArrayList<>();
        BaseLmAPi.GET_HARD_LINE(new IHardLineListener() {
            public void getResult(long diff, long steps, long calories, String fileName, int type) { heard.add("read " + steps); }
            public void clear(boolean isSuccess) { heard.add("clear"); }
        });

        BluetoothDevice ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:64");
        Robolectric.buildService(BLEService.class, new Intent().putExtra("CONNECT_DEVICE", ring)).create().startCommand(0, 1);
        BluetoothGatt gatt = shadowOf(ring).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.setValue(new byte[]{0x00, 0x01, 0x71, 0x06, 5, 0, 0, 0, 9, 0, 0, 0, 0, 0, 0, 0, 1});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("read 9"), heard);
    }

    @Test
    public void motorCommandsCarryTheirLoopCountAndCycle() {
        BluetoothGatt gatt = connectRing("11:22:33:44:55:61");
        byte[] motor = {0x03, 3, 0, 0, 0, (byte) 200};
        LmAPILite.SET_MOTOR(3, 200);
        assertArrayEquals(motor, lastPayload(gatt));
        LmAPI.SET_MOTOR(3, 200);
        assertArrayEquals(motor, lastPayload(gatt));
        LmAPILite.SET_MOTOR_PARAM(1, 500, 80, 1000);
        assertArrayEquals(new byte[]{0x31, 1, (byte) 0xF4, 0x01, 80, (byte) 0xE8, 0x03}, lastPayload(gatt));
        LmAPI.SET_MOTOR_PARAM(1, 500, 80, 1000);
        assertArrayEquals(new byte[]{0x31, 1, (byte) 0xF4, 0x01, 80, (byte) 0xE8, 0x03}, lastPayload(gatt));
    }

    @Test
    public void goMoreCommandsCarryTheirTwoByteValues() {
        BluetoothGatt gatt = connectRing("11:22:33:44:55:62");
        BaseLmAPi.SET_GOMORE_LINEAR(1, 300, 2, 1);
        assertArrayEquals(new byte[]{0x31, 1, 0x2C, 0x01, 2, 1, 0}, lastPayload(gatt));
        BaseLmAPi.SET_GOMORE_USER(1, 170, 65, 30, 8000, 24, 5, null);
        assertArrayEquals(new byte[]{0x23, 1, (byte) 170, 100, 30, 0x40, 0x1F, 24, 5}, lastPayload(gatt));
    }

    @Test
    public void historyRefreshCarriesTheDeviceIdThenTheTimestamp() {
        BluetoothGatt gatt = connectRing("11:22:33:44:55:63");
        LmAPI.APP_REFRESH_DEVICE(5, 0x01020304L);
        byte[] refresh = lastPayload(gatt);
        assertEquals(2, refresh[0]);
        assertArrayEquals(new byte[]{5, 0x04, 0x03, 0x02, 0x01}, Arrays.copyOfRange(refresh, 10, 15));
    }
}
