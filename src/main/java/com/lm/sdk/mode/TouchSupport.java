/*
 * Holds five touch-related boolean flags in a mutable bean with no explicit constructor, so a new
 * instance reads false for every flag until its setter is called.
 */
package com.lm.sdk.mode;

public class TouchSupport {

    private boolean shortVideo;
    private boolean photograph;
    private boolean music;
    private boolean audio;
    /**
     * Set independently of the other four flags, so a true value in them does not imply this one.
     */
    private boolean touchModeSupport;

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }


    public boolean isTouchModeSupport() {
        return touchModeSupport;
    }

    public void setTouchModeSupport(boolean touchModeSupport) {
        this.touchModeSupport = touchModeSupport;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public boolean isPhotograph() {
        return photograph;
    }

    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }
}
