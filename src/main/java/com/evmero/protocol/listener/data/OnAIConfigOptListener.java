/*
 * Reports AI device configuration results: a boolean for a setting attempt, and an
 * AIDeviceConfigBean delivered separately for a read and for a report.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.AIDeviceConfigBean;

public interface OnAIConfigOptListener {


    void onAIDeviceConfigSettingResult(boolean success);

    void onAIDeviceConfigRead(AIDeviceConfigBean configBean);
    void onAIDeviceConfigReport(AIDeviceConfigBean configBean);

}
