/*
 * Handles code 22 by building a FunctionControl from the payload and saving two of its settings
 * through HealthDataStore while parsing. The entity is then forwarded via pack and deliver once
 * afterDispatch calls send.
 */
package app.packet;

import app.music.DeviceContext;
import app.storage.HealthDataStore;
import ce.com.cenewbluesdk.entity.schedule.FunctionControl;

public final class FunctionControlHandler extends MessageHandler {

    public FunctionControlHandler(DeviceContext callback){
        super(callback);
        addCode(22);
        setKey("RCVD_DATA_TYPE_FUNCTION_CONTROL");
    }

    @Override
    public boolean handleData(Object o) {
        return check((FunctionControl) o);
    }

    @Override
    public boolean afterDispatch(Object o) {
        return send((FunctionControl) o);
    }

    public boolean check(FunctionControl o) {
        return false;
    }

    @Override
    public FunctionControl parseData(byte[] bytes) {
        FunctionControl functionControl = new FunctionControl(bytes);
        // Saving happens at parse time, before handleData or afterDispatch run. Concatenating with
        // "" stores both values as strings, so the boolean is saved as "true" or "false".
        HealthDataStore.saveWeatherType("" + functionControl.getWeatherType());
        HealthDataStore.saveEdrBackConnect("" + functionControl.isSupportEdrBackConnect());
        return functionControl;
    }

    public boolean send(FunctionControl o) {
        this.callback.deliver(this.callback.pack(getKey(), o));
        return false;
    }
}
