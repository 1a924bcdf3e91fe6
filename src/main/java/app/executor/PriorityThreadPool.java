/*
 * Fixed-size thread pool whose waiting tasks sit in a PriorityBlockingQueue. That queue needs
 * Comparable elements, so submit wraps each Runnable in a PriorityTask. Every PriorityTask
 * compares as equal, so priority sets no order among them.
 */
package app.executor;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {


    public PriorityThreadPool(final int corePoolSize, final ThreadFactory threadFactory) {
        // Core and maximum size are equal, so the pool never grows past corePoolSize, and the zero
        // keep-alive has no effect on core threads.
        super(corePoolSize, corePoolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(),
                threadFactory);
    }

    @Override
    public Future<?> submit(@NonNull Runnable command) {
        Objects.requireNonNull(command);
        PriorityTask<?> pt = new PriorityTask<>(command);
        // execute queues the task only when all core threads are busy. It must be Comparable by
        // then, and PriorityTask is.
        this.execute(pt);
        // The returned Future completes with null once the command has run.
        return pt;
    }
}
