package app.device.command;

import app.music.DeviceContext;

public class HandRiseSwitchCommand extends BaseCommand {
    public HandRiseSwitchCommand(DeviceContext device) {
        super(0x7f, "SEND_DATA_TYPE_HAND_RISE_SWITCH", device);
    }
}
