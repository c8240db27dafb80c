/*
 * A process-wide singleton that turns app-level commands into calls on the commander of the BLE
 * SDK's current connection. The connection is looked up anew on each call. The stored context is
 * kept but not read here.
 */
package app.bluetooth.device;

import android.content.Context;

import app.music.BleSdkManager;

import ce.com.cenewbluesdk.entity.schedule.ScheduleCommand;
import ce.com.cenewbluesdk.entity.schedule.ScheduleEvent;

import java.util.ArrayList;

public class CommandSender {
    public Context context;
    public ArrayList listA = new ArrayList<>();
    public ArrayList listB = new ArrayList<>();

    /**
     * The instance is created once, when this holder class is first initialised by getInstance.
     * JVM class initialisation makes that creation happen only once across threads.
     */
    public abstract static class CommandSenderHolder {
        public static final CommandSender instance = new CommandSender();

        public static CommandSender getInstance() {
            return instance;
        }
    }

    public static CommandSender getInstance() {
        return CommandSenderHolder.getInstance();
    }

    public void setLevel(int level) {
        BleSdkManager.getInstance().getConnection().getCommander().setLevel(level);
    }

    public void reset() {
        BleSdkManager.getInstance().getConnection().getCommander().reset();
    }

    public void requestData() {
        // Always sends a ScheduleCommand built with 1.
        BleSdkManager.getInstance().getConnection().getCommander().requestData(new ScheduleCommand(1));
    }

    public void setNumber(Integer number) {
        BleSdkManager.getInstance().getConnection().getCommander().setNumber(number);
    }

    public void sendTriple(int x, int y, int z) {
        // The three ints are packed into one ScheduleEvent in x, y, z order.
        ScheduleEvent event = new ScheduleEvent(x, y, z);
        BleSdkManager.getInstance().getConnection().getCommander().sendTriple(event);
    }

    public void setIndex(Integer index) {
        BleSdkManager.getInstance().getConnection().getCommander().setIndex(index);
    }

    public void setFlag(boolean flag) {
        BleSdkManager.getInstance().getConnection().getCommander().setFlag(flag);
    }

    /** Timed measuring: on/off, type and interval in minutes, as sendTriple sends them. */
    public void setMeasureTimeInterval(int x, int y, int z) {
        sendTriple(x, y, z);
    }

    /** Brings a newly connected ring up to date: its clock first. */
    public void initDevice() {
        BleSdkManager.getInstance().getConnection().getCommander().syncTime();
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
