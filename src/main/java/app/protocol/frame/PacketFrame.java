/*
 * Defines the base contract for an exchange: buildChunk produces outgoing packets, isFinished says
 * when no more are to be built, matches selects incoming packets, and process feeds them to parse.
 * A parse result of 1 marks the exchange complete, 2 asks for more, and getResult exposes the
 * decoded value.
 */
package app.protocol.frame;

public abstract class PacketFrame<T> {
    public int result;
    public final byte header;
    public final int length;

    public abstract byte[] buildChunk(int size);

    public abstract int getChunkSize();

    public abstract T getResult();

    public abstract boolean isFinished();

    public abstract int parse(byte[] data);

    public PacketFrame(byte header) {
        this(header, 1);
    }

    public PacketFrame(byte header, int length) {
        this.header = header;
        this.length = length;
    }

    public abstract boolean matches(byte[] data);

    public boolean shouldReport() {
        return true;
    }

    // Once parsing has completed (1), further data is not parsed again.
    public int process(byte[] data) {
        if (this.result == 1) {
            return 1;
        }
        int parsed = parse(data);
        this.result = parsed;
        return parsed;
    }
}
