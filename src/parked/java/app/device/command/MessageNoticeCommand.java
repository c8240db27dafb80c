package app.device.command;

import app.music.DeviceContext;

public class MessageNoticeCommand extends BaseCommand {
    public MessageNoticeCommand(DeviceContext device) {
        super(0x6b, "SEND_MESSAGE_NOTICE_k6", device);
    }
}
