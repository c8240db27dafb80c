/*
 * Accepts upload requests from any thread and hands them to a single worker thread, where an
 * UploadDispatcher routes them into per-type tunnels. Public methods only post integer-coded
 * messages. Until the worker's looper is prepared, these messages are queued in pendingMessages
 * under lock and flushed once the handler exists. The prepared callback also builds the shared
 * UploadStats and dispatcher, and registers a phone-status listener whose change events become
 * network-change messages. pause, resume and release are themselves messages, so they take effect
 * in queue order on the worker, while the paused flag drops new uploads at the call site.
 */
package com.amap.location.uptunnel;

import com.amap.location.uptunnel.UploadConfig;
import com.amap.location.uptunnel.command.Command;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 隧道入口
 */
public class UpTunnel2 {

    private AmapHandlerThread thread;
    /**
     * Stays null until the looper is prepared; sendMessage treats null as not started yet and
     * queues instead of posting.
     */
    private AmapHandler handler;
    private AmapLooper looper;
    /**
     * Created on the worker thread; getCacheSize reads it from the caller's thread and returns -1
     * while it is still null.
     */
    private UploadStats stats;
    private UploadDispatcher dispatcher;
    /**
     * Guards handler creation and pendingMessages, so a message is either queued before the flush
     * or sent through the new handler, never lost between the two.
     */
    private final Object lock = new byte[0];
    private ArrayList<Message2> pendingMessages = new ArrayList<Message2>();
    /**
     * Checked by the upload methods and postCommand before posting; while true their calls are
     * dropped, not queued for later.
     */
    private boolean paused = false;

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {

        @Override
        public void onChange(long action, JSONObject statusInfo) {
            // Only events whose action equals this listener's own getAction value trigger a
            // network-change message; the JSON details are not used.
            if (action != getAction()) return;
            // Uses handler directly: the listener is only registered after handler has been
            // assigned, so it is non-null here.
            handler.sendMessage(MSG_NETWORK_CHANGE);
        }

        @Override
        public long getAction() {
            return 4L;
        }
    };

    public UpTunnel2(final UploadConfig config) {
        // With a null config no thread is created, so handler stays null and every later call only
        // adds to pendingMessages.
        if (config == null) {
            return;
        }

        thread = AmapContext.getHandlerThreadManager().createHandlerThread("UpTunnelWorkThread", 0, new OnLooperPrepared() {

            @Override
            public void onAmapLooperPrepared(AmapLooper looper) {
                synchronized (lock) {
                    stats = new UploadStats();
                    UpTunnel2.this.looper = looper;
                    handler = AmapContext.getHandlerThreadManager().createHandler(UpTunnel2.this.looper, new MessageHandler());
                    dispatcher = new UploadDispatcher();
                    // The dispatcher must be initialised with stats, config and this looper before
                    // the backlog below is replayed, because replayed MSG_TUNNEL messages go
                    // straight to its tunnels.
                    dispatcher.init(stats, config, UpTunnel2.this.looper);
                    registerPhoneStatListener();
                    // send msgs received before thread started
                    for (Message2 msg : pendingMessages) {
                        // Replays the early calls in the order they arrived.
                        handler.sendMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                    }
                    pendingMessages.clear();
                }
            }
        });

        thread.start();

    }

