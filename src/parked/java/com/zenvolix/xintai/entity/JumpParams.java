/*
 * Carries the parameters of one page jump as an immutable value. Every field is final and set once
 * by the constructor, and there are no setters, so a changed jump needs a new object.
 */
package com.zenvolix.xintai.entity;

public final class JumpParams {
    public static final int $stable = 0;
    private final String appModule;
    private final long longParam1;
    private final long longParam2;
    private final long questionnaire;
    private final String stringParam1;
    private final String stringParam2;
    private final String title;
    private final String url;

    /**
     * The parameter order differs from the field order, with questionnaire first. The two longs
     * are next to each other, and so are the two strings, so swapping either pair still compiles
     * and passes the values to the wrong fields.
     */
    public JumpParams(long questionnaire, String appModule, String url, String title, long longParam1, long longParam2, String stringParam1, String stringParam2) {
        this.questionnaire = questionnaire;
        this.appModule = appModule;
        this.url = url;
        this.title = title;
        this.longParam1 = longParam1;
        this.longParam2 = longParam2;
        this.stringParam1 = stringParam1;
        this.stringParam2 = stringParam2;
    }

    /**
     * The getters return the stored values as given, so String fields are null when null was
     * passed in.
     */
    public final String getAppModule() {
        return this.appModule;
    }

    public final long getLongParam1() {
        return this.longParam1;
    }

    public final long getLongParam2() {
        return this.longParam2;
    }

    public final long getQuestionnaire() {
        return this.questionnaire;
    }

    public final String getStringParam1() {
        return this.stringParam1;
    }

    public final String getStringParam2() {
        return this.stringParam2;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }
}
