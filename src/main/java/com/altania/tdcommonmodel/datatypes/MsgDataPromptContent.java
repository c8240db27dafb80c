/*
 * Carries one prompt message: image and text lists, a type number and a popup flag, all set in the
 * constructor; every getter, and the flag setter, passes its value through ResultUtils.commonFunc.
 */
package com.altania.tdcommonmodel.datatypes;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;

public class MsgDataPromptContent {
    //消息提示图片列表
    public  ArrayList msgImageList;
    //消息提示文字列表
    public  ArrayList msgTextList;
    //消息提示类型
    public  int promptMsgType;
    //是否显示弹框
    public boolean isPromptFlag;

    public MsgDataPromptContent(int promptMsgType, ArrayList msgImageList,
                                ArrayList msgTextList, boolean isPromptFlag){
        this.promptMsgType=promptMsgType;
        this.msgImageList = msgImageList;
        this.msgTextList = msgTextList;
        this.isPromptFlag=isPromptFlag;
    }

    /**
     * These are raw ArrayLists with no element type, so callers cast elements themselves.
     */
    public ArrayList getMsgImageList() {
        return ResultUtils.commonFunc(msgImageList);
    }

    public ArrayList getMsgTextList() {
        return ResultUtils.commonFunc(msgTextList);
    }

    public int getPromptMsgType() {
        // The cast unboxes commonFunc's result back to int; the boolean accessors below cast the
        // same way.
        return (int) ResultUtils.commonFunc(promptMsgType);
    }
    public boolean isPromptFlag() {
        return (boolean) ResultUtils.commonFunc(isPromptFlag);
    }
    public void setPromptFlag(boolean promptFlag) {
        isPromptFlag = (boolean) ResultUtils.commonFunc(promptFlag);
    }

}
