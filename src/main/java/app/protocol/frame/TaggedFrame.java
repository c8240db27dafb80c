/*
 * Defines frames matched on a fixed header byte and a tag byte. FileSender streams a file in
 * packets of header, tag, a zero byte and up to size-3 file bytes. It keeps a running
 * Utils.checkSum total and an MD5 digest, which become a TGFileResult at end of file, and it
 * reports progress when a matching packet arrives. ReceiverFrame sends one packet of header, tag
 * and an optional little-endian argument buffer, then decodes the single reply.
 */
package app.protocol.frame;

import com.talbeto.sdk.ProgressCallback;
import com.talbeto.sdk.bean.TGFileResult;
import com.talbeto.sdk.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class TaggedFrame<T> extends PacketFrame<T> {
    public final byte tag;

    public static class FileSender extends TaggedFrame {
        public InputStream in;
        public MessageDigest md;
        public final File f;
        public boolean finished = false;
        public long total = 0;
        public int sn = 0;
        public int estimate = 0;
        public int actual = 0;
        public TGFileResult fileResult;
        public ProgressListener listener;
        public byte[] chunk;

        @Override
        public int getChunkSize() {
            return 4;
        }

        @Override
        public boolean isFinished() {
            return this.finished;
        }

        public FileSender(byte tag, File file) {
            // The file is not opened here; buildChunk opens it on its first call, so total stays 0
            // until then.
            super(tag);
            this.f = file;
            try {
                this.md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean matches(byte[] data) {
            boolean matches = super.matches(data);
            if (matches && this.listener != null) {
                // Progress compares bytes sent with the file length, so 1000 of 2500 bytes gives
                // 40. Before the file is opened, total is 0 and percent is 0, which avoids
                // dividing by zero.
                int percent = this.total > 0 ? (int) ((this.actual * 100L) / this.total) : 0;
                // progress is reported through the callback held by the command manager's listener
                ProgressCallback callback = this.listener.getCallback();
                if (callback != null) {
                    callback.onProgress(percent, this.actual, (int) this.total);
                }
            }
            return matches;
        }

        @Override
        public boolean shouldReport() {
            // Returns true for every hundredth packet built, and also before the first, while sn
            // is still 0.
            return this.sn % 100 == 0;
        }

        @Override
        public byte[] buildChunk(int size) {
            int read;
            if (this.chunk == null) {
                // The read buffer is sized from the first call's size and reused, so later sizes
                // are ignored and size must exceed 3 to leave room for file data.
                this.chunk = new byte[size - 3];
            }
            try {
                if (this.in == null) {
                    this.in = new FileInputStream(this.f);
                    this.total = this.f.length();
                }
                // Each read produces one packet and advances sn, actual, the checksum total and
                // the digest over exactly the bytes read, so a short last read gives a short
                // packet.
                if (-1 != (read = this.in.read(this.chunk))) {
                    this.estimate += Utils.checkSum(this.chunk, read);
                    this.sn++;
                    this.actual += read;
                    ByteBuffer allocate = ByteBuffer.allocate(read + 3);
                    allocate.put(this.header);
                    allocate.put(this.tag);
                    allocate.put((byte) 0);
                    allocate.put(this.chunk, 0, read);
                    this.md.update(this.chunk, 0, read);
                    return allocate.array();
                }
                // At end of file, the checksum and the hex MD5 are recorded as the result, the
                // stream is closed, and null means there is no further packet.
                this.finished = true;
                this.fileResult = new TGFileResult();
                this.fileResult.setCheckSum(this.estimate);
                this.fileResult.setMd5(Utils.bytesToHexString(this.md.digest()));
                this.in.close();
                return null;
            } catch (IOException e) {
                // On a read failure the stream is closed and null is returned. The stream is then
                // finished with no result set, which the caller takes as a failed transfer.
                e.printStackTrace();
                this.finished = true;
                InputStream inputStream = this.in;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        return null;
                    } catch (IOException e2) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }
        }

        @Override
        public Object getResult() {
            return this.fileResult;
        }

        @Override
        public int parse(byte[] data) {
            // Replies never complete the transfer, so completion rests on isFinished alone.
            return 2;
        }
    }

    public interface ProgressListener {
        /** The caller's callback that file-transfer progress is reported to, if any. */
        default ProgressCallback getCallback() {
            return null;
        }
    }

    public TaggedFrame(byte tag) {
        super((byte) -47);
        this.tag = tag;
    }

    @Override
    public boolean matches(byte[] data) {
        return data[0] == this.header && data[1] == this.tag;
    }

    public static class ReceiverFrame<T> extends TaggedFrame<T> {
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

        public ReceiverFrame(byte tag) {
            super(tag);
            this.decoded = false;
        }

        @Override
        public byte[] buildChunk(int size) {
            byte[] packet;
            // The layout matches ResultFrame: the whole backing array follows header and tag,
            // unwritten bytes go out as zeros, and decoded is set when the packet is built.
            if (this.buffer != null) {
                byte[] array = this.buffer.array();
                packet = new byte[array.length + 2];
                packet[0] = this.header;
                packet[1] = this.tag;
                System.arraycopy(array, 0, packet, 2, array.length);
            } else {
                packet = new byte[]{this.header, this.tag};
            }
            this.decoded = true;
            return packet;
        }

        @Override
        public T getResult() {
            return this.value;
        }

        public T decode(byte[] data) {
            return null;
        }

        public ByteBuffer ensureBuffer(int size) {
            // The buffer is allocated once; later calls return the same buffer whatever size is
            // passed.
            if (this.buffer == null) {
                this.buffer = ByteBuffer.allocate(size);
                this.buffer.order(ByteOrder.LITTLE_ENDIAN);
            }
            return this.buffer;
        }

        @Override
        public int parse(byte[] data) {
            // Any packet handed here is the reply: decode's value is kept and 1 completes the
            // exchange.
            this.value = decode(data);
            return 1;
        }
    }
}
