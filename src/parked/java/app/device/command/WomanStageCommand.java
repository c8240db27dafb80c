package app.device.command;

import app.music.DeviceContext;

public class WomanStageCommand extends BaseCommand {
    public WomanStageCommand(DeviceContext device) {
        super(0x85, "SEND_K6_DATA_TYPE_WOMAN_STAGE_INFO", device);
    }
}
