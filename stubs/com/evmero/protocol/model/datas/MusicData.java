// Stand-in for the evmero band SDK: the song the phone plays, as MusicCommandBuilder sends it to the band.
package com.evmero.protocol.model.datas;

public class MusicData {
    private String musicAlbum;
    private String musicName;
    private String singerName;
    private int palyStatus;
    private int musicVoiceLevel;

    public String getMusicAlbum() {
        return musicAlbum;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public int getPalyStatus() {
        return palyStatus;
    }

    public int getMusicVoiceLevel() {
        return musicVoiceLevel;
    }
}
