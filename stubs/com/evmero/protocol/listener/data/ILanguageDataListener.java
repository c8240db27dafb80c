// Stand-in for the evmero band SDK: hears the band's language answer.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.LanguageData;

public interface ILanguageDataListener extends IListener {
    void onLanguageDataChange(LanguageData languageData);
}
