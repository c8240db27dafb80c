// Stand-in for the evmero band SDK: what the band asks the phone to do (PhoneControlOperate).
package com.evmero.protocol.listener.data;

public interface IDeviceControlPhoneModelState {
    void knocknotify(int value);

    void rejectPhone();

    void cliencePhone();

    void appAnswerCall();

    void sos();

    void nextMusic();

    void previousMusic();

    void pauseAndPlayMusic();

    void inPttModel();

    void outPttModel();

    void inMultiEcgModel();

    void outMultiEcgModel();
}
