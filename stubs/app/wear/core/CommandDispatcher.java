// Stand-in for the S-series SDK's (com.talbeto.sdk) command dispatcher: runs the queued requests one
// at a time on its own thread; each request writes its packets and, when it expects a reply, waits
// until TGAPI hands the reply to it (entry.recvLock) or the wait times out.
package app.wear.core;

import com.talbeto.sdk.Command;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

public class CommandDispatcher {
    /** How long a request waits for the device's reply. */
    public static long replyTimeoutMs = 5000;
    /** Requests being run; TGAPI offers sent and received packets to them. */
    public final List<DispatchEntry> entries = new CopyOnWriteArrayList<>();
    /** Device-initiated streams (subscriptions); they see every received packet first. */
    public final List<Command> subscriptions = new CopyOnWriteArrayList<>();
    public final List<Command> commands = subscriptions;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tg-dispatcher");
        t.setDaemon(true);
        return t;
    });

    public static class DispatchEntry {
        public final Command command;
        public final Object sendLock = new Object();
        public final Object recvLock = new Object();
        public volatile int recvResult = Command.FLAG_RECV_SKIP;
        public volatile boolean cancelled;

        public DispatchEntry(Command command) {
            this.command = command;
        }
    }

    public void send(Command command) {
        worker.execute(() -> run(new DispatchEntry(command)));
    }

    private void run(DispatchEntry entry) {
        Command command = entry.command;
        entries.add(entry);
        try {
            command.onStart();
            int flag = Command.FLAG_EXECUTE_OK;
            while (true) {
                if (entry.cancelled) {
                    command.onError(new IllegalStateException("disconnected"));
                    return;
                }
                synchronized (entry.recvLock) {
                    entry.recvResult = Command.FLAG_RECV_SKIP;
                }
                int next = command.execute(flag);
                if (next == Command.FLAG_EXECUTE_OK) {
                    command.onCompleted();
                    return;
                }
                if (next == Command.FLAG_EXECUTE_HAS_MORE_DATA) {
                    flag = Command.FLAG_EXECUTE_HAS_MORE_DATA;
                    continue;
                }
                if (next != Command.FLAG_EXECUTE_WAIT_REPLY) {
                    command.onError(next == Command.FLAG_EXECUTE_NO_CONNECT ? new IllegalStateException("not connected")
                            : flag == Command.FLAG_EXECUTE_FAIL ? new TimeoutException("no reply") : new IllegalStateException("command failed"));
                    return;
                }
                flag = awaitReply(entry);
            }
        } catch (InterruptedException e) {
            command.onError(e);
        } finally {
            entries.remove(entry);
        }
    }

    /** Waits for the reply; a partial reply restarts the wait. */
    private int awaitReply(DispatchEntry entry) throws InterruptedException {
        synchronized (entry.recvLock) {
            long deadline = System.currentTimeMillis() + replyTimeoutMs;
            while (!entry.cancelled) {
                if (entry.recvResult == Command.FLAG_RECV_OK) return Command.FLAG_EXECUTE_OK;
                if (entry.recvResult == Command.FLAG_RECV_NOT_COMPLETE) {
                    entry.recvResult = Command.FLAG_RECV_SKIP;
                    deadline = System.currentTimeMillis() + replyTimeoutMs;
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return Command.FLAG_EXECUTE_FAIL;
                entry.recvLock.wait(left);
            }
            return Command.FLAG_EXECUTE_FAIL;
        }
    }
}
