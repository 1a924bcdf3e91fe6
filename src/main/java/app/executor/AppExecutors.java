/*
 * Lazily creates one process-wide AppExecutors holding a DefaultAppExecutors set, using
 * double-checked locking in getInstance.
 */
package app.executor;

public class AppExecutors {

    public static AppExecutors instance;

    public final AppExecutorSet executors;

    public AppExecutors()
    {
        executors =  new DefaultAppExecutors();
    }

    public static AppExecutors getInstance()
    {
        if(instance==null)
        {
            synchronized (AppExecutors.class) //Synchronized block on a class level
            {
                // Checked again because another thread may have created the instance while this
                // one waited for the lock.
                if(instance==null)
                {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

}
