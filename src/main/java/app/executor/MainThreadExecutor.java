/*
 * Runs each command later on the main thread, by posting it to a Handler on the main Looper.
 * Commands posted from one thread run in the order they were posted.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
        // Bound to the main looper whatever thread builds it, so it may be constructed from any
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(@NonNull Runnable command) {
        //noinspection ConstantConditions
        handler.post(command);
    }

}
