// Stand-in for the S-series SDK's (com.talbeto.sdk) data request: like CommandRequest, on the data
// channel (segmented and file frames).
package app.wear.core.request;

import app.protocol.frame.PacketFrame;
import com.talbeto.sdk.Constants;
import com.talbeto.sdk.TGAPI;

public class SendRequest<T> extends CommandRequest<T> {
    public SendRequest(TGAPI client, PacketFrame<T> frame) {
        super(client, frame);
    }

    @Override
    public int getChannel() {
        return Constants.CHANNEL2;
    }
}
