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
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.enums.EHeartStatus;
import com.evmero.protocol.profile.ProfileCommands;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stand-in band answers the heart-rate command; the SDK's HeartDataOperate decodes the reply for the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BandHeartRateTest {
    private static final String MAC = "11:22:33:44:55:66";

    @Test
    public void heartRateSentByTheBandReachesTheListenerUntilTheMeasurementStops() {
        Application app = RuntimeEnvironment.getApplication();
        VPOperateManager manager = VPOperateManager.getMangerInstance(app);
        int[] codes = {-1, -1};
        manager.connectDevice(MAC, "band", (code, profile, oad) -> codes[0] = code, state -> codes[1] = state);

        BluetoothDevice band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        BluetoothGatt gatt = shadowOf(band).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ProfileCommands.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(ProfileCommands.writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ProfileCommands.notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(MAC);
        idle();
        assertArrayEquals(new int[]{0, 0}, codes);

        List<HeartData> readings = new ArrayList<>();
        manager.startDetectHeart(code -> { }, readings::add);
        idle();
        byte[] start = new byte[20];
        start[0] = (byte) 0xd0;
        start[1] = 0x01;
        assertArrayEquals(start, shadowOf(gatt).getLatestWrittenBytes());

        bandSends(gatt, notify, new byte[]{(byte) 0xd0, 72, 0, 0, 0, 0});
        assertEquals(1, readings.size());
        assertEquals(72, readings.get(0).getData());
        assertEquals(EHeartStatus.STATE_HEART_NORMAL, readings.get(0).getHeartStatus());

        manager.stopDetectHeart(code -> { });
        idle();
        bandSends(gatt, notify, new byte[]{(byte) 0xd0, 75, 0, 0, 0, 0});
        assertEquals(Arrays.asList(readings.get(0)), readings);
    }

    private static void bandSends(BluetoothGatt gatt, BluetoothGattCharacteristic notify, byte[] value) {
        notify.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
