/*
 * Handles exchanges whose packets start with a header byte followed by a tag byte, and matches
 * incoming packets on those two bytes. ResultFrame sends one packet of header, tag and an optional
 * little-endian argument buffer, then stores a single decoded reply. HandshakeFrame sends one
 * packet, then either takes an acknowledgement or passes the reply to handleReply. SequencedSender
 * splits senddata into numbered 16-byte pieces, one per packet, and counts replies against the
 * pieces sent. In each class, buildPacket lays out the bytes and buildChunk also updates the
 * finished state.
 */
package app.protocol.frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class CommandFrame<T> extends PacketFrame<T> {
    public final byte tag;

    public abstract byte[] buildPacket(int size, byte header, byte tag);

    public CommandFrame(byte header, byte tag) {
        super(header);
        this.tag = tag;
    }

    public CommandFrame(byte header, byte tag, int length) {
        super(header, length);
        this.tag = tag;
    }

    @Override
    public boolean matches(byte[] data) {
        // Only the first two bytes are compared, so data shorter than two bytes throws
        // ArrayIndexOutOfBoundsException.
        return data[0] == this.header && data[1] == this.tag;
    }

    public static class ResultFrame<T> extends CommandFrame<T> {
        public ByteBuffer buffer;
        public boolean decoded;
        public T value;

        @Override
        public int getChunkSize() {
            return 1;
        }

        @Override
        public boolean isFinished() {
            return this.decoded;
        }

        public ResultFrame(byte header, byte tag) {
            super(header, tag);
            this.decoded = false;
        }

        public ResultFrame(byte header, byte tag, int length) {
            super(header, tag, length);
            this.decoded = false;
        }

        @Override
        public byte[] buildChunk(int size) {
            byte[] buildChunk = buildPacket(size, this.header, this.tag);
            // One packet is the whole request, so decoded is set when it is built and isFinished
            // is true before any reply arrives.
            this.decoded = true;
            return buildChunk;
        }

        @Override
        public T getResult() {
            return this.value;
        }

        @Override
        public byte[] buildPacket(int size, byte header, byte tag) {
            byte[] packet;
            if (this.buffer != null) {
                // array() returns the whole backing array, so bytes the caller never wrote go out
                // as zeros. For example, ensureBuffer(4) followed by putInt(7) yields header, tag,
                // 7, 0, 0, 0.
                byte[] array = this.buffer.array();
                packet = new byte[array.length + 2];
                packet[0] = header;
                packet[1] = tag;
                System.arraycopy(array, 0, packet, 2, array.length);
            } else {
                packet = new byte[]{header, tag};
            }
            return packet;
        }

        public T decode(byte[] data) {
            return null;
        }

        @Override
        public int parse(byte[] data) {
            // Every packet handed here counts as the reply: value is replaced by what decode
            // returns, and 1 completes the exchange.
            this.value = decode(data);
            return 1;
        }

        public ByteBuffer ensureBuffer(int size) {
            // The buffer is allocated on the first call only; later calls return the same buffer
            // and ignore size.
            if (this.buffer == null) {
                this.buffer = ByteBuffer.allocate(size);
                this.buffer.order(ByteOrder.LITTLE_ENDIAN);
            }
            return this.buffer;
        }
    }

    public static abstract class HandshakeFrame<T> extends CommandFrame<T> {
        public boolean acked;

        public abstract void handleReply(byte[] data);

        @Override
        public int getChunkSize() {
            return 3;
        }

        public abstract boolean isAck(byte[] data);

        @Override
        public boolean isFinished() {
            return this.acked;
        }

        @Override
        public boolean matches(byte[] data) {
            // Acknowledgements are accepted even when they do not begin with this frame's header
            // and tag, so isAck alone defines their shape.
            return super.matches(data) || isAck(data);
        }

        @Override
        public int parse(byte[] data) {
            // An ack completes the exchange with 1; any other packet goes to handleReply, and 2
            // keeps the frame waiting.
            if (isAck(data)) {
                return 1;
            }
            handleReply(data);
            return 2;
        }

        public HandshakeFrame(byte header, byte tag, int length) {
            super(header, tag, length);
            this.acked = false;
        }

        @Override
        public byte[] buildChunk(int size) {
            byte[] buildChunk = buildPacket(size, this.header, this.tag);
            // acked is set when the packet is built, not when an ack is parsed, so isFinished is
            // true right after the single send.
            this.acked = true;
            return buildChunk;
        }
    }

    public static class SequencedSender extends CommandFrame {
        public int received = 0;
        public byte[] senddata;
        public int sent;
        public boolean finished = false;

        @Override
        public int getChunkSize() {
            return 4;
        }

        @Override
        public Object getResult() {
            return null;
        }

        @Override
        public boolean isFinished() {
            return this.finished;
        }

        public SequencedSender(byte header, byte tag) {
            super(header, tag);
            this.sent = 0;
        }

        @Override
        public byte[] buildChunk(int size) {
            byte[] buildChunk = buildPacket(size, this.header, this.tag);
            // done once the last of the 16-byte pieces has been sent
            this.finished = this.sent == (this.senddata.length + 15) / 16;
            return buildChunk;
        }

        @Override
        public byte[] buildPacket(int size, byte header, byte tag) {
            if (this.senddata != null) {
                byte[] packet = new byte[20];
                packet[0] = header;
                packet[1] = tag;
                // Byte 2 holds the piece count and byte 3 holds the 1-based number of this piece.
                // With 40 bytes of senddata there are (40+15)/16 = 3 pieces. The third call copies
                // bytes 32 to 39 and leaves the last 8 bytes of the fixed 20-byte packet zero.
                packet[2] = (byte) ((this.senddata.length + 15) / 16);
                packet[3] = (byte) (this.sent + 1);
                int index = this.sent;
                int offset = index * 16;
                System.arraycopy(this.senddata, offset, packet, 4, offset + 16 > this.senddata.length ? this.senddata.length - offset : 16);
                this.sent++;
                return packet;
            }
            return new byte[]{header, tag};
        }

        @Override
        public int parse(byte[] data) {
            this.received++;
            // Returns 1 once the number of replies equals the number of pieces built so far, and 2
            // otherwise.
            if (this.received == this.sent) {
                return 1;
            }
            return 2;
        }
    }
}
