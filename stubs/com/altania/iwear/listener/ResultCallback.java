// Stand-in for the altania wear SDK: the result of one kit request, a code (0 is success) and its data.
package com.altania.iwear.listener;

public interface ResultCallback {
    void onResult(int resultCode, Object data);
}
