package com.evmero.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.NetworkSever4gConfigInfo;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.model.datas.DeviceFunctionPackage1;
import com.evmero.protocol.model.datas.DeviceFunctionPackage2;
import com.evmero.protocol.model.datas.DeviceFunctionPackage3;
import com.evmero.protocol.model.datas.DeviceFunctionPackage4;
import com.evmero.protocol.model.datas.DeviceFunctionPackage5;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.SportModelGPSWatchOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.enums.EHeartStatus;
import com.evmero.protocol.model.enums.ELongSeatStatus;
import com.evmero.protocol.operate.Network4gConfigOperate;
import com.evmero.protocol.profile.ProfileCommands;
import com.inuker.bluetooth.library.BluetoothClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stand-in band answers the heart-rate, battery, sedentary-reminder, sport-record and ECG commands; the SDK's operates decode its replies for the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BandHeartRateTest {
    private static final String MAC = "11:22:33:44:55:66";
    private BluetoothGattCharacteristic notify;

    @Test
    public void heartRateSentByTheBandReachesTheListenerUntilTheMeasurementStops() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);

        List<HeartData> readings = new ArrayList<>();
        manager.startDetectHeart(code -> { }, readings::add);
        idle();
        byte[] start = new byte[20];
        start[0] = (byte) 0xd0;
        start[1] = 0x01;
        assertArrayEquals(start, shadowOf(gatt).getLatestWrittenBytes());

        bandSends(gatt, new byte[]{(byte) 0xd0, 72, 0, 0, 0, 0});
        assertEquals(1, readings.size());
        assertEquals(72, readings.get(0).getData());
        assertEquals(EHeartStatus.STATE_HEART_NORMAL, readings.get(0).getHeartStatus());

        manager.stopDetectHeart(code -> { });
        idle();
        bandSends(gatt, new byte[]{(byte) 0xd0, 75, 0, 0, 0, 0});
        assertEquals(Arrays.asList(readings.get(0)), readings);
    }

    /** Connects the manager to a stand-in band: one service with a write and a notify characteristic. */
    private BluetoothGatt connectBand(VPOperateManager manager) {
        int[] codes = {-1, -1};
        manager.connectDevice(MAC, "band", (code, profile, oad) -> codes[0] = code, state -> codes[1] = state);

        BluetoothDevice band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        BluetoothGatt gatt = shadowOf(band).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ProfileCommands.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(ProfileCommands.writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(ProfileCommands.notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(MAC);
        idle();
        assertArrayEquals(new int[]{0, 0}, codes);
        return gatt;
    }

    @Test
    public void batteryReplyIsDecodedByBatteryOperation() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);

        List<BatteryData> replies = new ArrayList<>();
        manager.readBattery(code -> { }, replies::add);
        idle();
        assertArrayEquals(ProfileCommands.BATTERY_QUERY, shadowOf(gatt).getLatestWrittenBytes());

        // head, power model, bat, state, level 3, percent flag, 64 %, charge code 2 (low battery)
        bandSends(gatt, new byte[]{0x08, 0, 0, 0, 3, 1, 64, 2});
        assertEquals(1, replies.size());
        assertEquals(64, replies.get(0).getBatteryPercent());
        assertEquals(3, replies.get(0).getBatteryLevel());
        assertEquals(true, replies.get(0).isLowBattery());
    }

    @Test
    public void batteryReplyWithoutPercentIsDecodedByBatteryOperation() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);

        List<BatteryData> replies = new ArrayList<>();
        manager.readBattery(code -> { }, replies::add);
        idle();

        // head, power model, bat, state, level 3; no percent flag, percent or charge code
        bandSends(gatt, new byte[]{0x08, 0, 0, 0, 3});
        assertEquals(1, replies.size());
        assertEquals(3, replies.get(0).getBatteryLevel());
    }

    @Test
    public void sedentaryReminderReadIsDecodedByLongSeatOperate() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);

        List<LongSeatData> replies = new ArrayList<>();
        manager.readLongSeat(code -> { }, replies::add);
        idle();
        assertArrayEquals(ProfileCommands.LONG_SEAT_QUERY, shadowOf(gatt).getLatestWrittenBytes());

        // head, success, 9:30 to 18:00, every 60 minutes, switched on, read
        bandSends(gatt, new byte[]{(byte) 0xE1, 1, 9, 30, 18, 0, 60, 1, 2});
        assertEquals(1, replies.size());
        LongSeatData reply = replies.get(0);
        assertEquals(ELongSeatStatus.READ_SUCCESS, reply.getStatus());
        assertEquals(true, reply.isOpen());
        assertEquals(9, reply.getStartHour());
        assertEquals(30, reply.getStartMinute());
        assertEquals(60, reply.getThreshold());
    }

    /** A sport record (0xD4 frames, as the stand-in band describes them) whose head crc has its top bit set. */
    @Test
    public void sportRecordWithAHighCrcIsReadBySportModelOriginReader() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);

        List<SportModelOriginHeadData> heads = new ArrayList<>();
        manager.readSportModelOrigin(code -> { }, new ISportModelOriginListener() {
            @Override public void onHeadChangeListListener(SportModelOriginHeadData head) { heads.add(head); }
            @Override public void onGPSWatchSportModeHeadChange(SportModelGPSWatchOriginHeadData head) { }
            @Override public void onItemChangeListListener(List<SportModelOriginItemData> items) { }
            @Override public void onReadOriginProgress(float progress) { }
            @Override public void onReadOriginProgressDetail(int dataType, String date, int readStatus, int allTotal) { }
            @Override public void onReadOriginComplete() { }
        });
        idle();
        assertEquals((byte) 0xD4, shadowOf(gatt).getLatestWrittenBytes()[0]);

        // 2024-05-06 07:00:00 to 07:30:00, crc 0x89ABCDEF, 4000 m, 123.4 kcal, type 3, 3 minutes, 5000 steps, rate 75
        int[] head = {0, 0xE8, 0x07, 5, 6, 7, 0, 0, 0xE8, 0x07, 5, 6, 7, 30, 0, 0xEF, 0xCD, 0xAB, 0x89,
                0xA0, 0x0F, 0, 0, 0x08, 0xE2, 0x01, 0, 3, 0, 0, 0, 3, 0, 0, 0, 0, 0x88, 0x13, 75, 0, 0, 0};
        for (int n = 0; n < 3; n++) {
            byte[] frame = new byte[20];
            frame[0] = (byte) 0xD4;
            frame[1] = (byte) (n + 1);
            frame[3] = 3;
            for (int i = 0; i < 14; i++) {
                frame[6 + i] = (byte) head[n * 14 + i];
            }
            bandSends(gatt, frame);
        }
        assertEquals(1, heads.size());
        assertEquals(0x89ABCDEF, heads.get(0).getCrc());
    }

    /** A band giving a diagnosis (ECG type 6) ends a second measurement without one: the first one's is not given again. */
    @Test
    public void ecgMeasurementEndingWithoutDiagnosisIsNotGivenThePreviousOne() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);
        manager.confirmDevicePwd(code -> { }, data -> { }, new IDeviceFuctionDataListener() {
            @Override public void onFunctionSupportDataChange(FunctionDeviceSupportData functionSupport) { }
            @Override public void onDeviceFunctionPackage1Report(DeviceFunctionPackage1 functionPackage1) { }
            @Override public void onDeviceFunctionPackage2Report(DeviceFunctionPackage2 functionPackage2) { }
            @Override public void onDeviceFunctionPackage3Report(DeviceFunctionPackage3 functionPackage3) { }
            @Override public void onDeviceFunctionPackage4Report(DeviceFunctionPackage4 functionPackage4) { }
            @Override public void onDeviceFunctionPackage5Report(DeviceFunctionPackage5 functionPackage5) { }
        }, null, "0000", true);
        idle();
        // function package 2 (0xA7, the package number in byte 19): ECG type 6 in byte 15
        bandSends(gatt, frame(0xA7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 2));

        List<Integer> heartRates = new ArrayList<>();
        IECGDetectListener listener = new IECGDetectListener() {
            @Override public void onEcgDetectInfoChange(EcgDetectInfo info) { }
            @Override public void onEcgDetectStateChange(EcgDetectState state) { }
            @Override public void onEcgDetectResultChange(EcgDetectResult result) { }
            @Override public void onEcgADCChange(int[] ecgData, int[] ecgFilterData) { }
            @Override public void onEcgDetectDiagnosisChange(EcgDiagnosis diagnosis) { heartRates.add(diagnosis.getHeartRate()); }
        };
        // the first measurement (500 Hz) gives a diagnosis of 72 a minute in five parts of 14 bytes, the second none
        for (int session = 0; session < 2; session++) {
            manager.startDetectECG(code -> { }, true, listener);
            idle();
            bandSends(gatt, frame(0x93, 1, 0, 0, 0xF4, 0x01, 0xF4, 0x01));
            for (int part = 1; session == 0 && part <= 5; part++) {
                bandSends(gatt, frame(0x93, 1, 0, 5, part, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, part == 1 ? 72 : 0));
            }
            bandSends(gatt, frame(0x93, 1, 0, 4));
        }
        assertEquals(Arrays.asList(72, 0), heartRates);
    }

    /** A 4G server setting of 20 bytes goes out, on the default 20-byte write size, as frames of at most 20 bytes with their 6-byte heads. */
    @Test
    public void fourGServerSettingIsSplitIntoFramesThatFitTheWriteSize() {
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothGatt gatt = connectBand(manager);

        NetworkSever4gConfigInfo config = new NetworkSever4gConfigInfo();
        config.setIpAddress("1.2.3.4");
        config.setPort(8080);
        config.setSwitch4g(true);
        new Network4gConfigOperate().setConfig(new BluetoothClient(RuntimeEnvironment.getApplication()), MAC, code -> { }, config);
        idle();
        // frame 2 of 2: head BB 04 01, index, count, 00; then the port's last 3 bytes and the 4G switch
        assertArrayEquals(new byte[]{(byte) 0xBB, 4, 1, 2, 2, 0, 2, (byte) 0x90, 0x1F, (byte) 0xA6, 1, 1},
                shadowOf(gatt).getLatestWrittenBytes());
    }

    /** A 20-byte frame starting with these bytes. */
    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    private void bandSends(BluetoothGatt gatt, byte[] value) {
        notify.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
