// Stand-in for the support library's message delivery callback.
package delivery;

public interface DeliveryCallback {
    void deliver(Object first, Object second);
}
