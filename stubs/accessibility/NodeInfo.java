// Stand-in for the support library's accessibility node info wrapper.
package accessibility;

public class NodeInfo {
}
