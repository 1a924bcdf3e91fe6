// Stand-in for the JSON library's main object.
package m2;

public class g_2 {
}
