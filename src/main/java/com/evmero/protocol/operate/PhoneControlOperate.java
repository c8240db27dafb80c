package com.evmero.protocol.operate;

import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * Routes device-to-phone control packets to callbacks on IDeviceControlPhoneModelState. A string
 * key chooses the packet family, and byte checks inside it pick the callback. Knock, call and SOS
 * tests read the raw bytes. The auto-callback family converts the packet to an int array first and
 * hands it to the music, PTT or multi-ECG helpers.
 */
public class PhoneControlOperate {

	/**
	 * [首字节 ,功能标识(命令标识),参数1...]
	 */
	public void handleControlCommand(String key, byte[] value,
			IDeviceControlPhoneModelState deviceControlPhoneModelState) {
		// Every branch reads fixed offsets up to index 19, so packets shorter than 20 bytes are
		// dropped with no callback.
		if (value.length < 20) {
			return;
		}
		// Keys must match these strings exactly; an unknown key does nothing.
		switch (key) {
		case "knock_notify_oprate":

			if (this.isKnockNotify(value)) {
				int p1 = VpBleByteUtil.byte2HexToIntArr(value)[2];
				deviceControlPhoneModelState.knocknotify(p1);
			}
			break;
		case "pnone_message":
			// Order matters: reject needs value[1] == 2 with bytes 2 through 19 all zero. Cancel
			// is 3 and answer is 4, and at most one callback fires.
			if (this.isRejectCall(value)) {
				deviceControlPhoneModelState.rejectPhone();
			} else if (this.isCancelCall(value)) {
				deviceControlPhoneModelState.cliencePhone();
			} else if (this.isAnswerCall(value)) {
				deviceControlPhoneModelState.appAnswerCall();
			}
			break;
		case "sos_oprate":
			if (this.isSosRequest(value)) {
				deviceControlPhoneModelState.sos();
			}
			break;
		case "auto_callback_oprate":
			// Byte 1 picks the subsystem (1 music, 2 PTT, 3 multi-ECG); any other value falls
			// through with no callback.
			int[] controlParams = VpBleByteUtil.byte2HexToIntArr(value);
			int oprate = controlParams[1];
			switch (oprate) {
			case 1:
				// music control
				handleMusicControl(deviceControlPhoneModelState, controlParams);
				break;
			case 2:
				// PTT control
				handlePttControl(deviceControlPhoneModelState, controlParams);
				break;
			case 3:
				handleMultiEcgControl(deviceControlPhoneModelState,
						controlParams);
				break;
			}

			break;
		}
	}

	private void handleMultiEcgControl(
			IDeviceControlPhoneModelState deviceControlPhoneModelState,
			int[] controlParams) {
		// Parameter 3 is 1 to enter the mode and 2 to leave it; other values are ignored.
		int call = controlParams[3];
		if (call == 1) {
			deviceControlPhoneModelState.inMultiEcgModel();
		} else if (call == 2) {
			deviceControlPhoneModelState.outMultiEcgModel();
		}
	}

	private void handlePttControl(
			IDeviceControlPhoneModelState deviceControlPhoneModelState,
			int[] controlParams) {
		int call = controlParams[3];
		if (call == 1) {
			deviceControlPhoneModelState.inPttModel();
		} else if (call == 2) {
			deviceControlPhoneModelState.outPttModel();
		}
	}

	private void handleMusicControl(
			IDeviceControlPhoneModelState deviceControlPhoneModelState,
			int[] controlParams) {
		// All three music actions need parameter 2 equal to 1. Parameter 3 then selects the
		// action: 1 next, 2 pause/play, 4 previous.
		if (this.isNextMusic(controlParams)) {
			deviceControlPhoneModelState.nextMusic();
		} else if (this.isPreviousMusic(controlParams)) {
			deviceControlPhoneModelState.previousMusic();
		} else if (this.isPauseAndPlay(controlParams)) {
			deviceControlPhoneModelState.pauseAndPlayMusic();
		}
	}

	// knock
	public boolean isKnockNotify(byte[] value) {
		return value[1] == 1 ? true : false;
	}

	// pnone_message
	public boolean isRejectCall(byte[] value) {
		if (value[1] == 2) {
			for (int i = 2; i <= 19; i++) {
				if (value[i] != 0x00)
					return false;
			}
			return true;
		}
		return false;
	}

	public boolean isAnswerCall(byte[] value) {
		return value[1] == 4 ? true : false;
	}

	public boolean isCancelCall(byte[] value) {
		return value[1] == 3 ? true : false;
	}

	// sos
	public boolean isSosRequest(byte[] value) {
		// SOS is reported either for the pair 1,1 in bytes 1 and 2 or for byte 1 equal to 4.
		if (value[1] == 1 && value[2] == 1) {
			return true;
		}
		if (value[1] == 4) {
			return true;
		}
		return false;
	}

	// auto_callback_oprate
	public boolean isPreviousMusic(int[] value) {
		if (value[2] == 1 && value[3] == 4) {
			return true;
		}
		return false;
	}

	public boolean isNextMusic(int[] value) {
		if (value[2] == 1 && value[3] == 1) {
			return true;
		}
		return false;
	}

	public boolean isPauseAndPlay(int[] value) {
		if (value[2] == 1 && value[3] == 2) {
			return true;
		}
		return false;
	}

}
