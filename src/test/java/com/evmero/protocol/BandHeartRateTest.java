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
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.enums.EHeartStatus;
import com.evmero.protocol.model.enums.ELongSeatStatus;
import com.evmero.protocol.profile.ProfileCommands;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stand-in band answers the heart-rate, battery and sedentary-reminder commands; the SDK's operates decode its replies for the listeners. */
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

    private void bandSends(BluetoothGatt gatt, byte[] value) {
        notify.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
