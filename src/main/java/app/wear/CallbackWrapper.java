/*
 * Picks, from an integer request code, the forwarder object that is handed to the wear service as
 * its callback, and keeps the caller's callback and the code beside it. Each forwarder is built
 * with this wrapper, so it can reach both the code and the original callback when results come
 * back.
 */
package app.wear;

import com.altania.tdlogsmodel.TdLogUtil;

public final class CallbackWrapper {
  public final int type;
  public final Object callback;
  /**
   * Set once in the constructor and null when the code matches no case. Each task casts it to the
   * interface its service method takes.
   */
  public final Object stub;

  // Wraps the caller's callback in the service-side stub that matches the request type.
  public CallbackWrapper(final int type, Object callback) {
    this.type = type;
    this.callback = callback;
    TdLogUtil.i("WearAPI", "initCallback type: " + type);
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
        stub = new CallbackForwarder(this);
        break;
      // Codes 1001 and 2001 to 2006 get the same forwarder type as the group starting at case 8,
      // so code 56 and code 2003 both yield a BaseCallbackForwarder.
      case 1001:
      case 2001:
      case 2002:
      case 2003:
      case 2004:
      case 2005:
      case 2006:
        stub = new BaseCallbackForwarder(this);
        break;
      case 6:
      case 7:
      case 24:
      case 48:
        stub = new DataReadResultForwarder(this);
        break;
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
        stub = new BaseCallbackForwarder(this);
        break;
      case 52:
      case 55:
        stub = new ActiveCallbackForwarder(this);
        break;
      case 59:
      case 60:
      case 61:
        stub = new P2PActiveCallbackForwarder(this);
        break;
      // An unlisted code only logs an error, and the wrapper is still built, with no stub.
      default:
        TdLogUtil.e("WearAPI", new Object[] { "initCallback, error type!" });
        stub = null;
    }
  }
}
