/*
 * Declares upload settings as an interface over UploadConfig. It adds getIntervalMs and redeclares
 * the other members with @Override, so each of them must already exist in UploadConfig or this
 * will not compile. It holds no state; implementations supply every value.
 */
package com.amap.location.upload.policy;

public interface UploadPolicy extends UploadConfig {

    /**
     * 获取上传时间间隔
     */
    long getIntervalMs();

    /**
     * 返回最多打包的数据量
     *
     * @param netType 网络类型
     * @return 打包的数据量
     */
    @Override
    long getMaxBytesForNetwork(int netType);

    /**
     * 返回最多打包的数据条数
     *
     * @param netType 网络类型
     * @return 打包的数据条数
     */
    @Override
    long getMaxCountForNetwork(int netType);

    /**
     * 获取网络是否允许
     */
    @Override
    boolean isNetworkAllowed(int netType);

    /**
     * 获取开启上传
     */
    @Override
    boolean isUploadEnabled();

    /**
     * 获取低于此值，不上传
     */
    @Override
    long getMinUploadBytes();

    /**
     * 获取网络请求的默认超时时间
     */
    @Override
    long getDefaultTimeout();

    /**
     * 获取成功之后的上传cd
     */
    @Override
    long getCooldownMs();

    /**
     * 获取上传失败重试间隔
     */
    @Override
    long getRetryIntervalMs();

    /**
     * 获取上传失败重试次数
     */
    @Override
    int getRetryCount();

    /**
     * 获取连续重试时的退避间隔
     */
    @Override
    long getBackoffMs();

    /**
     * 获取批量上传的最大字节数
     */
    @Override
    long getMaxBatchBytes();

    /**
     * 是否仅在熄屏时上传
     */
    @Override
    boolean isScreenOffOnly();

    @Override
    void reset();

}
