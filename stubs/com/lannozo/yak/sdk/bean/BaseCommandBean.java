// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: a parsed command and its content.
package com.lannozo.yak.sdk.bean;

public class BaseCommandBean {
    private BaseContentDataBean contentData;

    public BaseCommandBean(BaseContentDataBean contentData) {
        this.contentData = contentData;
    }

    public BaseContentDataBean getContentData() {
        return contentData;
    }
}
