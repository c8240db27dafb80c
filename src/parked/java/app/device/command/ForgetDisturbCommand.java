package app.device.command;

import app.music.DeviceContext;

public class ForgetDisturbCommand extends BaseCommand {
    public ForgetDisturbCommand(DeviceContext device) {
        super(0x73, "SEND_FORGET_DISTURB_k6", device);
    }
}
