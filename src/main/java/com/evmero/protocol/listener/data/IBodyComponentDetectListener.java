/*
 * Callbacks for a body-composition measurement: progress with its total time, a success result, a
 * stop, and a failure state.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.BodyComponent;
import com.evmero.protocol.model.enums.DetectState;

/***********************************************************************************************
 * @description 人体成分检测回调接口
 ***********************************************************************************************/
public interface IBodyComponentDetectListener {

    void onDetecting(int totalTime, int progress);

    void onDetectSuccess(BodyComponent bodyComponentData);

    void onDetectStop();

    void onDetectFailed(DetectState detectState);
}
