// Stand-in for the altania wear SDK: MsgText, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

public class MsgText {
    private String textContent;
    private int textType;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }
}
