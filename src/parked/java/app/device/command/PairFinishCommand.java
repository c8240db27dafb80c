package app.device.command;

import app.music.DeviceContext;

public class PairFinishCommand extends BaseCommand {
    public PairFinishCommand(DeviceContext device) {
        super(0x78, "SEND_PAIR_FINISH_k6", device);
    }
}
