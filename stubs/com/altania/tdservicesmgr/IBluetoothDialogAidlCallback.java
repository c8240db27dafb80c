// Stand-in for the altania wear SDK: IBluetoothDialogAidlCallback, with the members the SDK's sources call.
package com.altania.tdservicesmgr;

import java.util.List;
import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBluetoothDialogAidlCallback extends IInterface {
    String DESCRIPTOR = "com.altania.tdservicesmgr.IBluetoothDialogAidlCallback";

    void onScanFinished() throws RemoteException;

    void onSetList(List<BluetoothDeviceNode> deviceList, boolean isInsertFlag, int location) throws RemoteException;

    void onSetNameFilter(List list) throws RemoteException;

    abstract class Stub extends Binder implements IBluetoothDialogAidlCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface behind a binder of this process; null for any other binder. */
        public static IBluetoothDialogAidlCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBluetoothDialogAidlCallback ? (IBluetoothDialogAidlCallback) local : null;
        }
    }
}
