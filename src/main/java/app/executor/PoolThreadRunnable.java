/*
 * Runs the wrapped runnable directly on the calling thread with nothing around it, so anything it
 * throws propagates to that thread.
 */
package app.executor;

/**
 * The runnable of a pool thread: runs the command the pool hands to the thread.
 */
public class PoolThreadRunnable implements Runnable {
    public final PoolThreadFactory factory;
    public final Runnable runnable;

    public PoolThreadRunnable(PoolThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
