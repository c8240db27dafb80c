package app.device.command;

import app.music.DeviceContext;

public class AlarmSyncCommand extends BaseCommand {
    public AlarmSyncCommand(DeviceContext device) {
        super(0x6a, "SEND_ALARM_k6", device);
    }
}
