/*
 * Holds one device's support status for sixteen features as EFunctionStatus values, one field per
 * feature, each with its own getter and setter. A new instance starts with every feature set to
 * UNSUPPORT, and callers then change single entries through the setters. The fields are
 * independent: no setter reads or changes another field, and no method checks values or needs
 * calls in a set order. toString renders all sixteen statuses with Chinese labels, in declaration
 * order, for logging.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

/**
 * Plain mutable holder with no synchronization, so an instance written on one thread and read on
 * another needs outside coordination.
 */
public class DeviceFunctionPackage4 {
    //血液成分功能
    private EFunctionStatus bloodComponent = EFunctionStatus.UNSUPPORT;
    //血液成分单次校准功能
    private EFunctionStatus bloodComponentSingleCalibration = EFunctionStatus.UNSUPPORT;
    //身体成分功能
    private EFunctionStatus bodyComponent = EFunctionStatus.UNSUPPORT;
    //世界时钟功能
    private EFunctionStatus worldClock = EFunctionStatus.UNSUPPORT;
    //自动测量功能
    private EFunctionStatus autoMeasure = EFunctionStatus.UNSUPPORT;
    //体温报警功能
    private EFunctionStatus temperatureAlarm = EFunctionStatus.UNSUPPORT;
    //钱包收款码功能
    private EFunctionStatus wallet = EFunctionStatus.UNSUPPORT;
    //名片功能
    private EFunctionStatus postcard = EFunctionStatus.UNSUPPORT;
    //游戏功能
    private EFunctionStatus gameSetting = EFunctionStatus.UNSUPPORT;
    //ai问答功能
    private EFunctionStatus aiQA = EFunctionStatus.UNSUPPORT;
    //ai表盘功能
    private EFunctionStatus aiDial = EFunctionStatus.UNSUPPORT;
    //距离卡路里目标设置功能
    private EFunctionStatus distanceCalorieGoal = EFunctionStatus.UNSUPPORT;
    //视频表盘功能
    private EFunctionStatus videoDial = EFunctionStatus.UNSUPPORT;
    //相册功能
    private EFunctionStatus photoAlbum = EFunctionStatus.UNSUPPORT;
    //DA运动功能
    private EFunctionStatus daSport = EFunctionStatus.UNSUPPORT;
    //微体检功能
    private EFunctionStatus miniCheckup = EFunctionStatus.UNSUPPORT;

    /**
     * Sets every field to UNSUPPORT, the same value the field initializers already give, so a
     * freshly built instance reports all sixteen features as unsupported. A field added to the
     * class keeps the same default only if it gets an initializer, an assignment here, or both.
     */
    public DeviceFunctionPackage4() {
        bloodComponent = EFunctionStatus.UNSUPPORT;
        bloodComponentSingleCalibration = EFunctionStatus.UNSUPPORT;
        bodyComponent = EFunctionStatus.UNSUPPORT;
        worldClock = EFunctionStatus.UNSUPPORT;
        autoMeasure = EFunctionStatus.UNSUPPORT;
        temperatureAlarm = EFunctionStatus.UNSUPPORT;
        wallet = EFunctionStatus.UNSUPPORT;
        postcard = EFunctionStatus.UNSUPPORT;
        gameSetting = EFunctionStatus.UNSUPPORT;
        aiQA = EFunctionStatus.UNSUPPORT;
        aiDial = EFunctionStatus.UNSUPPORT;
        distanceCalorieGoal = EFunctionStatus.UNSUPPORT;
        videoDial = EFunctionStatus.UNSUPPORT;
        photoAlbum = EFunctionStatus.UNSUPPORT;
        daSport = EFunctionStatus.UNSUPPORT;
        miniCheckup = EFunctionStatus.UNSUPPORT;
    }

    /**
     * Getters return the stored enum as is. After a setter was given null, the matching getter
     * returns null rather than UNSUPPORT, so a caller that compares the result with == against a
     * constant gets false in that case.
     */
    public EFunctionStatus getAiDial() {
        return aiDial;
    }

    public EFunctionStatus getAiQA() {
        return aiQA;
    }

    public EFunctionStatus getAutoMeasure() {
        return autoMeasure;
    }

