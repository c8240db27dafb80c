/*
 * Holds five whole-number readings taken from skin electrical activity: emotion, skin moisture,
 * depression risk, sympathetic activity and cortisol concentration. MiniCheckupResultData's
 * comment points readers here for the emotion value instead of its own deprecated field. Instances
 * are built empty or through the all-arguments constructor, then read through plain getters.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupSkinElectricity {
    private int emotion;
    private int skinMoistureContent;
    private int depressionRisk;
    private int sympatheticActivity;
    private int cortisolConcentration;

    /**
     * Leaves all five readings at 0.
     */
    public MiniCheckupSkinElectricity() {
    }

    /**
     * All five parameters are int, so passing them in the wrong order compiles silently; keep
     * emotion, moisture, depression risk, sympathetic activity, cortisol.
     */
    public MiniCheckupSkinElectricity(int emotion, int skinMoistureContent, int depressionRisk, int sympatheticActivity, int cortisolConcentration) {
        this.emotion = emotion;
        this.skinMoistureContent = skinMoistureContent;
        this.depressionRisk = depressionRisk;
        this.sympatheticActivity = sympatheticActivity;
        this.cortisolConcentration = cortisolConcentration;
    }

    public int getCortisolConcentration() {
        return cortisolConcentration;
    }

    public int getDepressionRisk() {
        return depressionRisk;
    }

    public int getEmotion() {
        return emotion;
    }

    public int getSkinMoistureContent() {
        return skinMoistureContent;
    }

    public int getSympatheticActivity() {
        return sympatheticActivity;
    }

    public void setCortisolConcentration(int cortisolConcentration) {
        this.cortisolConcentration = cortisolConcentration;
    }

    public void setDepressionRisk(int depressionRisk) {
        this.depressionRisk = depressionRisk;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setSkinMoistureContent(int skinMoistureContent) {
        this.skinMoistureContent = skinMoistureContent;
    }

    public void setSympatheticActivity(int sympatheticActivity) {
        this.sympatheticActivity = sympatheticActivity;
    }

    @Override
    public String toString() {
        return "MiniCheckupSkinElectricity{" +
                "emotion=" + emotion +
                ", skinMoistureContent=" + skinMoistureContent +
                ", depressionRisk=" + depressionRisk +
                ", sympatheticActivity=" + sympatheticActivity +
                ", cortisolConcentration=" + cortisolConcentration +
                '}';
    }
}
