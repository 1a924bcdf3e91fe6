// Stand-in for the task library's success listener.
package tasks;

public interface ResultListener {
    void onResult(Object result);
}
