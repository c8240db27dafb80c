// Stand-in for the altania wear SDK: BindWearServiceCallback, with the members the SDK's sources call.
package com.altania.callback;

public interface BindWearServiceCallback {

    void onBind();
}
