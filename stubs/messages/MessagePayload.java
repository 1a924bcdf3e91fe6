// Stand-in for the support library's two-value message payload.
package messages;

public class MessagePayload {
    public Object first;
    public Object second;

    public MessagePayload(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
