package app.device.command;

import app.music.DeviceContext;

public class AsyncInfoCommand extends BaseCommand {
    public AsyncInfoCommand(DeviceContext device) {
        super(0x6e, "REQUEST_SEND_ASYN_INFO", device);
    }
}
