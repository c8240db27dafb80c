/*
 * Holds one detailed sleep record as a mutable bean: scores, durations, counts, tags, modes and
 * the start and stop times of insomnia. Each field has a plain getter and setter and no other
 * logic, so whatever code fills in a record is responsible for keeping its values consistent.
 */
package com.zenvolix.xintai.entity;

/**
 * A new object has every int and long field at 0 and both String fields at null, so a 0 read back
 * cannot be told apart from a value that was never set.
 */
public final class PrecisionSleep extends BasicSleep {
    public static final int $stable = 8;
    /**
     * The score fields are plain ints with no range enforced here; any bound, such as a 0 to 100
     * scale, has to come from the code that sets them.
     */
    private int deepScore;
    private int exitSleepMode;
    private int fallAsleepScore;
    private int firstDeepDuration;
    /**
     * Stays null until setInsomniaDetail is called, so callers must check for null before parsing
     * or displaying it.
     */
    private String insomniaDetail;
    private int insomniaDuration;
    private int insomniaLength;
    private int insomniaScore;
    private int insomniaTag;
    private int insomniaTimes;
    /**
     * last and next are independent ints; nothing here links them to other records or checks them
     * against each other.
     */
    private int last;
    private int next;
    private int onePointDuration;
    private int remSleepTime;
    private int sleepEfficiencyScore;
    private int sleepMode;
    /**
     * Null until set, like insomniaDetail.
     */
    private String sleepSource;
    private int sleepTag;
    private int sleepTimeScore;
    private int sleepType;
    /**
     * Stored as a long, unlike the int durations, so it can hold a full timestamp value; no check
     * makes stopInsomniaTime come after startInsomniaTime.
     */
    private long startInsomniaTime;
    private long stopInsomniaTime;
    private int wakeupDeepAvg;
    private int wakeupDuration;
    private int wakeupScore;

    /**
     * The getters return the field as stored and do no conversion or defaulting, so an unset score
     * comes back as 0.
     */
    public final int getDeepScore() {
        return this.deepScore;
    }

    public final int getExitSleepMode() {
        return this.exitSleepMode;
    }

    public final int getFallAsleepScore() {
        return this.fallAsleepScore;
    }

    public final int getFirstDeepDuration() {
        return this.firstDeepDuration;
    }

    public final String getInsomniaDetail() {
        return this.insomniaDetail;
    }

    public final int getInsomniaDuration() {
        return this.insomniaDuration;
    }

    public final int getInsomniaLength() {
        return this.insomniaLength;
    }

    public final int getInsomniaScore() {
        return this.insomniaScore;
    }

    public final int getInsomniaTag() {
        return this.insomniaTag;
    }

    public final int getInsomniaTimes() {
        return this.insomniaTimes;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getNext() {
        return this.next;
    }

    public final int getOnePointDuration() {
        return this.onePointDuration;
    }

    public final int getRemSleepTime() {
        return this.remSleepTime;
    }

    public final int getSleepEfficiencyScore() {
        return this.sleepEfficiencyScore;
    }

    public final int getSleepMode() {
        return this.sleepMode;
    }

    public final String getSleepSource() {
        return this.sleepSource;
    }

    public final int getSleepTag() {
        return this.sleepTag;
    }

    public final int getSleepTimeScore() {
        return this.sleepTimeScore;
    }

    public final int getSleepType() {
        return this.sleepType;
    }

    public final long getStartInsomniaTime() {
        return this.startInsomniaTime;
    }

    public final long getStopInsomniaTime() {
        return this.stopInsomniaTime;
    }

    public final int getWakeupDeepAvg() {
        return this.wakeupDeepAvg;
    }

    public final int getWakeupDuration() {
        return this.wakeupDuration;
    }

    public final int getWakeupScore() {
        return this.wakeupScore;
    }

    /**
     * The setters store their argument unchanged, with no validation and no synchronization, so an
     * object shared between threads needs outside locking.
     */
    public final void setDeepScore(int deepScore) {
        this.deepScore = deepScore;
    }

    public final void setExitSleepMode(int exitSleepMode) {
        this.exitSleepMode = exitSleepMode;
    }

    public final void setFallAsleepScore(int fallAsleepScore) {
        this.fallAsleepScore = fallAsleepScore;
    }

    public final void setFirstDeepDuration(int firstDeepDuration) {
        this.firstDeepDuration = firstDeepDuration;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public final void setInsomniaDetail(String insomniaDetail) {
        this.insomniaDetail = insomniaDetail;
    }

    public final void setInsomniaDuration(int insomniaDuration) {
        this.insomniaDuration = insomniaDuration;
    }

    public final void setInsomniaLength(int insomniaLength) {
        this.insomniaLength = insomniaLength;
    }

    public final void setInsomniaScore(int insomniaScore) {
        this.insomniaScore = insomniaScore;
    }

    public final void setInsomniaTag(int insomniaTag) {
        this.insomniaTag = insomniaTag;
    }

    public final void setInsomniaTimes(int insomniaTimes) {
        this.insomniaTimes = insomniaTimes;
    }

    public final void setLast(int last) {
        this.last = last;
    }

    public final void setNext(int next) {
        this.next = next;
    }

    public final void setOnePointDuration(int onePointDuration) {
        this.onePointDuration = onePointDuration;
    }

    public final void setRemSleepTime(int remSleepTime) {
        this.remSleepTime = remSleepTime;
    }

    public final void setSleepEfficiencyScore(int sleepEfficiencyScore) {
        this.sleepEfficiencyScore = sleepEfficiencyScore;
    }

    public final void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public final void setSleepSource(String sleepSource) {
        this.sleepSource = sleepSource;
    }

    public final void setSleepTag(int sleepTag) {
        this.sleepTag = sleepTag;
    }

    public final void setSleepTimeScore(int sleepTimeScore) {
        this.sleepTimeScore = sleepTimeScore;
    }

    public final void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    /**
     * No unit is converted here, so the value must be in the same unit that the readers of
     * getStartInsomniaTime expect.
     */
    public final void setStartInsomniaTime(long startInsomniaTime) {
        this.startInsomniaTime = startInsomniaTime;
    }

    public final void setStopInsomniaTime(long stopInsomniaTime) {
        this.stopInsomniaTime = stopInsomniaTime;
    }

    public final void setWakeupDeepAvg(int wakeupDeepAvg) {
        this.wakeupDeepAvg = wakeupDeepAvg;
    }

    public final void setWakeupDuration(int wakeupDuration) {
        this.wakeupDuration = wakeupDuration;
    }

    /**
     * Overwrites any earlier score; nothing keeps a previous value.
     */
    public final void setWakeupScore(int wakeupScore) {
        this.wakeupScore = wakeupScore;
    }
}
