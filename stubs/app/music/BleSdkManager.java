// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) manager of its one device connection: the
// connection and its commander reach the ring through the SDK's BluetoothHelper stand-in. Each
// command is one frame [1, code, payload] under the SDK's command codes (app.device.command):
// 0x14 SpO2, 0x15 heart-rate, 0x2d HRV and 0x38 PPG measuring on or off, 0x0b find, 0x76 restart,
// 0x80 timed measuring, 0x68 time; requests go as [2, 0x6e, mode].
package app.music;

import android.content.Context;

import app.protocol.Packet;
import ce.com.cenewbluesdk.entity.schedule.ScheduleCommand;
import ce.com.cenewbluesdk.entity.schedule.ScheduleEvent;
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult;
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper;
import listener.DataListenerRegistry;

import java.util.Calendar;
import java.util.TimeZone;

public class BleSdkManager {
    private static final BleSdkManager INSTANCE = new BleSdkManager();
    private final Connection connection = new Connection();

    public static BleSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        BluetoothHelper.getInstance().initProxy(context);
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Connection {
        private final Commander commander = new Commander();

        public Commander getCommander() {
            return commander;
        }

        /**
         * Each listener is told the values the ring reports under its key: the packet handler of
         * that key hands its parsed values to it, and a key no handler has (connection, pairing)
         * is told what the SDK reports under it.
         */
        @SuppressWarnings("unchecked")
        public DataListenerRegistry getDataListeners() {
            return (key, listener) -> {
                if (BluetoothHelper.getInstance().setHandlerListener(key, listener)) return;
                BluetoothHelper.getInstance().getRcvDataManager()
                        .addBleDataResultListener(key, (K6BleDataResult<Object>) value -> {
                            listener.onData(value);
                            return true;
                        });
            };
        }

        public void connect(String mac, String name) {
            BluetoothHelper.getInstance().connectDev(mac, name);
        }

        public void disconnect() {
            BluetoothHelper.getInstance().disconnect();
        }
    }

    public static class Commander {
        private static void send(int dataType, int code, byte[] data) {
            Packet packet = new Packet(dataType, code);
            packet.setData(data);
            BluetoothHelper.getInstance().send(packet);
        }

        private static byte[] flag(Integer value) {
            return new byte[]{(byte) (value == null ? 0 : value)};
        }

        /** Asks the ring to report its settings (the asynchronous-info request) in the given mode. */
        public void sendMode(byte mode) {
            send(2, 0x6e, new byte[]{mode});
        }

        /** SpO2 measuring: 1 starts it, 0 stops it. */
        public void setLevel(int level) {
            send(1, 0x14, flag(level));
        }

        /** Restarts the ring's measuring after a failed one. */
        public void reset() {
            send(1, 0x76, new byte[0]);
        }

        /** Makes the ring ring (find device). */
        public void requestData(ScheduleCommand command) {
            send(1, 0x0b, command.getBytes());
        }

        /** HRV measuring: 1 starts it, 0 stops it. */
        public void setNumber(Integer number) {
            send(1, 0x2d, flag(number));
        }

        /** Timed measuring: on/off, type, interval in minutes. */
        public void sendTriple(ScheduleEvent event) {
            send(1, 0x80, event.getBytes());
        }

        /** Heart-rate measuring: 1 starts it, 0 stops it. */
        public void setIndex(Integer index) {
            send(1, 0x15, flag(index));
        }

        /** PPG measuring on or off. */
        public void setFlag(boolean flag) {
            send(1, 0x38, new byte[]{(byte) (flag ? 1 : 0)});
        }

        /** Sets the ring's clock: UTC seconds (4 bytes, little-endian) and the zone offset in quarter hours. */
        public void syncTime() {
            long seconds = System.currentTimeMillis() / 1000;
            int quarters = TimeZone.getDefault().getOffset(Calendar.getInstance().getTimeInMillis()) / (15 * 60 * 1000);
            send(1, 0x68, new byte[]{(byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24), (byte) quarters});
        }
    }
}
