// Stand-in for the support library's view binder type.
package binding;

public interface ViewBinder {
}
