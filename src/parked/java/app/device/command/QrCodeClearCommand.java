package app.device.command;

import app.music.DeviceContext;

public class QrCodeClearCommand extends BaseCommand {
    public QrCodeClearCommand(DeviceContext device) {
        super(0x1c, "SEND_K6_DATA_TYPE_QR_CODE_CLEAR", device);
    }
}
