/*
 * Runs a Bluetooth device search through the wear service binder and shows the results, letting
 * the user pick a device to pair. onCreate builds the views, registers a Bluetooth state receiver,
 * registers dialogCallback with method code 10033, then calls beginScanInit. Found devices arrive
 * in onSetList and scan end in onScanFinished; both hand work to MyHandler, whose codes 0 to 3
 * pick one of the four handleMsg methods. The stopSearch flag is shared by the callback, the
 * receiver and the item click, and blocks late results once a device is picked, the page is left
 * or Bluetooth turns off. Tapping a device cancels the scan, sends method code 10038 with the name
 * and address, and opens PairActivity.
 */
package com.altania.wear;

import com.zenvolix.xintai.R;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import com.altania.tdcommonmodel.utils.ThreadPoolUtils;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.IBluetoothDialogAidlCallback;
import com.altania.tdservicesmgr.manager.WearServiceManager;
import com.altania.wear.adapter.DeviListAdapter;
import com.altania.wear.myinterface.OpenBluetoothCallBack;
import com.altania.wear.utils.DialogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 搜索列表页面
 */
public class SearchReusltActivity extends BaseActivity implements OpenBluetoothCallBack {

	private static final String TAG = "Aar-WearUI-SearchReusltActivity";

	// 控件
	public RelativeLayout reSearchButton;
	public Button noFoundMyDeviceButton;
	public RelativeLayout progressBar;
	public ScrollView scrollView;
	public LinearLayout searchBeginLayout;
	public LinearLayout searchFailedLayout;
	public LinearLayout searchSuccessLayout;
	public MyListView resultListView;

	// 变量
	public BluetoothAdapter bluetoothAdapter;
	public DeviListAdapter deviListAdapter;
	// 蓝牙开关状态接收通知
	public BluetoothListenerReceiver receiver;
	/**
	 * Written and read from the UI thread, the thread pool and binder threads. It is reset to
	 * false in onResume and when Bluetooth turns on.
	 */
	public boolean stopSearch = false;
	/**
	 * Handed to the service only by registerCallback; field initialization makes it exist before
	 * onCreate reaches that call.
	 */
	public DialogCallback dialogCallback = new DialogCallback();
	/**
	 * Bound to the main looper, so the handleMsg methods always run on the UI thread even when the
	 * message comes from a binder or pool thread.
	 */
	public Handler handler = new MyHandler(this);

