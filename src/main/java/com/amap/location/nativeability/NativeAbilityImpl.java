/*
 * Implements INativeAbility by forwarding each call to the matching static method of NativeCore.
 * Almost every method catches any Throwable, including Errors that JNI linking or native code may
 * raise, logs it with ALLog.e and returns a fallback value: 0, -1, null or 0L depending on the
 * method, or nothing for void methods. getPcd and initPcd have no such guard and let failures
 * reach the caller. A static lock serializes sendGnssStatus, the eight-argument sendChipGps,
 * initIod, getIod, getIodByRgm and inset_iod_2_hmm across all instances. getIod and getIodByRgm
 * also pass a flag from isControlSceneMatched, which reads a cloud setting once and caches it per
 * instance.
 */
package com.amap.location.nativeability;

import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.autonavi.jni.location.security.NativeCore;

import java.util.List;

import org.json.JSONObject;

public class NativeAbilityImpl implements INativeAbility {
    /**
     * Tag passed to every ALLog.e call in this class.
     */
    private static final String TAG = "a";
    /**
     * Static, so one monitor is shared by every instance, and the lock-guarded native calls never
     * overlap each other, even across instances.
     */
    private static Object lock = new Object();
    /**
     * Stays null until the first successful cloud read, then caches the value; a missing key
     * caches "", so the cloud is not queried again.
     */
    private String controlScene;

    /**
     * Lazily loads the "controlscene" value from the "inout" cloud config, then asks MessageCenter
     * whether it matches the current target scene. If the lookup throws, the field stays null, the
     * next call retries it, and this call returns false.
     */
    private boolean isControlSceneMatched() {
        try {
            if (this.controlScene == null) {
                this.controlScene = AmapCloudManager.getInstance().getCloud("inout", new JSONObject()).optString("controlscene", "");
            }
            return MessageCenter.matchTargetScene(this.controlScene);
        } catch (Exception e) {
            ALLog.d(e);
            return false;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int cd(int i) {
        try {
            return NativeCore.cd(i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public String ce(double d, int i) {
        try {
            return NativeCore.ce(d, i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int init3DMA(String str) {
        try {
            return NativeCore.init3DMA(str);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return -1;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int get3DMA(GnssObservation gnssObservation, long j, int[] iArr, double[] dArr) {
        try {
            return NativeCore.get3DMA(gnssObservation, j, iArr, dArr);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int get3DMA1(GnssObservation gnssObservation, long j, List<AmapSatellite> list, long j2, AmapLocation amapLocation, long j3, int[] iArr, double[] dArr) {
        try {
            return NativeCore.get3DMA1(gnssObservation, j, list, j2, amapLocation, j3, iArr, dArr);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void destroy3DMA() {
        try {
            NativeCore.destroy3DMA();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int sendGnssStatus(List<AmapSatellite> list, long j) {
        int sendGnssStatus;
        // The result is kept in a local variable and returned after the block, while the failure
        // path returns -1 from inside it; leaving the block releases the lock either way.
        synchronized (lock) {
            try {
                sendGnssStatus = NativeCore.sendGnssStatus(list, j);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
                return -1;
            }
        }
        return sendGnssStatus;
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int sendChipGps(long j, long j2, double d, double d2, double d3, float f, float f2, float f3) {
        int sendChipGps;
        synchronized (lock) {
            try {
                sendChipGps = NativeCore.sendChipGps(j, j2, d, d2, d3, f, f2, f3);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
                return -1;
            }
        }
        return sendChipGps;
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int initState() {
        try {
            return NativeCore.initState();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void getIod(List<AmapSatellite> list, long j, int[] iArr) {
        // isControlSceneMatched runs inside the lock, so on the first call the cloud lookup
        // happens while the lock is held.
        synchronized (lock) {
            try {
                NativeCore.getIod(list, j, iArr, isControlSceneMatched());
            } catch (Throwable th) {
                ALLog.e(TAG, th);
            }
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void sendChipGps(long j, double d, double d2, float f, List<String> list) {
        try {
            NativeCore.sendChipGps(j, d, d2, f, list);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public String saos(String str, String str2, String str3) {
        try {
            return NativeCore.saos(str, str2, str3);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public byte[] xxt(byte[] bArr, int i) {
        try {
            return NativeCore.xxt(bArr, i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public String gwl(String str, int i, int i2, String str2, int i3) {
        try {
            return NativeCore.gwl(str, i, i2, str2, i3);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public long encMac(String str) {
        try {
            return NativeCore.encMac(str);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0L;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public String gcl(int i, int i2, int i3) {
        try {
            return NativeCore.gcl(i, i2, i3);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public String xxtAos(String str, String str2, int i) {
        try {
            return NativeCore.xxtAos(str, str2, i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int setupRTKnav(String str) {
        try {
            return NativeCore.setupRTKnav(str);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int rtkNativeInit() {
        try {
            return NativeCore.rtkNativeInit();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void rtkNativeUnInit() {
        try {
            NativeCore.rtkNativeUnInit();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int rtknchip(GnssObservation gnssObservation, long j, double[] dArr, double[] dArr2, int[] iArr, double[] dArr3, RtkSolM rtkSolM, LinkInfo linkInfo) {
        try {
            return NativeCore.rtknchip(gnssObservation, j, dArr, dArr2, iArr, dArr3, rtkSolM, linkInfo);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int initIod(String str, double[] dArr) {
        int initIod;
        synchronized (lock) {
            try {
                initIod = NativeCore.initIod(str, dArr);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
                return -1;
            }
        }
        return initIod;
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void getIodByRgm(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock, long j, double d, double d2, double d3, int[] iArr) {
        synchronized (lock) {
            try {
                NativeCore.getIodByRgm(list, amapGnssClock, j, d, d2, d3, iArr, isControlSceneMatched());
            } catch (Throwable th) {
                ALLog.e(TAG, th);
            }
        }
    }

    @Override // com.amap.location.support.security.INativeAbility
    public int getPcd(int i) {
        return NativeCore.getPcd(i);
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void initPcd(String[] strArr) {
        NativeCore.initPcd(strArr);
    }

    @Override // com.amap.location.support.security.INativeAbility
    public void inset_iod_2_hmm(long j, int i, int i2) {
        synchronized (lock) {
            try {
                NativeCore.inset_iod_2_hmm(j, i, i2);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
            }
        }
    }
}
