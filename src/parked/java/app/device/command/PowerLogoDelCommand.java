package app.device.command;

import app.music.DeviceContext;

public class PowerLogoDelCommand extends BaseCommand {
    public PowerLogoDelCommand(DeviceContext device) {
        super(0x8d, "SEND_K6_DATA_TYPE_POWER_LOGO_DEL", device);
    }
}
