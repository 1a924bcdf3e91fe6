/*
 * Builds the app's executors. The network and disk pools are fixed-size and share one
 * PoolThreadFactory, and the third executor posts work to the main thread.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.Executor;

public class DefaultAppExecutors implements AppExecutorSet {

    /**
     * For example, 4 processors give 4 * 2 + 1 = 9 network threads. The value is computed once,
     * when the class loads.
     */
    public static final int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public final Executor networkExecutor;
    public final Executor diskExecutor;
    public final Executor mainExecutor;

    public DefaultAppExecutors()
    {
        PoolThreadFactory threadFactory = new PoolThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        networkExecutor = new PriorityThreadPool(poolSize, threadFactory);
        // Disk work runs at most two tasks at once, and the rest wait in the queue.
        diskExecutor = new PriorityThreadPool(2, threadFactory);

        mainExecutor = new MainThreadExecutor(0);

    }
}
