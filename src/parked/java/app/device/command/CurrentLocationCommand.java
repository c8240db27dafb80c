package app.device.command;

import app.music.DeviceContext;

public class CurrentLocationCommand extends BaseCommand {
    public CurrentLocationCommand(DeviceContext device) {
        super(0x98, "SEND_CURRENT_LOCATION", device);
    }
}
