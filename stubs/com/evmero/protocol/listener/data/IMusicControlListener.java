// Stand-in for the evmero band SDK: the music controls the band sends the phone (AutoDetectOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IMusicControlListener extends IListener {
    void oprateMusicSuccess();

    void oprateMusicFail();

    void playMusic();

    void pauseMusic();

    void previousMusic();

    void nextMusic();

    void voiceUp();

    void voiceDown();
}
