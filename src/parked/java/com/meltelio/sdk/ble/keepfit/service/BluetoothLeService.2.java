package com.meltelio.sdk.ble.keepfit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;

import com.meltelio.sdk.ble.keepfit.aidl.AlarmInfoItem;
import com.meltelio.sdk.ble.keepfit.aidl.IServiceCallback;
import com.meltelio.sdk.ble.keepfit.aidl.Weather;
import com.meltelio.sdk.ble.keepfit.service.gatt.BleAction;
import com.meltelio.sdk.ble.keepfit.service.gatt.GattUuids;
import com.meltelio.sdk.ble.keepfit.service.ota.ActionConstants;
import com.meltelio.sdk.ble.keepfit.service.util.ByteUtil;
import com.meltelio.sdk.ble.keepfit.service.util.PrefsStore;
import com.meltelio.sdk.ble.keepfit.service.util.HexUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BluetoothLeService extends Service {
	private static final String TAG 					  = "BluetoothLeService";
	private static final int BLUETOOTH_GATT_ERROR			= 133;

	private BluetoothManager  bluetoothManager  			= null;
	private BluetoothAdapter  bluetoothAdapter  			= null;
	private BluetoothGatt     bluetoothGatt     			= null;

	private Thread 			  workerThread					= null;
	private Thread 			  syncThread 					= null;

	private long 			  lastActivityTime				= 0;

	public boolean 			  ready 						= false;
	private boolean			  scanning						= false;
	private long 			  disconnectTime				= 0;
	private boolean 		  userDisconnected				= false;
	private boolean 		  autoConnect					= false;
	private int 			  cmdMode		 				= 1;
	private int 			  retryCount					= 0;

	private Handler 		  handler                     	= null;
	private int 			  authFlag 						= 0;
	protected String 		  deviceAddress;
	protected IServiceCallback       serviceCallback;
	private int 			 defaultResult 					= 200;

	private boolean 		 discoveryDone					= false;

	private List<Weather> weatherList   = new ArrayList<>();
	private List<AlarmInfoItem> alarmList     = new ArrayList<>();
	private boolean 		autoReconnect = false;

	private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			safeDebug(TAG, "onCharacteristicChanged " + characteristic.getUuid());
			// The local broadcast can be turned off through notifyDisabled, but the remote
			// callback still receives every notification.
			if (!notifyDisabled) {
				broadcastCharacteristic(BleActions.actionDataAvailable, characteristic);
			}
			if (serviceCallback!=null) {
				try {
					String uuid = characteristic.getUuid().toString();
					byte[] value = characteristic.getValue();
					serviceCallback.onCharacteristicChanged(uuid, value);
				}
				catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
										 int status) {
			safeInfo(TAG, "onCharacteristicRead " + characteristic.getUuid() + " " + status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
										  int status) {
			safeDebug(TAG, "onCharacteristicWrite " + characteristic.getUuid() + " " + status);
			try {
				if (serviceCallback != null) {
					serviceCallback.onCharacteristicWrite(
							characteristic.getUuid().toString(),
							characteristic.getValue(), status);
				}
			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
			// Each write callback marks the session ready, whatever its status, which lets the
			// worker send its next packet.
			setSessionReady(true);
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			try {
				safeWarn(TAG, "onConnectionStateChange status " + status + " state " + newState);
				// On status 257 the adapter is turned off and turned back on 2 s later. The
				// disconnected branch below can still run for the same event.
				if (status == 257) {
					bluetoothAdapter.disable();
					mainHandler2.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (bluetoothAdapter != null) {
								try {
									bluetoothAdapter.enable();
								} catch (NullPointerException e) {
									safeInfo(TAG,"mGattCallback discoveryServiceHandler NullPointerException occured.");
								} catch (Exception e) {
									safeInfo(TAG,"mGattCallback discoveryServiceHandler exception occured.");
								}
							}
						}
					}, 2000);
				}
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					autoConnect = false;
					String intentAction;
					intentAction = BleActions.actionGattConnected;
					sendBroadcastAction(intentAction);
					safeInfo(TAG,String.format("STATE_CONNECTED state[%1$d] mBleState[%2$d]",
							retryCount, bleState));
					// Service discovery is delayed by 1 s after the link comes up. Connection
					// priority is raised first on Lollipop and later, where the call exists.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (bluetoothGatt != null) {
								try {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
										bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
									}
									boolean done = bluetoothGatt.discoverServices();
									safeInfo(TAG, "delay 1000ms for discoverServices " + done);
								} catch (Exception e) {
									safeInfo(TAG, "mGattCallback discoveryServiceHandler exception occured.");
								}
							}
						}
					}, 1000);
					
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					safeWarn(TAG, "mUserDisconnected " + userDisconnected);
					// A disconnect the user asked for only closes the connection and never
					// triggers a reconnect.
					if (userDisconnected) {
						closeConnection2();
					} else {
						if (bluetoothAdapter != null
								&& bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
							// A status of 133 starts a fresh scan with the reconnect counter
							// reset. Any other unrequested disconnect resets the connection
							// directly, and only while the adapter is not off.
							if (status == BLUETOOTH_GATT_ERROR) {
								autoReconnect = true;
								reconnectCount = 0;
								scanLeDevice(true);
								safeInfo(TAG,"b133 scanLeDevice");
							} else {
								resetConnection(true);
							}
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override  
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {  
			safeWarn(TAG, "onDescriptorWrite " + status);
			// Once the notify descriptor has been written on the notify characteristic, the device
			// clock is synced. This makes notifications active before the time exchange starts.
			if (descriptor.getCharacteristic().getUuid().toString().equals(GattUuids.notifyCharacteristicUuid)) {
				syncTime();
			}
        }  

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			super.onReadRemoteRssi(gatt, rssi, status);
			try {
				if (serviceCallback != null) {
					serviceCallback.onGetDeviceRssi(rssi);
				}
			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				safeDebug(TAG, "onServicesDiscovered " + status);
				sendBroadcastAction(BleActions.actionServicesDiscovered);
			} else {
				disconnectReason = status;
				safeError(TAG, "onServicesDiscovered " + status);
				sendBroadcastAction(BleActions.actionServicesDiscoveredError);
			}
		}
	};


	private String deviceAddress2;
	private ScanCallback 	 scanCallback;
	private Handler 		 handler2;
	private Runnable 		 connectTask;
	private Runnable 		 disconnectTask;

	private static Handler mainHandler2;
	private static Runnable reconnectRunnable;

	private String 			 deviceName;

	private HashMap<String, BluetoothGattService> gattServices = new HashMap<>();
	private ArrayList<BluetoothGatt> gattList = new ArrayList<>();
	private String[] characteristicUuids = new String[0];
	private String[] bgUuids = new String[0];
	private boolean 		notifyDisabled = false;
	private static int 			bleState;

	private int 			retryCount2 					= 0;

	private long 			lastActivityTime2;

	private static int 			disconnectReason;
	private boolean 		needsReconnect = false;
	private boolean 		cmdWritable = true;
	private List<byte[]> cmdQueue = new ArrayList<>();
	private byte[] 			currentPacket;
	private boolean			allowReconnect = true;
	private boolean			gattReady = false;
	private BroadcastReceiver bleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent ev) {
			String action = ev.getAction();
			if (BleActions.actionGattConnected.equals(action)) {
				cancelConnectTimeout();
			}
			else if (BleActions.actionGattDisconnected.equals(action)) {
				onGattDisconnected();

			}
			else if (BleActions.actionServicesDiscovered.equals(action)) {
				safeWarn(TAG, "services discovered");
				// Commands queued before a rediscovery are dropped. The 500 ms pause blocks the
				// receiver thread, and it runs only the first time the needed characteristics are
				// found.
				clearCmdList(true);
				lastActivityTime2 = System.currentTimeMillis();
				if (handleServicesDiscovered(getGattServices()) && !gattReady) {
					safeInfo(TAG, "services discovered find useful charactistic.");
					resetRetryCount();
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					gattReady = true;
					retryCount2 = 0;
					initCharacteristics();
				}
				// The connect state and authentication are sent on every discovery, even when the
				// characteristics were not found or were already set up.
				notifyConnectState(BluetoothProfile.STATE_CONNECTED, false);
				authDevice(deviceName, deviceAddress2);
			} else if (BleActions.actionServicesDiscoveredError.equals(action)) {
				safeWarn(TAG, "restart bluetooth adapter.");
			}
			else if (BleActions.actionDataAvailable.equals(action)) {
				String cmd = ev.getStringExtra(BleActions.extraData);
				handleCommand(cmd);
				return;
			}
			else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) { // 手机蓝牙开关状态
				if (bluetoothAdapter != null) {
					try {
						int buletoothState = bluetoothAdapter.getState();
						// Adapter state 10 is STATE_OFF, which drops every gatt. State 12 is
						// STATE_ON, which resets the connection. Other states are ignored.
						if (buletoothState != 10) {
							if (buletoothState == 12) {
								resetConnection(false);
								return;
							}
						} else {
							disconnectGatt();
							gattList.clear();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			else if (action.equals(ActionConstants.actionOtaStatus)) {
				try {
					if (ev.hasExtra("error")) {
						// An OTA status carrying an error reports the verify stage. When the
						// result is success, the connection is reset. A status without an error
						// carries progress, which is forwarded only when it changes.
						int error = ev.getIntExtra("error", OtaChecker.resultSuccess);
						serviceCallback.onGetOtaUpdate(OtaChecker.stageVerify, error);
						otaProgress = 0;

						if (error == OtaChecker.resultSuccess) {
							resetConnection(false);
							return;
						}
					} else {
						int progress = ev.getIntExtra("progress", 0);
						if (progress != otaProgress) {
							serviceCallback.onGetOtaUpdate(OtaChecker.stageReboot, progress);
							otaProgress = progress;
						}
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				safeWarn(TAG, "ACTION_SCREEN_ON");
			}
			else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				safeWarn(TAG, "ACTION_SCREEN_OFF");
			}
			else if(BleActions.actionFirmwareUpgradeProceeding.equals(action)){
				otaDial.startUpdate();
			}
			else if(BleActions.actionFirmwareUpgradeSuccess.equals(action)){
				otaDial.onOtaSuccess();
			}
		}
	};

	private int 			 otaProgress = 0;
	private ArrayList<BleAction> itemList = new ArrayList<>();

	private String 			lastMessage = "";
	private BluetoothAdapter.LeScanCallback leScanCallback =
        new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			handleScanResult(device, rssi, scanRecord);
		}
    };
	private int 			 reconnectCount 				= 0;
	private boolean 		handlerPosted 					= false;
	private int 			scanMode 						= 2;
	private String 			 appId;

	private boolean 		silenceMode = false;
	private boolean 		running = true;

	Runnable commandRunnable = new Runnable() {
		@Override
		public void run() {
			lastActivityTime2 = System.currentTimeMillis();
			while (running) {
				try {
					// The worker polls every 50 ms. It stays idle until gattReady is set by a
					// successful service discovery.
					Thread.sleep(50L);
					
					if (!gattReady) {
						continue;
					}
					boolean connected = isStateTransient();
					boolean ready = isSessionReady();
					int count = cmdQueue.size();
					long curTime = System.currentTimeMillis();
					
					// In cmdMode 1, losing the link discards every queued command instead of
					// holding them for a reconnect.
					if (!connected && cmdMode == 1) {
						clearCmdList(false);
						continue;
					}
					// 开始循环发送命令
					if (cmdWritable) {
						// If the session is not ready for more than 5 s, onWriteFinished is forced
						// so the loop cannot stall on a lost write callback.
						if (!ready) {
							if (curTime - lastActivityTime2 > 5000L) {
								safeWarn(TAG, "process_cmd_runnable writeCharacteristic time out.");
								onWriteFinished();
							}
							continue;
						}

						if (connected) {
							// 未取消连接
							if (count > 0) {
								byte[] packet = cmdQueue.remove(0);
								String hex = Integer.toHexString(packet[0] & 255);
								// While needsReconnect is set, every queued packet except an 0xa3
								// one is removed and dropped, not kept for later.
								if (needsReconnect && !hex.equalsIgnoreCase("a3")) {
									continue;
								}
								// When a command expects a reply, cmdWritable stays false until
								// onWriteFinished runs or a timeout fires. Other commands clear
								// the queue right after they are written.
								boolean waitResponse = needsResponse(hex);
								safeInfo(TAG, "set cmd : " + HexUtil.toHexString(packet)
										+ ", waiting session result " + waitResponse);
								currentPacket = packet;
								lastActivityTime2 = curTime;
								writeCharacteristic2(packet);
								if (needsResponse(hex)) {
									cmdWritable = false;
								} else {
									clearCmdList(false);
								}
							}
						} else {
							if (serviceCallback != null) {
								serviceCallback.onConnectStateChanged(0);
							}
						}

					} else {
						// When a reply is awaited, the timeout is 10 s while needsReconnect is set
						// and 5 s otherwise. Either way, lastActivityTime2 is the reference point.
						if (needsReconnect) {
							if (curTime - lastActivityTime2 > 10 * 1000L) {
								safeInfo(TAG, "process_cmd_runnable time out check sync mode: "
										+ needsReconnect);
								onWriteFinished();
							}
						} else if (curTime - lastActivityTime2 > 5000L) {
							safeInfo(TAG, "process_cmd_runnable : session time out.");
							onWriteFinished();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					setSessionReady(true);
					clearCmdList(false);
					safeError(TAG, "process_cmd_runnable: exception");
				}
			}
		}
	};

	private boolean 		historyRequested = false;

	private int 			 heartPacketTotal 				= 0xffffffff;

	private int 			 heartPacketStart 				= 0xffffffff;
	private int 			 heartPacketEnd 				= 0xffffffff;

	private Runnable syncHistoryRunnable = new Runnable() {
		@Override public void run() {
			try {
				safeWarn(TAG,"sync_history_data_runnable_once");
				Calendar cal = Calendar.getInstance();
				long now = cal.getTimeInMillis();
				// Integer division truncates, so 59 minutes gives hours = 0 and minutes = 59.
				long hours = (now - lastActivityTime) / 1000 / 60 / 60;
				long minutes = (now - lastActivityTime) / 1000 / 60;

				// 检测与上次时间相隔时长
				safeInfo(TAG,"time expired hours: "+String.valueOf(hours));
				safeInfo(TAG,"time expired minutes: "+String.valueOf(minutes));

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				// A gap of at most one minute since lastActivityTime counts as nothing new to
				// sync. The flag is cleared without writing to the device, after a fixed 3 s
				// pause.
				if (minutes <= 1) {
					String lastTime = sdf.format(new Date(lastActivityTime));
					SystemClock.sleep(3000);
					safeInfo(TAG,"writeCharacteristic : no newer data to sync at " + lastTime);
					setSyncHistory(false);
				} else {
					cal.setTimeInMillis(lastActivityTime);
					safeDebug(TAG,sdf.format(cal.getTime()));

					// The history request is a 20-byte frame. Byte 0 is 0xa3, which is the only
					// command the worker loop still sends while needsReconnect is set. The last
					// byte is filled in by addChecksum.
					byte[] array1 = new byte[20];
					array1[0] = (byte)0xa3;
					array1[1] = (byte)0x11;
					timeOffset = setNormalAlarmOffset(cal.getTimeInMillis());
					// The time is sent to the device as whole seconds after adding timeOffset.
					// Casting to int keeps only the low 32 bits.
					int lastSeconds = (int)((cal.getTimeInMillis() + timeOffset) / 1000);
					safeWarn(TAG,"last: " + lastSeconds);

					// The bytes of lastSeconds are copied in reverse order into bytes 2..5, so the
					// packet carries the time least significant byte first. For example, if
					// toBytes yields 00 00 01 2C, the packet holds 2C 01 00 00.
					byte[] timeBytes = ByteUtil.toBytes(lastSeconds);
					array1[2] = timeBytes[3];
					array1[3] = timeBytes[2];
					array1[4] = timeBytes[1];
					array1[5] = timeBytes[0];

					byte[] chkSum = addChecksum(array1, 20);
					writeBleCmd(chkSum);
				}
			} catch (Exception e) {
				e.printStackTrace();
				safeError(TAG,"sync_history_data_runnable: excption");
			}
		}
	};

	private boolean 		awaitingDeviceInfo = false;
	private int timeOffset;
	private OtaChecker dataHelper = new OtaChecker(this);

	private OtaDial otaDial = null;

	private int 			callbackDelayMs 				= 2000;
	private Handler 		mainHandler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		safeWarn(TAG, "onBind");
		return remoteService;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		safeInfo(TAG, "onCreate 1.9.5");
		BleActions.setPackageName(getPackageName());
		PrefsStore.init(this);
		// The command worker thread is started once per service instance and stopped in onDestroy
		// through running and interrupt.
		if (workerThread == null) {
			workerThread = new Thread(commandRunnable);
			workerThread.start();
		}
		this.notifyConnectState(BluetoothProfile.STATE_DISCONNECTED, false);
		this.initHandlers();
		registerReceiver(bleReceiver, this.createActionFilter());
		handler2 = new Handler();
		deviceAddress2 = (String)PrefsStore.get("DEVICE_ADDRESS", "");
		// Reconnection starts right away with the address saved in PrefsStore, which is an empty
		// string if none was saved.
		resetConnection(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			scanCallback = new ScanCallback() {
				@Override
				public void onBatchScanResults(List<ScanResult> ev) {
					super.onBatchScanResults(ev);
				}

				@Override
				public void onScanFailed(int ev) {
					super.onScanFailed(ev);
					safeInfo(TAG,"onScanFailed " + ev);
				}

				@Override
				public void onScanResult(int callbackType, ScanResult ev) {
					super.onScanResult(callbackType, ev);
					// Both the Lollipop-and-later scan API and the legacy LeScanCallback pass
					// their results to handleScanResult.
					handleScanResult(ev.getDevice(), ev.getRssi(),ev.getScanRecord().getBytes());
				}
			};
		}
	}

	@Override
	public void onDestroy() {
		safeWarn(TAG, "onDestroy");

		// needsReconnect, silenceMode and userDisconnected are set before pending callbacks are
		// removed, so a disconnect event that arrives during shutdown does not reconnect.
		needsReconnect = false;

		this.silenceMode = true;
		safeInfo(TAG, "user disconnect device.");
		closeGatt();
		userDisconnected = true;
		safeInfo(TAG, "enter silence mode " + silenceMode
				+ " mUserDisconnected " + userDisconnected);

		if (mainHandler2 != null) {
			mainHandler2.removeCallbacks(reconnectRunnable);
		}
		
		if (this.handler2 != null) {
			this.handler2.removeCallbacks(connectTask);
			this.handler2.removeCallbacks(disconnectTask);
		}
		cancelConnectTimeout();
		resetRetryCount();

		running = false;
		if (workerThread != null) {
			workerThread.interrupt();
			workerThread = null;
		}
		safeError(TAG, "Ble Service-onDestroy");
		unregisterReceiver(bleReceiver);
		stopForeground(true);
		super.onDestroy();
		// The whole process is killed after teardown when isStateTransient still returns true.
		if (isStateTransient()) {
			Process.killProcess(Process.myPid());
			safeError(TAG, "killProcess");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		safeInfo(TAG, "onStartCommand");
		// START_STICKY asks the system to restart the service after it is killed.
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		safeWarn(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	/**
	 * Both senders return defaultResult whether or not the command was allowed, so the result does
	 * not show whether anything was sent.
	 */
	private int sendWeatherInfo() { // 发送天气信息
		if (!checkCommandAllowed("sendWeather2")) {
			return this.defaultResult;
		}

		for (int i = 0; i < weatherList.size(); i++) {
			Weather info = weatherList.get(i);
			// Each weather entry becomes one 20-byte frame. Byte 0 is 34, and byte 1 is the
			// entry's index, which is cast to a byte, so indexes above 255 wrap around. Multi-byte
			// fields are copied in the order toBytes returns them. A null entry still sends a
			// frame of all zeros.
			byte[] packet = new byte[20];
			for (int ix = 0; ix < 20; ++ix) {
				packet[ix] = 0;
			}
			if (info != null) {
				try {
					// If filling the frame throws partway, the frame is still written with only
					// the fields set before the failure.
					packet[0] = 34;
					packet[1] = (byte)i;
					byte[] bytes = ByteUtil.toBytes(info.getTimestamp());
					packet[2] = bytes[0];
					packet[3] = bytes[1];
					packet[4] = bytes[2];
					packet[5] = bytes[3];
					bytes = ByteUtil.toBytes(info.getDaytimeWeather());
					packet[6] = bytes[0];
					packet[7] = bytes[1];
					bytes = ByteUtil.toBytes(info.getEveningweather());
					packet[8] = bytes[0];
					packet[9] = bytes[1];
					packet[10] = (byte)info.getLowestT();
					packet[11] = (byte)info.getHightestT();
					packet[12] = (byte)info.getAirQuality();
					bytes = ByteUtil.toBytes(info.getPM25());
					packet[13] = bytes[0];
					packet[14] = bytes[1];
					packet[15] = (byte)info.getUV();
					bytes = ByteUtil.toBytes(info.getAQI());
					packet[16] = bytes[0];
					packet[17] = bytes[1];
					packet[18] = (byte)info.getCurT();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			writeBleCmd(packet);
		}
		return this.defaultResult;
	}

	private int sendAlarmInfo() { // 发送闹钟信息
		if (!checkCommandAllowed("setAlarms")) {
			return this.defaultResult;
		}

		for (int i = 0; i < this.alarmList.size(); i++) {
			setNormalAlarm(this.alarmList.get(i));
		}
		return this.defaultResult;
	}

	public interface ArgsRunnable extends Runnable {
		ArgsRunnable withArgs(String... args);
	}

}
