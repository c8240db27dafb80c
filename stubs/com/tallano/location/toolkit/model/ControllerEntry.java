// Stand-in for the tallano location SDK (not served): a controller the screen receiver restarts on screen-on.
package com.tallano.location.toolkit.model;

import com.tallano.location.toolkit.control.Controller;

public class ControllerEntry {
    public Controller controller;
    public int interval;
    public int delay;
    public boolean isControllerNeedToContinueAfterScreenOn;
}
