/*
 * Callbacks that each hand over a SystemControlLiteBean for the app bind, connect and refresh
 * events.
 */
package com.lm.sdk.lmApiInter;

import com.lm.sdk.mode.SystemControlLiteBean;

public interface IBindConnectRefreshListenerLite {

    void appBind(SystemControlLiteBean bean);
    void appConnect(SystemControlLiteBean bean);
    void appRefresh(SystemControlLiteBean bean);

}
