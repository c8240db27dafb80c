// Stand-in for the ralmetro fast-DFU library's progress callback (com.ralmetro.ble.gr.toolbox.app.libfastdfu).
package com.ralmetro.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int progress);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
