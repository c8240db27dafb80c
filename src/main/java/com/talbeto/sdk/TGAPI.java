/*
 * Entry point that ties a Connection, a Scanner and a CommandDispatcher together, each taken from
 * the Builder or filled with a default there. It registers itself as the connection's packet
 * listener and routes every sent or received packet to the dispatcher's commands. Threads waiting
 * on an entry's lock are woken when their command claims a packet. Connection events are relayed
 * to registered callbacks, and a disconnect marks every dispatch entry as cancelled first. It also
 * lazily creates the command manager and builds the OTA, AGPS and dial managers.
 */
package com.talbeto.sdk;

import app.wear.core.CommandDispatcher;
import sdk.internal.core.ble.BleConnection;
import sdk.internal.core.ble.BleScanner;
import sdk.internal.core.ble.ScanLock;

import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TGAPI implements Connection.OnPacketListener {

    public final Context context;


    public final Connection connection;
    public final CommandDispatcher dispatcher;
    public final Scanner scanner;

    /**
     * Created on the first getCommandManager call and then reused, so every manager built from
     * this TGAPI shares one instance.
     */
    private TGCommandManager commandManager;

    /**
     * Stays null until the first addConnectionCallback, and each relay method checks for null
     * before iterating.
     */
    private List<Connection.Callback> connectionCallbacks;

    public TGAPI(Builder builder) {
        this.context = builder.context;
        this.connection = builder.connection;
        // Field initializers run before the constructor body, so connectionCallback is already
        // assigned when it is registered here.
        this.connection.setCallback(connectionCallback);
        this.dispatcher = builder.dispatcher;
        this.scanner = builder.scanner;
    }

    /**
     * 协议工具类
     *
     * @return 协议对象
     */
    public TGCommandManager getCommandManager() {
        if (commandManager == null) {
            commandManager = new TGCommandManager(this);
        }
        return commandManager;
    }

    /**
     * 设备扫描
     */
    public Scanner getScanner() {
        return scanner;
    }

    /**
     * 设备连接
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * Records a successful connection.init(). A failed init leaves it false, so the next connect
     * retries init.
     */
    private boolean isInit;

    /**
     * 连接设备
     */
    public boolean connect(String address) {
        if (!isInit) {
            if (!this.connection.init()) {
                return false;
            }
            isInit = true;
        }

        // The callback and packet listener are reapplied on every connect, so routing comes back
        // to this object even if they were replaced through getConnection().
        this.connection.setCallback(this.connectionCallback);
        this.connection.setOnPacketListener(this);
        return connection.connect(address);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        this.connection.disconnect();
    }

    /**
     * 是否连接
     */
    public boolean isConnected() {
        return this.connection.isConnected();
    }

    /**
     * 关闭连接
     */
    public void close() {
        this.connection.close();
    }

    public TGOTAManager newOtaManager() {
        return new TGOTAManager(this);
    }

    public TGSyncAGPSManager newSyncAGPSManager() {
        return new TGSyncAGPSManager(this);
    }

    public TGSyncClockDialManager newSyncDialManager() {
        return new TGSyncClockDialManager(this);
    }


    public static final class Builder {
        private final Context context;
        private Connection connection;
        private Scanner scanner;
        private CommandDispatcher dispatcher;

        public Builder(Context context) {
            // Stores the application context, so TGAPI never holds on to the Context passed in,
            // such as an Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * Fills each component left null with a default: the shared BleScanner, a new
         * BleConnection and a new CommandDispatcher.
         */
        public TGAPI build() {
            if (scanner == null) {
                // Double-checked creation under the ScanLock class monitor, so all TGAPI instances
                // built this way share one BleScanner.
                if (BleScanner.instance == null) {
                    synchronized (ScanLock.class) {
                        if (BleScanner.instance == null) {
                            BleScanner.instance = new BleScanner();
                        }
                    }
                }
                scanner = BleScanner.instance;
            }
            if (connection == null) {
                connection = new BleConnection(context);
            }
            if (dispatcher == null) {
                dispatcher = new CommandDispatcher();
            }
            return new TGAPI(this);
        }
    }

    private final Connection.Callback connectionCallback = new Connection.Callback() {
        @Override
        public void onConnectionStateChange(int code) {
            // On disconnect, every queued dispatch entry is flagged cancelled before the listeners
            // hear of it.
            if (BluetoothProfile.STATE_DISCONNECTED == code) {
                for (CommandDispatcher.DispatchEntry entry : dispatcher.entries) {
                    entry.cancelled = true;
                }
            }
            if (connectionCallbacks != null) {
                for (Connection.Callback callback : connectionCallbacks) {
                    callback.onConnectionStateChange(code);
                }
            }
        }

        @Override
        public void onReady(String name, String address) {
            if (connectionCallbacks != null) {
                for (Connection.Callback callback : connectionCallbacks) {
                    callback.onReady(name, address);
                }
            }
        }

        @Override
        public void onError(int code) {
            if (connectionCallbacks != null) {
                for (Connection.Callback callback : connectionCallbacks) {
                    callback.onError(code);
                }
            }
        }
    };


    public void addConnectionCallback(Connection.Callback callback) {
        if (connectionCallbacks == null) {
            this.connectionCallbacks = new ArrayList<>();
        }

        // Duplicates, as judged by equals, are ignored, so each callback receives each event once.
        if (!this.connectionCallbacks.contains(callback)) {
            this.connectionCallbacks.add(callback);
        }
    }

    public void removeConnectionCallback(Connection.Callback callback) {
        if (connectionCallbacks != null) {
            connectionCallbacks.remove(callback);
        }
    }

    @Override
    public void onSendPacket(byte[] data, boolean rsend) {
        // Offers the outgoing packet to each entry in order under its sendLock. An entry whose
        // command returns FLAG_SEND_OK or FLAG_SEND_FAIL has its lock notified, and the search
        // stops. FLAG_SEND_SKIP passes the packet on. For example, with entries A (skip) and B
        // (ok), only B's waiters wake. Holding the dispatcher monitor keeps this from running at
        // the same time as onRecvPacket.
        synchronized (dispatcher) {
            //等待接收时自处理
            boolean sended = false;
            for (CommandDispatcher.DispatchEntry entry : dispatcher.entries) {
                synchronized (entry.sendLock) {
                    int l = entry.command.onSendPacket(data, rsend);
                    if (Command.FLAG_SEND_OK == l || Command.FLAG_SEND_FAIL == l) {
                        entry.sendLock.notifyAll();
                        sended = true;
                    }
                }
                if (sended) {
                    break;
                }
            }
        }
    }

    @Override
    public final void onRecvPacket(byte[] data) {
        // Standalone commands in dispatcher.commands get the first chance: the first to return
        // FLAG_RECV_OK claims the packet, and the entries are never consulted.
        synchronized (dispatcher) {
            //等待接收时自处理
            boolean assigned = false;
            for (Command command : dispatcher.commands) {
                if (Command.FLAG_RECV_OK == command.onRecvPacket(data)) {
                    assigned = true;
                }
                if (assigned) {
                    break;
                }
            }
            if (assigned) {
                return;
            }
            // Each entry's result is stored in recvResult before its waiters are notified.
            // FLAG_RECV_OK wakes them and stops the search. FLAG_RECV_NOT_COMPLETE wakes them but
            // still offers the packet to the next entry. FLAG_RECV_SKIP only moves on.
            for (CommandDispatcher.DispatchEntry entry : dispatcher.entries) {
                synchronized (entry.recvLock) {
                    entry.recvResult = entry.command.onRecvPacket(data);
                    if (Command.FLAG_RECV_OK == entry.recvResult) {
                        entry.recvLock.notifyAll();
                        assigned = true;
                    } else if (Command.FLAG_RECV_NOT_COMPLETE == entry.recvResult) {
                        entry.recvLock.notifyAll();
                    }
                }
                if (assigned) {
                    break;
                }
            }
        }
    }
}
