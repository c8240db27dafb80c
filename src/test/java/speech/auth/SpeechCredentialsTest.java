package speech.auth;

import static org.junit.Assert.assertEquals;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The speech recognizer's commands get the app's credentials added before they reach the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpeechCredentialsTest {

    /** Records what reaches the engine. */
    private static final class Engine implements EventManager {
        final List<String> received = new ArrayList<>();
        @Override public void registerListener(EventListener listener) { }
        @Override public void unregisterListener(EventListener listener) { }
        @Override public void send(String name, String params, byte[] data, int offset, int length) {
            received.add(name + " " + params);
        }
    }

    @Test
    public void startCommandCarriesTheAppCredentials() throws Exception {
        Engine engine = new Engine();
        new AuthEventManager(engine, "id1", "key1", "secret1").send("asr.start", "{\"pid\":1537}", null, 0, 0);
        JSONObject sent = new JSONObject(engine.received.get(0).substring("asr.start ".length()));
        assertEquals(1537, sent.getInt("pid"));
        assertEquals("id1", sent.getString("appid"));
        assertEquals("key1", sent.getString("key"));
        assertEquals("secret1", sent.getString("secret"));
    }

    @Test
    public void messageThatIsNotJsonIsForwardedUnchanged() {
        Engine engine = new Engine();
        new AuthEventManager(engine, "token").send("asr.stop", "not json", null, 0, 0);
        assertEquals("asr.stop not json", engine.received.get(0));
    }
}
