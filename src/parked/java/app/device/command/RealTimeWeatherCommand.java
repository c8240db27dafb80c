package app.device.command;

import app.music.DeviceContext;

public class RealTimeWeatherCommand extends BaseCommand {
    public RealTimeWeatherCommand(DeviceContext device) {
        super(0x8b, "SEND_REAL_TIME_WEATHER_k6", device);
    }
}
