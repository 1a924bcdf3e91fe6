// Stand-in for the JSON library's element type.
package m2;

public abstract class l_2 {
}
