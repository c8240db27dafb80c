// Stand-in for the altania wear SDK: OtaTransferFile, with the members the SDK's sources call.
package com.altania.tddevicemgr.dmsmanager;

import com.altania.tdbtsdk.btsdkapi.BTSDKApi;
import com.altania.callback.OtaResultCallbackInterface;
import com.altania.tddevicemgr.dmsdatatype.datatype.DataOtaParametersV2;

public class OtaTransferFile {
    private final BTSDKApi btSdkApi;
    private final String mac;

    public OtaTransferFile(BTSDKApi btSdkApi, String mac) {
        this.btSdkApi = btSdkApi;
        this.mac = mac;
    }


    public void destroyOta() {
    }

    public void parseOtaReceivedData(byte[] data) {
    }

    public void startTransferOtaFile(Object filePath, Object version, DataOtaParametersV2 otaParameters, int otaUpdateType, OtaResultCallbackInterface callback) {
    }
}
