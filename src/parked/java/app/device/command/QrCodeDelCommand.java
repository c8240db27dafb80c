package app.device.command;

import app.music.DeviceContext;

public class QrCodeDelCommand extends BaseCommand {
    public QrCodeDelCommand(DeviceContext device) {
        super(0x1b, "SEND_K6_DATA_TYPE_QR_CODE_DEL", device);
    }
}
