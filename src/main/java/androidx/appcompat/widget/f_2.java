package androidx.appcompat.widget;

import app.executor.PoolThreadFactory;

/**
 * The runnable of a pool thread: runs the command the pool hands to the thread.
 */
public class f_2 implements Runnable {
    public final PoolThreadFactory factory;
    public final Runnable runnable;

    public f_2(PoolThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
