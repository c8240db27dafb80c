package app.device.command;

import app.music.DeviceContext;

public class FindPhoneCommand extends BaseCommand {
    public FindPhoneCommand(DeviceContext device) {
        super(0x0b, "SEND_DATA_TYPE_FIND_PHONE", device);
    }
}
