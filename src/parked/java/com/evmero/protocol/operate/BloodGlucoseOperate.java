/*
 * Parses blood-glucose packets from the device and builds the commands that configure it. receive
 * stores the listener and dispatches on byte 1 to three handlers. Those handle detection results,
 * the single calibration value with its switch, and the multi-meal calibration table. The meal
 * table goes both ways as two 20-byte packets. Replies are collected in pkgList until the last
 * index arrives. Outgoing meal data is encoded into a 25-byte payload and split by
 * buildMealSegment.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseOperate;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener;
import com.evmero.protocol.model.datas.MealInfo;
import com.evmero.protocol.model.enums.EBloodGlucoseDetectModel;
import com.evmero.protocol.model.enums.EBloodGlucoseRiskLevel;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;
import com.evmero.protocol.profile.ProfileCommands;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.ByteUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BloodGlucoseOperate extends BaseOperate {


	/**
	 * Set on every receive call; the handlers check it for null before calling it.
	 */
	private IBloodGlucoseChangeListener glucoseListener;

	public void parseAdjustingSwitch(byte[] value) {
		ByteUtil.logBytes(value);
		// Only adjusting packets (byte 1 == 2) are handled. Byte 2 tells a setting reply (1) from
		// a reading reply (2), and byte 3 == 1 means success.
		if (value[1] != 2)
			return;
		if (value[2] == 1 || value[2] == 2) {
			if (value[3] == 1) {
				// The calibration value is carried in hundredths, so 550 is reported as 5.5.
				int hundredths = ByteUtil.combineBytes(value[5], value[4]);
				boolean isOpen = value[6] == 1 ? true : false;

				// The switch state is saved before the listener is told, so it is stored even when
				// no listener is set.
				VpSpSaveUtil.getVpSpVariInstance(context)
						.saveBloodGlucoseAdjustingSwitch(isOpen);
				if (glucoseListener != null) {
					if (value[2] == 1) {
						// setting
						glucoseListener.onBloodGlucoseAdjustingSettingSuccess(
								isOpen, hundredths / 100f);
					} else {
						// reading
						glucoseListener.onBloodGlucoseAdjustingReadSuccess(
								isOpen, hundredths / 100f);
					}
				}

			} else {
				ByteUtil.logBytes(value);
				if (glucoseListener != null) {
					if (value[2] == 1) {// setting
						glucoseListener
								.onBloodGlucoseAdjustingSettingFailed();
					} else { // reading
						glucoseListener
								.onBloodGlucoseAdjustingReadFailed();
					}
				}
			}
		}
	}

	public void handleDetectResult(byte[] value) {
		if (glucoseListener == null)
			return;
		int[] result = ByteUtil.toIntArray(value);
		String[] results = ByteUtil.toHexStrings(value);
		// Byte 2 is 0 for an unsupported device, 1 for a reading and 2 for a stop. Byte 3 is the
		// device status checked below.
		int isOk = result[2];
		if (isOk==0){
			glucoseListener.onDetectError(isOk, EBloodGlucoseStatus.NONSUPPORT);
			return;
		}
		int status = result[3];
		EBloodGlucoseStatus status2 = parseBloodGlucoseStatus(status);
		Objects.toString(status2);

		if (status2 == EBloodGlucoseStatus.ENABLE
				|| status2 == EBloodGlucoseStatus.DETECTING) {
			//可检测
			if (isOk == 1) {
				//正在检测
				int model = result[4]; // 00 (动态)01（静谧）
				// Bytes 6 and 5 are joined as hex, byte 6 first, into one 16-bit word. The low 13
				// bits are the value in hundredths and the top 3 bits are the risk level. Example:
				// 0x412C gives 0x012C = 300, that is 3.00, and risk bits 2, which is MIDDLE.
				String string2 = results[6] + results[5];
				int bgValue = Integer.valueOf(string2, 16);
				int bgvalue2 = bgValue & 0x1FFF;
				EBloodGlucoseRiskLevel bloodGlucoseRiskLevel = parseRiskLevel(bgValue);
				glucoseListener.onBloodGlucoseDetect(model, bgvalue2 / 100f,
						bloodGlucoseRiskLevel);

			}

			if (isOk == 2) {
				// 停止检测
				glucoseListener.onBloodGlucoseStopDetect();
			}
		} else {
			// else 返回不可检测的原因
			glucoseListener.onDetectError(isOk, status2);
		}

	}

	private EBloodGlucoseRiskLevel parseRiskLevel(int curBGValue) {
		// Keeps only bits 13 to 15: 1 gives LOW, 2 MIDDLE, 3 HIGH, and 0 or anything else gives
		// NONE.
		int curValue = (curBGValue & 0xE000) >> 13;
		if (curValue == 2) {
			return EBloodGlucoseRiskLevel.MIDDLE;
		} else if (curValue == 3) {
			return EBloodGlucoseRiskLevel.HIGH;
		} else if (curValue == 1) {
			return EBloodGlucoseRiskLevel.LOW;
		} else {
			// RISK_NODATA
			return EBloodGlucoseRiskLevel.NONE;
		}
	}

	public static EBloodGlucoseStatus parseBloodGlucoseStatus(int statusData) {
		EBloodGlucoseStatus glucoseStatus = null;
		// Linear search over the enum's status codes; an unmatched code maps to NONSUPPORT, never
		// null.
		for (int i = 0; i < EBloodGlucoseStatus.values().length; i++) {
			glucoseStatus = EBloodGlucoseStatus.values()[i];
			if (glucoseStatus.status == statusData) {
				return glucoseStatus;
			}
		}
		return EBloodGlucoseStatus.NONSUPPORT;
	}

	@Override
	public void startDetect(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.startDetect(mClient, mDeviceAddress, mWriteRsp);
		send(ProfileCommands.GLUCOSE_MODEL_PUBLIC_SET, mClient, mDeviceAddress,
				mWriteRsp);
	}

	@Override
	public void stopDetect(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.stopDetect(mClient, mDeviceAddress, mWriteRsp);
		send(ProfileCommands.GLUCOSE_MODEL_PUBLIC_READ, mClient,
				mDeviceAddress, mWriteRsp);
	}

	@Override
	public void setDetectModel(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp, EBloodGlucoseDetectModel model) {
		super.setDetectModel(mClient, mDeviceAddress, mWriteRsp, model);
		// Any model other than DETECT_MODEL_PUBLIC, null included, sends the private-mode command.
		if (model == EBloodGlucoseDetectModel.DETECT_MODEL_PUBLIC)
			send(ProfileCommands.GLUCOSE_MODEL_PUBLIC_SET, mClient,
					mDeviceAddress, mWriteRsp);
		else
			send(ProfileCommands.GLUCOSE_MODEL_PRIVATE_SET, mClient,
					mDeviceAddress, mWriteRsp);

	}

	@Override
	public void readDetectModel(BluetoothClient mClient,
			String mDeviceAddress, BleWriteResponse mWriteRsp,
			EBloodGlucoseDetectModel model) {
		super.readDetectModel(mClient, mDeviceAddress, mWriteRsp, model);
		// Same choice as setDetectModel: public reads the public model, anything else reads the
		// private one.
		if (model == EBloodGlucoseDetectModel.DETECT_MODEL_PUBLIC)
			send(ProfileCommands.GLUCOSE_MODEL_PUBLIC_READ, mClient,
					mDeviceAddress, mWriteRsp);
		else
			send(ProfileCommands.GLUCOSE_MODEL_PRIVATE_READ, mClient,
					mDeviceAddress, mWriteRsp);
	}

	@Override
	public void receive(byte[] value, IListener iListener) {
		super.receive(value, iListener);
		this.glucoseListener = (IBloodGlucoseChangeListener) iListener;
		// Byte 1 selects the handler: 1 detection, 2 single calibration, 3 multi-meal calibration;
		// other values are ignored.
		int type = value[1];
		if (type == 1) {
			// currentdata
			handleDetectResult(value);
		} else if (type == 2) {
			// adjusting
			parseAdjustingSwitch(value);
		} else if (type == 3) {
			// multipleAdjusting
			handleMultipleAdjusting(value);
		}
	}

	@Override
	public void setBgAdjusting(BluetoothClient mClient,
			String mDeviceAddress, BleWriteResponse mWriteRsp, float bgValue,
			boolean isOpen) {
		super.setBgAdjusting(mClient, mDeviceAddress, mWriteRsp, bgValue, isOpen);
		byte[] resultButes = buildAdjustingSettingPacket(bgValue, isOpen);
		super.send(resultButes, mClient, mDeviceAddress, mWriteRsp);
	}

	private byte[] buildAdjustingSettingPacket(float bgValue, boolean isOpen) {
		// Truncates to hundredths, so 5.557 becomes 555. Values above 327.67 wrap when cast to
		// short.
		int hundredths = (int) (bgValue * 100);
		short hundredthsShort = (short) (hundredths);
		byte[] bytes = new byte[20];
		// The header is 0x89 0x02 0x01, then the two value bytes from loUint16 and hiUint16, then
		// the switch byte. The remaining 14 bytes of the 20-byte packet stay zero.
		byte[] head = new byte[] { (byte) 0x89, (byte) 0x02, (byte) 0x01, 0, 0,
				0 };
		head[3] = VpBleByteUtil.loUint16(hundredthsShort);
		head[4] = VpBleByteUtil.hiUint16(hundredthsShort);
		head[5] = isOpen ? (byte) 1 : (byte) 0;
		System.arraycopy(head, 0, bytes, 0, head.length);
		return bytes;
	}


	private MealInfo parseMealInfo(int index, byte[] values) {
		String[] result = ByteUtil.toHexStrings(values);
		MealInfo info=new MealInfo(index);
		// An 8-byte block holds hour, minute and a two-byte value for before the meal, then the
		// same three fields for after it. The times become minutes since midnight.
		int beforeHour = values[0];
		int beforeMin = values[1];
		String bgBeforeMeal = result[3] + result[2];// 空腹 int1 int2
		// Bytes 3 and 2 are joined as hex, high byte first, and the value is in hundredths.
		float beforeBg = Integer.valueOf(bgBeforeMeal, 16) / 100f;
		
		int afterHour = values[4];
		int afterMin = values[5];
		String bgafterStr = result[7] + result[6]; // 餐后int3   int4
		float afterBg = Integer.valueOf(bgafterStr, 16) / 100f;
	
		info.beforeMealTime=(beforeHour*60+beforeMin); info.setBgBeforeMeal(beforeBg);
		info.afterMealTime=(afterHour*60+afterMin); info.setBgAfterMeal(afterBg);

		return info;
	}
	//89 03 01 01 02：第一包
	//89 03 01 02 02：第二包
	private byte[] buildMealSegment(int posIndex,byte[]value){
		// Only the 25-byte payload from buildMealPackets is accepted; anything else returns null.
		if (value == null || value.length != 25) {
			return null;
		}
		byte[]result=new byte[20];
		byte[] command = new byte[]{ (byte) 0x89, (byte) 0x03, (byte) 0x01, 0, (byte) 0x02 };
		// Byte 3 is this segment's index, and byte 4 (0x02) is the total segment count the device
		// expects.
		command[3] = (byte) posIndex;
		System.arraycopy(command, 0, result, 0, command.length);
		if (posIndex==1){
			// Segment 1 carries payload bytes 0 to 14 and segment 2 carries bytes 15 to 24. Both
			// are placed from offset 5, so segment 2 ends in five zero bytes.
			System.arraycopy(value, 0, result, 5, 15);
		}else if (posIndex==2){
			System.arraycopy(value, 15, result, 5, 10);
		}
		return result;
	}
	private byte[] encodeMealInfo(MealInfo info) {
		// The inverse of parseMealInfo: minutes are split back into hour and minute, and each
		// value is scaled to hundredths and truncated. Only the first two bytes from intToBytes
		// are kept.
		int bgval1 = (int) (100 * info.getBgBeforeMeal());
		byte[] result = new byte[8];
		int beforeMealTime = info.beforeMealTime;
		result[0] = (byte) (beforeMealTime / 60);// hour
		result[1] = (byte) (beforeMealTime %60);// min
		result[2] = ByteUtil.intToBytes(bgval1)[0];// bg int
		result[3] = ByteUtil.intToBytes(bgval1)[1];

		bgval1 = (int) (100 * info.getBgAfterMeal());
		int afterMealTime = info.afterMealTime;
		result[4] = (byte) (afterMealTime / 60);// hour
		result[5] = (byte) (afterMealTime % 60);// min
		result[6] = ByteUtil.intToBytes(bgval1)[0];// bg int
		result[7] = ByteUtil.intToBytes(bgval1)[1];

		return result;
	}

	public void handleMultipleAdjusting(byte[] value) {
		ByteUtil.logBytes(value);
		// Byte 2 is 1 for a reply to a setting and 2 for a reply to a read. Byte 3 is 0 on failure
		// and 1 on success.
		int type = value[2];//1:设置；2：读取
		if (type == 1) {
			//设置-->返回
			int operaterType = value[3];
			switch (operaterType) {
				case 0: //设置失败
					if (glucoseListener != null) {
						glucoseListener
								.onBGMultipleAdjustingSettingFailed();
					}
					break;
				case 1: //设置成功
					int index = value[4];
					int pkgCount = value[5];
					// Index 1 restarts collection, so a fresh sequence drops packets left over
					// from an unfinished one. Setting and read replies share pkgList.
					if (index == 1){
						pkgList.clear();
					}
					pkgList.add(value);
					// Byte 4 is this packet's index and byte 5 the total count; success is
					// reported only when the last packet arrives.
					if (index == pkgCount){ //一次设置合包完成后
						if (glucoseListener != null) {
							glucoseListener
									.onBGMultipleAdjustingSettingSuccess();
						}
					}
					break;
			}
		} else if (type == 2) {
			//读取--->返回
			int operaterType = value[3];
			switch (operaterType){
				case 0:
					if (glucoseListener != null) {
						glucoseListener.onBGMultipleAdjustingReadFailed();
					}
					break;
				case 1:
					int index = value[4];
					int pkgCount = value[5];
					if (index == 1){
						pkgList.clear();
					}
					pkgList.add(value);
					if (index == pkgCount){ //一次读取合包完成后
						// Rebuilds the 31-byte record from all 20 bytes of packet 1 and bytes 6 to
						// 16 of packet 2. This reads the second stored packet, so the sequence
						// must have at least two.
						byte[] result = new byte[31];
						System.arraycopy(pkgList.get(0),0,result,0,20);
						System.arraycopy(pkgList.get(1),6,result,20,11);
						if (glucoseListener != null){
							byte[] sub1 =new byte[8];
							byte[] sub2 =new byte[8];
							byte[] sub3 =new byte[8];

							// In the rebuilt record, byte 6 is the switch and the meal blocks
							// start at 7, 15 and 23. Meal 2 therefore spans both packets.
							boolean isOpen = result[6] == 1 ? true : false;
							System.arraycopy(result,7,sub1,0,8);
							System.arraycopy(result,15,sub2,0,8);
							System.arraycopy(result,23,sub3,0,8);
							MealInfo mealInfo1 = parseMealInfo(1,sub1);
							MealInfo mealInfo2 = parseMealInfo(2,sub2);
							MealInfo mealInfo3 = parseMealInfo(3,sub3);
							//校验 大小的功能
							mealInfo1.checkSelf();
							mealInfo2.checkSelf();
							mealInfo3.checkSelf();
							if (glucoseListener != null) {
								glucoseListener
										.onBGMultipleAdjustingReadSuccess(isOpen,mealInfo1,mealInfo2,mealInfo3 );
							}
						}
					}
					break;
			}
		}

	}

	@Override
	public void setMealInfo(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp, boolean isOpen, MealInfo info1,
								MealInfo info2, MealInfo info3) {
		super.setMealInfo(mClient, mDeviceAddress, mWriteRsp, isOpen, info1, info2,
				info3);
		List<byte[]> list;
		list = buildMealPackets(isOpen,info1,info2,info3);
		// The packets go out in list order, segment 1 before segment 2.
		for (int i=0;i<list.size();i++){
			super.send(list.get(i), mClient, mDeviceAddress, mWriteRsp);
		}

	}

	private List buildMealPackets(boolean isOpen, MealInfo info1,
								  MealInfo info2, MealInfo info3) {
		byte[] values = new byte[25];
		byte[] sub1 = encodeMealInfo(info1);
		byte[] sub2 = encodeMealInfo(info2);
		byte[] sub3 = encodeMealInfo(info3);
		// The payload is the switch byte followed by three 8-byte meal blocks at offsets 1, 9 and
		// 17, 25 bytes in all.
		values[0] =(byte)(isOpen?1:0);
		for (int i=0;i<24;i++){
			if (i<8)
				values[i+1]=sub1[i];
			else if (i<16)
				values[i+1]=sub2[i-8];
			else
				values[i+1]=sub3[i-16];
		}
		byte[]first=buildMealSegment(1,values);
		byte[]last=buildMealSegment(2,values);
		List result=new ArrayList();
		result.add(first);result.add(last);
		return result;
	}

	@Override
	public void readMealInfo(BluetoothClient mClient, String mDeviceAddress,
			BleWriteResponse mWriteRsp) {
		super.readMealInfo(mClient, mDeviceAddress, mWriteRsp);
		super.send(ProfileCommands.GLUCOSE_MULTIPLE_READ, mClient,
				mDeviceAddress, mWriteRsp);
	}

	@Override
	public void readAdjusting(BluetoothClient mClient,
			String mDeviceAddress, BleWriteResponse mWriteRsp) {
		super.readAdjusting(mClient, mDeviceAddress, mWriteRsp);
		super.send(ProfileCommands.GLUCOSE_ADJUSTING_READ, mClient,
				mDeviceAddress, mWriteRsp);
	}
	/**
	 * Holds the raw reply packets of the multi-meal sequence in progress, in arrival order,
	 * between receive calls.
	 */
	List pkgList = new ArrayList();

}
