/*
 * Runs a firmware update on a Bluetooth LE device over two GATT characteristics, turning each step
 * into a blocking write followed by a read. Stack callbacks report results through
 * setGattWriteStatus and setGattReadStatus and through shared IPCConstant flags, which the worker
 * thread polls with short sleeps; checkStopTask ends every poll. ota_version_check runs the init
 * exchange that fills IPCConstant with offset, object size, MTU and PRN threshold, and task2 then
 * streams the file object by object using those values. task runs a fixed step sequence, and
 * getFwInfoTask reads the device version. Progress and errors reach the UI Handler as Messages.
 */
package com.lannozo.yak.sdk.other.yuanxiang;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class PxiBleOTAExecutor {

    private final static String TAG = "";

    /*Timer*/
    private Timer counterTimer;

    /*Receive ui thread message*/
    private Handler mUIhandler;
    /*Communication characteristic*/
    private BluetoothGattCharacteristic pxiOTAReadWriteCharacteristic;

    /*Receive Write Response*/
    private volatile int writeStatus = BluetoothGatt.GATT_FAILURE;

    /*Receive Read Response*/
    private volatile int readStatus = BluetoothGatt.GATT_FAILURE;


    /**
     * This is the ATT MTU that sets the chunk size in startFastWriteFlash. It starts at 23, the
     * BLE minimum. checkOTAsetp replaces it from the 0x24 reply and never lets it fall below 23.
     */
    private int att_mtu_size=23;

    /**
     * Every write, read, descriptor write and disconnect goes through this connection, so
     * setOTAgatt must be called before any task method.
     */
    private BluetoothGatt pxiDeviceBluetoothGatt = null;

    /*Resume transmit data from break point address*/
    private int break_address = 0;


    /*Current command on OTA*/
    private byte currentExecuteOTAcommand = (byte) 0x00;


    /**
     * Setting this to true through setCheckStopTask makes every wait loop in the class exit. task2
     * returns at its next check. It is volatile so the worker thread sees a change made by another
     * thread.
     */
    private volatile boolean checkStopTask = false;


    /*Characteristic option*/
    public enum CharacteristicOption{
        ReadWrite,
        Retransmit,
        Reset
    }

    /**
     * The Timer is a daemon and fires its first tick after 50 ms, then one tick every 1000 ms.
     * Each tick posts the elapsed time through TransimitTimeCountTask.
     */
    public void startCountTransimitTime(){
        counterTimer = new Timer(true);
        final int period = 1000;
        counterTimer.schedule(new TransimitTimeCountTask(),50,period);
    }

    /**
     * Cancelling stops further ticks. A later start builds a new Timer with a new counter, so
     * elapsed time starts again from zero.
     */
    public void stoptCountTransimitTime(){
        if(counterTimer!=null)
            counterTimer.cancel();
    }

    public void setUIhandler(Handler paramHandler){
        this.mUIhandler = paramHandler;
    }

    /*Receive write response*/
    public void setGattWriteStatus(int status){
        writeStatus=status;
    }

    /*Receive read response*/
    public void setGattReadStatus(int status){
        Log.d(TAG, "set read status:" + status);
        readStatus=status;
    }

    /**
     * The exact value does not matter, only that it is not GATT_SUCCESS. The next
     * checkGattWriteIsSuccess then waits for a fresh callback instead of reusing the last result.
     */
    public void resetGattWriteStatus(){
        writeStatus = 3;
    }

    public void resetGattReadStatus(){
        readStatus = 3;
    }


    private int getGattReadStatus(){
        return readStatus;
    }

    private int getGattWriteStatus(){
        return writeStatus;
    }

    /**
     * Spins until the write callback has stored GATT_SUCCESS or a stop is requested. The old flow
     * sleeps the helper's write-check delay between polls, and the new flow sleeps 1 ms. An
     * interrupt restarts the wait instead of ending it. The status is reset on both exits, so a
     * stopped task returns here as if the write had succeeded.
     */
    private void checkGattWriteIsSuccess(){
        while(true){
            try {
                while(getGattWriteStatus() != BluetoothGatt.GATT_SUCCESS && !checkStopTask) {
                    if(!IPCConstant.OTA_New_Flow) {
                        Thread.sleep(PxiBleOTAHelper.getInstance().getWriteCheckDelay());
                    } else
                        Thread.sleep(1);
                }
                resetGattWriteStatus();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is the read counterpart of checkGattWriteIsSuccess. It polls every 20 ms in the old
     * flow and every 1 ms in the new flow, and resets the status before returning.
     */
    private void checkGattReadIsSuccess(){
        while(true){
            try {
                while(getGattReadStatus() != BluetoothGatt.GATT_SUCCESS && !checkStopTask) {
                    if(!IPCConstant.OTA_New_Flow) {
                        Thread.sleep(20);
                    } else
                        Thread.sleep(1);
                }
                resetGattReadStatus();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }



    public void setPxiOTAReadWritecharacteristic(BluetoothGattCharacteristic characteristic)
    {
        this.pxiOTAReadWriteCharacteristic = characteristic;
    }
    private BluetoothGattCharacteristic pxiOTARetransmitCharacteristic;

    public void setPxiOTARetransmitcharacteristic(BluetoothGattCharacteristic characteristic)
    {
        this.pxiOTARetransmitCharacteristic = characteristic;
    }

    public BluetoothGattCharacteristic getPxiOTARetransmitCharacteristic()
    {
        return this.pxiOTARetransmitCharacteristic;
    }



    public void setOTAgatt(BluetoothGatt gatt)
    {
        this.pxiDeviceBluetoothGatt = gatt;
    }




    /**
     * Stores the bytes on the chosen characteristic, starts the GATT write, and blocks until a
     * success status arrives. Callers can therefore send the next packet straight away without
     * overlapping an earlier write. The boolean returned by BluetoothGatt.writeCharacteristic is
     * ignored.
     */
    private void writeCharacteristic(CharacteristicOption option,byte[] characteristicValue)
    {
        switch (option)
        {
            case ReadWrite:
                this.pxiOTAReadWriteCharacteristic.setValue(characteristicValue);
                this.pxiDeviceBluetoothGatt.writeCharacteristic(pxiOTAReadWriteCharacteristic);
                break;
            case Retransmit:
                this.pxiOTARetransmitCharacteristic.setValue(characteristicValue);
                this.pxiDeviceBluetoothGatt.writeCharacteristic(pxiOTARetransmitCharacteristic);
                break;
            default:
                break;
        }
        //every write operation has its corresponding checker to check if it's response success in the future
        checkGattWriteIsSuccess();
        Log.d(TAG, "send data from app arr: " + Arrays.toString(characteristicValue));
    }



    /**
     * Starts a read on the read/write characteristic, waits for the read status, then returns the
     * value held by that characteristic object. The result is whatever the stack stored there when
     * the read completed. Every step method that checks a reply reads it this way.
     */
    public byte[] readCharacteristic()
    {
        byte[] readValue;
        this.pxiDeviceBluetoothGatt.readCharacteristic(pxiOTAReadWriteCharacteristic);
        //every read operation has its corresponding checker to check if it's response success in the future
        checkGattReadIsSuccess();
        readValue = pxiOTAReadWriteCharacteristic.getValue();
        Log.d(TAG,"data from device arr: "+Arrays.toString(readValue));
        return readValue;
    }

    /**
     * Success only requires the reply to echo cmd in byte 2. For cmd 0x27 with bytes 3–4 equal to
     * 00 01, the new flow is selected and the little-endian fields are parsed: offset from bytes
     * 5–6, crc from 7–8, max_object_size from 9–12, mtu_size from 13–14, PRN threshold from 15–16
     * and the spec result from 17. For example, bytes 13=0x40 and 14=0x00 give an MTU of 64. Any
     * other bytes 3–4 clear OTA_New_Flow and return only the echo result.
     */
    private boolean check_OTA_version(byte[] returnData,byte cmd){
        boolean success = false;
        success = (returnData.length >= 3 && returnData[2] == cmd)?true:false;
        if(cmd == 0x27){
            if(returnData.length >= 5 && returnData[3] == 0x00 && returnData[4] == 0x01){
                IPCConstant.OTA_New_Flow = true;

                // The fields above go up to byte 17, so a reply shorter than 18 bytes is rejected
                // before any index is read. It is reported as error 3 and the link is dropped.
                if(returnData.length < 18){
                    IPCConstant.reconnect = false;
                    updateInfoContentOnUI(String.format("Error Code: %s Init response length is illegal ",String.valueOf(3)));
                    IPCConstant.spec_check_result = 3;
                    pxiDeviceBluetoothGatt.disconnect();
                    return false;
                }

                IPCConstant.offset = (short) ((YXUtil.getUnit8((short) returnData[6])<< 8)|(YXUtil.getUnit8((short) returnData[5])<< 0));
                IPCConstant.crc = ((YXUtil.getUnit8((short)returnData[8])<< 8)|(YXUtil.getUnit8((short)returnData[7])<< 0)) & 0xffff;
                IPCConstant.max_object_size = (YXUtil.getUnit8((short) returnData[12])<< 24)|(YXUtil.getUnit8((short) returnData[11])<< 16)|(YXUtil.getUnit8((short) returnData[10])<< 8)|(YXUtil.getUnit8((short) returnData[9])<< 0);
                IPCConstant.mtu_size = (short) (((YXUtil.getUnit8((short)returnData[14])<< 8)|(YXUtil.getUnit8((short)returnData[13])<< 0)));
                IPCConstant._prn_threshold = (short) ((YXUtil.getUnit8((short) returnData[16])<< 8)|(YXUtil.getUnit8((short) returnData[15])<< 0));
                IPCConstant.spec_check_result = (byte) (YXUtil.getUnit8((short)returnData[17])<< 0);

                Log.d(TAG,"IPCConstant._prn_threshold "+IPCConstant._prn_threshold);

                // task2 divides the transfer by these two sizes, so a zero or negative value ends
                // the process here before any data is sent.
                if(IPCConstant.max_object_size <= 0 || IPCConstant.mtu_size <= 0){
                    IPCConstant.reconnect = false;
                    updateInfoContentOnUI(String.format("Error Code: %s Object size or MTU size is illegal ",String.valueOf(3)));
                    IPCConstant.spec_check_result = 3;
                    pxiDeviceBluetoothGatt.disconnect();
                    return false;
                }

                /*for resume transmit the device may already have OTA data stored*/
                if(IPCConstant.offset < 0 || (long) IPCConstant.offset * IPCConstant.max_object_size > PxiBleOTAHelper.getInstance().getSourceFileSize()){
                    IPCConstant.offset = 0;
                    IPCConstant.crc = 0;
                }else if(IPCConstant.offset > 0){
                    if(!PxiBleOTAHelper.getInstance().CheckCRC((short) (IPCConstant.offset-1)))
                    {
                        IPCConstant.offset = 0;
                        IPCConstant.crc = 0;
                    }
                }

                if(IPCConstant._prn_threshold <= 0 || IPCConstant._prn_threshold == 65535){
                    IPCConstant.reconnect = false;
                    updateInfoContentOnUI(String.format("Error Code: %s　Prn threshold is illegal ",String.valueOf(3)));
                    IPCConstant.spec_check_result = 3;
                    pxiDeviceBluetoothGatt.disconnect();
                    return false;
                }

                // Result 1 continues with no reconnect. Result 4 sets reconnect, sends an empty
                // write and returns false. Results 2, 3 and 5 post their error and disconnect. Any
                // other value falls through to enabling notifications.
                if(IPCConstant.spec_check_result == 1){
                    IPCConstant.reconnect = false;
                    IPCConstant.spec_check_result = 1;
                }else if(IPCConstant.spec_check_result == 4){
                    /*reconnect again.*/
                    IPCConstant.reconnect = true;
                    pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    byte[] arr = new byte[0];
                    writeCharacteristic(CharacteristicOption.ReadWrite,arr);
                    IPCConstant.spec_check_result = 4;
                    return false;
                }else if(IPCConstant.spec_check_result == 2){
                    IPCConstant.reconnect = false;
                    updateInfoContentOnUI(String.format("Error Code: %s　OTA FW out of bounds ",String.valueOf(2)));
                    pxiDeviceBluetoothGatt.disconnect();
                    return false;
                }else if(IPCConstant.spec_check_result == 3){
                    IPCConstant.reconnect = false;
                    updateInfoContentOnUI(String.format("Error Code: %s　OTA　Process　illegal ",String.valueOf(3)));
                    pxiDeviceBluetoothGatt.disconnect();
                    return false;
                }else if(IPCConstant.spec_check_result == 5){
                    IPCConstant.reconnect = false;
                    updateInfoContentOnUI(String.format("Error Code: %s　OTA FW IMG Version error ",String.valueOf(5)));
                    pxiDeviceBluetoothGatt.disconnect();
                    return false;
                }

                // Notifications are enabled only once, guarded by ota_handler_add. The method then
                // waits until the descriptor-write callback sets descriptor_write_done and clears
                // that flag for the next use. The notification flags that task2 polls depend on
                // this subscription.
                if(!IPCConstant.ota_handler_add){
                    IPCConstant.ota_handler_add = true;
                    pxiDeviceBluetoothGatt.setCharacteristicNotification(pxiOTAReadWriteCharacteristic,true);
                    BluetoothGattDescriptor descriptor = pxiOTAReadWriteCharacteristic.getDescriptor(UUID.fromString(""));
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    pxiDeviceBluetoothGatt.writeDescriptor(descriptor);
                    while(!IPCConstant.descriptor_write_done && !checkStopTask){
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    IPCConstant.descriptor_write_done = false;
                }
            }else{
                IPCConstant.OTA_New_Flow = false;
            }
        }
        return success;
    }


    /**
     * For 0x24, success needs byte 2 to echo the command and byte 5 to be zero. Bytes 3–4 then
     * give the ATT MTU in little-endian order; for example F7 00 gives 247. A failed reply, or a
     * value under 23, sets it to 23. For every other command, byte 2 must echo the command and
     * byte 3 must be zero. A failure posts the command's message and disconnects, so callers only
     * need to return.
     */
    private boolean checkOTAsetp(byte[] returnData,byte cmd) {
        boolean success = false;
        if (cmd==0x24?(returnData.length >= 6 && returnData[2] == cmd && returnData[5] == 0x00):(returnData.length >= 4 && returnData[2]==cmd&&returnData[3]==0x00) )
            success = true;
        if(cmd==0x24){
            if (success)
                att_mtu_size = ((returnData[3] & 0xff) | ((returnData[4] & 0xff) << 8));
            else
                att_mtu_size = 23;
            if (att_mtu_size < 23)
                att_mtu_size = 23;
            Log.d(TAG, att_mtu_size+"");
            return success;
        }
        if(!success) {
            switch (cmd) {
                case (byte) 0x20:
                    updateInfoContentOnUI("");
                    break;
                case (byte) 0x10:
                    updateInfoContentOnUI("");
                    break;
                case (byte) 0x11:
                    updateInfoContentOnUI("");
                    break;
                case (byte) 0x27:
                    updateInfoContentOnUI("PXI OTA Init New Fail ");
                    break;


                case (byte) 0x16:
                    updateInfoContentOnUI("PXI OTA Flash Erase Fail ");
                    break;

                case (byte) 0x18:
                    updateInfoContentOnUI("PXI OTA Set Fw Upgrade Fail ");
                    break;

                case (byte) 0x21:
                    updateInfoContentOnUI("PXI OTA Connecion Update Fail ");
                    break;

                case (byte) 0x17:
                    updateInfoContentOnUI("");
                    Log.d(TAG,"");
                    break;
                default:
                    break;
            }
            pxiDeviceBluetoothGatt.disconnect();
        }
        return success;
    }


    /**
     * Blocks, without sleeping, until setPxiOTARetransmitcharacteristic has supplied the
     * characteristic. It then writes a two-byte command whose first byte is 0x28 and whose second
     * byte is zero.
     */
    public void OTARetransmit(){
        byte[] arr = new byte[2];
        while(pxiOTARetransmitCharacteristic == null);
        arr[0] = 0x28;
        this.writeCharacteristic(CharacteristicOption.Retransmit, arr);
        Log.d(TAG, "OTARetransmit");
    }

    /**
     * Sends 0x10 followed by a zero byte and reads the reply. checkOTAsetp validates the reply and
     * disconnects if it is wrong.
     */
    private boolean initOTA(){
        byte[] arr = new byte[2];
        arr[0]=0x10;
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);

        byte[] readData = this.readCharacteristic();
        Log.d(TAG,"initOTA read data:" + Arrays.toString(readData));
        return checkOTAsetp(readData,(byte)0x10);
    }

    /**
     * Builds a 16-byte init packet: byte 0 is 0x27, bytes 1–4 hold the file size low byte first
     * (0x00012345 becomes 45 23 01 00), byte 5 holds the OTA target, and bytes 6–15 hold the
     * version. The version must fit in those ten bytes, or arraycopy throws.
     */
    private boolean initOTAnew() throws InterruptedException {
        byte[] arr = new byte[16];
        int file_size =  PxiBleOTAHelper.getInstance().getSourceFileSize();
        pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        arr[0] =0x27;
        arr[1]=(byte)(file_size&0x000000ff);
        arr[2]=(byte)((file_size&0x0000ff00)>> 8);
        arr[3]=(byte)((file_size&0x00ff0000)>> 16);
        arr[4]=(byte)((file_size&0xff000000)>> 24);
        arr[5]= (byte) PxiBleOTAHelper.getInstance().getOtaTarget();
        if(PxiBleOTAHelper.getInstance().isEnableVersionCheck()){
            System.arraycopy(PxiBleOTAHelper.getInstance().getOtaFileVersion().getBytes(), 0, arr, 6, PxiBleOTAHelper.getInstance().getOtaFileVersion().length());
        }else
            System.arraycopy("".getBytes(),0,arr,6,10);
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        /*需要等一段时间再读数据*/
        Thread.sleep(500);
        byte[] readData = this.readCharacteristic();
        Log.d(TAG,"initOTAnew read data:" + Arrays.toString(readData));
        // Besides returning a result, check_OTA_version fills the IPCConstant fields that task2
        // reads. This call must therefore complete before task2 runs.
        return check_OTA_version(readData,(byte)0x27);
    }

    /**
     * Writes 0x23 on the retransmit characteristic but reads the reply from the read/write
     * characteristic. A reply shorter than 9 bytes returns false. Bytes 4–8 become a
     * five-character version string, which is posted to the UI with what 10. Only a dotted form
     * like "1.2.3" is compared: a file version of "1.2.4" returns true and "1.2.3" returns false.
     * Any other form returns true.
     */
    private boolean OTAGetInfo()
    {
        byte[] arr = new byte[1];
        byte[] version_out_b = new byte[5];
        String fileVersion = PxiBleOTAHelper.getInstance().getOtaFileVersion();
        byte[] readData;
        arr[0] = 0x23;
        pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        this.writeCharacteristic(CharacteristicOption.Retransmit, arr);
        readData = this.readCharacteristic();
        Log.d(TAG,"OTAGetInfo:" + Arrays.toString(readData));

        if(readData == null || readData.length < 9){
            return false;
        }
        System.arraycopy(readData,4,version_out_b,0,5);
        Log.d(TAG,"TargetVersion:" + Arrays.toString(version_out_b)+"fileversion"+fileVersion);
        String TargetVersion_s = new String(version_out_b);
        int result = fileVersion.compareTo(TargetVersion_s);

        Log.d(TAG,"TargetVersion_s:" + TargetVersion_s + "result:"+result);

        Message msg = new Message();
        msg.what = 10;
        msg.obj = TargetVersion_s;
        mUIhandler.sendMessage(msg);
        if(version_out_b[1] == (byte)'.' && version_out_b[3] == (byte)'.' ){
            return fileVersion.compareTo(TargetVersion_s) > 0 ? true : false;
        }else{
            //version without dots, no comparison
            return true;
        }
    }

    /**
     * Writes the create packet, then waits until the notification path sets notify_obj_create, and
     * clears the flag for the next object. It always returns true. i is only logged.
     */
    private boolean OTACreate(int i) {
        Log.d(TAG,"index: "+ i+" IPCConstant.max_object_size: " +IPCConstant.max_object_size);
        byte[] arr = new byte[]{};
        currentExecuteOTAcommand = 0x25;
        Log.d("OTACreate", "arr: " + Arrays.toString(arr));
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        while(!IPCConstant.notify_obj_create && !checkStopTask){
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        IPCConstant.notify_obj_create = false;
        return  true;
    }

    /**
     * The reply is checked against 0x19. index and sector_num do not change what is written.
     */
    private boolean startOTAsectorEraseFlash(int index,int sector_num){
        byte[] arr = new byte[]{};
        currentExecuteOTAcommand = 0x19;

        Log.i(TAG,"Sector Erase");
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        byte[] readData = this.readCharacteristic();
        return checkOTAsetp(readData, (byte)0x19);
    }

    /**
     * Writes 0x16 and a zero byte in default write mode after a 10 ms pause, waits, then checks
     * the reply against 0x16. A failure posts the flash-erase message and disconnects.
     */
    private boolean startOTAeraseFlash()
    {

        byte[] arr = new byte[2];
        arr[0] = 0x16;
        pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        //for erase flash spend 4s
        try {
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] readData = this.readCharacteristic();
        return checkOTAsetp(readData, (byte)0x16);
    }

    /**
     * The reply is checked against 0x11, and a failure disconnects through checkOTAsetp.
     */
    private boolean startOTASetFlashAddress(int index)
    {
        byte[] arr = new byte[]{};
        currentExecuteOTAcommand = 0x11;
        Log.d("startOTASetFlashAddress", "arr: " + Arrays.toString(arr));
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        byte[] readData = this.readCharacteristic();
        return checkOTAsetp(readData, (byte)0x11);
    }

    private boolean startOTAFastWriteFlashSet(int remain_data_len) {
        byte[] arr = new byte[]{};
        Log.d(TAG,"CMD_FW_FAST_WRITE_SET Size: "+remain_data_len);
        currentExecuteOTAcommand = 0x20;
        Log.d(TAG,"CMD_FW_FAST_WRITE_SET arr: "+ Arrays.toString(arr));
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        byte[] readData = this.readCharacteristic();
        Log.d(TAG,"CMD_FW_FAST_WRITE_SET:" + Arrays.toString(readData));
        return checkOTAsetp(readData, (byte)0x20);
    }

    /**
     * The chunk size is the ATT MTU minus 3, rounded down to a multiple of 4 and capped at 504. An
     * MTU of 247 gives 244, an MTU of 23 gives 20, and an MTU of 517 gives 512, which is capped to
     * 504. The whole array is split starting at byte 0; index only sets the starting number for
     * progress. Each chunk waits for its write status and then for the helper's write delay. The
     * final reply is checked against 0x17.
     */
    private boolean startFastWriteFlash(byte[] data,int index,int count)
    {
        byte[] buf = new byte[count];
        int mtu = (att_mtu_size-3)/4*4;
        if (mtu >= 508) {
            mtu = 504;
        }
        int offset = index/mtu;
        startOTAFastWriteFlashSet(data.length - index);
        // WRITE_TYPE_NO_RESPONSE is selected only on API 21 and above. Older devices keep the
        // write type that was set earlier.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }
        ArrayList<byte[]> dataArr = splitArray(data,mtu);
        for (byte[] eachData : dataArr){
            try {
                this.writeCharacteristic(CharacteristicOption.ReadWrite, eachData);
                offset = offset+1;
                updateInfoTitleOnUI("Update to ..." + (offset) + "/" + dataArr.size());
                Thread.sleep(PxiBleOTAHelper.getInstance().getWriteDelay());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        byte[] readData = this.readCharacteristic();
        Log.d(TAG,"CMD_FW_WRITE:" + Arrays.toString(readData));
        return checkOTAsetp(readData, (byte)0x17);
    }

    /**
     * The reply is checked against 0x18. filesize and crc do not change what is written.
     */
    private boolean startOTAupgradeFlash(int filesize,int crc)
    {
        byte[] arr = new byte[]{};
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        byte[] readData = this.readCharacteristic();
        return checkOTAsetp(readData, (byte)0x18);
    }

    /**
     * A correct 0x24 reply updates att_mtu_size, which later sets the chunk size in
     * startFastWriteFlash. A bad reply falls back to 23.
     */
    private boolean startOTAGetMtu()
    {
        byte[] readData;
        byte[] arr = new byte[]{};
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        readData = this.readCharacteristic();
        return checkOTAsetp(readData, (byte)0x24);
    }

    /**
     * Writes directly instead of through writeCharacteristic, so it does not wait for a write
     * status. It leaves the characteristic in no-response mode.
     */
    private void startOTAfwReset()
    {
        byte[] arr = new byte[]{};
        this.pxiOTAReadWriteCharacteristic.setValue(arr);
        pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        this.pxiDeviceBluetoothGatt.writeCharacteristic(pxiOTAReadWriteCharacteristic);
        Log.d(TAG,"CMD FW MCU RESET");
    }

    /**
     * The four timing parameters do not change the packet. Only the 0x21 check of the reply
     * decides the result.
     */
    private boolean startRemoteDeviceConnectionUpdate(short timeMin, short timeMax, short slaveLatency, short supervisionTimeOut) {
        byte[] arr = new byte[]{};

        Log.d(TAG,"ConnectionUpdate arr: " + Arrays.toString(arr));
        pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        this.writeCharacteristic(CharacteristicOption.ReadWrite, arr);
        byte[] readData = this.readCharacteristic();
        return checkOTAsetp(readData, (byte)0x21);
    }



    /**
     * Runs only the init exchange. On success, IPCConstant holds the values that task2 needs. An
     * interrupt during the wait after the write skips the read, and the stack trace is printed.
     */
    public void ota_version_check(){
        Log.d(TAG,"OTA Version Check");
        try {
            if(!initOTAnew()){
                Log.d(TAG,"initOTAnew fail: ");
                return;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the old flow in order: init, MTU query, erase, connection update, flash address, fast
     * write, upgrade, then reset. Any failing step returns straight away, and checkOTAsetp has
     * already disconnected. A failed MTU query is only logged, leaving a chunk size based on 23.
     */
    public void task(){

        int crc = PxiBleOTAHelper.getInstance().getSourceFileCRC();
        Log.d(TAG,"");
        updateInfoTitleOnUI("");
        if(!initOTA()){
            return;
        }
        Log.d(TAG,"Erase flash");
        updateInfoTitleOnUI("");


        if(!startOTAGetMtu()){
            Log.d(TAG,"Get MTU Fail");
        }


        boolean erase_flash = false;

        // With a 10000-byte file there are 2 full sectors plus 1 partial sector, so 3 in total. A
        // break address of 0x1234 aligns to 0x1000, which is base 1, so 2 sectors are erased.
        if(break_address != 0){
            break_address = break_address & 0xFFFFF000;
            int sector_num = PxiBleOTAHelper.getInstance().getSourceFile().length >> 12;
            if((PxiBleOTAHelper.getInstance().getSourceFile().length & 0x00000FFF) != 0 ){
                sector_num += 1;
            }
            int base =  break_address >> 12;
            erase_flash = startOTAsectorEraseFlash(break_address,sector_num - base);
            Log.d(TAG,"startOTAsectorEraseFlash");
        }else{
            erase_flash = startOTAeraseFlash();
            Log.d(TAG,"startOTAeraseFlash");
        }

        if(!erase_flash){
            return;
        }
        Log.d(TAG,"OTA Start Connection Update");
        if(!startRemoteDeviceConnectionUpdate((short) 0x0006, (short) 0x0009, (short) 100, (short) 300)){
            return;
        }

        Log.d(TAG,"Set FW info");
        updateInfoTitleOnUI("");



        if(!startOTASetFlashAddress(break_address)){
            return;
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(!startFastWriteFlash(PxiBleOTAHelper.getInstance().getSourceFile(),break_address, PxiBleOTAHelper.getInstance().getPayloadSize())){
            return;
        }
        Log.d(TAG,"Data transfer OK, LEN " + PxiBleOTAHelper.getInstance().getSourceFile().length+""+crc + ", wait for FW updating...");
        updateInfoTitleOnUI("Data transfer OK, LEN " + PxiBleOTAHelper.getInstance().getSourceFile().length+""+crc + ", wait for FW updating...");
        if(!startOTAupgradeFlash(PxiBleOTAHelper.getInstance().getSourceFile().length, crc)){
            return;
        }

        // After the reset packet the thread waits 3 seconds before returning.
        startOTAfwReset();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /* 启动OTA更新固件 */
    public void task2(){
        // Resumes from the object count that the init exchange returned. For example, offset 2
        // with objects of 4096 bytes gives a base of 8192. The first chunk is the smallest of the
        // MTU, the bytes left in the file and the object size. A 10000-byte file with an MTU of
        // 244 starts with 244-byte chunks.
        int file_size = PxiBleOTAHelper.getInstance().getSourceFileSize();

        PxiBleOTAHelper.getInstance().getOtaFileVersion();

        int crc = PxiBleOTAHelper.getInstance().getSourceFileCRC();

        int base = IPCConstant.offset * IPCConstant.max_object_size;
        int mount = IPCConstant.mtu_size;
        Log.d(TAG, "OTA init New");

        if(base < 0 || base > file_size || mount <= 0 || IPCConstant.max_object_size <= 0){
            Log.d(TAG, "OTA init parameters out of range");
            return;
        }
        mount = Math.min(mount, Math.min(file_size - base, IPCConstant.max_object_size));
        updateInfoTitleOnUI("");
        // ota_retransmit stays true until the final reset is sent. An early return leaves it true.
        IPCConstant.ota_retransmit = true;
        // Each pass of this loop creates one object on the device. The inner loop fills that
        // object, then either continues here for the next object or finishes the upgrade.
        objectLoop:
        while(!checkStopTask){
            if(IPCConstant.ota_exit_loop){
                Log.d(TAG,"$$$break");
                IPCConstant.ota_exit_loop = false;
                stoptCountTransimitTime();
                return;
            }
            Log.d(TAG,"OTA create");
            // Object creation is sent as a default write so its status round trip completes. Data
            // chunks then switch to no-response mode on API 21 and above.
            pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            OTACreate(base);
            Log.d(TAG,"OTA write");

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                pxiOTAReadWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }

            short prnCounter = 0;
            int object_offset = 0;
            while(!checkStopTask){
                if(IPCConstant.ota_exit_loop){
                    IPCConstant.ota_exit_loop = false;
                    stoptCountTransimitTime();
                    return;
                }
                byte[] eachData = new byte[mount];
                System.arraycopy(PxiBleOTAHelper.getInstance().getSourceFile(), base, eachData, 0, mount);
                this.writeCharacteristic(CharacteristicOption.ReadWrite, eachData);
                prnCounter += 1;
                base += mount;
                object_offset += mount;
                try {
                    updateInfoTitleOnUI("Update to ..." + (base) + "/" + file_size);
                    // The loop pauses for a notify_prn notification once the PRN threshold is
                    // reached, the object is full or the file is done. At an object or file
                    // boundary, the object at IPCConstant.offset is also checked by CRC, and a
                    // mismatch ends the task.
                    while(prnCounter >= IPCConstant._prn_threshold || object_offset == IPCConstant.max_object_size || base == file_size) {
                        if(checkStopTask){
                            return;
                        }
                        if(IPCConstant.notify_prn){
                            if((object_offset == IPCConstant.max_object_size || base == file_size)){
                                // the object offset advances even when the checksum fails
                                if(!PxiBleOTAHelper.getInstance().CheckCRC(IPCConstant.offset++)){
                                    updateInfoTitleOnUI("Checksum failed");
                                    return;
                                }
                            }
                            prnCounter = 0;
                            IPCConstant.notify_prn = false;
                            break;
                        }else{
                            if(IPCConstant.ota_exit_loop){
                                IPCConstant.ota_exit_loop = false;
                                stoptCountTransimitTime();
                                return;
                            }
                            Thread.sleep(1);
                        }
                    }

                    prnCounter = 0;
                    if(base == file_size || object_offset == IPCConstant.max_object_size){
                        if(checkStopTask){
                            return;
                        }
                        if(IPCConstant.ota_exit_loop){
                            IPCConstant.ota_exit_loop = false;
                            stoptCountTransimitTime();
                            return;
                        }
                        object_offset = 0;
                        int remain_data = file_size - base;
                        if(remain_data < IPCConstant.mtu_size){
                            mount = remain_data;
                        }else{
                            mount = IPCConstant.mtu_size;
                        }
                    }else{
                        // Within an object the next chunk is the smallest of the MTU, the room
                        // left in the object and the bytes left in the file. With 4096-byte
                        // objects and 244-byte chunks, 16 chunks make 3904 bytes, so the last
                        // chunk is 192.
                        int remain_obj_data = IPCConstant.max_object_size - object_offset;
                        int remain_data = file_size - base;
                        mount = Math.min((int) IPCConstant.mtu_size, Math.min(remain_obj_data, remain_data));
                        continue;
                    }

                    if(base == file_size){
                        // Final 12-byte packet: byte 0 is 0x18, bytes 1–4 hold the file size and
                        // bytes 5–6 the CRC, both low byte first, and the version starts at byte
                        // 7. The version must fit in the five bytes left, or arraycopy throws.
                        byte[] arr = new byte[12];
                        arr[0]= (byte) 0x18;
                        arr[1]=(byte)(file_size&0x000000ff);
                        arr[2]=(byte)((file_size&0x0000ff00)>> 8);
                        arr[3]=(byte)((file_size&0x00ff0000)>> 16);
                        arr[4]=(byte)((file_size&0xff000000)>> 24);
                        arr[5]=(byte)(crc&0x000000ff);
                        arr[6]=(byte)((crc&0x0000ff00)>> 8);
                        System.arraycopy(PxiBleOTAHelper.getInstance().getOtaFileVersion().getBytes(),0,arr,7, PxiBleOTAHelper.getInstance().getOtaFileVersion().length());
                        writeCharacteristic(CharacteristicOption.ReadWrite, arr);

                        // Waits for the upgrade notification. notify_upgrade_success then decides
                        // between sending the reset packet and reporting a failure, and both flags
                        // are cleared.
                        while(!IPCConstant.notify_upgrade && !checkStopTask){
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if(IPCConstant.notify_upgrade_success) {
                            IPCConstant.notify_upgrade_success = false;
                            IPCConstant.notify_upgrade = false;
                            byte arrCmdMcuRest[] = new byte[]{};
                            writeCharacteristic(CharacteristicOption.ReadWrite, arrCmdMcuRest);
                            IPCConstant.ota_retransmit = false;
                        } else{
                            IPCConstant.notify_upgrade = false;
                            updateInfoTitleOnUI("CMD_FW_UPGRADE fail!!");
                            return;
                        }
                        updateInfoTitleOnUI("OTA finished.");
                        return;
                    }
                    // object complete: create the next one
                    continue objectLoop;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Reached only when the inner loop ends because a stop was requested. An interrupted
            // wait does not lead here; it just continues the inner loop.
            break;
        }
    }
    /**
     * Sends the retransmit command and runs the old init, ignoring its result, and then reads the
     * device version. That version reaches the UI as a what-10 message.
     */
    public void getFwInfoTask(){
        Log.d(TAG,"getFwInfoTask");
        this.OTARetransmit();
        initOTA();
        OTAGetInfo();
    }



    private class TransimitTimeCountTask  extends TimerTask
    {
        /**
         * Counts ticks of the 1-second timer. Minutes are count/60 and seconds count%60, so 125
         * ticks give 2 and 5, joined with a colon.
         */
        volatile  int count = 0;
        @Override
        public void run() {
            ++count;
            String spstr = String.format("", count%60);
            String mpstr = String.format("", count/60);
            updateInfoTimerCountOnUI(mpstr+":"+spstr);
        }

    }

    /**
     * Posts text with what 0. The title and progress messages all go through this path, so
     * mUIhandler must be set before any task runs, or sendMessage is called on null and throws.
     */
    private void updateInfoTitleOnUI(String str){
        Message msg = new Message();
        msg.what = 0;
        msg.obj = str;
        mUIhandler.sendMessage(msg);
    }

    /**
     * Posts text with what 1. Error codes from the init checks arrive through this path.
     */
    private void updateInfoContentOnUI(String str){
        Message msg = new Message();
        msg.what = 1;
        msg.obj = str;
        mUIhandler.sendMessage(msg);
    }

    /**
     * Posts the elapsed-time text with what 4. It runs on the Timer thread, not the worker thread.
     */
    private void updateInfoTimerCountOnUI(String str){
        Message msg = new Message();
        msg.what = 4;
        msg.obj = str;
        mUIhandler.sendMessage(msg);
    }


    /**
     * Splits the array into pieces of num bytes, with a shorter last piece when the length is not
     * a multiple of num. A length of 10 with num 4 gives 4, 4 and 2, and a length of 8 gives 4 and
     * 4. An empty array gives an empty list. A num of zero or less returns null.
     */
    private ArrayList<byte[]> splitArray(byte[] arr, int num) {
        if (num <= 0)
            return null;

        int rest = arr.length%num;// 最后一个子数组的数据长度
        int size = rest>0?arr.length/num+1:arr.length/num;// 子数组个数
        ArrayList<byte[]> arrBytes = new ArrayList<byte[]>();
        for(int i=0; i<(rest>0?size-1:size); i++){
            byte[] subByte = Arrays.copyOfRange(arr, i*num, i*num+num);
            arrBytes.add(subByte);
        }
        // 将最后剩余的数据，作为最后一个子节点包含末尾元素
        if (rest > 0){
            byte[] subByte = Arrays.copyOfRange(arr, (size-1)*num, (size-1)*num+rest);
            arrBytes.add(subByte);
        }

        return arrBytes;
    }

    /**
     * Package-private switch read by every wait loop. Passing true ends the current step early,
     * and false lets a new task run its waits normally.
     */
    void setCheckStopTask(boolean flag){
        checkStopTask = flag;
        Log.d(TAG,"StopTask");
    }
}
