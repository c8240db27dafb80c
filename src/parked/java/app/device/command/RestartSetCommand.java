package app.device.command;

import app.music.DeviceContext;

public class RestartSetCommand extends BaseCommand {
    public RestartSetCommand(DeviceContext device) {
        super(0x76, "SEND_RESTART_SET_k6", device);
    }
}
