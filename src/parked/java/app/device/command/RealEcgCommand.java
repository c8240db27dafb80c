package app.device.command;

import app.music.DeviceContext;

public class RealEcgCommand extends BaseCommand {
    public RealEcgCommand(DeviceContext device) {
        super(0x69, "SEND_K6_DATA_TYPE_REAL_ECG", device);
    }
}
