// Stand-in for the S-series SDK's (com.talbeto.sdk) file request: streams a FileSender's chunks on
// the data channel and tells a ProgressCallback how far the file has gone after each chunk.
package app.wear.core.request;

import app.protocol.frame.TaggedFrame;
import com.talbeto.sdk.Callback;
import com.talbeto.sdk.MainHandler;
import com.talbeto.sdk.ProgressCallback;
import com.talbeto.sdk.TGAPI;

public class ProgressRequest<T> extends SendRequest<T> {
    private final TaggedFrame.FileSender sender;

    @SuppressWarnings("unchecked")
    public ProgressRequest(TGAPI client, TaggedFrame.FileSender sender) {
        super(client, sender);
        this.sender = sender;
    }

    @Override
    public int execute(int executeFlag) {
        int result = super.execute(executeFlag);
        final Callback<T> c = callback;
        if (result == FLAG_EXECUTE_HAS_MORE_DATA && c instanceof ProgressCallback && sender.total > 0) {
            final int actual = sender.actual;
            final int total = (int) sender.total;
            MainHandler.get().post(() -> ((ProgressCallback<T>) c).onProgress(actual * 100 / total, actual, total));
        }
        return result;
    }
}
