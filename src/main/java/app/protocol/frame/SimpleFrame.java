/*
 * Handles receive-only packets matched on header and tag: process decodes every matching packet
 * and skips the completion check in PacketFrame. The sending and state methods throw
 * IllegalStateException.
 */
package app.protocol.frame;

public class SimpleFrame<T> extends PacketFrame<T> {
    public T value;
    public final byte tag;

    @Override
    public int getChunkSize() {
        return 0;
    }

    public SimpleFrame(byte header, byte tag) {
        super(header);
        this.tag = tag;
    }

    @Override
    public byte[] buildChunk(int size) {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public boolean isFinished() {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public boolean shouldReport() {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public T getResult() {
        return this.value;
    }

    @Override
    public boolean matches(byte[] data) {
        return data[0] == this.header && data[1] == this.tag;
    }

    @Override
    public int process(byte[] data) {
        // Each call replaces value, even after an earlier packet has already been decoded.
        this.value = decode(data);
        return 1;
    }

    @Override
    public int parse(byte[] data) {
        this.value = decode(data);
        return 1;
    }

    public T decode(byte[] data) {
        // throw null raises a NullPointerException, so a subclass has to override decode.
        throw null;
    }
}
