// Stand-in for the altania wear SDK: IDataReadResultInterface, with the members the SDK's sources call.
package com.altania.wear;

public interface IDataReadResultInterface {

    void onResult(String arg0, int arg1, int arg2);
}
