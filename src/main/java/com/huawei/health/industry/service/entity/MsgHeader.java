/*
 * Encodes and decodes the fixed header of a Bluetooth message as little-endian 32-bit integers:
 * business type, version, total length, business header length and message id. Incoming headers
 * are parsed by the byte array constructor. Outgoing ones are assembled with Builder, which
 * derives the total length, and are then serialized with getByte.
 */
package com.huawei.health.industry.service.entity;

import com.huawei.health.industry.service.logmodel.logutil.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 蓝牙报文头
 *
 */
public class MsgHeader {
    public static final String TAG = MsgHeader.class.getSimpleName();

    public int mBusinessType;

    public int mVersion;

    public int mTotalLength;

    public int mBusinessHeadLength;

    public int mMessageId;

    /**
     * 构造函数
     *
     * @param value bytes[]
     */
    public MsgHeader(byte[] value) {
        // Input must be exactly getByteSize() bytes. Otherwise the error is logged and every field
        // stays 0, so a rejected header looks like an all-zero one.
        if (value == null || value.length != MsgHeader.getByteSize()) {
            LogUtil.error(TAG, "invalid bytes;[bytes:", value, "].");
            return;
        }

        ByteBuffer buffer = ByteBuffer.wrap(value);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Only the first 20 of the 36 bytes are read, in this field order. The remaining 16 bytes
        // are not read.
        mBusinessType = buffer.getInt();
        mVersion = buffer.getInt();
        mTotalLength = buffer.getInt();
        mBusinessHeadLength = buffer.getInt();
        mMessageId = buffer.getInt();
    }

    public static int getByteSize() {
        // 36 bytes: nine 4-byte slots, five of which carry fields.
        return 9 * 4;
    }

    public int getBusinessHeadLength() {
        return mBusinessHeadLength;
    }

    public int getBusinessType() {
        return mBusinessType;
    }

    /**
     * 构造下行字节数组
     *
     * @return 帧头字节数组
     */
    public byte[] getByte() {
        // allocate zero-fills the buffer, so the 16 bytes after the five fields are sent as zeros.
        ByteBuffer buffer = ByteBuffer.allocate(MsgHeader.getByteSize());
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(mBusinessType);
        buffer.putInt(mVersion);
        buffer.putInt(mTotalLength);
        buffer.putInt(mBusinessHeadLength);
        buffer.putInt(mMessageId);
        ((Buffer) buffer).flip();
        return buffer.array();
    }

    public int getMessageId() {
        return mMessageId;
    }

    public int getTotalLength() {
        return mTotalLength;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MsgHeader{");
        sb
            .append("mBusinessType=")
            .append(mBusinessType)
            .append(", mVersion=")
            .append(mVersion)
            .append(", mTotalLength=")
            .append(mTotalLength)
            .append(", mBusinessHeadLength=")
            .append(mBusinessHeadLength)
            .append(", mMessageId=")
            .append(mMessageId)
            .append('}');
        return sb.toString();
    }

    /**
     * 内部builder类
     *
     */
    public static final class Builder {
        public int mBusinessType;

        public int mVersion;

        public int mBusinessHeadLength;

        public int mMessageId;

        public int mDataLength;

        /**
         * 构造对象
         *
         * @return 实例对象
         */
        public MsgHeader builder() {
            // The empty array fails the constructor's length check, so the constructor logs an
            // error and leaves zeros, which are then overwritten here.
            MsgHeader msgHeader = new MsgHeader(new byte[0]);
            msgHeader.mBusinessType = mBusinessType;
            msgHeader.mVersion = mVersion;
            // The total length counts this header as well. A business header length of 8 and a
            // data length of 100 give 36 + 8 + 100 = 144.
            msgHeader.mTotalLength = MsgHeader.getByteSize() + mBusinessHeadLength + mDataLength;
            msgHeader.mBusinessHeadLength = mBusinessHeadLength;
            msgHeader.mMessageId = mMessageId;
            return msgHeader;
        }

        public Builder setBusinessHeadLength(int businessHeadLength) {
            mBusinessHeadLength = businessHeadLength;
            return this;
        }

        public Builder setBusinessType(int businessType) {
            mBusinessType = businessType;
            return this;
        }

        public Builder setDataLength(int dataLength) {
            mDataLength = dataLength;
            return this;
        }

        public Builder setMessageId(int messageId) {
            mMessageId = messageId;
            return this;
        }

        public Builder setVersion(int version) {
            mVersion = version;
            return this;
        }
    }
}
