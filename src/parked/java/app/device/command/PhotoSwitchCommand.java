package app.device.command;

import app.music.DeviceContext;

public class PhotoSwitchCommand extends BaseCommand {
    public PhotoSwitchCommand(DeviceContext device) {
        super(0x74, "SEND_SET_PHOTO_SWITCH_k6", device);
    }
}
