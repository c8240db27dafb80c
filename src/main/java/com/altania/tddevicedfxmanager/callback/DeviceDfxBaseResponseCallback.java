package com.altania.tddevicedfxmanager.callback;

/**
 * Receives the outcome of a device request; the cmd argument identifies which request each
 * success, failure or progress notice belongs to.
 */
public interface DeviceDfxBaseResponseCallback {
    /**
     * notify result succ.
     *
     * @param cmd
     *            request type
     * @param msg
     *            request msg
     */
    void onSuccess(int cmd, String msg);

    /**
     * notify result fail.
     *
     * @param cmd
     *            request type
     * @param msg
     *            request msg
     */
    void onFailure(int cmd, String msg);

    /**
     * notify result progress.
     *
     * @param cmd
     *            request type
     * @param msg
     *            request msg
     */
    void onProgress(int cmd, String msg);

}
