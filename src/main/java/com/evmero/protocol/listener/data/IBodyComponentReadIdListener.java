/*
 * Single callback that delivers the list of body-composition record ids once reading them has
 * finished.
 */
package com.evmero.protocol.listener.data;

import java.util.ArrayList;

/***********************************************************************************************
 * @description 人体成分读取id回调接口
 ***********************************************************************************************/
public interface IBodyComponentReadIdListener {
    void readIdFinish(ArrayList<Integer> idList);
}
