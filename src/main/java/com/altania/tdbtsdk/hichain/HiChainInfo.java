/*
 * Plain data holder for one HiChain authentication message: an end-of-authentication flag, a
 * HiChain 3.0 type, a request id and the raw payload. Getters and setters only read and assign
 * fields, with no checks or defaults.
 */
package com.altania.tdbtsdk.hichain;

public class HiChainInfo {
    public int mAuthFinishFlag;

    public int mHiChain3Type;

    public long mRequestId;

    /**
     * Stored and returned by reference, so changes to the caller's array show through this object;
     * the field is public and may also be set directly.
     */
    public byte[] mHiChainData;

    /**
     * 获取认证结束标识
     *
     * @return 认证结束标识
     */
    public int getAuthFinishFlag() {
        return mAuthFinishFlag;
    }

    /**
     * 设置认证结束标识
     *
     * @param authFinishFlag SDK 查询认证结束回调的标识
     */
    public void setAuthFinishFlag(int authFinishFlag) {
        mAuthFinishFlag = authFinishFlag;
    }

    /**
     * 获取hichain3.0的类型
     *
     * @return hichain3.0认证的type
     */
    public int getHiChain3Type() {
        return mHiChain3Type;
    }

    /**
     * 设置hichain3.0的类型
     *
     * @param type hichain3.0认证的type
     */
    public void setHiChain3Type(int type) {
        mHiChain3Type = type;
    }

    /**
     * 获取数据的request id
     */
    public long getRequestId() {
        return mRequestId;
    }

    /**
     * 设置数据的request id
     */
    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /**
     * 获取hichain认证的数据
     */
    public byte[] getHiChainData() {
        return mHiChainData;
    }

    /**
     * 设置hichain认证的数据
     */
    public void setHiChainData(byte[] hiChainData) {
        mHiChainData = hiChainData;
    }
}
