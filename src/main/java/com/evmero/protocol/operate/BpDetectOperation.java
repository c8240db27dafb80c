/*
 * Starts and stops blood-pressure detection and turns the device's replies into BpData for the
 * listener given to receive. A saved preference flag, read through isDetectingBp, decides whether
 * a reply is processed at all. Frames that carry the device's own progress are forwarded directly.
 * Any other frame goes to beginDetect, which reports a result or busy state, or else starts a
 * ProgressTask that reports simulated progress. The scheduler field is shared by beginDetect,
 * stopScheduler and the running ProgressTask, which all synchronize on this object.
 */
package com.evmero.protocol.operate;

import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPDetectStatus;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BpDetectOperation extends BaseOperate {

	IBPDetectDataListener listener;
	ScheduledExecutorService scheduler;

	@Override
	public void startDetect(BluetoothClient mBluetoothClient, String mac,
			BleWriteResponse bleWriteResponse, EBPDetectModel detectModel) {

		super.startDetect(mBluetoothClient, mac, bleWriteResponse, detectModel);
		byte[] startCommand = getStartCommand(detectModel);
		super.send(startCommand, mBluetoothClient, mac, bleWriteResponse);
	}

	/**
	 * Any model other than PRIVATE falls back to the public start command, and a null model throws
	 * NullPointerException from the switch.
	 */
	private byte[] getStartCommand(EBPDetectModel detectModel) {
		switch (detectModel) {
		case DETECT_MODEL_PRIVATE:
			return ProfileCommands.BP_DETECT_PRIVATE_START;

		case DETECT_MODEL_PUBLIC:
			return ProfileCommands.BP_DETECT_PUBLIC_START;

		default:
			return ProfileCommands.BP_DETECT_PUBLIC_START;
		}
	}

	@Override
	public void stopDetect(BluetoothClient mBluetoothClient, String mac,
			BleWriteResponse bleWriteResponse, EBPDetectModel detectModel) {
		super.stopDetect(mBluetoothClient, mac, bleWriteResponse, detectModel);
		byte[] stopCommand = getStopCommand(detectModel);
		super.send(stopCommand, mBluetoothClient, mac, bleWriteResponse);

	}

	private byte[] getStopCommand(EBPDetectModel detectModel) {
		switch (detectModel) {
		case DETECT_MODEL_PRIVATE:
			return ProfileCommands.BP_DETECT_PRIVATE_STOP;

		case DETECT_MODEL_PUBLIC:
			return ProfileCommands.BP_DETECT_PUBLIC_STOP;

		default:
			return ProfileCommands.BP_DETECT_PUBLIC_STOP;
		}
	}

	@Override
	public void receive(byte[] resp, IListener listener) {
		this.listener = (IBPDetectDataListener) listener;
		Log.e("血压", ByteUtil.toHexString(resp)
				+ ">>>> listener is null? = " + (listener == null));

		// While the saved flag is false, the reply is dropped and only the scheduler is shut down,
		// so once the flag is cleared, later frames are ignored.
		if (VpSpGetUtil.getVpSpVariInstance(context).isDetectingBp()) {
			handler(resp);
		} else {
			stopScheduler();
		}
	}

	@Override
	public void handler(byte[] data) {

		BpData bpData = parseDetectData(data);
		Log.e("血压", ByteUtil.toHexString(data) + ">>>> bpData = " + bpData.toString());
		// Byte 5 equal to 1 means the device reports its own progress: the frame is forwarded as
		// it is, and the flag stays set until progress reaches 100. Frames of 6 bytes or fewer, or
		// with any other byte 5, go to beginDetect.
		if (data.length > 6) {
			if (data[5] == 1) {
				listener.onDataChange(bpData);
				if (bpData.getProgress() >= 100) {
					VpSpSaveUtil.getVpSpVariInstance(context).saveDetectBp(
							false);
				} else {
					VpSpSaveUtil.getVpSpVariInstance(context).saveDetectBp(
							true);
				}
			} else {
				beginDetect(bpData);
			}
		} else {
			beginDetect(bpData);
		}

		// This runs after either branch, so a busy status clears the flag and shuts down the
		// executor that beginDetect created without a task.
		if (bpData.getStatus() == EBPDetectStatus.STATE_BP_BUSY) {
			VpSpSaveUtil.getVpSpVariInstance(context).saveDetectBp(false);
			stopScheduler();
		}

	}

	/**
	 * The previous scheduler is shut down first so only one ProgressTask ever ticks. Nonzero
	 * pressure means a result, reported as progress 100. A busy reply is passed on once. Otherwise
	 * progress rises by 2 every 1100 ms from delay 0, reaching 100 on the 50th tick, about 53.9 s
	 * in.
	 */
	private synchronized void beginDetect(BpData bpData) {
		stopScheduler();
		scheduler = Executors.newSingleThreadScheduledExecutor();

		int high = bpData.getHighPressure();
		int low = bpData.getLowPressure();
		if (high != 0 || low != 0) {
			VpSpSaveUtil.getVpSpVariInstance(context).saveDetectBp(false);
			bpData.setProgress(100);
			listener.onDataChange(bpData);
			stopScheduler();
		} else if (bpData.getStatus() == EBPDetectStatus.STATE_BP_BUSY) {
			// A busy device gets no simulated progress; its reply is passed on once.
			listener.onDataChange(bpData);
		} else {

			scheduler.scheduleAtFixedRate(new ProgressTask(bpData, listener),
					0, 1100, TimeUnit.MILLISECONDS);
			VpSpSaveUtil.getVpSpVariInstance(context).saveDetectBp(true);
		}

	}

	private synchronized void stopScheduler() {
		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdown();
		}
	}

	private BpData parseDetectData(byte[] data) {
		BpData bpData = new BpData();
		// Frames under 6 bytes give a BpData left at its defaults, and haveProgress is set only
		// when a seventh byte exists.
		if (data.length < 6) {
			return bpData;
		}
		// intData is read at the same positions as the frame bytes: 1 high, 2 low, 3 progress, 4
		// state code and 5 progress flag.
		int[] intData = VpBleByteUtil.byte2HexToIntArr(data);
		int high = intData[1];
		int low = intData[2];
		int progress = intData[3];

		int stateCode = intData[4];

		if (data.length > 6) {
			int haveProgress = intData[5];
			if (haveProgress == 1) {
				bpData.setHaveProgress(true);
			} else {
				bpData.setHaveProgress(false);
			}
		}

		bpData.setHighPressure(high);
		bpData.setLowPressure(low);

		bpData.setProgress(progress);

		EBPDetectStatus status = EBPDetectStatus.STATE_BP_NORMAL;

		if (stateCode == 1
				|| stateCode == 2
				|| stateCode == 4
				|| stateCode == 5
				|| stateCode == 255) {
			status = EBPDetectStatus.STATE_BP_BUSY;
		} else if (stateCode == 254) {
			status = EBPDetectStatus.STATE_BP_LOW_BATTERY;
		} else if (stateCode == 253) {
			status = EBPDetectStatus.STATE_BP_CHARGING;
		} else if (stateCode == 252) {
			status = EBPDetectStatus.STATE_BP_WEAR_OFF;
		} else {
			status = EBPDetectStatus.STATE_BP_NORMAL;
		}
		bpData.setStatus(status);

		return bpData;
	}

	public class ProgressTask implements Runnable {
		private BpData data;
		private IBPDetectDataListener listener;
		private int progress;
		/**
		 * beginDetect assigns the new executor before it constructs the task, so owner is the
		 * executor that runs this task.
		 */
		private final ScheduledExecutorService owner = scheduler;

		public ProgressTask(BpData bpData, IBPDetectDataListener bpDataListener) {
			data = bpData;
			listener = bpDataListener;
		}

		@Override
		public void run() {
			// progress starts at 0 and overwrites the data's parsed progress on each tick, so a
			// frame that arrived with progress 40 is reported as 2, 4, 6 and so on.
			progress = progress + 2;
			data.setProgress(progress);
			listener.onDataChange(data);

			if (progress >= 100) {
				// The flag is cleared only while this task's scheduler is still the current one.
				synchronized (BpDetectOperation.this) {
					if (owner == scheduler) {
						VpSpSaveUtil.getVpSpVariInstance(context).saveDetectBp(
								false);
					}
					owner.shutdown();
				}
			}
		}

	}

}
