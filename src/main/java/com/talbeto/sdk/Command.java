package com.talbeto.sdk;

/**
 * Contract between a queued command and the dispatcher. The send, receive and execute flag
 * families reuse the same small values with different meanings.
 */
public interface Command {

    /**
     * 发送数据成功
     */
    public static final int FLAG_SEND_OK = 0x00;

    /**
     * 发送数据失败
     */
    public static final int FLAG_SEND_FAIL = 0x01;

    /**
     * 跳过此次发送
     */
    public static final int FLAG_SEND_SKIP = 0x02;

    /**
     * 数据接收处理成功
     */
    public static final int FLAG_RECV_OK = 0x01;

    /**
     * 跳过此次接收数据处理
     */
    public static final int FLAG_RECV_SKIP = 0x00;

    /**
     * 数据处理未完成
     */
    public static final int FLAG_RECV_NOT_COMPLETE = 0x02;

    /**
     * 指令执行成功
     */
    public static final int FLAG_EXECUTE_OK = 0x00;

    /**
     * 指令执行失败
     */
    public static final int FLAG_EXECUTE_FAIL = 0x01;

    /**
     * 结束此次数据处理，等待重发
     */
    public static final int FLAG_EXECUTE_WAIT_REPLY = 0x02;

    /**
     * 返回还有数据
     */
    public static final int FLAG_EXECUTE_HAS_MORE_DATA = 0x04;

    /**
     * 返回无数据
     */
    public static final int FLAG_EXECUTE_NO_DATA = 0x08;

    /**
     * 返回连接失败
     */
    public static final int FLAG_EXECUTE_NO_CONNECT = 0x10;

    /**
     * 指令通道
     *
     * @return 通道
     */
    public int getChannel();

    /**
     * 执行指令
     *
     * @param executeFlag 指令执行结果标志
     * @return  是否需要重复执行指令
     */
    public int execute(int executeFlag);

    /**
     * 协议调用
     *
     * @return 协议类型
     */
    public int getProtocolType();

    /**
     * 指令开始执行
     */
    public void onStart();

    /**
     * 指令完成
     */
    public void onCompleted();

    /**
     * 指令异常
     *
     * @param t 抛出的异常
     */
    public void onError(Throwable t);

    /**
     * 发送数据
     *
     * @param payload 发送数据
     * @param rsend   是否重发
     */
    public int onSendPacket(byte[] payload, boolean rsend);

    /**
     * 接收数据
     *
     * @param payload 接收数据
     */
    public int onRecvPacket(byte[] payload);
}
