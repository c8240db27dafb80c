// Stand-in for the altania wear SDK: TransferFileCallback, with the members the SDK's sources call.
package com.altania.callback;

public interface TransferFileCallback {

    void onResponse(int index, Object objData);
}
