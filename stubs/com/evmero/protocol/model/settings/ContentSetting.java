// Stand-in for the evmero band SDK: a notification to show on the band: its kind, title and text.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

public class ContentSetting {
    private ESocailMsg eSocailMsg;
    private String title;
    private String content;

    public ContentSetting() {
    }

    public ContentSetting(ESocailMsg eSocailMsg, String title, String content) {
        this.eSocailMsg = eSocailMsg;
        this.title = title;
        this.content = content;
    }

    public ESocailMsg getESocailMsg() {
        return eSocailMsg;
    }

    public void setESocailMsg(ESocailMsg eSocailMsg) {
        this.eSocailMsg = eSocailMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ContentSetting{" + "eSocailMsg=" + eSocailMsg + ", " + "title=" + title + ", " + "content=" + content + "}";
    }
}
