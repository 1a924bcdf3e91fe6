// Stand-in for the support library's draw target type.
package drawing;

public interface DrawTarget {
}
