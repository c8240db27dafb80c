// Stand-in for the evmero band SDK: the band's language answer (LanguageOperate fills it).
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;

public class LanguageData {
    private EOprateStauts stauts;
    private ELanguage language;

    public EOprateStauts getStauts() {
        return stauts;
    }

    public void setStauts(EOprateStauts stauts) {
        this.stauts = stauts;
    }

    public ELanguage getLanguage() {
        return language;
    }

    public void setLanguage(ELanguage language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "LanguageData{stauts=" + stauts + ", language=" + language + '}';
    }
}
