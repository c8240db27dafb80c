/*
 * Single callback that hands over the list of body-composition records once reading has finished.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.BodyComponent;

import java.util.List;

/***********************************************************************************************
 * @description 人体成分读取回调接口
 ***********************************************************************************************/
public interface IBodyComponentReadDataListener {
    void readBodyComponentDataFinish(List<BodyComponent> bodyComponentList);
}
