// Stand-in for loadinglayout's Callback: one state page (loading, empty, error...) given by its layout.
package com.jstudio.loadinglayout;

public abstract class Callback {

    /** The layout inflated for this state on each registered target. */
    protected abstract int onCreateView();
}
