// Stand-in for the evmero band SDK: hears the status byte the band answers a plain write with.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IResponseListener extends IListener {
    void response(int code);
}
