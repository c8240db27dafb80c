// Stand-in for the tallano location SDK (not served): entering and leaving scenes (places) reported with a fix.
package com.tallano.location;

public interface WzSceneListener {
    void onEnter(WzLocation location, WzPlace mainScene, WzPlace subScene);

    void onLeave(WzLocation location, WzPlace place);
}
