package app.device.command;

import app.music.DeviceContext;

public class UserInfoCommand extends BaseCommand {
    public UserInfoCommand(DeviceContext device) {
        super(0x66, "SEND_USER_INFO_k6", device);
    }
}
