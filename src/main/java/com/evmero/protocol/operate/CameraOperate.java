/*
 * Turns camera-mode replies from the device into ECameraStatus values, and sends the fixed
 * commands that open and close camera mode. receive stores the listener and then calls handler,
 * which parses the packet and notifies that listener. The status comes from two code bytes
 * (offsets 1 and 2) and a flag byte (offset 3). Any combination not matched below comes back as
 * UNKONW.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.model.enums.ECameraStatus;
import com.evmero.protocol.profile.ProfileCommands;

public class CameraOperate extends BaseOperate {

	private ICameraDataListener cameraListener;

	/**
	 * [功能ID, 失败/成功, 开启/关闭/拍照, 可/不可]
	 */
	private ECameraStatus parseCameraStatus(byte[] value) {
		// Packets shorter than 4 bytes are reported as UNKONW instead of being read past their
		// end.
		if (value.length < 4)
			return ECameraStatus.UNKONW;
		byte what = value[1];// 失败/成功
		byte isSuccess = value[2];// 开启/关闭/拍照
		boolean isSupport;// 可/不可
		if (value[3] == 1) {
			isSupport = true;
		} else {
			isSupport = false;
		}
		// Example: [id, 1, 1, 1] gives DEVICE_OPEN_SUCCESS, and [id, 1, 1, 0] gives OPEN_SUCCESS.
		// A value of 2 in isSuccess selects the photo-action results, and 0 selects the close
		// results.
		if (isSuccess == 1 && what == 0) {
			// 1开启 0失败
			return ECameraStatus.OPEN_FALI;
		} else if (isSuccess == 1 && what == 1) {
			// 1开启 1成功
			if (isSupport) {
				// 设备可拍照
				return ECameraStatus.DEVICE_OPEN_SUCCESS;
			} else {
				return ECameraStatus.OPEN_SUCCESS;
			}
		} else if (isSuccess == 2 && what == 0) {
			// 2动作 0不可拍照
			return ECameraStatus.TAKEPHOTO_CAN_NOT;
		} else if (isSuccess == 2 && what == 1) {
			// 2动作 1可拍照
			return ECameraStatus.TAKEPHOTO_CAN;
		} else if (isSuccess == 0 && what == 0) {
			// 0关闭 0关闭失败
			return ECameraStatus.CLOSE_FAIL;
		} else if (isSuccess == 0 && what == 1) {
			// 0关闭 1关闭成功
			return ECameraStatus.CLOSE_SUCCESS;
		}

		return ECameraStatus.UNKONW;
	}

	@Override
	public void receive(byte[] value, IListener iListener) {
		cameraListener = (ICameraDataListener) iListener;
		handler(value);
	}

	@Override
	public void handler(byte[] value) {
		super.handler(value);
		ECameraStatus cameraStatus = parseCameraStatus(value);
		// There is no null check here, so handler must run after receive has stored a listener.
		cameraListener.OnCameraDataChange(cameraStatus);
	}

	@Override
	public void openCamera(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.openCamera(mClient, mDeviceAddress, mWriteRsp);
		byte[] openData = ProfileCommands.CAMERA_OPEN;
		send(openData, mClient, mDeviceAddress, mWriteRsp);
	}

	@Override
	public void closeCamera(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.closeCamera(mClient, mDeviceAddress, mWriteRsp);
		byte[] closeData = ProfileCommands.CAMERA_CLOSE;
		send(closeData, mClient, mDeviceAddress, mWriteRsp);
	}

}
