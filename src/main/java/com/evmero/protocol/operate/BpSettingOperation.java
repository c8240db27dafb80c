/*
 * Builds the 20-byte blood-pressure setting frames and sends them, along with the stop command,
 * through the base send. It also turns the device's setting replies into BpSettingData for the
 * listener given to receive. writeSetting and writePrivateSetting share one layout that differs
 * only in byte 1: a fixed 3 for the normal setting, or 1 or 0 from the private model switch.
 * receive stores the listener, and handler then parses the reply with parseResponse, which can
 * also be called directly.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPStatus;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.util.VpBleByteUtil;

public class BpSettingOperation extends BaseOperate {

	IBPSettingDataListener settingListener;

	public BpSettingOperation() {

	}

	@Override
	public void writeSetting(BluetoothClient mBluetoothClient, String mac,
			BleWriteResponse bleWriteResponse, BpSetting bpSetting) {
		super.writeSetting(mBluetoothClient, mac, bleWriteResponse, bpSetting);
		byte[] settings = buildSetting(bpSetting);
		super.send(settings, mBluetoothClient, mac, bleWriteResponse);
	}

	private byte[] buildSetting(BpSetting bpSetting) {
		// data[2] is filled from getHigh() and data[3] from getLow(), each cast to short, which
		// keeps its low 16 bits, before loUint16 is applied.
		byte low = VpBleByteUtil.loUint16((short) bpSetting.getHigh());
		byte high = VpBleByteUtil.loUint16((short) bpSetting.getLow());
		byte mode = 3;
		int angio = bpSetting.isangiocheck() ? 1 : 0;
		// Bytes 5 to 19 stay 0 because Java zero-fills new arrays, and byte 0 is 0x91 in both the
		// normal and the private frames.
		byte[] data = new byte[20];
		data[0] = (byte) 0x91;
		data[1] = mode;
		data[2] = low;
		data[3] = high;
		data[4] = (byte) angio;
		return data;
	}

	@Override
	public void writePrivateSetting(BluetoothClient mBluetoothClient,
			String mac, BleWriteResponse bleWriteResponse, BpSetting bpSetting) {
		super.writePrivateSetting(mBluetoothClient, mac, bleWriteResponse,
				bpSetting);
		byte[] settings = buildPrivateSetting(bpSetting);
		super.send(settings, mBluetoothClient, mac, bleWriteResponse);
	}

	private byte[] buildPrivateSetting(BpSetting bpSetting) {
		byte low = VpBleByteUtil.loUint16((short) bpSetting.getHigh());
		byte high = VpBleByteUtil.loUint16((short) bpSetting.getLow());
		byte mode = booleanToByte(bpSetting.isOpenPrivateModel());
		int angio = bpSetting.isangiocheck() ? 1 : 0;
		byte[] data = new byte[20];
		data[0] = (byte) 0x91;
		data[1] = mode;
		data[2] = low;
		data[3] = high;
		data[4] = (byte) angio;
		return data;
	}

	private byte booleanToByte(boolean isCheck) {
		return (byte) (isCheck ? 1 : 0);
	}

	@Override
	public void receive(byte[] resp, IListener listener) {

		// The cast throws ClassCastException for another listener type. The field is replaced on
		// every reply, and handler needs it to be set first.
		settingListener = (IBPSettingDataListener) listener;
		handler(resp);
	}

	@Override
	public void handler(byte[] data) {
		super.handler(data);

		BpSettingData bpSettingData = parseResponse(data);
		settingListener.onDataChange(bpSettingData);
	}

	/**
	 * Replies shorter than 6 bytes give status UNKONW, public model and both pressures 0.
	 * Otherwise byte 1 is the result code, 2 and 3 the pressures, 4 the detect model and 5 the
	 * command type.
	 */
	public BpSettingData parseResponse(byte[] data) {
		EBPStatus state = EBPStatus.UNKONW;
		BpSettingData settingData = new BpSettingData(EBPStatus.UNKONW,
				EBPDetectModel.DETECT_MODEL_PUBLIC, 0, 0);
		if (data.length < 6) {
			settingData.setStatus(state);
			return settingData;
		}
		int[] intData = VpBleByteUtil.byte2HexToIntArr(data);
		// Result code, model and command type are compared as raw signed bytes, so a value of 0x80
		// or more reads as negative and never matches the codes below. The pressures come from
		// intData instead.
		byte bpTypeCode = data[4];

		int high = intData[2];
		int low = intData[3];
		byte isConfig = data[1];
		byte cmdType = data[5];
		// Angio fields are set only for full 20-byte frames: progress comes from intData at index
		// 6, and the adjuster flag is true for any nonzero byte 7. Shorter frames leave these
		// fields at BpSettingData's defaults.
		if (data.length >= 20) {
			int[] detectModelAngioProgress = VpBleByteUtil
					.byte2HexToIntArr(data);
			int angioProgress = detectModelAngioProgress[6];
			  boolean  flag = data[7]!=0;
			  settingData.setAngioAdjusterProgress(angioProgress);
			  settingData.setAngioAdjuster(flag);
		}
		
		settingData.setHighPressure(high);
		settingData.setLowPressure(low);
		settingData.setModel(toDetectModel(bpTypeCode));
		// cmdType: 0 normal setting, 1 private setting, 2 read, 3 cancel angio adjuster
		if (cmdType == 1
				|| cmdType == 0
				|| cmdType == 3
				|| cmdType == 2) {
			// isConfig: 1 success, 6 adjusting, 7 adjust failed, 8 adjust succeeded, 9 device busy
			if (isConfig == 1
					|| isConfig == 0
					|| isConfig == 6
					|| isConfig == 7
					|| isConfig == 8
					|| isConfig == 9) {
				// Codes 6 to 9 map to the same angio statuses under every command type; only code
				// 1 and the fallback differ. For example, cmdType 2 with isConfig 0 gives
				// READ_FAIL, and cmdType 3 with 1 gives CANCLE_ANGIO_ADJUSTER_SUCCESS.
				if (cmdType == 0) {
					if (isConfig == 1) {
						state = EBPStatus.SETTING_NORMAL_SUCCESS;
					} else if(isConfig == 6){
						state = EBPStatus.ANGIO_ADJUSTER_ING;
					}else if(isConfig == 7){
						state = EBPStatus.ANGIO_ADJUSTER_FAIL;
					}else if(isConfig == 8){
						state = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
					}else if(isConfig == 9){
						state = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
					}
					else {
						state = EBPStatus.SETTING_NORMAL_FAIL;
					}

				} else if (cmdType == 1) {
					if (isConfig == 1) {
						state = EBPStatus.SETTING_PRIVATE_SUCCESS;
					}else if(isConfig == 6){
						state = EBPStatus.ANGIO_ADJUSTER_ING;
					}else if(isConfig == 7){
						state = EBPStatus.ANGIO_ADJUSTER_FAIL;
					}else if(isConfig == 8){
						state = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
					}else if(isConfig == 9){
						state = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
					} 
					else {
						state = EBPStatus.SETTING_PRIVATE_FAIL;
					}

				} else if (cmdType == 2) {
					if (isConfig == 1) {
						state = EBPStatus.READ_SUCCESS;
					}else if(isConfig == 6){
						state = EBPStatus.ANGIO_ADJUSTER_ING;
					}else if(isConfig == 7){
						state = EBPStatus.ANGIO_ADJUSTER_FAIL;
					}else if(isConfig == 8){
						state = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
					}else if(isConfig == 9){
						state = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
					} 
					else {
						state = EBPStatus.READ_FAIL;
					}

				} else if (cmdType == 3) {
					
					if (isConfig == 1) {
						state = EBPStatus.CANCLE_ANGIO_ADJUSTER_SUCCESS;
					}else if(isConfig == 6){
						state = EBPStatus.ANGIO_ADJUSTER_ING;
					}else if(isConfig == 7){
						state = EBPStatus.ANGIO_ADJUSTER_FAIL;
					}else if(isConfig == 8){
						state = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
					}else if(isConfig == 9){
						state = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
					} 
					else {
						state = EBPStatus.CANCLE_ANGIO_ADJUSTER_FAIL;
					}

				}
			}
		}
		// A cmdType outside 0 to 3, or a result code outside the accepted set, such as 5, leaves
		// state at UNKONW, while the pressures and model are still filled in.
		settingData.setStatus(state);
		return settingData;
	}

	/**
	 * Model byte 1 gives PRIVATE, and 0 or any other value gives PUBLIC.
	 */
	private EBPDetectModel toDetectModel(byte b) {
		if (b == 0) {
			return EBPDetectModel.DETECT_MODEL_PUBLIC;
		} else if (b == 1) {
			return EBPDetectModel.DETECT_MODEL_PRIVATE;
		} else {
			return EBPDetectModel.DETECT_MODEL_PUBLIC;
		}
	}

	@Override
	public void sendStop(BluetoothClient mBluetoothClient,
			String mac, BleWriteResponse bleWriteResponse) {
		// The base sendStop runs before BP_STOP_COMMAND is written, as in the other overrides.
		super.sendStop(mBluetoothClient, mac, bleWriteResponse);
		super.send(ProfileCommands.BP_STOP_COMMAND, mBluetoothClient, mac,
				bleWriteResponse);
	}

}
