// Stand-in for the S-series SDK's (com.talbeto.sdk) step after a file is pinned: once the device
// accepts the pin, the file's content is sent, reporting to the FileTransfer.
package sdk.internal.core;

import com.talbeto.sdk.Callback;
import com.talbeto.sdk.FileTransfer;

public class FilePinCallback implements Callback<Void> {
    private final FileTransfer transfer;

    public FilePinCallback(FileTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onSuccess(Void result) {
        transfer.client.getCommandManager().fileContent(transfer.file, transfer);
    }

    @Override
    public void onFailure(Throwable t) {
        transfer.onFailure(t);
    }
}
