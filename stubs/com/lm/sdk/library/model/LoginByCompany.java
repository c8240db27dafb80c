// Stand-in for the ring SDK's (com.lm.sdk) third-party login body (sent as JSON).
package com.lm.sdk.library.model;

public class LoginByCompany {
    private String apiKey;
    private String username;

    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public void setUsername(String username) { this.username = username; }
}
