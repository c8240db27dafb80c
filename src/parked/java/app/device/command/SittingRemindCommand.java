package app.device.command;

import app.music.DeviceContext;

public class SittingRemindCommand extends BaseCommand {
    public SittingRemindCommand(DeviceContext device) {
        super(0x72, "SEND_SITTING_REMIND_k6", device);
    }
}
