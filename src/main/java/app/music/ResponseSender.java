package app.music;

import android.os.Message;

/**
 * Builds the messages that carry a device reply to the app under its key, and sends them.
 */
public interface ResponseSender {
    Message buildResponse(String key, Object value);

    Message buildIntResponse(String key, int value);

    Message buildAck(String key, int code);

    Message buildPacket(String name, int value);

    void send(Message message);
}
