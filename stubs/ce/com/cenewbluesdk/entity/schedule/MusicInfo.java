// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) music state sent to the watch.
package ce.com.cenewbluesdk.entity.schedule;

public class MusicInfo implements java.io.Serializable {
    private int musicstatus;

    public void setMusicstatus(int musicstatus) {
        this.musicstatus = musicstatus;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MusicInfo && ((MusicInfo) o).musicstatus == musicstatus;
    }

    @Override
    public int hashCode() {
        return musicstatus;
    }
}
