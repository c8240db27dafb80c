package app.device.command;

import app.music.DeviceContext;

public class RealTimeWeatherExtraCommand extends BaseCommand {
    public RealTimeWeatherExtraCommand(DeviceContext device) {
        super(0x96, "SEND_REAL_TIME_WEATHER_k6_EXTRA", device);
    }
}
