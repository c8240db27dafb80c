/*
 * Holds one ECG sample record: a position, an origin array and single int values for heart,
 * breath, hrv, qt and lead. The fields are package-private, so code in the same package can read
 * and write them without the accessors.
 */
package com.evmero.protocol.model.datas;

public class EcgSingleData {
    int position;
    int[] origin;
    int heart;
    int breath;
    int hrv;
    int qt;
    int lead;

    /**
     * origin is stored by reference, so changes the caller makes to that array later show up here.
     */
    public EcgSingleData(int position, int[] origin, int heart, int breath, int hrv, int qt, int lead) {
        this.position = position;
        this.origin = origin;
        this.heart = heart;
        this.breath = breath;
        this.hrv = hrv;
        this.qt = qt;
        this.lead = lead;
    }

    public EcgSingleData() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int[] getOrigin() {
        return origin;
    }

    public void setOrigin(int[] origin) {
        this.origin = origin;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getQt() {
        return qt;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    public int getLead() {
        return lead;
    }

    public void setLead(int lead) {
        this.lead = lead;
    }

    @Override
    public String toString() {
        // Leaves out origin, so the output stays short however long that array is.
        return "EcgSingle{" +
                "position=" + position +
                ", heart=" + heart +
                ", breath=" + breath +
                ", hrv=" + hrv +
                ", qt=" + qt +
                ", lead=" + lead +
                '}';
    }
}
