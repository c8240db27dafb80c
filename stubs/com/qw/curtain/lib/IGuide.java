// Stand-in for Curtain (qw): the guide shown, as handed to click listeners.
package com.qw.curtain.lib;

public interface IGuide {

    void dismissGuide();
}
