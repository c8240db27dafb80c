package app.device.command;

import app.music.DeviceContext;

public class MixInfoCommand extends BaseCommand {
    public MixInfoCommand(DeviceContext device) {
        super(0x09, "SEND_MIX_INFO_k6", device);
    }
}
