/*
 * Turns code-126 payloads into a DrinkAlarm and forwards it. parseData builds the entity from the
 * raw bytes and logs that it arrived. handleData defers to check, which returns false.
 * afterDispatch passes the object to send, which packs it under the handler's key and delivers it.
 */
package app.packet;

import app.music.DeviceContext;
import ce.com.cenewbluesdk.entity.schedule.DrinkAlarm;

public final class DrinkAlarmHandler extends MessageHandler {

    public DrinkAlarmHandler(DeviceContext callback){
        super(callback);
        addCode(126);
        setKey("RCVD_K6_DATA_TYPE_DRINK_ALARM");
    }

    @Override
    public boolean handleData(Object o) {
        return check((DrinkAlarm) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((DrinkAlarm) o);
    }

    public boolean check(DrinkAlarm o) {
        return false;
    }

    @Override
    public DrinkAlarm parseData(byte[] bytes) {
        DrinkAlarm drinkAlarm = new DrinkAlarm(bytes);
        DeviceContext.log("接收到了喝水提醒设置");
        return drinkAlarm;
    }

    public boolean send(DrinkAlarm o) {
        this.callback.deliver(this.callback.pack(getKey(), o));
        return false;
    }
}
