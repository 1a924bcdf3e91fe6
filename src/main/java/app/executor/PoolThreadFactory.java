package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class PoolThreadFactory implements ThreadFactory {


    public PoolThreadFactory(int threadPriority) {
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        // Wrap the runnable before handing it to a new thread
        Runnable wrapper = new PoolThreadRunnable(
                this, r);
        // Returns a new thread that has not been started; the executor starts it.
        return new Thread(wrapper);
    }
}
