// Stand-in for the support library's drawable callback type.
package callbacks;

public interface DrawableCallback {
}
