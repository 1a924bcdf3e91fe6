package app.executor;

import java.util.concurrent.FutureTask;

/**
 * Comparable so instances can sit in the PriorityBlockingQueue used by PriorityThreadPool, which
 * orders queued elements with compareTo.
 */
public final class PriorityTask<V> extends FutureTask<V> implements Comparable {

    @Override
    public int compareTo(Object obj) {
        PriorityTask<V> other = (PriorityTask<V>) obj;
        // No ordering is defined between tasks
        throw new NullPointerException();
    }

    // Passes neither a runnable nor a result to the FutureTask
    public PriorityTask() {
        super(null, null);
    }

}
