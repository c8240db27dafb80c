// Stand-in for the altania wear SDK: IWearPhoneServiceAIDL, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.altania.tdcommonmodel.datatypes.DeviceCapability;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TransferFileInfo;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceCommand;
import com.altania.tddevicemgr.dmsdatatype.datatype.DeviceDialogMessage;
import com.altania.wear.SearchReusltActivity;
import com.google.android.clockwork.companion.partnerapi.SmartWatchInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IWearPhoneServiceAIDL extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IWearPhoneServiceAIDL";


    void isLoudspeakerMuteOpenOrCloseHeartRate(int type, int id, IHeartRateStateAIDLCallback iHeartRateStateAIDLCallback) throws RemoteException;

    boolean isPrompt() throws RemoteException;


    void addDevice(int bluetoothType, int deviceProductType, String deviceName, List<String> deviceCapabilities, IAddDeviceStateAIDLCallback iAddDeviceStateAIDLCallback, String productType, String version) throws RemoteException;

    String dialogMessage(DeviceDialogMessage data, IBluetoothDialogAidlCallback callBack) throws RemoteException;



    void sendAWFilePath(String filePath) throws RemoteException;

    void sendDeviceData(DeviceCommand deviceCommand) throws RemoteException;

    void sendOTACommand(DeviceCommand deviceCommand) throws RemoteException;

    void sendOTAFileData(String filePath, String version, String productType, int otaUpgradeMode, IOTAResultAIDLCallback iotaResultAIDLCallback) throws RemoteException;

    void setAwFileCallback(IBaseCallback iBaseCallback) throws RemoteException;

    void setBinder(String packageName, IBinder clientBinder, IBaseCallback callback) throws RemoteException;

    DeviceCapability getDeviceCapability() throws RemoteException;

    List<DeviceCapability> getDeviceCapabilityList() throws RemoteException;

    Map<String, DeviceCapability> getDeviceCapabilityMap() throws RemoteException;

    void getFile(TransferFileInfo info, ITransferSleepAndDFXFileCallback callback) throws RemoteException;

    SmartWatchInfo getPendingConnectWatchInfo() throws RemoteException;

    boolean getSystemBluetoothSwitchState() throws RemoteException;

    List<DeviceInfo> getUsedDeviceList() throws RemoteException;

    void setUsedDeviceList(List<DeviceInfo> usedDeviceList) throws RemoteException;

    void forceConnectDevice() throws RemoteException;

    void migrateUsedDeviceList(List<DeviceInfo> deviceInfoList) throws RemoteException;

    void openSystemBluetoothSwitch(boolean state) throws RemoteException;

    void registerBinder(IBinder binder, String pkgName, String clsName) throws RemoteException;

    void registerDeviceStateCallBack(IDeviceStateAIDLCallback iDeviceStateAIDLCallback) throws RemoteException;

    void registerWorkOutCallback(IBaseCallback iBaseCallback) throws RemoteException;

    void removeDeviceByMac(String mac) throws RemoteException;

    void startRequestDictFileWithTime(String filePath, int fileConstant, int startConstant, long startTime, long endTime, ITransferSleepAndDFXFileCallback iTransferSleepAndDFXFileCallback) throws RemoteException;

    void startRequestFile(String filePath, int priority, boolean priorSupport, ITransferSleepAndDFXFileCallback iTransferSleepAndDFXFileCallback) throws RemoteException;

    void startRequestFileWithTime(String filePath, int fileConstant, int startConstant, int reportConstant, ITransferSleepAndDFXFileCallback iTransferSleepAndDFXFileCallback) throws RemoteException;

    void startSyncWorkOut(IBaseCallback iBaseCallback) throws RemoteException;

    void startTransferFile(String srcPath, String filePath, int fileType, IOTAResultAIDLCallback iOTAResultAIDLCallback) throws RemoteException;

    void toKitCoreSleepMessage(int id, String data) throws RemoteException;

    void stopRequestFile(String filePath, int priority, IBaseCallback iBaseCallback) throws RemoteException;

    void stopTransferFile(String filePath, int commandId, IBaseCallback iBaseCallback) throws RemoteException;

    void unRegisterDeviceStateCallBack(IDeviceStateAIDLCallback iDeviceStateAIDLCallback) throws RemoteException;

    abstract class Stub extends Binder implements IWearPhoneServiceAIDL {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IWearPhoneServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWearPhoneServiceAIDL ? (IWearPhoneServiceAIDL) local : null;
        }
    }
}