	/**
	 * Must run before beginScanInit, which uses every view field and deviListAdapter assigned
	 * here.
	 */
	private void initView() {
		initToolBar();
		searchBeginLayout = (LinearLayout) findViewById(R.id.search_begin_layout);
		searchFailedLayout = (LinearLayout) findViewById(R.id.search_failed_layout);
		searchSuccessLayout = (LinearLayout) findViewById(R.id.search_success_layout);

		progressBar = (RelativeLayout) findViewById(R.id.progress);
		resultListView = (MyListView) findViewById(R.id.result_list);
		reSearchButton = (RelativeLayout) findViewById(R.id.research_button);
		noFoundMyDeviceButton = (Button) findViewById(R.id.no_found_mydevice);
		scrollView = (ScrollView) findViewById(R.id.search_scroll);
		deviListAdapter = new DeviListAdapter(this);
		resultListView.setAdapter(deviListAdapter);
		// Null on hardware without Bluetooth; beginScanInit then finishes the activity.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		reSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TdLogUtil.i(TAG, "restart search button click");
				// Taps rejected by isFastDoubleClick are only logged.
				if (!isFastDoubleClick(R.id.research_button)) {
					beginScanInit();
				} else {
					TdLogUtil.i(TAG, "reSearchButton click repeat");
				}
			}
		});

		noFoundMyDeviceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TdLogUtil.i(TAG, "no Found My DeviceButton click");
				if (!isFastDoubleClick(R.id.no_found_mydevice)) {
					DialogUtil.showAlterDialog(SearchReusltActivity.this);
				} else {
					TdLogUtil.i(TAG, "no found device button click repeat");
				}

			}
		});
		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
				// The click path makes binder calls to the wear service, so it runs on the pool;
				// toasts go back through runOnUiThread and layout changes through the handler.
				ThreadPoolUtils.execute(new Runnable() {
					@Override
					public void run() {
						// If Bluetooth was turned off after the list appeared, only a toast is
						// shown and nothing is sent.
						if (!bluetoothAdapter.isEnabled()) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(SearchReusltActivity.this,
										getResources().getString(R.string.retry_open_bluetooth),
										Toast.LENGTH_SHORT).show();
								}
							});
							return;
						}
						// 传递相应的信息进行配对链接
						BluetoothDeviceNode device = deviListAdapter.getDevice(position);
						// A null node returns before the scan is touched.
						if (null == device) {
							return;
						}
						// stopScan
						stopSearch = true;
						cancelScan();
						if (handler != null) {
							// Message 2 hides the progress bar and then shows the success or
							// failed layout, depending on whether the adapter holds devices.
							handler.sendEmptyMessage(2);
						}
						TdLogUtil.i(TAG, "onItemClick position=" + position);
						if (null != device.getBtDevice()) {
							String mDeviceName = device.getBtDevice().getName();
							String mDeviceIdentify = device.getBtDevice().getAddress();
							TdLogUtil.i(TAG, "mDeviceName=" + mDeviceName);
							// An empty address returns after the scan is already stopped, so the
							// page stays on its result layout.
							if (TextUtils.isEmpty(mDeviceIdentify)) {
								return;
							}
							DeviceDialogMessage deviceDialogMessage = new DeviceDialogMessage();
							deviceDialogMessage.setMethod(10038);
							deviceDialogMessage.setDeviceName(mDeviceName);
							deviceDialogMessage.setmDeviceIdentify(mDeviceIdentify);
							try {
								// If the binder is still null after initWearService, the 10038
								// message is skipped but PairActivity is still opened.
								if (WearServiceManager.getWearServiceBinder() == null) {
									TdLogUtil.i(TAG, "wear service binder is null,so return");
									initWearService();
								}
								if (WearServiceManager.getWearServiceBinder() != null) {
									WearServiceManager.getWearServiceBinder().dialogMessage(deviceDialogMessage, null);
								}
							} catch (RemoteException e) {
								TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
							}
							Intent intent = new Intent(SearchReusltActivity.this, PairActivity.class);
							// 将相应的device点击position 传递到下一个页面
							intent.putExtra("SELECT_ID", position);
							intent.putExtra("deviceName", mDeviceName);
							intent.putExtra("deviceIdentify", mDeviceIdentify);
							startActivity(intent);
						}
					}
				});

			}
		});
	}

	/**
	 * Puts the page into its searching state, clears earlier results and cancels any current scan.
	 * It then starts a new scan, or, with Bluetooth off, hides the progress and shows the
	 * Bluetooth dialog. It is called from onCreate, the re-search button and the receiver's
	 * STATE_ON branch.
	 */
	public final void beginScanInit() {
		TdLogUtil.i(TAG, "beginScanInit method excute");
		if (null == bluetoothAdapter) {
			finish();
			return;
		}
		searchBeginLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		searchFailedLayout.setVisibility(View.GONE);
		searchSuccessLayout.setVisibility(View.GONE);
		deviListAdapter.clear();
		reSearchButton.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		// 取消扫描
		cancelScan();
		// With Bluetooth off, the result layouts stay hidden until the user answers the dialog;
		// openBluetooth and negationBluetooth below are this activity's OpenBluetoothCallBack
		// methods.
		if (!bluetoothAdapter.isEnabled()) {
			searchBeginLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			DialogUtil.showBluetoothDialog(this, this);
			TdLogUtil.i(TAG, "buletooth is not open");
		} else {
			scan();
		}
	}

	/**
	 * 停止扫描
	 */
	public void cancelScan() {
		// Sends method code 10003 with no callback. If the binder is null it calls initWearService
		// once, and if it is still null nothing is sent. Remote failures are only logged.
		TdLogUtil.i(TAG, "cancelScan method excute");
		DeviceDialogMessage deviceDialogMessage = new DeviceDialogMessage();
		deviceDialogMessage.setMethod(10003);
		try {
			if (WearServiceManager.getWearServiceBinder() == null) {
				TdLogUtil.i(TAG, "wear service binder is null");
				initWearService();
			}
			if (WearServiceManager.getWearServiceBinder() != null) {
				WearServiceManager.getWearServiceBinder().dialogMessage(deviceDialogMessage, null);
			}
		} catch (RemoteException e) {
			TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
		}
	}

	/**
	 * 搜索失败，更新界面，操作adapter
	 */
	public final void handleMsgSearchFailed() {
		// Reached through message 0, when a search ends with no devices; shows the failed layout
		// and the re-search button.
		deviListAdapter.notifyDataSetChanged();
		searchBeginLayout.setVisibility(View.GONE);
		searchFailedLayout.setVisibility(View.VISIBLE);
		searchSuccessLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		reSearchButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 搜索完成
	 *
	 */
	public final void handleMsgSearchFinished() {
		// Reached through message 2. It re-dispatches instead of changing layouts itself: a null
		// or empty device list sends 0 (failed), anything else sends 1 (success). For example,
		// three found devices give message 1.
		progressBar.setVisibility(View.GONE);
		if (deviListAdapter.getDevice() == null || deviListAdapter.getDevice().size() == 0) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}

	}

	/**
	 * 搜索成功
	 *
	 */
	public final void handleMsgSearchSuccess() {
		// Reached through message 1; shows the list along with both the re-search and not-found
		// buttons.
		deviListAdapter.notifyDataSetChanged();
		searchBeginLayout.setVisibility(View.GONE);
		searchFailedLayout.setVisibility(View.GONE);
		searchSuccessLayout.setVisibility(View.VISIBLE);
		reSearchButton.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);
		noFoundMyDeviceButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新搜索
	 *
	 */
	public final void handleMsgUpdateSearch() {
		// Reached through message 3, once per onSetList batch while scanning. It shows the growing
		// list but hides re-search and the not-found button until the scan finishes.
		deviListAdapter.notifyDataSetChanged();
		reSearchButton.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		noFoundMyDeviceButton.setVisibility(View.GONE);
	}

	@Override
	public void negationBluetooth() {
		// Declining to turn Bluetooth on closes the page, because no search can run.
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the enable request from openBluetooth, and cancelling it closes the
		// page. Acceptance needs nothing here, because the receiver's STATE_ON branch restarts the
		// search.
		if (requestCode == 1 && resultCode == RESULT_CANCELED) {
			finish();
		} else {
			TdLogUtil.i(TAG, "onActivityResult excute");
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// onDestroy later repeats cancelScan and unregisterCallback.
		releaseRes();
		TdLogUtil.i(TAG, " onBackPressed() .. ");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdwear_search_layout);
		initView();
		if (WearServiceManager.getWearServiceBinder() == null) {
			TdLogUtil.i(TAG, "wear service binder is null");
			initWearService();
		}
		registBluetoothReceiver();
		// Results reach this page only through dialogCallback, so registration comes before the
		// first scan.
		registerCallback();
		beginScanInit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TdLogUtil.i(TAG, "onDestory method");
		// The receiver is nulled after unregistering so it is not unregistered twice.
		cancelScan();
		unregisterCallback();
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toolbar up navigation stops the search the same way the back button does.
		if (item != null && item.getItemId() == android.R.id.home) {
			releaseRes();
			TdLogUtil.i(TAG, " onBack() .. ");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared on every resume, so after returning from PairActivity the callback can update
		// the list again.
		stopSearch = false;
		TdLogUtil.i(TAG, "onResume method ");
	}

	@Override
	public void onStop() {
		super.onStop();
		TdLogUtil.i(TAG, "onStop method");
	}

	@Override
	public void openBluetooth() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// Request code 1 is matched in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * The wear service calls these methods on binder threads. List changes are posted to the UI
	 * thread, and only the handler touches the layouts.
	 */
	public class DialogCallback extends IBluetoothDialogAidlCallback.Stub {
		@Override
		public void onScanFinished(){
			TdLogUtil.i(TAG, "handler finish");
			// Skipped once stopSearch is set; the item click and STATE_OFF paths send message 2
			// themselves.
			if (!stopSearch) {
				handler.sendEmptyMessage(2);
			}
		}

		@Override
		public void onSetList(final List<BluetoothDeviceNode> deviceList, boolean isInsertFlag, int location) {
			TdLogUtil.i(TAG, "isInsertFlag:" + isInsertFlag + " location:" + location);
			// Null or empty batches are dropped without any UI update.
			if ((deviceList == null) || (deviceList.size() == 0)) {
				return;
			}
			TdLogUtil.i(TAG, "deviceList.size()=" + deviceList.size());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TdLogUtil.i(TAG, "handler update");
					// Checked again on the UI thread, because stopSearch may have been set between
					// the binder call and this run.
					if (!stopSearch) {
						// The whole batch goes to the adapter; isInsertFlag and location are only
						// logged.
						deviListAdapter.addDevice(deviceList);
						handler.sendEmptyMessage(3);
					}
				}
			});
		}

		@Override
		public void onSetNameFilter(List list){
			// The filter list is only logged.
			TdLogUtil.i(TAG,"onSetNameFilter: "+list.toString());
		}
	}
	
	/**
	 * Static and holding the activity weakly, so queued messages do not keep a finished page
	 * alive; messages that arrive after the activity is collected are dropped.
	 */
	public static class MyHandler extends Handler {
		public final WeakReference mActivity;

		public MyHandler(SearchReusltActivity activity) {
			super(Looper.getMainLooper());
			mActivity = new WeakReference(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			TdLogUtil.i(TAG, "handler msg.what=" + msg.what);
			if (mActivity.get() == null) {
				return;
			}
			// 0 is failed, 1 is success, 2 is finished (which picks 0 or 1), 3 is list update; any
			// other code is ignored.
			switch (msg.what) {
				case 0:
					((SearchReusltActivity)mActivity.get()).handleMsgSearchFailed();
					break;
				case 1:
					((SearchReusltActivity)mActivity.get()).handleMsgSearchSuccess();
					break;
				case 2:
					((SearchReusltActivity)mActivity.get()).handleMsgSearchFinished();
					break;
				case 3:
					((SearchReusltActivity)mActivity.get()).handleMsgUpdateSearch();
					break;
				default:
					break;
			}
		}
	}

	public final void registBluetoothReceiver() {
		// Listens only for ACTION_STATE_CHANGED; it is unregistered in onDestroy.
		receiver = new BluetoothListenerReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(receiver, filter);
	}

	/*注册BluetoothDialog的相关事件。
	 *1、onScanFinished:扫描完毕
	 *2、onSetList：搜索到蓝牙设备信息
	 */
	public final void registerCallback() {
		TdLogUtil.i(TAG, "registerCallback method ");
		if (WearServiceManager.getWearServiceBinder() == null) {
			TdLogUtil.i(TAG, "wear service binder is null");
			initWearService();
		}
		DeviceDialogMessage dialogMessage = new DeviceDialogMessage();
		// This is the only send that passes dialogCallback. unregisterCallback sends 10034 without
		// it.
		dialogMessage.setMethod(10033);
		try {
			if (WearServiceManager.getWearServiceBinder() != null) {
				WearServiceManager.getWearServiceBinder().dialogMessage(dialogMessage, dialogCallback);
			}
		} catch (RemoteException e) {
			TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
		}
	}

	/**
	 * 停止搜索并解除注册事件
	 *
	 */
	public final void releaseRes() {
		// Set first so callbacks already in flight are ignored while the scan is cancelled and the
		// callback unregistered.
		stopSearch = true;
		cancelScan();
		unregisterCallback();
	}

	/**
	 * 搜索设备
	 *
	 */
	public void scan() {
		// Method code 10004 is sent from the pool, so beginScanInit returns to the UI at once;
		// results come back through dialogCallback.
		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				TdLogUtil.i(TAG, "scan method excute");
				DeviceDialogMessage deviceDialogMessage = new DeviceDialogMessage();
				deviceDialogMessage.setMethod(10004);
				try {
					if (WearServiceManager.getWearServiceBinder() == null) {
						TdLogUtil.i(TAG, "wear service binder is null");
						initWearService();
					}
					if (WearServiceManager.getWearServiceBinder() != null) {
						WearServiceManager.getWearServiceBinder().dialogMessage(deviceDialogMessage, null);
					}
				} catch (RemoteException e) {
					TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
				}
			}
		});
	}

	/**
	 * 解除注册事件
	 *
	 */
	public final void unregisterCallback() {
		TdLogUtil.i(TAG, "unregisterCallback method . ");
		DeviceDialogMessage deviceDialogMessage = new DeviceDialogMessage();
		deviceDialogMessage.setMethod(10034);
		try {
			// Unlike the other senders this one does not call initWearService; with no binder,
			// nothing is sent.
			if (WearServiceManager.getWearServiceBinder() != null) {
				WearServiceManager.getWearServiceBinder().dialogMessage(deviceDialogMessage, null);
			}
		} catch (RemoteException e) {
			TdLogUtil.i(TAG, "RemoteException: " + e.getMessage());
		}
	}

	// 接收蓝牙开关状态消息处理
	public class BluetoothListenerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case BluetoothAdapter.ACTION_STATE_CHANGED:
					// A missing extra gives 0, which matches neither case below and is ignored.
					int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
					switch (btState) {
						case BluetoothAdapter.STATE_OFF:
							TdLogUtil.i(TAG, "onReceive bluetooth closed");
							// Only the first STATE_OFF during a live search acts. It stops the
							// scan and sends message 2, so the page shows success or failed based
							// on what was found so far.
							if (!stopSearch) {
								stopSearch = true;
								cancelScan();
								TdLogUtil.i(TAG, "bluetooth is close so send handler finish");
								handler.sendEmptyMessage(2);
							}
							break;
						case BluetoothAdapter.STATE_ON:
							// Closes any open enable dialog and restarts the search from scratch;
							// this also covers the user accepting the openBluetooth request.
							DialogUtil.closeBluetoothDialog();
							stopSearch = false;
							beginScanInit();
							TdLogUtil.i(TAG, "onReceive bluetooth open");
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
	}
}
