package app.device.command;

import app.music.DeviceContext;

public class UnitSetCommand extends BaseCommand {
    public UnitSetCommand(DeviceContext device) {
        super(0x79, "SEND_DEV_UNITSET_k6", device);
    }
}
