/*
 * Robolectric tests of the app's executors. AppExecutors.getInstance returns the same object on
 * each call, and its DefaultAppExecutors set holds a main executor that posts to the main looper.
 * It also holds network and disk executors backed by PriorityThreadPool. A separate pool is
 * checked for running commands that had to wait.
 */
package app.executor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void sharedInstanceRunsMainCommandsOnTheMainLooper() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        DefaultAppExecutors set = (DefaultAppExecutors) executors.executors;
        final List<Thread> ran = new ArrayList<>();
        Runnable add = new Runnable() { public void run() { ran.add(Thread.currentThread()); } };
        set.mainExecutor.execute(add);
        // The main executor posts rather than running at once: nothing runs until the looper is
        // idled, and then it runs on the main looper's thread.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
        ((PriorityThreadPool) set.networkExecutor).submit(add).get(5, TimeUnit.SECONDS);
        ((PriorityThreadPool) set.diskExecutor).submit(add).get(5, TimeUnit.SECONDS);
        // Waiting on each future for up to 5 seconds makes sure the network and disk commands have
        // finished before the entries are counted.
        assertEquals(3, ran.size());
    }

    @Test
    public void poolRunsSubmittedCommandsThatQueueTogether() throws Exception {
        PriorityThreadPool pool = new PriorityThreadPool(1, new PoolThreadFactory(10));
        final CountDownLatch gate = new CountDownLatch(1);
        final List<String> ran = new ArrayList<>();
        // The first command blocks a pool thread on the gate until countDown, and a and b are
        // submitted meanwhile.
        pool.submit(new Runnable() {
            public void run() {
                try { gate.await(); } catch (InterruptedException e) { }
            }
        });
        Future<?> a = pool.submit(new Runnable() { public void run() { ran.add("a"); } });
        Future<?> b = pool.submit(new Runnable() { public void run() { ran.add("b"); } });
        // Releasing the gate must let both waiting commands finish; each get throws on a timeout
        // or if its command threw.
        gate.countDown();
        a.get(5, TimeUnit.SECONDS);
        b.get(5, TimeUnit.SECONDS);
        assertEquals(2, ran.size());
        pool.shutdown();
    }
}
