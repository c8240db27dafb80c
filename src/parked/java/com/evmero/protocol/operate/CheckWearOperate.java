/*
 * Turns wear-detection replies into ECheckWear states and sends the fixed commands that turn wear
 * detection on or off. receive calls the base handler, parses the reply and passes it to the
 * listener wrapped in CheckWearData. setCheckWear picks the open or close command from the
 * setting.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.settings.CheckWearSetting;
import com.evmero.protocol.profile.ProfileCommands;

public class CheckWearOperate extends BaseOperate {

	@Override
	public void receive(byte[] value, IListener iListener) {
		super.handler(value);
		ICheckWearDataListener checkWearDataListener = (ICheckWearDataListener) iListener;
		CheckWearData checkWearData = new CheckWearData();
		ECheckWear curECheckWear = parseCheckWearStatus(value);
		checkWearData.setCheckWearState(curECheckWear);
		// The listener is not null-checked, so every call to receive must pass a non-null
		// ICheckWearDataListener.
		checkWearDataListener.onCheckWearDataChange(checkWearData);
	}

	@Override
	public void setCheckWear(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp, CheckWearSetting checkWearSetting) {
		byte[] open = ProfileCommands.CHECK_WEAR_OPEN;
		byte[] close = ProfileCommands.CHECK_WEAR_CLOSE;
		// The choice rests only on checkWearSetting.isOpen(); the base class sees the setting
		// before the command is sent.
		byte[] data = checkWearSetting.isOpen() ? open : close;
		super.setCheckWear(mClient, mDeviceAddress, mWriteRsp, checkWearSetting);
		super.send(data, mClient, mDeviceAddress, mWriteRsp);
	}

	private ECheckWear parseCheckWearStatus(byte[] value) {
		// Packets shorter than 20 bytes are reported as UNKONW.
		if (value.length < 20)
			return ECheckWear.UNKONW;
		ECheckWear eCheckWear;
		byte what = value[1];// 1成功/0失败
		byte isSuccess = value[2];// 1/开启 0关闭 其他是读
		// Byte 2 chooses the operation: 1 is open, 0 is close, and any other value is a read. Byte
		// 1 equal to 1 means success, and every other value counts as failure. Example: [id, 1, 5,
		// ...] gives READ_SUCCESS.
		if (isSuccess == 1) {
			if (what == 1) {
				// 1 打开 1开启成功
				eCheckWear = ECheckWear.OPEN_SUCCESS;
			} else {
				// 1 打开 0开启失败
				eCheckWear = ECheckWear.OPEN_FAIL;
			}
		} else if (isSuccess == 0) {
			if (what == 1) {
				// 0 关闭 1关闭成功
				eCheckWear = ECheckWear.CLOSE_SUCCESS;
			} else {
				// 0 关闭 0关闭失败
				eCheckWear = ECheckWear.CLOSE_FAIL;
			}
		} else {
			if (what == 1) {
				// 读取状态 1读取成功
				eCheckWear = ECheckWear.READ_SUCCESS;
			} else {
				eCheckWear = ECheckWear.READ_FAIL;
			}
		}
		return eCheckWear;

	}

}