    private void registerPhoneStatListener() {
        // register listener to monitor network change
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneStatListener, looper);
    }

    public void resume() {
        // The flag is cleared at once, so uploads are accepted again even before the worker
        // handles MSG_RESUMED.
        this.paused = false;
        sendMessage(MSG_RESUMED, 0, 0, null);
    }

    public void uploadDataBlock(int channel, byte[] data) {
        if (paused) {
            return;
        }
        sendMessage(MSG_TUNNEL, 5, channel, data);
    }

    public void pause() {
        // Set before posting so uploads are dropped immediately; MSG_PAUSED itself still goes
        // through because sendMessage ignores the flag.
        paused = true;
        sendMessage(MSG_PAUSED, 0, 0, null);
    }

    /**
     * Releases the tunnels, the phone-status listener and the worker thread; later calls are ignored.
     */
    public void release() {
        // Not gated by paused, so release works in either state; the teardown itself runs on the
        // worker in MSG_KILL.
        sendMessage(MSG_KILL, 0, 0, null);
    }

    public void uploadCount(int channel) {
        if (paused) {
            return;
        }
        // Count messages carry no payload; only the channel in arg2 is counted.
        sendMessage(MSG_TUNNEL, 1, channel, null);
    }

    /**
     * 获取缓存大小
     */
    public long getCacheSize(int type) {
        if (stats != null) {
            // The database query runs on the caller's thread, not on the worker.
            return stats.getCacheSize(type);
        } else {
            return -1;
        }
    }

    public void uploadEvent(int channel, byte[] data) {
        if (paused) {
            return;
        }
        sendMessage(MSG_TUNNEL, 2, channel, data);
    }

    public void uploadLog(int channel, String content) {
        if (paused) {
            return;
        }
        // The log tunnel receives the string and encodes it to UTF-8 in dispatch.
        sendMessage(MSG_TUNNEL, 4, channel, content);
    }

    public void postCommand(Command cmd) {
        if (paused) {
            return;
        }
        if (cmd == null) {
            return;
        }
        // arg1 and arg2 are unused for commands; the Command object is the whole payload.
        sendMessage(MSG_COMMAND, -1, -1, cmd);
    }

    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        // Fast path reads handler without the lock; it is never set back to null, so a non-null
        // read can be used directly.
        AmapHandler lastHandler = handler;
        if (lastHandler != null) {
            lastHandler.sendMessage(what, arg1, arg2, obj);
        } else {
            // Re-reads handler under the lock because the worker may have assigned it between the
            // first check and here.
            synchronized (lock) {
                lastHandler = handler;
                if (lastHandler != null) {
                    lastHandler.sendMessage(what, arg1, arg2, obj);
                } else {
                    Message2 msg = new Message2(what, arg1, arg2, obj);
                    pendingMessages.add(msg);
                }
            }
        }
    }

    /**
     * For MSG_TUNNEL, arg1 is the data type code (1 count, 2 event, 4 log, 5 data block here) and
     * arg2 the channel.
     */
    private final static int MSG_TUNNEL = 0x0a;
    private final static int MSG_NETWORK_CHANGE = 0x0b;
    private final static int MSG_COMMAND = 0x0c;
    private final static int MSG_KILL = 0x0d;
    private final static int MSG_PAUSED = 0x0e;
    private final static int MSG_RESUMED = 0x0f;

    /**
     * Runs on the worker looper, so the released flag and the dispatcher are only touched from
     * that thread.
     */
    class MessageHandler implements OnHandleMessage {
        private boolean released;

        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            // After MSG_KILL every message, including ones already queued, is ignored.
            if (released) {
                return;
            }

            switch (what) {
                case MSG_TUNNEL:
                    dispatcher.dispatch(what, arg1, arg2, obj);
                    break;

                case MSG_NETWORK_CHANGE:
                    dispatcher.onNetworkChanged();
                    break;

                case MSG_COMMAND:
                    Command cmd = (Command) obj;
                    dispatcher.onCommand(cmd);
                    break;

                case MSG_KILL:
                    released = true;
                    // Drops everything still queued so nothing reaches the released dispatcher;
                    // the quit runnable is posted afterwards, so it survives this purge.
                    handler.removeCallbacksAndMessages(null);

                    dispatcher.release();

                    AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);

                    // post safe msg and kill thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                handler.getLooper().quit();
                            } catch (Throwable e) {
                                ALLog.d(e);
                            }
                        }
                    });
                    break;

                case MSG_PAUSED:
                    // While paused the listener is unregistered, so no network changes are queued;
                    // MSG_RESUMED registers it again on the same looper.
                    AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);
                    dispatcher.pause();
                    break;

                case MSG_RESUMED:
                    AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneStatListener, looper);
                    dispatcher.resume();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Holds one sendMessage call's arguments until a handler exists to post them.
     */
    private static class Message2 {
        public int what;
        public int arg1;
        public int arg2;
        public Object obj;

        public Message2(int what, int arg1, int arg2, Object obj) {
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.obj = obj;
        }
    }
}
