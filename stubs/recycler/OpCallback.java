// Stand-in for the list widget's update-op callback type.
package recycler;

public interface OpCallback {
}
