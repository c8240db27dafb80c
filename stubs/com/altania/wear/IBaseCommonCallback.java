// Stand-in for the altania wear SDK: callback that answers a wear-service request with a code and a text.
// The SDK's in-process service hands it on as a plain object, so it is no binder.
package com.altania.wear;

public interface IBaseCommonCallback {
    void onResponse(int errorCode, String errorMsg);
}
