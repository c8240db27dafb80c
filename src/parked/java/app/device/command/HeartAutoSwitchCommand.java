package app.device.command;

import app.music.DeviceContext;

public class HeartAutoSwitchCommand extends BaseCommand {
    public HeartAutoSwitchCommand(DeviceContext device) {
        super(0x80, "SEND_K6_DATA_TYPE_HEART_AUTO_SWITCH", device);
    }
}
