package com.talbeto.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import app.wear.core.CommandDispatcher;
import com.talbeto.sdk.bean.TGBatteryInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The S-series SDK's battery query goes out over GATT through TGAPI's dispatcher, and the stand-in
 * watch's reply comes back to the caller decoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TGBatteryFromWatchTest {

    private static BluetoothGattCharacteristic add(BluetoothGattService service, String uuid, int property) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), property,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(c);
        return c;
    }

    @Test
    public void batteryLevelSentByTheWatchReachesTheCallback() throws Exception {
        TGAPI api = new TGAPI.Builder(RuntimeEnvironment.getApplication()).build();
        assertTrue(api.connect("AA:BB:CC:DD:EE:01"));

        // Stand-in watch: the SDK's service with a write and a notify characteristic per channel.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"))
                .getBluetoothGatts().get(0);
        ShadowBluetoothGatt watch = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constants.UUID_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        add(service, Constants.UUID_READ_WRITE1, BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic notify1 = add(service, Constants.UUID_READ_NOTIFY1, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        add(service, Constants.UUID_READ_WRITE2, BluetoothGattCharacteristic.PROPERTY_WRITE);
        add(service, Constants.UUID_READ_NOTIFY2, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        watch.addDiscoverableService(service);
        watch.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertTrue(api.isConnected());

        AtomicReference<TGBatteryInfo> battery = new AtomicReference<>();
        api.getCommandManager().getBatteryInfo(new Callback<TGBatteryInfo>() {
            public void onSuccess(TGBatteryInfo result) { battery.set(result); }
            public void onFailure(Throwable t) { }
        });

        // The query (opcode 2, code 5) is written by the dispatcher's thread.
        long deadline = System.currentTimeMillis() + 3000;
        while (watch.getLatestWrittenBytes() == null && System.currentTimeMillis() < deadline) Thread.sleep(10);
        assertArrayEquals(new byte[]{0x02, 0x05}, watch.getLatestWrittenBytes());

        // The watch answers: type 1, 3950 mV, status 2, level 87, never charged.
        notify1.setValue(new byte[]{0x02, 0x05, 1, (byte) 3950, (byte) (3950 >> 8), 2, 87, 0, 0, 0, 0, 0, 0, 0});
        watch.getGattCallback().onCharacteristicChanged(gatt, notify1);
        while (battery.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(87, battery.get().getLevel());
        assertEquals(3950, battery.get().getVoltage());
    }

    @Test
    public void agpsSyncWhoseReadinessPollGetsNoReplyReportsTheError() throws Exception {
        TGAPI api = new TGAPI.Builder(RuntimeEnvironment.getApplication()).build();
        assertTrue(api.connect("AA:BB:CC:DD:EE:02"));
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02"))
                .getBluetoothGatts().get(0);
        ShadowBluetoothGatt watch = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constants.UUID_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        add(service, Constants.UUID_READ_WRITE1, BluetoothGattCharacteristic.PROPERTY_WRITE);
        add(service, Constants.UUID_READ_NOTIFY1, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        add(service, Constants.UUID_READ_WRITE2, BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic notify2 = add(service, Constants.UUID_READ_NOTIFY2, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        watch.addDiscoverableService(service);
        watch.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        File ephemeris = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lle_gps.lle");
        Files.write(ephemeris.toPath(), new byte[64]);
        AtomicReference<Throwable> error = new AtomicReference<>();
        TGSyncAGPSManager agps = api.newSyncAGPSManager();
        agps.setCallback(new TGSyncAGPSManager.OTACallback() {
            public void onProgress(int current) { }
            public void onCompleted() { }
            public void onError(Throwable t) { error.set(t); }
        });
        long replyTimeout = CommandDispatcher.replyTimeoutMs;
        CommandDispatcher.replyTimeoutMs = 300;
        try {
            agps.start(ephemeris.getPath());
            // The watch takes the total size (tag 7 on the data channel), then never answers the readiness poll.
            long deadline = System.currentTimeMillis() + 3000;
            while ((watch.getLatestWrittenBytes() == null || watch.getLatestWrittenBytes()[1] != 0x07)
                    && System.currentTimeMillis() < deadline) Thread.sleep(10);
            notify2.setValue(new byte[]{(byte) 0xD1, 0x07});
            watch.getGattCallback().onCharacteristicChanged(gatt, notify2);
            while (error.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            CommandDispatcher.replyTimeoutMs = replyTimeout;
        }

        assertTrue(error.get() instanceof TimeoutException);
        assertEquals(0x34, watch.getLatestWrittenBytes()[1]);
    }
}
