package app.device.command;

import app.music.DeviceContext;

public class DevGoalCommand extends BaseCommand {
    public DevGoalCommand(DeviceContext device) {
        super(0x6f, "SEND_DEV_GOAL_k6", device);
    }
}
