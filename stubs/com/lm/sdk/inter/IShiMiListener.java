// Stand-in for the ring SDK's (com.lm.sdk) motion-sensor listener.
package com.lm.sdk.inter;

public interface IShiMiListener {
    void startPlay6Zhou(int v0, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int v9);

    void startPlay3Zhou(int v0, int v1, int v2, int v3);

    void stopPlay(boolean success);

    void acceleration(boolean success);
}
