/*
 * Turns breath-measurement notifications from the device into BreathData for a listener, and sends
 * the commands that start and stop a breath measurement. An incoming packet goes through receive,
 * which parses bytes 1 to 4 and forwards the result. The start and stop commands share one 20-byte
 * layout that differs only in its type byte.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBreathDataListener;
import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.util.VpBleByteUtil;

public class BreathOperate extends BaseOperate {


	IBreathDataListener breathListener;

	@Override
	public void receive(byte[] value, IListener iListener) {
		// The listener is replaced by whatever each call passes in, so only the latest one is
		// notified.
		breathListener = (IBreathDataListener) iListener;
		BreathData breathData = parseBreathData(value);
		if (breathListener != null) {
			breathListener.onDataChange(breathData);
		}
	}

	/**
	 * [功能ID,功能状态,设备测量状态,测量进度,测量的值]
	 */
	private BreathData parseBreathData(byte[] value) {
		BreathData breathData = new BreathData();
		// Packets shorter than 5 bytes yield a BreathData left at its defaults, not an exception.
		if (value.length < 5)
			return breathData;
		int[] results = VpBleByteUtil.byte2HexToIntArr(value);
		int functionState = results[1];
		int deviceState = results[2];
		int progressValue = results[3];
		int value2 = results[4];
		breathData.setFunctionState(functionState);
		breathData.setDeviceState(deviceState);
		breathData.setProgressValue(progressValue);
		breathData.setValue(value2);

		return breathData;
	}


	private byte[] buildBreathCommand(byte type) {
		// Unset bytes stay zero, so the packet is the header 0x82, the type byte, and 18 zero
		// bytes.
		byte[] command = new byte[20];
		command[0] = (byte) 0x82;
		command[1] = type;
		return command;
	}

	//发送命令 设置呼吸控制
	@Override
	public void startBreath(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.startBreath(mClient, mDeviceAddress, mWriteRsp);
		// Type 0x01 starts the measurement; stopBreath sends 0x02 in the same slot.
		byte[] data = buildBreathCommand((byte) 0x01);
		super.send(data, mClient, mDeviceAddress, mWriteRsp);
	}

	//发送命令 设置呼吸控制
	@Override
	public void stopBreath(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.stopBreath(mClient, mDeviceAddress, mWriteRsp);
		byte[] data = buildBreathCommand((byte) 0x02);
		super.send(data, mClient, mDeviceAddress, mWriteRsp);
	}

}
