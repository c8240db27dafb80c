// Stand-in for the altania wear SDK: IDataReadResultInterface, with the members the SDK's sources call.
package com.altania.wear;

public interface IDataReadResultInterface {

    void onResult(String data, int errorCode, int resultType);
}
