/*
 * Decides which apps count as music players and keeps one current MusicInfo record in step with
 * the audio system. A shared static package list is filled lazily by getMusicPackages and merged
 * with extra packages that each constructor call appends; both membership checks read it.
 * setMusicInfo stores a changed record and, while the device proxy reports a connection, schedules
 * musicStateRunnable on the main-thread handler, which stamps the record's play status from
 * AudioManager. emptyInfoRunnable resets the record through the same path.
 */
package app.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.bluetooth.device.DeviceProxy;
import ce.com.cenewbluesdk.entity.schedule.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicAppMonitor {
    public static String lastMusicPackage = "";
    public Context context;
    public static List knownMusicPackages = null;

    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Shared by every instance, and each construction appends the same three entries again, so
     * this list can hold duplicates.
     */
    public static List extraMusicPackages = new ArrayList();

    public MusicAppMonitor(Context context) {
        extraMusicPackages.add("com.jio.media.jiobeats");
        extraMusicPackages.add("com.bsbportal.music");
        extraMusicPackages.add("com.gaana");
        this.context = context;
    }

    /**
     * Builds the base list only on the first call, then on every call copies in any extra package
     * not yet present, so repeated extras are added once. It returns the shared list itself, so a
     * caller that changes it affects every later check.
     */
    public static List getMusicPackages() {
        if (knownMusicPackages == null) {
            knownMusicPackages = new ArrayList();
            knownMusicPackages.add("com.google.android.music");
            knownMusicPackages.add("com.sonyericsson.music");
            knownMusicPackages.add("com.miui.player");
            knownMusicPackages.add("com.htc.music");
            knownMusicPackages.add("com.sec.android.app.music");
            knownMusicPackages.add("com.huawei.hwvplayer");
            knownMusicPackages.add("com.coolpad.music");
            knownMusicPackages.add("com.android.bbkmusic");
            knownMusicPackages.add("com.samsung.android.app.music.chn");
            knownMusicPackages.add("com.netease.cloudmusic");
            knownMusicPackages.add("com.tencent.qqmusic");
            knownMusicPackages.add("com.tencent.ibg.joox");
            knownMusicPackages.add("com.kugou.android");
            knownMusicPackages.add("cn.kuwo.player");
            knownMusicPackages.add("com.spotify.music");
            knownMusicPackages.add("cmccwm.mobilemusic");
            knownMusicPackages.add("com.jio.media.jiobeats");
            knownMusicPackages.add("com.bsbportal.music");
            knownMusicPackages.add("com.gaana");
            knownMusicPackages.add("com.google.android.apps.youtube.music");
        }
        for (int i = 0; i < extraMusicPackages.size(); i++) {
            if (knownMusicPackages.indexOf(extraMusicPackages.get(i)) == -1) {
                knownMusicPackages.add(extraMusicPackages.get(i));
            }
        }
        return knownMusicPackages;
    }

    public Boolean isKnownMusicPackage(String packageName) {
        getMusicPackages();
        return knownMusicPackages.contains(packageName);
    }


    /**
     * A null or empty name gives false before the list is touched. A listed name gives true,
     * except for one package that is always refused.
     */
    public Boolean isAllowedMusicPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return Boolean.valueOf(false);
        }
        getMusicPackages();
        if (knownMusicPackages.contains(packageName)) {
            // 网易云音乐不在允许之列
            if ("com.netease.cloudmusic".equals(packageName)) {
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    public MusicInfo musicInfo = new MusicInfo();


    /**
     * Removing the pending callback first collapses repeated calls within the delay into one
     * check, which runs delayMillis after the last call.
     */
    public void postMusicStateCheck(int delayMillis) {
        handler.removeCallbacks(musicStateRunnable);

        handler.postDelayed(musicStateRunnable, delayMillis);
    }

    public Runnable musicStateRunnable = new Runnable() {
        @Override
        public void run() {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            if (DeviceProxy.getInstance().isConnected()) {
                boolean isMusicActive = audioManager.isMusicActive();

                // Status 1 means the audio system reports music playing and 2 means it does not.
                // Nothing is set while disconnected. The status is written into whatever record
                // setMusicInfo last stored.
                musicInfo.setMusicstatus(isMusicActive ? 1 : 2);

                Log.e("rd95", "run: mSendMusicStateRunnable");
            }
        }
    };

    /**
     * info must be non-null because equals is called on it. A record equal to the current one is
     * ignored. Any other record becomes current even when disconnected, but the status check is
     * scheduled only while connected, 500 ms later.
     */
    public void setMusicInfo(MusicInfo info) {
        Log.e("rd95", " setAndSendMusicInfo ----1 info = " + info + ";sMusicInfo =" + musicInfo);
        // 数据没有更新，不需要发送;
        if (!info.equals(musicInfo)) {
            musicInfo = info;
            if (DeviceProxy.getInstance().isConnected()) {
                postMusicStateCheck(500);
            }

        }
    }

    /**
     * Resets to a fresh MusicInfo, which changes the stored record only if it is not equal to a
     * default one.
     */
    public Runnable emptyInfoRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("rd95", " sSendEmptyMusicInfoRunnable");

            // 设置空的音乐播放信息；
            setMusicInfo(new MusicInfo());
        }
    };

}
