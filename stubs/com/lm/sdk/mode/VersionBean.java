// Stand-in for the ring SDK's (com.lm.sdk) firmware-version answer (filled by Gson).
package com.lm.sdk.mode;

public class VersionBean {
    private String fileName;
    private String download;
    private String version;

    public String getFileName() { return fileName; }
    public String getDownload() { return download; }
    public String getVersion() { return version; }
}
