package listener;

/** Told how far an upload (ProgressRequestBody) has got: whole percent, bytes written and total. */
public interface Continuation {
    void onProgress(int percent, long bytesWritten, long totalBytes);
}
