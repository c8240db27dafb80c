// Stand-in for the evmero band SDK: an incoming call to show on the band; content is the caller's number.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentPhoneSetting extends ContentSetting {
    public ContentPhoneSetting(ESocailMsg eSocailMsg, String title, String content) {
        super(eSocailMsg, title, content);
    }
}
