package app.device.command;

import app.music.DeviceContext;

public class DrinkAlarmCommand extends BaseCommand {
    public DrinkAlarmCommand(DeviceContext device) {
        super(0x7e, "SEND_K6_DATA_TYPE_DRINK_ALARM", device);
    }
}
