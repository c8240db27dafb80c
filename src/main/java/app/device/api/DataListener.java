package app.device.api;

/**
 * Told the value a command forwards to the device.
 */
public interface DataListener {
    void onProgress(int value);
}
