package app.device.command;

import app.music.DeviceContext;

public class MusicControlCommand extends BaseCommand {
    public MusicControlCommand(DeviceContext device) {
        super(0x71, "SEND_MUSIC_CONTROLL_SET_k6", device);
    }
}
