/*
 * Holds speech credentials and builds an authenticating EventManager from them. createManager
 * prefers the app id, key and secret when all three are non-empty, then falls back to the access
 * token, and returns null when neither is set.
 */
package speech.auth;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

public class SpeechConfig {

    public String appId = "";

    public String apiKey = "";

    public String secretKey = "";

    public String accessToken = "";

    public void setCredentials(String appId, String apiKey, String secretKey) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public EventManager createManager(Context context, String name) {
        // The underlying manager is created before the credential check, so it is made even when
        // null is returned.
        EventManager manager = EventManagerFactory.create(context, name);
        if (
                !TextUtils.isEmpty(appId)
                        && !TextUtils.isEmpty(apiKey)
                        && !TextUtils.isEmpty(secretKey)
        ) {
            return new AuthEventManager(
                    manager,
                    appId,
                    apiKey,
                    secretKey
            );
        } else if (!TextUtils.isEmpty(accessToken)) {
            return new AuthEventManager(
                    manager,
                    accessToken
            );
        } else {
            return null;
        }
    }
}
