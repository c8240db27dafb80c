/*
 * Contract for writing a string to a log file and clearing cached log data.
 */
package com.altania.tdlogsmodel.impl.writer.str;

import java.io.File;

public interface IStrWriter {
    boolean write(File logPath, String str, boolean isMainLog);

    void clearLogCache();
}
