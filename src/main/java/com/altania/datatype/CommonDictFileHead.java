package com.altania.datatype;

/**
 * CommonDictFileHead
 */
public class CommonDictFileHead {
    /**
     * The defaults are length 0, dict type and file type -1, and version 0. Any value still at its
     * default after parseFileHead means that field was never parsed.
     */
    private int mFileLegth = 0;
    private int mDictType = -1;
    private int mFileType = -1;
    private int mFileVer = 0;
    /**
     * mReserved has package-private access, unlike the other fields.
     */
    String mReserved = null;

    public int getDictType() {
        return mDictType;
    }

    public int getFileLegth() {
        return mFileLegth;
    }

    public int getFileType() {
        return mFileType;
    }

    public int getFileVer() {
        return mFileVer;
    }

    public String getReserved() {
        return mReserved;
    }

    /**
     * Set dict type
     *
     * @param dictType dict type
     */
    public void setDictType(int dictType) {
        this.mDictType = dictType;
    }

    /**
     * Set file legth
     *
     * @param fileLegth file legth
     */
    public void setFileLegth(int fileLegth) {
        this.mFileLegth = fileLegth;
    }

    /**
     * Set file type
     *
     * @param fileType file type
     */
    public void setFileType(int fileType) {
        this.mFileType = fileType;
    }

    /**
     * Set file version
     *
     * @param ver file ver
     */
    public void setFileVer(int ver) {
        this.mFileVer = ver;
    }

    /**
     * Set reserved
     *
     * @param reserved reserved
     */
    public void setReserved(String reserved) {
        this.mReserved = reserved;
    }

    @Override
    public String toString() {
        return "CommonDictFileHead{" +
                "mFileLegth=" + mFileLegth +
                ", mDictType=" + mDictType +
                ", mFileType=" + mFileType +
                ", mFileVer=" + mFileVer +
                ", mReserved='" + mReserved + '\'' +
                '}';
    }
}
