/*
 * Uploads one file to the device in three asynchronous steps through the client's command manager.
 * begin announces the name, length and type. Once that succeeds, a pin call is posted to the main
 * thread with a FilePinCallback built around this object, which implements ProgressCallback.
 * onSuccess stores the checksum and md5 from the pin result and posts end, which sends them back.
 * Progress, completion and every failure go to the optional listener, and nothing is reported if
 * none is set.
 */
package com.talbeto.sdk;

import sdk.internal.core.FilePinCallback;

import android.os.Handler;
import android.os.Looper;

import com.talbeto.sdk.bean.TGFileResult;

import java.io.File;
import java.io.IOException;

public class FileTransfer implements ProgressCallback<TGFileResult> {
    /**
     * Set only by onSuccess from the pin result and read by end, so end must run after a
     * successful pin.
     */
    public int checksum;
    public String md5;
    /**
     * Main-looper handler: the pin and end requests are posted here so they start on the main
     * thread, outside the callback that triggered them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TGAPI client;
    public final File file;
    public final String fileName;
    public final int fileType;
    /**
     * May be null. Each notifier copies it into a local before the null check, so a concurrent
     * reassignment cannot slip in between the check and the call.
     */
    public FileTransferListener listener;

    public interface FileTransferListener {

        public void onCompleted();

        public void onError(Throwable t);

        public void onProgress(int current, int step, int total);
    }

    public FileTransfer(TGAPI client, File file, String fileName, int fileType) {
        this.client = client;
        this.file = file;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    public void begin() {
        // java.io.File.length() gives 0 for a missing file, so a bad path is still announced with
        // length 0 rather than failing here.
        client.getCommandManager().fileBegin(fileName, file.length(), fileType, new Callback<Void>() {

            @Override
            public void onSuccess(Void result) {
                notifyPinned();
            }

            @Override
            public void onFailure(Throwable t) {
                final FileTransferListener listener = FileTransfer.this.listener;
                if (listener != null)
                    listener.onError(t);
            }

            private void pinFile() {
                client.getCommandManager().filePin(100, new FilePinCallback(FileTransfer.this));
            }

            public void notifyPinned() {
                handler.post(this::pinFile);
            }
        });

    }

    @Override
    public void onFailure(Throwable t) {
        final FileTransferListener listener = this.listener;
        if (listener != null)
            listener.onError(t);
    }

    @Override
    public void onProgress(int current, int step, int total) {
        final FileTransferListener listener = this.listener;
        if (listener != null)
            listener.onProgress(current, step, total);
    }

    @Override
    public void onSuccess(TGFileResult value) {
        // No result means the file could not be read while it was being sent.
        if (value == null) {
            onFailure(new IOException("cannot read " + file));
            return;
        }
        this.checksum = value.getCheckSum();
        this.md5 = value.getMd5();
        // The end step is posted rather than called directly, so the fileEnd request starts on the
        // main thread after this callback returns.
        handler.post(this::end);
    }

    public void end() {
        client.getCommandManager().fileEnd(checksum, md5, new Callback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                final FileTransferListener listener = FileTransfer.this.listener;
                if (listener != null) listener.onCompleted();
            }

            @Override
            public void onFailure(Throwable t) {
                final FileTransferListener listener = FileTransfer.this.listener;
                if (listener != null) listener.onError(t);
            }
        });
    }
}
