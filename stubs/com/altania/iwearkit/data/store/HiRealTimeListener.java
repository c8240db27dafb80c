// Stand-in for the altania wear SDK: a real-time measurement's start result and each reading as JSON text.
package com.altania.iwearkit.data.store;

public interface HiRealTimeListener {
    void onResult(int code);

    void onChange(int code, String data);
}
