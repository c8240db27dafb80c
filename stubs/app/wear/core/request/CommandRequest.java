// Stand-in for the S-series SDK's (com.talbeto.sdk) command request: writes a frame's packets on the
// command channel through the connection, takes the device's reply into the frame and hands the
// frame's result to the callback on the main thread.
package app.wear.core.request;

import app.protocol.frame.PacketFrame;
import com.talbeto.sdk.Callback;
import com.talbeto.sdk.Command;
import com.talbeto.sdk.Constants;
import com.talbeto.sdk.MainHandler;
import com.talbeto.sdk.TGAPI;
import java.util.Arrays;
import sdk.internal.core.ble.BleConnection;

public class CommandRequest<T> implements Command {
    public final TGAPI client;
    public final PacketFrame<T> frame;
    public Callback<T> callback;
    private volatile byte[] lastSent;

    public CommandRequest(TGAPI client, PacketFrame<T> frame) {
        this.client = client;
        this.frame = frame;
    }

    @Override
    public int getChannel() {
        return Constants.CHANNEL1;
    }

    @Override
    public int getProtocolType() {
        return frame.getChunkSize();
    }

    @Override
    public void onStart() {
    }

    /** Writes the frame's next packet; a reply is awaited once the frame has nothing more to send. */
    @Override
    public int execute(int executeFlag) {
        if (executeFlag == FLAG_EXECUTE_FAIL) return FLAG_EXECUTE_FAIL;
        if (frame.isFinished()) return FLAG_EXECUTE_OK;
        byte[] chunk = frame.buildChunk(client.connection instanceof BleConnection
                ? ((BleConnection) client.connection).payloadSize() : 20);
        if (chunk == null) return FLAG_EXECUTE_OK;
        lastSent = chunk;
        if (!client.connection.send(chunk, getChannel())) return FLAG_EXECUTE_NO_CONNECT;
        return frame.isFinished() ? FLAG_EXECUTE_WAIT_REPLY : FLAG_EXECUTE_HAS_MORE_DATA;
    }

    @Override
    public void onCompleted() {
        final T result = frame.getResult();
        final Callback<T> callback = this.callback;
        if (callback != null) MainHandler.get().post(() -> callback.onSuccess(result));
    }

    @Override
    public void onError(Throwable t) {
        final Callback<T> callback = this.callback;
        if (callback != null) MainHandler.get().post(() -> callback.onFailure(t));
    }

    @Override
    public int onSendPacket(byte[] payload, boolean rsend) {
        return Arrays.equals(payload, lastSent) ? FLAG_SEND_OK : FLAG_SEND_SKIP;
    }

    /** A packet that is not this frame's reply (or too short to tell) is skipped. */
    @Override
    public int onRecvPacket(byte[] payload) {
        try {
            return frame.matches(payload) ? frame.process(payload) : FLAG_RECV_SKIP;
        } catch (IndexOutOfBoundsException e) {
            return FLAG_RECV_SKIP;
        }
    }
}
