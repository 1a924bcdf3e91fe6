package tasks;

/**
 * Stand-in for the task that a result receiver completes.
 */
public class TaskResult extends l2.g_2<Object> {
}
