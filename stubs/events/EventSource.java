// Stand-in for the support library's event source type.
package events;

public interface EventSource {
}
