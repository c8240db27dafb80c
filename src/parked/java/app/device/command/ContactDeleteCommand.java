package app.device.command;

import app.music.DeviceContext;

public class ContactDeleteCommand extends BaseCommand {
    public ContactDeleteCommand(DeviceContext device) {
        super(0x88, "RCVD_DATA_TYPE_CONTACT_DELETE", device);
    }
}
