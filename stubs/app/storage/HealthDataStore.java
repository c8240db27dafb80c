// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) device-settings store: the values the
// device reports (screen size and colour depth, weather type, EDR reconnect support) and the
// connection's state, address and name, kept as
// strings in the SDK's shared preferences once BluetoothHelper has a context.
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

public final class HealthDataStore {
    private static final Map<String, String> pending = new HashMap<>();
    private static SharedPreferences prefs;

    private HealthDataStore() {
    }

    public static synchronized void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("k6_device_store", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : pending.entrySet()) editor.putString(e.getKey(), e.getValue());
        editor.apply();
        pending.clear();
    }

    private static synchronized void save(String key, String value) {
        if (prefs == null) pending.put(key, value);
        else prefs.edit().putString(key, value).apply();
    }

    public static void saveWeatherType(String value) { save("weather_type", value); }

    public static void saveEdrBackConnect(String value) { save("edr_back_connect", value); }

    public static void saveWidth(String value) { save("screen_width", value); }

    public static void saveHeight(String value) { save("screen_height", value); }

    public static void saveRgb(String value) { save("screen_rgb", value); }

    public static void saveMac(String value) { save("mac", value); }

    private static synchronized String read(String key) {
        return prefs == null ? pending.get(key) : prefs.getString(key, pending.get(key));
    }

    /** 1 while the ring is connected; BleController reads it. */
    public static int getConnectState() {
        String value = read("connect_state");
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static void setConnectState(int state) { save("connect_state", String.valueOf(state)); }

    public static void setAddress(String address) { save("device_address", address); }

    public static void setName(String name) { save("device_name", name); }

    public static void setValue(String value) { save("device_value", value); }

    public static String getVersion() { return read("device_version"); }
}
