// Stand-in for the evmero band SDK: a message from a social app to show on the band.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSocailSetting extends ContentSetting {
    public ContentSocailSetting(ESocailMsg eSocailMsg, String title, String content) {
        super(eSocailMsg, title, content);
    }
}
