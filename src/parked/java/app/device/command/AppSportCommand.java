package app.device.command;

import app.music.DeviceContext;

public class AppSportCommand extends BaseCommand {
    public AppSportCommand(DeviceContext device) {
        super(0x82, "SEND_APP_SPORT_STRUCT", device);
    }
}
