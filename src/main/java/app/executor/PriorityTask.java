package app.executor;

import java.util.concurrent.FutureTask;

/**
 * Comparable so instances can sit in the PriorityBlockingQueue used by PriorityThreadPool, which
 * orders queued elements with compareTo.
 */
public final class PriorityTask<V> extends FutureTask<V> implements Comparable {

    @Override
    public int compareTo(Object obj) {
        // Tasks carry no priority, so all compare as equal
        return 0;
    }

    // Runs the given command, with no result
    public PriorityTask(Runnable command) {
        super(command, null);
    }

}
