package app.device.command;

import app.music.DeviceContext;

public class AlarmCommand extends BaseCommand {
    public AlarmCommand(DeviceContext device) {
        super(0x6a, "SEND_ALARM_k6", device);
    }
}
