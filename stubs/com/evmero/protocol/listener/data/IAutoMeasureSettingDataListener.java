// Stand-in for the evmero band SDK: hears the band's automatic measuring settings, and whether a setting was taken.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AutoMeasureData;

import java.util.List;

public interface IAutoMeasureSettingDataListener extends IListener {
    void onSettingDataChange(List<AutoMeasureData> autoMeasureData);

    void onSettingDataChangeSuccess();

    void onSettingDataChangeFail();
}
