package app.device.command;

import app.music.DeviceContext;

public class WeatherStructCommand extends BaseCommand {
    public WeatherStructCommand(DeviceContext device) {
        super(0x69, "SEND_WEATHER_STRUCT_k6", device);
    }
}
