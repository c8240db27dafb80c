package com.altania.tdwatchfacemgr;

import java.security.SecureRandom;
import java.util.Random;

/**
 * manager class for watch face
 *
 */
public class TdWatchFaceManager {
    public static TdWatchFaceManager sInstance = null;

    public static final Object LOCK = new Object();

    public String mCurrentInstallWatchFaceHiTopId;

    public String mCurrentInstallWatchFaceVersion;



    /**
     * get current installing watch face hi top id
     *
     * @return current installing watch face hi top id
     */
    public String getCurrentInstallWatchFaceHiTopId() {
        return mCurrentInstallWatchFaceHiTopId;
    }

    /**
     * get current installing watch face version
     *
     * @return current installing watch face version
     */
    public String getCurrentInstallWatchFaceVersion() {
        return mCurrentInstallWatchFaceVersion;
    }

    /**
     * get instance for this class
     * @return  instance for this class
     */
    public static TdWatchFaceManager getInstance() {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new TdWatchFaceManager();
            }
            return sInstance;
        }
    }

    public String getRandomVersion(){

        StringBuffer sbf=new StringBuffer(1);
        for(int i=0;i<3;i++){
            int ZERO = 1;	//此处为生成数字的最小值
            int MAX = 10;	//最大值
            Random rand = new SecureRandom();	//生成伪随机数
            int me = rand.nextInt(MAX) + ZERO;	//生成数字
            if(i==2){
                sbf.append(me);
                break;
            }else{
                sbf.append(me);
                sbf.append(".");
            }
        }
        return sbf.toString();

    }

    public void setCurrentInstallWatchFaceHiTopId(String hiTopId) {
        mCurrentInstallWatchFaceHiTopId = hiTopId;
    }

    public void setCurrentInstallWatchFaceVersion(String version) {
        mCurrentInstallWatchFaceVersion = version;
    }
}
