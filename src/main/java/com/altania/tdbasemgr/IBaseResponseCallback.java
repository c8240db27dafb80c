package com.altania.tdbasemgr;

/**
 * Response callback used by the SDK managers
 *
 */
public interface IBaseResponseCallback {

    /**
     * interface callback.
     *
     * @param resultCode result code
     * @param result result
     */
    public void onResponse(int resultCode, Object result);
}
