/*
 * Reads raw bytes from a Bluetooth socket's input stream on its own thread and hands each chunk to
 * a callback. run first reports the thread start. It then loops while running stays true, reading
 * into a reused buffer and passing a copy of each non-empty read to onDataReceived. At the end it
 * clears running and reports a stop reason. stopReceiving only clears the volatile flag, so the
 * loop sees it only after the current read returns.
 */
package com.evmero.protocol.bluetooth.classic.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * @desc SPP接收数据线程
 */
public class SppReceiveThread extends Thread {

    /**
     * Volatile so that a stop request from another thread is seen by the read loop.
     */
    private volatile boolean running;
    private final int bufferSize;
    private final BluetoothDevice device;
    private final BluetoothSocket socket;
    private final SppReceiveCallback callback;


    /**
     * bufferSize caps how many bytes one read can return, and so the length of each array passed
     * to onDataReceived.
     */
    public SppReceiveThread(BluetoothDevice device, BluetoothSocket socket, int bufferSize, SppReceiveCallback callback) {
        super("ReceiveSppDataThread : " + device);
        this.device = device;
        this.socket = socket;
        this.bufferSize = bufferSize;
        this.callback = callback;
    }

    public SppReceiveThread(BluetoothDevice device, BluetoothSocket socket, SppReceiveCallback callback) {
        // Default buffer of 16 * 0x100 = 4096 bytes.
        this(device, socket, 16 * 0x100, callback);
    }


    public void run() {
        super.run();

        // Stop reason reported to the callback; it stays 1 only when device is null, because that
        // path breaks out before any reassignment.
        int id = 1;

        running = true;

        if (null != callback) {
            callback.onThreadStarted(getId());
        }

        exit:
        {
            if (null == device) {
                break exit;
            }

            final byte[] receiveBuffer = new byte[bufferSize];

            // 获取socket对应的输入流
            InputStream inputStream = null;
            if (null != socket) {
                try {
                    inputStream = socket.getInputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(socket);
            Objects.toString(inputStream);

            // 线程未被停止且输入流有效时，持续接收数据
            while (running && null != inputStream) {

                // 从输入流接收数据
                try {
                    // Blocks until data arrives; -1 at end of stream skips the branch below and
                    // ends the loop with reason 2.
                    int available = inputStream.read(receiveBuffer);

                    if (available >= 0) {
                        // 可读数据长度为0，则睡眠片刻
                        if (available == 0) {
                            Thread.sleep(30L);
                            continue;
                        }

                        // Copies only the bytes actually read, because receiveBuffer is
                        // overwritten by the next read.
                        final byte[] bytes = new byte[available];
                        System.arraycopy(receiveBuffer, 0, bytes, 0, available);

                        // 回调通知接收到数据
                        if (null != callback) {
                            callback.onDataReceived(getId(), device, bytes);
                        }
                        continue;
                    }
                } catch (Exception e) {
                    e.toString();
                    e.printStackTrace();
                }

                // 输入流已结束或读取异常
                id = 2;
                break exit;
            }

            // Reached when the loop condition fails: running was cleared, or inputStream is null.
            id = 0;
        }

        running = false;

        if (null != callback) {

            // 回调通知 接收数据线程 已停止
            callback.onThreadStopped(getId(), id, device);
        }
    }


    /**
     * 停止 接收数据的线程
     */
    public void stopReceiving() {
        // Does not interrupt a blocked read; the loop checks the flag only between reads.
        running = false;
    }


    /**
     * @desc SPP接收数据的线程的回调
     */
    public interface SppReceiveCallback {

        /**
         * @param threadId 线程ID
         */
        void onThreadStarted(long threadId);


        /**
         * @param threadId 线程ID
         * @param reason   结束接收线程的原因
         *                   * 0 = 线程被停止或输入流为null
         *                   * 1 = 设备为null
         *                   * 2 = 输入流已结束或读取数据异常
         * @param device   连接的BT设备
         */
        void onThreadStopped(final long threadId, int reason, final BluetoothDevice device);

        /**
         * @param id     线程ID
         * @param device 连接的BT设备
         * @param bytes  接收到的数据
         */
        void onDataReceived(final long id, BluetoothDevice device, final byte[] bytes);
    }

}
