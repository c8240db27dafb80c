package app.device.command;

import app.music.DeviceContext;

public class ContactSyncCommand extends BaseCommand {
    public ContactSyncCommand(DeviceContext device) {
        super(0x8a, "SEND_K6_DATA_TYPE_CONTACT_SYNC", device);
    }
}
