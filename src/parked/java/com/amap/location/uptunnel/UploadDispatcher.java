/*
 * Owns up to five upload tunnels, one count tunnel and four data tunnels, all sharing one
 * UploadStats and the worker looper. Lifecycle calls are fanned out to whichever tunnels were
 * configured. init must run first. A tunnel exists only if its sub-config is non-null, and every
 * other method skips absent tunnels, so a partial config works. dispatch routes a tunnel message
 * by its type code, and onCommand passes typed commands to the key-log or log tunnel before
 * running them on a new thread.
 */
package com.amap.location.uptunnel;

import com.amap.location.uptunnel.UploadConfig;
import com.amap.location.uptunnel.command.Command;
import com.amap.location.uptunnel.command.TypedCommand;
import com.amap.location.uptunnel.command.task.CommandRunnable;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.uptunnel.upload.tunnel.CountTunnel;
import com.amap.location.uptunnel.upload.tunnel.DataTunnel;

import java.nio.charset.Charset;

public class UploadDispatcher {
    private UploadStats stats;
    private DataTunnel keyLogCache;
    private DataTunnel eventCache;
    private DataTunnel dataBlockCache;
    private DataTunnel logCache;
    private CountTunnel countCache;

    /**
     * Shared by all instances; log strings are encoded with it before being stored.
     */
    private static Charset charset = Charset.forName("UTF-8");

    public void init(UploadStats stats, UploadConfig config, AmapLooper looper) {
        // Any null argument leaves every tunnel null and stats unset, turning every later call
        // into a no-op.
        if (stats == null || config == null || looper == null) {
            return;
        }

        this.stats = stats;
        if (config.countConfig != null) {
            countCache = new CountTunnel();
            countCache.init(this.stats, config.countConfig, looper);
        }
        if (config.eventConfig != null) {
            eventCache = new DataTunnel();
            // The number passed to init is the type code that dispatch and
            // UploadStats.getTableName also use, here 2 for the event table.
            eventCache.init(this.stats, config.eventConfig, 2, looper);
        }
        if (config.dataBlockConfig != null) {
            dataBlockCache = new DataTunnel();
            dataBlockCache.init(this.stats, config.dataBlockConfig, 5, looper);
        }
        if (config.keyLogConfig != null) {
            keyLogCache = new DataTunnel();
            keyLogCache.init(this.stats, config.keyLogConfig, 3, looper);
        }
        if (config.logConfig != null) {
            logCache = new DataTunnel();
            logCache.init(this.stats, config.logConfig, 4, looper);
        }
    }

    public void resume() {
        if (countCache != null) {
            countCache.resume();
        }
        if (eventCache != null) {
            eventCache.resume();
        }
        if (dataBlockCache != null) {
            dataBlockCache.resume();
        }
        if (keyLogCache != null) {
            keyLogCache.resume();
        }
        if (logCache != null) {
            logCache.resume();
        }
    }

    public void onNetworkChanged() {
        if (stats == null) {
            return;
        }
        // Read once so every tunnel sees the same network type for this change.
        int networkType = stats.getNetworkType();

        if (countCache != null) {
            countCache.onNetworkChanged(networkType);
        }
        if (eventCache != null) {
            eventCache.onNetworkChanged(networkType);
        }
        if (keyLogCache != null) {
            keyLogCache.onNetworkChanged(networkType);
        }
        if (logCache != null) {
            logCache.onNetworkChanged(networkType);
        }
        if (dataBlockCache != null) {
            dataBlockCache.onNetworkChanged(networkType);
        }
    }

    public void release() {
        if (countCache != null) {
            countCache.release();
        }
        if (eventCache != null) {
            eventCache.release();
        }
        if (keyLogCache != null) {
            keyLogCache.release();
        }
        if (logCache != null) {
            logCache.release();
        }
        if (dataBlockCache != null) {
            dataBlockCache.release();
        }
    }

    public void pause() {
        if (countCache != null) {
            countCache.pause();
        }
        if (eventCache != null) {
            eventCache.pause();
        }
        if (dataBlockCache != null) {
            dataBlockCache.pause();
        }
        if (keyLogCache != null) {
            keyLogCache.pause();
        }
        if (logCache != null) {
            logCache.pause();
        }
    }

    /**
     * what is ignored; arg1 selects the tunnel and arg2 is the channel. An unknown arg1 or an
     * unconfigured tunnel drops the item silently.
     */
    public void dispatch(int what, int arg1, int arg2, Object obj) {
        switch (arg1) {
            case 1:
                if (countCache != null) {
                    countCache.add(arg2);
                }
                break;
            case 2:
                if (eventCache != null) {
                    eventCache.add(arg2, (byte[]) obj);
                }
                break;
            case 3:
                if (keyLogCache != null) {
                    keyLogCache.add(arg2, (byte[]) obj);
                }
                break;
            case 4:
                if (logCache != null) {
                    // Type 4 is the only one posted as a String; it becomes UTF-8 bytes here, e.g.
                    // "ok" turns into two bytes.
                    logCache.add(arg2, ((String) obj).getBytes(charset));
                }
                break;
            case 5:
                if (dataBlockCache != null) {
                    dataBlockCache.add(arg2, (byte[]) obj);
                }
                break;
        }
    }

    public void onCommand(Command cmd) {
        // Commands that are not a TypedCommand are ignored.
        if (cmd instanceof TypedCommand) {
            if (stats == null) {
                return;
            }
            // skip commands when the network type is 0
            int network = stats.getNetworkType();
            // Network type 0 returns before both the tunnel notification and the command thread.
            if (network == 0) {
                return;
            }

            TypedCommand typedCommand = (TypedCommand) cmd;
            // Only types 3 and 4 have a tunnel callback; other types go straight to the command
            // thread.
            switch (typedCommand.getType()) {
                case 3:
                    if (keyLogCache != null) {
                        keyLogCache.onCommand();
                    }
                    break;
                case 4:
                    if (logCache != null) {
                        logCache.onCommand();
                    }
                    break;
                default:
                    break;
            }

            // Each accepted command starts its own thread, so CommandRunnable runs off the worker
            // looper and several can run at once.
            Thread thread = new Thread(new CommandRunnable(stats, typedCommand), "command_thread");
            thread.start();
        }
    }
}
