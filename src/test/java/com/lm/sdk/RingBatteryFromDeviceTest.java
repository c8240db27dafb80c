package com.lm.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;
import com.lm.sdk.lmApiInter.IBatteryListenerLite;
import com.lm.sdk.lmApiInter.IResponseListenerLite;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stand-in ring sends a battery frame over GATT; the SDK decodes it for the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingBatteryFromDeviceTest {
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
}
