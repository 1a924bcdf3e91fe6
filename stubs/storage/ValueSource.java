// Stand-in for the support library's value source.
package storage;

public interface ValueSource {
    Object get();
}
