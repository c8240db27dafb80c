/*
 * Pairs a caller's callback with a numeric request type, and in the constructor picks the wrapper
 * class that carries results back to that callback. Each wrapper is built with this holder, so it
 * can reach both target and type. Callers read wrapper and pass it to the wear service as the
 * service's callback.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

public final class CallbackHolder {
    /**
     * Kept as Object because the tasks pass both IRealTimeDataCallback and ICommonCallback here.
     */
    public final Object target;
    public final int type;
    /**
     * Null when the type is not recognised. Otherwise it holds one of five wrapper classes chosen
     * in the constructor.
     */
    public final Object wrapper;

    public CallbackHolder(int type, Object targetObj) {
        this.type = type;
        this.target = targetObj;
        TdLogUtil.i("WearAPI", "initCallback type: " + type);
        // Type 1001 skips the switch and goes straight to the CommonResponseCallback at the end.
        if (type != 1001) {
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 44:
                case 45:
                case 46:
                case 47:
                case 50:
                case 51:
                    this.wrapper = new CommonResultCallback(this);
                    return;
                case 6:
                case 7:
                case 24:
                case 48:
                    this.wrapper = new DataReadResultCallback(this);
                    return;
                // These types break out of the switch and also end up with CommonResponseCallback;
                // for example, the sleep query tasks pass 16.
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 25:
                case 26:
                case 40:
                case 41:
                case 42:
                case 43:
                case 49:
                case 53:
                case 54:
                case 56:
                case 57:
                case 58:
                    break;
                case 52:
                case 55:
                    this.wrapper = new ActiveListenerCallback(this);
                    return;
                case 59:
                case 60:
                case 61:
                    this.wrapper = new P2PListenerCallback(this);
                    return;
                default:
                    // Every value from 1 to 61 has its own case above, so only values outside that
                    // range land here. For 2001 to 2006 the code breaks twice and reaches
                    // CommonResponseCallback. Any other value, such as 0 or 62, leaves wrapper
                    // null.
                    switch (type) {
                        case 2001:
                        case 2002:
                        case 2003:
                        case 2004:
                        case 2005:
                        case 2006:
                            break;
                        default:
                            TdLogUtil.e("WearAPI", new Object[]{"initCallback, error type!"});
                            // unknown type: no callback wrapper
                            this.wrapper = null;
                            return;
                    }
                    break;
            }
        }
        // Reached for 1001, for the break group inside 1 to 61, and for 2001 to 2006.
        this.wrapper = new CommonResponseCallback(this);
    }
}
