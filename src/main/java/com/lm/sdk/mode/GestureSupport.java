/*
 * Holder for five gesture capability flags, passed together with TouchSupport to
 * IHIDListenerLite.getHidCode; every flag stays false until its setter runs.
 */
package com.lm.sdk.mode;

public class GestureSupport {
    private boolean gestureModeSupport;//是否支持手势
    private boolean photograph;//是否支持拍照
    private boolean snapFingers;//是否支持拍指
    private boolean shortVideo;//是否支持视频
    private boolean music;//是否支持音乐控制

    /**
     * Each getter returns only its own flag; nothing forces the photo, snap, video or music flags
     * off when gestureModeSupport is false.
     */
    public boolean isGestureModeSupport() {
        return gestureModeSupport;
    }

    public boolean isMusic() {
        return music;
    }

    public boolean isPhotograph() {
        return photograph;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    public boolean isSnapFingers() {
        return snapFingers;
    }

    public void setGestureModeSupport(boolean gestureModeSupport) {
        this.gestureModeSupport = gestureModeSupport;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    public void setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public void setSnapFingers(boolean snapFingers) {
        this.snapFingers = snapFingers;
    }
}
