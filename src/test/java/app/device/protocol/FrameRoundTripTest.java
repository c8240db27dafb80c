package app.device.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.protocol.frame.CommandFrame;
import app.protocol.frame.TaggedFrame;
import java.io.File;
import org.junit.Test;

public class FrameRoundTripTest {

    @Test
    public void aRequestIsSentOnceAndItsReplyDecoded() {
        CommandTwoWithIntRequest request = new CommandTwoWithIntRequest((byte) 0x05, (byte) 0x21, 1);
        assertFalse(request.isFinished());
        assertArrayEquals(new byte[]{0x05, 0x21, 2}, request.buildChunk(20));
        assertTrue(request.isFinished());

        IntValueParser parser = new IntValueParser((byte) 0x05, (byte) 0x21, 1);
        byte[] reply = {0x05, 0x21, -3};
        assertTrue(parser.matches(reply));
        assertFalse(parser.matches(new byte[]{0x05, 0x22, 1}));
        assertEquals(1, parser.process(reply));
        assertEquals(-3, parser.getResult());
    }

    @Test
    public void aLongMessageReminderFinishesAfterItsLastPiece() {
        CommandFrame.SequencedSender message = new CommandFrame.SequencedSender((byte) 0x05, (byte) 0x03);
        message.senddata = new byte[130 * 16];
        for (int piece = 1; piece < 130; piece++) {
            message.buildChunk(20);
            assertFalse(message.isFinished());
        }
        message.buildChunk(20);
        assertTrue(message.isFinished());
    }

    @Test
    public void aFileThatCannotBeReadEndsItsStreamWithNoResult() {
        TaggedFrame.FileSender sender = new TaggedFrame.FileSender((byte) 0x02, new File("no-such-ota-file.bin"));
        assertNull(sender.buildChunk(20));
        assertTrue(sender.isFinished());
        assertNull(sender.getResult());
    }
}
