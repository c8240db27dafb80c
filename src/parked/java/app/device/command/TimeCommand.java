package app.device.command;

import app.music.DeviceContext;

public class TimeCommand extends BaseCommand {
    public TimeCommand(DeviceContext device) {
        super(0x68, "SEND_TIME_k6", device);
    }
}
