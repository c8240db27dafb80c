/*
 * Turns battery reply frames into BatteryData for the listener passed to receive, and sends the
 * battery query and config commands through the base send. receive must run before handler,
 * because handler reports to the listener that receive stores.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.profile.ProfileCommands;

public class BatteryOperation extends BaseOperate {

	private IBatteryDataListener listener;

	public BatteryOperation() {

	}

	@Override
	public void receive(byte[] resp, IListener listener) {

		// The cast throws ClassCastException if a listener of another type is passed, and the
		// field is replaced on every reply.
		this.listener = (IBatteryDataListener) listener;
		handler(resp);
	}

	@Override
	public void handler(byte[] data) {
		super.handler(data);

		BatteryData batteryData = parseBatteryData(data);
		listener.onDataChange(batteryData);
	}

	private BatteryData parseBatteryData(byte[] data) {
		BatteryData batteryData = new BatteryData();
		// Frames under 5 bytes yield a BatteryData with no fields set. Bytes 5 to 7 are optional
		// and read as 0 when absent, so a 5-byte frame gives isPercent false, percent 0 and
		// lowBattery false.
		if (data.length < 5) {
			return batteryData;
		}
		byte tag = data[1];
		byte bat = data[2];
		byte state = data[3];
		byte batteryLevel = data[4];
		byte percent = data.length > 5 ? data[5] : (byte)0x00;
		byte percentData = data.length > 6 ? data[6] : (byte)0x00;
		byte charge = data.length > 7 ? data[7] : (byte)0x00;

		int level = toBatteryLevel(batteryLevel);
		// Only an exact 0x01 in byte 5 marks the level as a percentage, and only 0x02 in byte 7
		// marks low battery.
		boolean isPercent = percent == (byte)0x01;
		boolean lowBattery = charge == (byte)0x02;
		batteryData.setBatteryLevel(level);
		batteryData.setPercent(isPercent);
		batteryData.setBatteryPercent(percentData);
		batteryData.setPowerModel(tag);
		batteryData.setState(state);
		batteryData.setLowBattery(lowBattery);
		batteryData.setBat(bat);
		return batteryData;
	}

	// levels 0..4 pass through, anything else becomes 0
	private int toBatteryLevel(byte b) {
		if (b == (byte)0x00) {
			return 0;
		} else if (b == (byte)0x01) {
			return 1;
		} else if (b == (byte)0x02) {
			return 2;
		} else if (b == (byte)0x03) {
			return 3;
		} else if (b == (byte)0x04) {
			return 4;
		} else {
			return 0;
		}
	}

	@Override
	public void sendBatteryQuery(BluetoothClient mBluetoothClient,
			String mac, BleWriteResponse bleWriteResponse) {

		super.send(ProfileCommands.BATTERY_QUERY, mBluetoothClient, mac,
				bleWriteResponse);
	}

	@Override
	public void sendBatteryConfig(BluetoothClient mBluetoothClient,
			String mac, BleWriteResponse bleWriteResponse) {
		super.sendBatteryConfig(mBluetoothClient, mac, bleWriteResponse);
		super.send(ProfileCommands.BATTERY_CONFIG, mBluetoothClient, mac,
				bleWriteResponse);

	}

}
