package app.device.command;

import app.music.DeviceContext;

public class ContactAddCommand extends BaseCommand {
    public ContactAddCommand(DeviceContext device) {
        super(0x87, "SEND_DATA_TYPE_CONTACT_ADD", device);
    }
}
