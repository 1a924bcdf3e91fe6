// Stand-in for the support library's marker type passed to a drawable constructor.
package l0;

public class a_2 {
}