    public EFunctionStatus getBloodComponent() {
        return bloodComponent;
    }

    public EFunctionStatus getBloodComponentSingleCalibration() {
        return bloodComponentSingleCalibration;
    }

    public EFunctionStatus getBodyComponent() {
        return bodyComponent;
    }

    public EFunctionStatus getDaSport() {
        return daSport;
    }

    public EFunctionStatus getDistanceCalorieGoal() {
        return distanceCalorieGoal;
    }

    public EFunctionStatus getGameSetting() {
        return gameSetting;
    }

    public EFunctionStatus getMiniCheckup() {
        return miniCheckup;
    }

    public EFunctionStatus getPhotoAlbum() {
        return photoAlbum;
    }

    public EFunctionStatus getPostcard() {
        return postcard;
    }

    public EFunctionStatus getTemperatureAlarm() {
        return temperatureAlarm;
    }

    public EFunctionStatus getVideoDial() {
        return videoDial;
    }

    public EFunctionStatus getWallet() {
        return wallet;
    }

    public EFunctionStatus getWorldClock() {
        return worldClock;
    }

    /**
     * Setters store the given value without any check, null included, and touch only their own
     * field, so changing one feature's status never alters the others.
     */
    public void setAiDial(EFunctionStatus aiDial) {
        this.aiDial = aiDial;
    }

    public void setAiQA(EFunctionStatus aiQA) {
        this.aiQA = aiQA;
    }

    public void setAutoMeasure(EFunctionStatus autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    public void setBloodComponent(EFunctionStatus bloodComponent) {
        this.bloodComponent = bloodComponent;
    }

    public void setBloodComponentSingleCalibration(EFunctionStatus bloodComponentSingleCalibration) {
        this.bloodComponentSingleCalibration = bloodComponentSingleCalibration;
    }

    public void setBodyComponent(EFunctionStatus bodyComponent) {
        this.bodyComponent = bodyComponent;
    }

    public void setDaSport(EFunctionStatus daSport) {
        this.daSport = daSport;
    }

    public void setDistanceCalorieGoal(EFunctionStatus distanceCalorieGoal) {
        this.distanceCalorieGoal = distanceCalorieGoal;
    }

    public void setGameSetting(EFunctionStatus gameSetting) {
        this.gameSetting = gameSetting;
    }

    public void setMiniCheckup(EFunctionStatus miniCheckup) {
        this.miniCheckup = miniCheckup;
    }

    public void setPhotoAlbum(EFunctionStatus photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public void setPostcard(EFunctionStatus postcard) {
        this.postcard = postcard;
    }

    public void setTemperatureAlarm(EFunctionStatus temperatureAlarm) {
        this.temperatureAlarm = temperatureAlarm;
    }

    public void setVideoDial(EFunctionStatus videoDial) {
        this.videoDial = videoDial;
    }

    public void setWallet(EFunctionStatus wallet) {
        this.wallet = wallet;
    }

    public void setWorldClock(EFunctionStatus worldClock) {
        this.worldClock = worldClock;
    }

    @Override
    public String toString() {
        // Joins each status in declaration order with ", " between entries, each value printed
        // through its own toString. Java string concatenation turns a null reference into "null",
        // so a field cleared through its setter shows as "null" and does not throw.
        return "设备功能第四包{" +
                "血液成分功能=" + bloodComponent +
                ", 血液成分单次校准功能=" + bloodComponentSingleCalibration +
                ", 身体成分功能=" + bodyComponent +
                ", 世界时钟功能=" + worldClock +
                ", 自动测量功能=" + autoMeasure +
                ", 体温报警功能=" + temperatureAlarm +
                ", 钱包收款码功能=" + wallet +
                ", 名片功能=" + postcard +
                ", 游戏功能=" + gameSetting +
                ", ai问答功能=" + aiQA +
                ", ai表盘功能=" + aiDial +
                ", 距离卡路里目标设置功能=" + distanceCalorieGoal +
                ", 视频表盘功能=" + videoDial +
                ", 相册功能=" + photoAlbum +
                ", DA运动=" + daSport +
                ", 微体检=" + miniCheckup +
                '}';
    }
}
