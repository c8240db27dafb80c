/*
 * Runs one tick of a BaseController. It installs the shared uncaught-exception handler on the
 * current thread, calls beforeProcess and then process, and passes any Throwable to that handler
 * rather than letting it escape.
 */
package com.tallano.location.toolkit.control;

import com.tallano.location.toolkit.util.ErrorHandlers;

class ProcessRunnable implements Runnable {
    final BaseController controller;

    ProcessRunnable(BaseController creator) {
        controller = creator;
    }

    @Override
    public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(ErrorHandlers.EXCEPTION_HANDLER);
        try {
            controller.beforeProcess();
            controller.process();
        } catch (Throwable t) {
            ErrorHandlers.EXCEPTION_HANDLER.uncaughtException(Thread.currentThread(), t);
        }
    }

}
