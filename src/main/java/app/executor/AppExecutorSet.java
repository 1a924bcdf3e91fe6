package app.executor;

/**
 * The executors that AppExecutors hands out.
 */
public interface AppExecutorSet {
}
