// Stand-in for BluetoothKit (com.inuker): the thread that appends VPLocalLogger's queued lines, each
// with its time, to the file of its log kind.
package com.inuker.bluetooth.library.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LoggerWriteThread extends Thread {
    private final BlockingQueue<Object[]> tasks = new LinkedBlockingQueue<>();

    public void addWriteLogTask(LogType logType, String msg) {
        tasks.offer(new Object[]{logType, new Date(), msg});
    }

    @Override
    public void run() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        try {
            while (!isInterrupted()) {
                Object[] task = tasks.take();
                File file = new File(VPLocalLogger.getInstance().getFilePathByLogType((LogType) task[0]));
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    continue;
                }
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(format.format((Date) task[1]) + " " + task[2] + "\n");
                } catch (IOException e) {
                    // A line that cannot be written is dropped, as the logger drops lines before it starts.
                }
            }
        } catch (InterruptedException e) {
            // stop() ends the writer.
        }
    }
}
