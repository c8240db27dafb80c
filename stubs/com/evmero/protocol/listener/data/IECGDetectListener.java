// Stand-in for the evmero band SDK: hears an ECG measurement as it goes: its info, state, wave samples, result and diagnosis.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;

public interface IECGDetectListener extends IListener {
    void onEcgDetectInfoChange(EcgDetectInfo ecgDetectInfo);

    void onEcgDetectStateChange(EcgDetectState ecgDetectState);

    void onEcgDetectResultChange(EcgDetectResult ecgDetectResult);

    void onEcgADCChange(int[] ecgData, int[] ecgFilterData);

    void onEcgDetectDiagnosisChange(EcgDiagnosis ecgDiagnosis);
}
