// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: MTU information.
package com.talbeto.sdk.bean;

public class TGMtuInfo implements java.io.Serializable {
    private int rxMtu;
    private int txMtu;
    private int dleLength;
    private int phySpeed;

    public int getRxMtu() { return rxMtu; }
    public void setRxMtu(int rxMtu) { this.rxMtu = rxMtu; }
    public int getTxMtu() { return txMtu; }
    public void setTxMtu(int txMtu) { this.txMtu = txMtu; }
    public int getDleLength() { return dleLength; }
    public void setDleLength(int dleLength) { this.dleLength = dleLength; }
    public int getPhySpeed() { return phySpeed; }
    public void setPhySpeed(int phySpeed) { this.phySpeed = phySpeed; }
}
