/*
 * Carries one payload as a framed message split over packets that each start with the header byte.
 * buildChunk wraps encodePayload output in a magic, a type byte, a length, sch, a generated sn and
 * a trailing Utils.crc16 value, then emits the frame in pieces of at most size-1 bytes. parse
 * rebuilds incoming pieces in inBuffer and passes the frame without its checksum to decodePayload.
 * matches compares framed replies against the sn set by buildChunk, so the frame has to be built
 * before such replies can match.
 */
package app.protocol.frame;

import com.talbeto.sdk.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public abstract class SegmentedFrame<T> extends PacketFrame<T> {
    public ByteBuffer inBuffer;
    public boolean finished;
    public ByteBuffer outBuffer;
    public short sch;
    public short sn;
    public short total_length;
    public int written;
    public T unpacked;

    public abstract byte[] encodePayload();

    public abstract T decodePayload(byte[] data);

    public SegmentedFrame(short sch) {
        super((byte) 51);
        this.sn = (short) 0;
        this.written = 0;
        this.outBuffer = null;
        this.inBuffer = null;
        this.finished = false;
        this.sch = sch;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    public final boolean checkHeader(byte[] data) {
        return data[1] == -38 && data[2] == -83 && data[3] == -38 && data[4] == -83;
    }

    @Override
    public boolean matches(byte[] data) {
        // A packet that starts with the header byte is accepted outright. Otherwise, bytes 1 to 4
        // must hold the magic, byte 5 must be 1, and the two little-endian shorts after it must
        // equal sch and sn.
        if (data[0] != this.header) {
            if (!checkHeader(data)) {
                return false;
            }
            ByteBuffer wrap = ByteBuffer.wrap(data);
            wrap.order(ByteOrder.LITTLE_ENDIAN);
            wrap.position(5);
            if (1 != wrap.get() || this.sch != wrap.getShort() || this.sn != wrap.getShort()) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public T getResult() {
        return this.unpacked;
    }

    @Override
    public byte[] buildChunk(int size) {
        int first;
        // An sn of 0 means the frame has not been built yet, so the first call encodes it and
        // later calls only emit the remaining bytes.
        if (this.sn == 0) {
            this.sn = (short) (Utils.genSn() % 65535);
            byte[] payload = encodePayload();
            // Example: a 20-byte payload gives a 33-byte frame made of 11 leading bytes, the
            // payload and 2 checksum bytes. Its length field is 31, the count of bytes before the
            // checksum.
            this.outBuffer = ByteBuffer.allocate(payload.length + 13);
            this.outBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // frame magic, written little-endian as the bytes checked by checkHeader
            this.outBuffer.putInt(-1378177574);
            this.outBuffer.put((byte) 1);
            this.outBuffer.putShort((short) (payload.length + 11));
            this.outBuffer.putShort(this.sch);
            this.outBuffer.putShort(this.sn);
            this.outBuffer.put(payload);
            this.outBuffer.putShort(Utils.crc16(this.outBuffer.array(), this.outBuffer.position()));
            first = 1;
        } else {
            first = 0;
        }
        ByteBuffer allocate = ByteBuffer.allocate(size);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.put(this.header);
        if (first != 0) {
            // Each packet holds the header byte plus at most size-1 frame bytes. With the 33-byte
            // frame and size 20, the first call sends 19 bytes. The second call sends the last 14
            // in a 15-byte packet and sets finished.
            if (this.outBuffer.array().length + 1 <= size) {
                allocate.put(this.outBuffer.array());
                this.finished = true;
            } else {
                allocate.put(this.outBuffer.array(), this.written, size - 1);
                this.written += size - 1;
            }
        } else if ((this.outBuffer.array().length - this.written) + 1 <= size) {
            allocate.put(this.outBuffer.array(), this.written, this.outBuffer.array().length - this.written);
            this.written += this.outBuffer.array().length - this.written;
            this.finished = true;
        } else {
            allocate.put(this.outBuffer.array(), this.written, size - 1);
            this.written += size - 1;
        }
        byte[] packet = new byte[allocate.position()];
        System.arraycopy(allocate.array(), 0, packet, 0, allocate.position());
        return packet;
    }

    @Override
    public int parse(byte[] data) {
        // A packet with the magic at bytes 1 to 4 starts a new frame and drops any partial one.
        // The short at offset 6 sizes inBuffer to the frame plus its two checksum bytes.
        if (data.length >= 12 && checkHeader(data)) {
            ByteBuffer wrap = ByteBuffer.wrap(data);
            wrap.order(ByteOrder.LITTLE_ENDIAN);
            wrap.position(5);
            wrap.get();
            short s = wrap.getShort();
            wrap.getShort();
            wrap.getShort();
            // A length above 32767 reads back negative as a short, and the frame is abandoned.
            if (s < 0) {
                this.inBuffer = null;
                return 2;
            }
            this.total_length = s;
            this.inBuffer = ByteBuffer.allocate(this.total_length + 2);
            this.inBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        // Continuation packets that arrive before a start packet are ignored.
        if (this.inBuffer == null || data.length < 1) {
            return 2;
        }
        // In the final chunk the leading header byte is dropped. The rest must exactly fill
        // total_length plus the two CRC bytes, and the first total_length bytes are unpacked.
        if (this.inBuffer.position() + (data.length - 1) == this.total_length + 2) {
            this.inBuffer.put(data, 1, data.length - 1);
            this.unpacked = decodePayload(Arrays.copyOf(this.inBuffer.array(), this.total_length));
            return 1;
        }
        // A piece that would overrun inBuffer discards the partial frame, so only a new start
        // packet can begin again. In the example, pieces of 19 and 14 bytes exactly fill 33 bytes,
        // and the first 31 are decoded.
        if (data.length - 1 > this.inBuffer.remaining()) {
            this.inBuffer = null;
            return 2;
        }
        this.inBuffer.put(data, 1, data.length - 1);
        return 2;
    }
}
