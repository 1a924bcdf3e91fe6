// Stand-in for the support library's event subscriber type.
package events;

public interface EventSubscriber {
}
