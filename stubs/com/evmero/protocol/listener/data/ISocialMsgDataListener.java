// Stand-in for the evmero band SDK: hears which message kinds the band shows and whether each is on.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;

public interface ISocialMsgDataListener extends IListener {
    void onSocialMsgSupportDataChange(FunctionSocailMsgData socailMsgData);

    /** The second package, for the message kinds past the first report. */
    void onSocialMsgSupportDataChange2(FunctionSocailMsgData socailMsgData);
}
