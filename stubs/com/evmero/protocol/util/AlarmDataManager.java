// Stand-in for the evmero band SDK: keeps each band's alarm list on the phone, so a read can tell by the check number whether it changed.
package com.evmero.protocol.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.protocol.model.settings.Alarm2Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlarmDataManager {
    private static volatile AlarmDataManager instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private AlarmDataManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("evmero_alarm2", Context.MODE_PRIVATE);
    }

    public static AlarmDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmDataManager.class) {
                if (instance == null) {
                    instance = new AlarmDataManager(context);
                }
            }
        }
        return instance;
    }

    /** The alarms kept for this band, by alarm id. */
    public synchronized List<Alarm2Setting> loadAlarms(String address) {
        String json = preferences.getString(key(address), null);
        List<Alarm2Setting> list = json == null ? null : gson.fromJson(json, new TypeToken<List<Alarm2Setting>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized void clearAlarms(String address) {
        preferences.edit().remove(key(address)).apply();
    }

    /** Keeps an alarm for its band, in place of the one with the same id. */
    public synchronized void saveAlarm(Alarm2Setting alarm) {
        List<Alarm2Setting> list = loadAlarms(alarm.getBluetoothAddress());
        removeId(list, alarm.getAlarmId());
        list.add(alarm);
        store(alarm.getBluetoothAddress(), list);
    }

    public synchronized void deleteAlarm(String address, int alarmId) {
        List<Alarm2Setting> list = loadAlarms(address);
        removeId(list, alarmId);
        store(address, list);
    }

    private static void removeId(List<Alarm2Setting> list, int alarmId) {
        Iterator<Alarm2Setting> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getAlarmId() == alarmId) {
                iterator.remove();
            }
        }
    }

    private void store(String address, List<Alarm2Setting> list) {
        preferences.edit().putString(key(address), gson.toJson(list)).apply();
    }

    private static String key(String address) {
        return "alarms_" + address;
    }
}
