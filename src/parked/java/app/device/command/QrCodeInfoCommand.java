package app.device.command;

import app.music.DeviceContext;

public class QrCodeInfoCommand extends BaseCommand {
    public QrCodeInfoCommand(DeviceContext device) {
        super(0x1a, "SEND_K6_DATA_TYPE_QR_CODE_INFO", device);
    }
}
