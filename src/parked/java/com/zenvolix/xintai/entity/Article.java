/*
 * Immutable value holder for one article. All twelve fields are final, are set once by the
 * constructor, and are exposed only through getters; there are no setters.
 */
package com.zenvolix.xintai.entity;

public final class Article {
    public static final int $stable = 0;
    private final String articleDuid;
    private final String content;
    private final int contentType;
    private final String covers;
    private final String createTime;
    private final String duid;
    private final String link;
    private final String pastTime;
    private final long pid;
    private final String source;
    private final String title;
    private final int type;

    /**
     * Parameter order differs from field declaration order: pid comes first, then the other fields
     * alphabetically. Most of them are Strings, so two swapped arguments still compile and
     * silently land in the wrong fields.
     */
    public Article(long pid, String articleDuid, String content, int contentType, String covers, String createTime, String duid, String link, String pastTime, String source, String title, int type) {
        this.pid = pid;
        this.articleDuid = articleDuid;
        this.content = content;
        this.contentType = contentType;
        this.covers = covers;
        this.createTime = createTime;
        this.duid = duid;
        this.link = link;
        this.pastTime = pastTime;
        this.source = source;
        this.title = title;
        this.type = type;
    }

    public final String getArticleDuid() {
        return this.articleDuid;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getContentType() {
        return this.contentType;
    }

    public final String getCovers() {
        return this.covers;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getDuid() {
        return this.duid;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getPastTime() {
        return this.pastTime;
    }

    public final long getPid() {
        return this.pid;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }
}
