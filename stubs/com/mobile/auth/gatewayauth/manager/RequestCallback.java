// Stand-in for Aliyun phone-number auth (gatewayauth, not served): the answer to one token request.
package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback<S, F> {
    void onSuccess(S result);

    void onFailed(F failure);
}
