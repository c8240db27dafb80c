// Stand-in for the evmero band SDK: hears the band's weather setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WeatherStatusData;

public interface IWeatherStatusDataListener extends IListener {
    void onWeatherDataChange(WeatherStatusData weatherStatusData);
}
