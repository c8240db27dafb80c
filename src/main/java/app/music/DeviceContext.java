package app.music;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.Serializable;

/**
 * The device the commands and packet handlers work for. A reply becomes a Message whose data
 * bundle holds the key; obj holds the value (arg1 too for ints, arg2 the mode). Sent messages go
 * to the handler, which hands them on to the listeners of that key.
 */
public class DeviceContext implements ResponseSender {
    public static final String TAG = "DeviceContext";
    public static final String KEY = "key";
    public Handler handler;

    public DeviceContext(Handler handler) {
        this.handler = handler;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public Message buildResponse(String key, Object value) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString(KEY, key);
        message.setData(data);
        message.obj = value;
        return message;
    }

    @Override
    public Message buildIntResponse(String key, int value) {
        Message message = buildResponse(key, value);
        message.arg1 = value;
        return message;
    }

    @Override
    public Message buildAck(String key, int code) {
        return buildIntResponse(key, code);
    }

    @Override
    public Message buildPacket(String name, int value) {
        return buildIntResponse(name, value);
    }

    @Override
    public void send(Message message) {
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    public Message pack(String key, Object value) {
        return buildResponse(key, value);
    }

    public Message packInt(String key, int value) {
        return buildIntResponse(key, value);
    }

    public Message packWithMode(String key, Serializable value, int mode) {
        Message message = buildResponse(key, value);
        message.arg2 = mode;
        return message;
    }

    public void deliver(Message message) {
        send(message);
    }

    /** Last watch-face information the device reported. */
    public Object watchFace;
    /** Last OTA information block the device reported. */
    public byte[] otaInfo;

    public void saveWatchFace(Object info) {
        this.watchFace = info;
    }

    public void storeOtaInfo(byte[] data) {
        this.otaInfo = data;
    }
}
