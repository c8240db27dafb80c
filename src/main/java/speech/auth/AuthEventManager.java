/*
 * Wraps another speech EventManager and adds credentials to each JSON message before passing it
 * on. Each constructor picks a mode: app id, key and secret (mode 2) or a fixed access token (mode
 * 1). Mode 0 reads a token from tokenProvider, which neither constructor sets, so that public
 * field must be assigned first. Listener calls go straight to the wrapped manager, and a null
 * manager makes every call do nothing.
 */
package speech.auth;

import android.text.TextUtils;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

import speechutil.AccessTokenProvider;
import speechutil.Logger;

public class AuthEventManager implements EventManager {

    public EventManager manager;

    // 0: token from provider, 1: fixed access token, 2: app credentials
    public int authMode;

    public String accessToken = "";

    public String appId = "";

    public String apiKey = "";

    public String secretKey = "";

    public AccessTokenProvider tokenProvider;

    /**
     * Selects mode 2, so send adds appid, key and secret, and accessToken keeps its empty default.
     */
    public AuthEventManager(
            EventManager manager,
            String appId,
            String apiKey,
            String secretKey
    ) {
        this.manager = manager;
        this.authMode = 2;
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }


    /**
     * Selects mode 1, and the app credential fields keep their empty defaults.
     */
    public AuthEventManager(EventManager manager, String accessToken) {
        this.manager = manager;
        authMode = 1;
        this.accessToken = accessToken;
    }

    @Override
    public void registerListener(EventListener listener) {
        if (manager == null) {
            return;
        }
        manager.registerListener(listener);
    }

    @Override
    public void send(String eventName, String message, byte[] data, int offset, int length) {
        if (manager == null) {
            return;
        }
        try {
            // Null or empty messages are forwarded unchanged, because there is no JSON object to
            // add fields to.
            if (TextUtils.isEmpty(message)) {
                manager.send(eventName, message, data, offset, length);
                return;
            }
            JSONObject inputJson = new JSONObject(message);
            // Mode 0 needs tokenProvider set; otherwise this throws NullPointerException, which
            // the JSONException handler below does not catch.
            if (authMode == 0) {
                inputJson.put("access_token", tokenProvider.getAccessToken());
            } else if (authMode == 1) {
                inputJson.put("access_token", accessToken);
            } else {
                inputJson.put("appid", appId);
                inputJson.put("key", apiKey);
                inputJson.put("secret", secretKey);
            }
            manager.send(eventName, inputJson.toString(), data, offset, length);
        } catch (JSONException e) {
            Logger.error("EventAuthManager", "send error:" + e.getMessage());
            manager.send(eventName, message, data, offset, length);
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        if (manager == null) {
            return;
        }
        manager.unregisterListener(listener);
    }
}
