// Stand-in for the S-series SDK's (com.talbeto.sdk) subscription to a device-initiated packet: each
// matching packet is decoded by the frame and its value handed to the callback on the main thread.
package app.wear.core.request;

import app.protocol.frame.PacketFrame;
import com.talbeto.sdk.TGAPI;

public class Subscription<T> extends CommandRequest<T> {
    public Subscription(TGAPI client, PacketFrame<T> frame) {
        super(client, frame);
    }

    @Override
    public int onRecvPacket(byte[] payload) {
        int result = super.onRecvPacket(payload);
        if (result == FLAG_RECV_OK) onCompleted();
        return result;
    }
}
