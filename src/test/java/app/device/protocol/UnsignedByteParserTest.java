package app.device.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnsignedByteParserTest {

    @Test
    public void decodesTheValueByteUnsigned() {
        UnsignedByteParser parser = new UnsignedByteParser((byte) 0x02, (byte) 0x10);
        assertEquals(255, parser.decode(new byte[]{0x02, 0x10, (byte) 0xFF}));
        assertEquals(7, parser.decode(new byte[]{0x02, 0x10, 0x07}));
    }
}
