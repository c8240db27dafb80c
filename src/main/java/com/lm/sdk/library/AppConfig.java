package com.lm.sdk.library;

public class AppConfig {

    private static boolean overseas;
    public static void setOverseas(boolean overseas) {
        AppConfig.overseas = overseas;
    }
    private final static String baseUrl = "http://203.0.113.1:22222";
    public static String getBaseUrl(){
       // The system property lm.sdk.server, when set, points the SDK's cloud elsewhere (a run or test on this machine).
       String server = System.getProperty("lm.sdk.server");
       if (server != null) return server + "/";
       return overseas?"http://203.0.113.2:8080/":baseUrl+"/";
    }
}
