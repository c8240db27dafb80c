package app.device.command;

import app.music.DeviceContext;

public class PhotoWatchfaceDelCommand extends BaseCommand {
    public PhotoWatchfaceDelCommand(DeviceContext device) {
        super(0x8c, "SEND_K6_DATA_TYPE_PHOTO_WATCHFACE_DEL", device);
    }
}
