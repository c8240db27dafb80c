package app.device.command;

import app.music.DeviceContext;

public class TargetAlarmCommand extends BaseCommand {
    public TargetAlarmCommand(DeviceContext device) {
        super(0x7d, "SEND_TYPE_TARGET_ALARM", device);
    }
}
