package app.device.command;

import app.device.api.DataListener;
import app.device.util.LogUtil2;
import app.music.DeviceContext;
import app.music.ResponseSender;

public abstract class BaseCommand {
    public int code;
    public String name;
    public DeviceContext device;
    public DataListener callback;

    public BaseCommand(int code, String name, DeviceContext device) {
        this.code = code;
        this.name = name;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public boolean matchesCode(int receivedCode) {
        return receivedCode == this.code;
    }

    // On a matching code, notifies the listener and forwards the value to the device.
    public boolean dispatch(int receivedCode, int data) {
        if (!matchesCode(receivedCode)) return false;

        if (callback != null) {
            LogUtil2.error("ZHANGSAN", "");
            callback.onProgress(data);
        }
        LogUtil2.error("ZHANGSAN", "");
        ResponseSender sender = this.device;
        sender.send(sender.buildPacket(getName(), data));
        return true;
    }
}
