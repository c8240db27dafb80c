// Stand-in for the evmero band SDK: a text message to show on the band.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSmsSetting extends ContentSetting {
    public ContentSmsSetting(ESocailMsg eSocailMsg, String title, String content) {
        super(eSocailMsg, title, content);
    }
}
