/*
 * Handles code 120 by calling finishPairing on the MusicPlayer singleton's controller as a side
 * effect of parseData, which ignores the payload and returns 1. afterDispatch then delivers that 1
 * through packInt under the handler's key.
 */
package app.packet;

import app.music.DeviceContext;
import app.music.MusicPlayer;

public class PairFinishHandler extends MessageHandler{

    public PairFinishHandler(DeviceContext callback){
        super(callback);
        addCode(120);
        setKey("RCVD_dealPairFinish_k6");
    }

    public boolean check(Integer data) {
        return false;
    }

    @Override
    public Integer parseData(byte[] bytes) {
        MusicPlayer.instance().getController().finishPairing();
        return 1;
    }

    @Override
    public boolean handleData(Object o) {
        return check((Integer) o);
    }

    public boolean send(Integer data) {
        this.callback.deliver(this.callback.packInt(getKey(), data));
        return false;
    };

    @Override
    public boolean afterDispatch(Object o) {
        return send((Integer) o);
    }
}
