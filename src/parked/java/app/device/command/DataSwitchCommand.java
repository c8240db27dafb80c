package app.device.command;

import app.music.DeviceContext;

public class DataSwitchCommand extends BaseCommand {
    public DataSwitchCommand(DeviceContext device) {
        super(0x6d, "SEND_SET_DATA_SWITCH_k6", device);
    }
}
